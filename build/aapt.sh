#!/usr/bin/env bash
# Links the app's resources with the unpacked AARs' resources (Debian's aapt against framework-res):
# writes R.java for the app and each library package, and the resource APK that Robolectric loads.
# Maven puts no AAR on a class path: each AAR's classes.jar and libs/*.jar are unpacked into the build's classes.
# Argument: the build directory (target by default).
set -euo pipefail
cd "$(dirname "$0")/.."
build=${1:-target}
aar=$build/aar
out=${R_OUT:-$build/generated-sources/r}
mkdir -p "$out" "$build/classes"
for file in "$aar"/*.aar; do
  dir="${file%.aar}"
  [ -f "$dir/classes.jar" ] || { rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$file" -d "$dir"; }
  if [ ! -f "$dir/.unpacked" ]; then
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ ! -f "$jar" ] || unzip -q -o "$jar" -d "$build/classes"
    done
    touch "$dir/.unpacked"
  fi
done
args=() packages=()
for dir in "$aar"/*/; do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  if [ -f "$dir/AndroidManifest.xml" ] && [ -d "$dir/res" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${args[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out" -F "${APK_OUT:-$build/resources.ap_}"
