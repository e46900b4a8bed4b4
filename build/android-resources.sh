#!/usr/bin/env bash
# Unpacks the copied AARs (classes onto target/classes, resources into target/aar/NAME),
# runs aapt over the app's and the AARs' resources to make R, and writes Robolectric's test config.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
packages=com.obdator.mylibrary
resdirs=()
for f in $T/aars/*.aar; do
  n=$(basename "$f" .aar)
  d=$T/aar/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*'
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/*'; done
  fi
  [ -d "$d/res" ] && resdirs+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
aapt package -f -m --auto-add-overlay --extra-packages "$packages" \
  -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" -A src/main/assets \
  -I $FRAMEWORK -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.obdator.joyTok
PROPS
