# Packs the app's resources into target/app.ap_ with the ids of R.java. $1: the local Maven repository.
set -e
mkdir -p target/res/values target/res/raw target/res/drawable target/monitor
cd target
awk 'BEGIN {print "<resources>"} /final class/ {t = $5} / int / {n = $4; if (t == "style") gsub("_", ".", n)
  print "<public type=\"" t "\" name=\"" n "\" id=\"" substr($6, 1, 10) "\"/>"} END {print "</resources>"}' \
  ../src/main/java/ac/id/unj/akone/R.java > res/values/public.xml
npm install --prefix . --no-save --omit=peer @expo/vector-icons@14.1.0 @react-navigation/elements@2.9.47
for f in node_modules/@expo/vector-icons/build/vendor/react-native-vector-icons/Fonts/*.ttf \
  node_modules/@react-navigation/elements/lib/module/assets/{back-icon,back-icon-mask,clear-icon,close-icon,search-icon}.png; do
  type=raw; [ "${f##*.}" = png ] && type=drawable
  cp "$f" res/$type/$(echo "${f%.*}" | tr A-Z/ a-z_ | tr -cd a-z0-9_).${f##*.}
done
cp /usr/share/fonts/opentype/opendyslexic/OpenDyslexic-Regular.otf res/raw/assets_fonts_opendyslexicregular.otf
(cd monitor && jar xf "$1/androidx/test/monitor/1.8.0/monitor-1.8.0.aar" classes.jar)
aapt package -f -M ../src/main/AndroidManifest.xml -S ../src/main/res -S res --auto-add-overlay \
  -I "$1/org/robolectric/android-all/14-robolectric-10818077/android-all-14-robolectric-10818077.jar" -F app.ap_
