#!/usr/bin/env bash
# Android part of the build, run by Maven before compiling (argument: the target folder):
# puts each AAR's classes on the class path, makes R for the app and for each AAR's package with aapt,
# and writes the resources apk and the test config that Robolectric reads.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/test-classes/com/android/tools"
res_args=(-S "$base/src/main/res")
packages=()
for file in "$target"/aar/*.aar; do
  aar=${file%.aar}
  [ -d "$aar" ] || unzip -qo "$file" classes.jar AndroidManifest.xml 'res/*' -d "$aar" || true
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -x 'META-INF/*' -d "$target/classes"
  [ -d "$aar/res" ] && res_args+=(-S "$aar/res")
  if [ -f "$aar/AndroidManifest.xml" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$target/src-in-build" -M "$base/src/main/AndroidManifest.xml" \
  "${res_args[@]}" --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=cn.zenrevik.kwmusiccar.cw
PROPS
