#!/usr/bin/env bash
# Unpacks each AAR in $1: classes.jar and libs/*.jar into the class folder $2; with $3,
# res/, AndroidManifest.xml and R.txt into $3/<aar name>/, rewriting the four constructs
# that Debian's aapt (v1) rejects.
set -euo pipefail
aars=$1 classes=$2 res=${3:-}
mkdir -p "$classes"
shopt -s nullglob
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  tmp=$(mktemp -d)
  unzip -qo "$aar" -d "$tmp"
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d "$classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 2>/dev/null || [ $? -eq 11 ]
  done
  if [ -n "$res" ]; then
    mkdir -p "$res/$name"
    cp "$tmp"/AndroidManifest.xml "$res/$name/"
    [ -f "$tmp"/R.txt ] && cp "$tmp"/R.txt "$res/$name/"
    if [ -d "$tmp"/res ]; then
      cp -r "$tmp"/res "$res/$name/res"
      find "$res/$name/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+") format="[^"]+"#\1#g' \
        -e 's#<attr format="[^"]+" (name="android:[^"]+")#<attr \1#g' \
        -e 's#"@id/#"@+id/#g' \
        -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g'
    fi
  fi
  rm -rf "$tmp"
done
