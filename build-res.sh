#!/usr/bin/env bash
# The resource step of the Maven build (process-sources): unpacks the AARs that dependency:copy put
# in target/aar, adds their classes to target/classes, compiles the app's res and theirs with
# Debian's aapt into target/resources.ap_, generates the libraries' R classes and writes the
# test_config.properties through which Robolectric reads the resources.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
rm -rf "$t/generated-sources/r"
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/assets" "$t/test-classes/com/android/tools"
res=()
pkgs=()
for aar in "$t"/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d"
  unzip -qo "$aar" -d "$d"
  unzip -qo "$d/classes.jar" -d "$t/classes"
  for jar in "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$t/classes"; fi
  done
  [ -d "$d/res" ] || continue
  # aapt 1 does not read <id name="x"/>; it reads the same id as <item type="id" name="x"/>.
  { grep -rlZ '<id name=' "$d/res" || true; } | xargs -0 -r sed -i -E 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g'
  res+=(-S "$d/res")
  pkg=$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  # The committed R of this package keeps its values.
  [ "$pkg" = androidx.lifecycle.viewmodel.savedstate ] || pkgs+=("$pkg")
done
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$t/resources.ap_" -J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# aapt's R of the app itself is left out: the committed net.dalrevio.R holds the app's ids.
rm -rf "$t/generated-sources/r/net"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$t/assets
android_custom_package=net.dalrevio
PROPS
