#!/bin/bash
# Android part of the Maven build (called by exec-maven-plugin in generate-sources).
#  - unzips AARs copied by maven-dependency-plugin to target/aars/{main,test}
#  - puts their classes.jar (+ libs/*.jar) into target/classes (main) / target/test-classes (test)
#  - aapt: R.java for the app and every library package with resources, and a resource apk for Robolectric
#  - writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
# args: basedir targetdir app-package framework-res.apk
set -euo pipefail
BASE=$1; T=$2; PKG=$3; FRAMEWORK=$4
MANIFEST=$BASE/src/main/AndroidManifest.xml
RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/robolectric"
A_ARGS=(); if [ -d "$ASSETS" ]; then A_ARGS=(-A "$ASSETS"); fi   # assets travel inside the resource apk

unjar() {  # META-INF of the library jars is dropped below (not with unzip -x: that fails, exit 11, on
           # jars holding only META-INF such as support-v4 28.0.0, an umbrella, and warns on jars without it)
  unzip -qqo "$1" -d "$2"
}
explode() {  # $1 = aar dir (main|test), $2 = classes destination
  local a d j
  for a in "$T/aars/$1"/*.aar; do
    [ -e "$a" ] || continue
    d=${a%.aar}
    if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"; fi
    if [ -f "$d/classes.jar" ]; then unjar "$d/classes.jar" "$2"; fi
    for j in "$d"/libs/*.jar; do if [ -e "$j" ]; then unjar "$j" "$2"; fi; done
  done
  return 0
}
explode main "$T/classes"
explode test "$T/test-classes"
rm -rf "$T/classes/META-INF" "$T/test-classes/META-INF"

# aapt: app res first (takes precedence), then each library res dir as overlay
S_ARGS=(-S "$RES"); PKGS=()
for d in "$T/aars/main"/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && S_ARGS+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ "$p" != "$PKG" ] && PKGS+=("$p")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)   # R.java for each library package
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" "${S_ARGS[@]}" "${A_ARGS[@]}" \
  --custom-package "$PKG" --extra-packages "$EXTRA" \
  -J "$T/generated-sources/r" -F "$T/robolectric/resources.ap_" \
  2> >(grep -v 'libpng warning: iCCP' >&2)

# a manifest with <permission> makes aapt write Manifest.java for the app and every --extra-packages
# package; keep only the app's, and not even that when the sources commit one (this app does)
PKGDIR=$(echo "$PKG" | tr . /)
find "$T/generated-sources/r" -name Manifest.java ! -path "*/$PKGDIR/Manifest.java" -delete
if [ -f "$BASE/src/main/java/$PKGDIR/Manifest.java" ]; then rm -f "$T/generated-sources/r/$PKGDIR/Manifest.java"; fi

# Robolectric 4.18.1 (DefaultManifestFactory) reads only these three keys; android_merged_assets is ignored
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$MANIFEST
android_resource_apk=$T/robolectric/resources.ap_
android_custom_package=$PKG
P
echo "android-res: $(ls "$T/aars/main"/*.aar | wc -l) main AARs; R for $PKG and $(echo "$EXTRA" | tr : '\n' | wc -l) library packages"
