#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes into the build, res for aapt) and runs Debian's aapt:
# R.java for the app, ab.utils, ab.dialogs and the AAR packages, and the resources apk Robolectric reads.
set -euo pipefail
base=$1; out=$2; fw=${3:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw missing: apt-get install -y android-framework-res" >&2; exit 1; }
rm -rf "$out/aars" "$out/generated-sources/r" "$out/aapt" "$out/test-aar-classes"
mkdir -p "$out/aars" "$out/classes" "$out/generated-sources/r" "$out/aapt" "$out/test-aar-classes"
res_args=(-S "$base/src/main/res")
pkgs=(ab.utils ab.dialogs)
unjar() {  # $1 = jar, $2 = dir; skips the R classes some AARs bundle (aapt makes fresh ones below)
  local ex=()
  if unzip -Z1 "$1" | grep -qE '(^|/)R\$[^/]*\.class$'; then ex=(-x '*/R.class' '*/R$*.class'); fi
  unzip -qq -o "$1" -d "$2" "${ex[@]}"
}
unpack() {  # $1 = aar, $2 = class output dir
  local aar=$1 dest=$2 n d p
  n=$(basename "$aar" .aar); d="$out/aars/$n"
  mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unjar "$d/classes.jar" "$dest"; fi
  for j in "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unjar "$j" "$dest"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    # android.support.transition keeps its checked-in R
    if [ -n "$p" ] && [ "$p" != android.support.transition ]; then pkgs+=("$p"); fi
  fi
}
for aar in "$out"/aar/main/*.aar; do unpack "$aar" "$out/classes"; done
for aar in "$out"/aar/test/*.aar; do if [ -f "$aar" ]; then unpack "$aar" "$out/test-aar-classes"; fi; done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$fw" \
  "${res_args[@]}" \
  --extra-packages "$extra" \
  -J "$out/generated-sources/r" \
  -F "$out/aapt/resources.ap_"
