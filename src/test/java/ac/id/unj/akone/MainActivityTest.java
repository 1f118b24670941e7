/*
 * Robolectric tests checking that the generated R ids, resource values, bundled raw fonts and
 * drawables, and the launcher entry all resolve under the ac.id.unj.akone package. Every test
 * reads through the shared application Context and its Resources, built once per test instance;
 * signature reads the first bytes of a raw resource so font files can be checked without parsing
 * them.
 */
package ac.id.unj.akone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources resources = context.getResources();

  @Test
  public void everyIdOfRNamesItsResource() throws Exception {
    for (Class<?> type : R.class.getClasses()) {
      for (Field field : type.getFields()) {
        // Style fields in R replace the dots of style names with underscores, so the dots are
        // restored before lookup; other types keep the field name as is, e.g. app_name.
        String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
        // The nested class's simple name, such as string or style, serves as the resource type,
        // and the field name doubles as the failure message.
        assertEquals(name, field.getInt(null), resources.getIdentifier(name, type.getSimpleName(), "ac.id.unj.akone"));
      }
    }
  }

  @Test
  public void valuesAndBundledAssetsReadThroughR() throws Exception {
    assertEquals("akone", context.getString(R.string.app_name));
    assertEquals(8081, resources.getInteger(R.integer.react_native_dev_server_port));
    assertEquals("localhost", context.getString(R.string.react_native_dev_server_ip));
    assertEquals(0xff023c69, context.getColor(R.color.colorPrimary));
    assertEquals(0x00010000, signature(R.raw.node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons));
    assertEquals(0x4f54544f, signature(R.raw.assets_fonts_opendyslexicregular));
    assertEquals(96, BitmapFactory.decodeResource(resources,
        R.drawable.node_modules_reactnavigation_elements_lib_module_assets_backicon).getWidth());
  }

  private int signature(int id) throws Exception {
    // Reads the first four bytes big-endian as one int; try-with-resources closes the raw stream,
    // and a resource shorter than four bytes throws EOFException.
    try (DataInputStream in = new DataInputStream(resources.openRawResource(id))) {
      return in.readInt();
    }
  }

  @Test
  public void launcherStartsMainActivityUnderAppTheme() {
    Intent launch = context.getPackageManager().getLaunchIntentForPackage("ac.id.unj.akone");
    assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    // setup drives the activity through create, start and resume, so its title and theme are in
    // place before the checks.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    assertEquals("akone", activity.getTitle());
    TypedValue value = new TypedValue();
    // With resolveRefs true, references are followed so value.data holds the final color rather
    // than a resource id.
    activity.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true);
    assertEquals(activity.getColor(R.color.colorPrimary), value.data);
    activity.getTheme().resolveAttribute(android.R.attr.windowSplashScreenBackground, value, true);
    // Under this theme the splash-screen background attribute must not resolve to the
    // splashscreen_background color.
    assertNotEquals(activity.getColor(R.color.splashscreen_background), value.data);
  }
}
