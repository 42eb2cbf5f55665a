#!/bin/bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied every AAR
# (compile and test scope, transitive too) to target/aar/<groupId>.<artifactId>.aar.
# 1. unpacks each AAR and unzips its classes.jar (+ libs/*.jar) into target/classes, so the classes
#    are on the compile and the test class path;
# 2. runs aapt once: app res first (it wins), then one -S per AAR res dir; R.java for the app and,
#    via --extra-packages, for every AAR package; everything packaged into target/app.ap_;
# 3. compiles the R classes into target/classes;
# 4. writes the file Robolectric reads (com/android/tools/test_config.properties).
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")"
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FW" ]; then
  export DEBIAN_FRONTEND=noninteractive  # fresh CI machine, running as root
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
T=${1:-target}
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
rm -rf $T/gen && mkdir -p $T/classes $T/gen $T/test-classes/com/android/tools
RES=(-S src/main/res) ASSETS=() PKGS=(br.com.eldaro.intro)
if [ -d src/main/assets ]; then ASSETS+=(-A src/main/assets); fi
for aar in $T/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do unzip -qo "$jar" -d $T/classes; done
  PKGS+=("$(pkg "$d/AndroidManifest.xml")")
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then RES+=(-S "$d/res"); fi
  if [ -n "$(ls -A "$d/assets" 2>/dev/null)" ]; then ASSETS+=(-A "$d/assets"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" \
  "${RES[@]}" "${ASSETS[@]}" --extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)" \
  -J $T/gen -F $T/app.ap_
javac -nowarn -d $T/classes $(find $T/gen -name '*.java')
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $T && pwd)/app.ap_
android_custom_package=$(pkg src/main/AndroidManifest.xml)
PROPS
