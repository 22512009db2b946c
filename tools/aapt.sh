#!/usr/bin/env bash
# Makes R for the app and for each library package, the resource apk Robolectric reads,
# and puts the classes of each aar on the class path (target/classes).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target; gen=$t/generated-sources/r
mkdir -p "$gen" $t/classes
res=(); pkgs=()
for a in $t/aars/*.aar; do
  d=${a%.aar}
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/*' 2>/dev/null || true
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F $t/res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
