#!/usr/bin/env bash
# Build step (generate-sources): puts the AARs' classes into the class output folders, then has Debian's aapt
# make R (this app's and each AAR's package) and the resources apk that Robolectric loads.
# Usage: build/resources.sh <build dir>
set -euo pipefail
t=$1
res=()
pkgs=()
for kind in main test; do
  out="$t/classes"
  if [ "$kind" = test ]; then out="$t/test-classes"; fi
  mkdir -p "$out"
  for a in "$t/aar/$kind"/*.aar; do
    [ -f "$a" ] || continue
    d=${a%.aar}
    if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then rm -rf "$d"; unzip -qo "$a" -d "$d"; fi
    if [ -f "$d/classes.jar" ]; then
      unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*'
    fi
    if [ "$kind" = main ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      res+=(-S "$d/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
mkdir -p "$t/generated-sources/r"
aapt package -f -m -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.apk" \
  --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
