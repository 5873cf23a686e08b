#!/usr/bin/env bash
# Makes the R classes and the resource APK with Debian's aapt: the app's manifest and
# res/ first (they win), then each AAR's res/ (unpacked by android-libs), linked against
# Debian's framework-res.apk. Every AAR package with resources and every R package the
# project's code imports (r-packages.txt) gets an R class with the same ids.
set -euo pipefail
top=$1 aars=$2 out=$3
here=$(cd "$(dirname "$0")" && pwd)
args=(-S "$top/src/main/res")
pkgs=$(grep -v '^#' "$here/r-packages.txt" | tr -s ' \n' ':' | sed 's/^://; s/:$//')
for d in "$aars"/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
rm -rf "$out/generated-sources/r"
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$top/src/main/AndroidManifest.xml" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$pkgs" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
python3 "$here/r_aliases.py" "$out/generated-sources/r"
