#!/bin/sh
# Android part of the Maven build (run by maven-antrun-plugin before compile):
# unpacks each AAR's classes.jar into the class path and its res/ for aapt, compiles
# src/main/res with them and src/main/assets through Debian's aapt into target/resources.ap_
# (Robolectric reads the assets from there), writes R for
# the app and each library package, writes Robolectric's test_config.properties, and puts the
# compile-time overlay of Context/ContextWrapper (android-compile-sdk.py) into target/classes.
set -e
# $1: the android-all jar
cd "$(dirname "$0")"
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
RES=""
PKGS="cn.alvodex.teacher"
for f in $T/aars/*.aar; do
  n=$(basename "$f" .aar)
  d=$T/aar/$n
  unzip -q -o "$f" -d "$d"
  case $n in
    androidx.test*) out=$T/test-classes ;;
    *) out=$T/classes ;;
  esac
  if [ -f "$d/classes.jar" ]; then
    unzip -qq -o "$d/classes.jar" -d $out
  fi
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
    RES="$RES -S $d/res"
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
python3 android-compile-sdk.py "$1" $T/classes
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -A src/main/assets -I $FW -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$PKGS"
cat > $T/test-classes/com/android/tools/test_config.properties <<EOT
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.alvodex.teacher
EOT
