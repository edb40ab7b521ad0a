#!/bin/bash
# Run by Maven (generate-sources) after copy-dependencies filled target/aars/{main,test}.
# Unpacks each AAR's classes into target/classes (test AARs: target/test-classes), runs aapt over
# the app's and the AARs' resources (R.java -> target/generated-sources/r, apk -> target/resources.ap_)
# and writes the test config from which Robolectric loads those resources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-$PWD/target}
gen=$T/generated-sources/r
rm -rf "$gen" "$T/aars/unpacked"
mkdir -p "$gen" "$T/classes" "$T/test-classes/com/android/tools"
res=() pkgs=()
for aar in "$T"/aars/main/*.aar "$T"/aars/test/*.aar; do
  [ -f "$aar" ] || continue
  kind=$(basename "$(dirname "$aar")")
  out=$T/classes
  if [ "$kind" = test ]; then out=$T/test-classes; fi
  d=$T/aars/unpacked/$(basename "$aar" .aar)   # file names carry the groupId
  mkdir -p "$d" && unzip -q "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
  done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.valvivia.musicmp3_player
PROPS
