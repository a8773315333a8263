#!/usr/bin/env bash
# Unpacks the AARs (classes into target/classes). Compiles the app's and the AARs' resources with Debian's aapt: R.java for every package, the resources apk,
# and the test_config.properties through which Robolectric finds them.
set -e
cd "$(dirname "$0")/.."
base=$(pwd)
out=target/generated-sources/r
mkdir -p "$out" target/test-classes/com/android/tools
for f in target/aar-files/*.aar; do
  d=target/aars/$(basename "$f" .aar)
  [ -f "$d/AndroidManifest.xml" ] || (mkdir -p "$d" && cd "$d" && jar xf "$base/$f")
done
mkdir -p target/classes
if [ ! -f target/classes/.aar-classes ]; then
  for d in target/aars/*/; do (cd target/classes && jar xf "$base/$d/classes.jar"); done
  touch target/classes/.aar-classes
fi
args=() pkgs=()
for d in target/aars/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -d "$d/res" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out" -F target/resources.ap_ --extra-packages "$extra"
cat > target/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/target/resources.ap_
android_custom_package=com.jaldaria.pahx.messenger
P
