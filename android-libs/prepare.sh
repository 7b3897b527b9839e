#!/usr/bin/env bash
# Readies the AARs (target/aar-files, target/test-aar-files) for the app's build:
# - their classes.jar and libs/*.jar go into this module's classes, so into its jar (the test AARs into the
#   testlibs jar);
# - their res/ is rewritten in four ways that Debian's aapt (v1) needs before it accepts them;
# - lists for the app's build: the res dirs, the manifests, and the packages that aapt writes an R class for.
set -euo pipefail
t=$1
mkdir -p "$t/classes" "$t/test-classes-aar"
rm -rf "$t/aars"; mkdir -p "$t/aars"
for a in "$t"/aar-files/*.aar; do n=$(basename "$a" .aar); unzip -qqo "$a" -d "$t/aars/$n"; done
x=(-x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*')
for d in "$t"/aars/*/; do
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qqo "$j" -d "$t/classes" "${x[@]}" 2>/dev/null || true
  done
done
for a in "$t"/test-aar-files/*.aar; do
  unzip -qqo "$a" classes.jar -d "$t/test-aar"; unzip -qqo "$t/test-aar/classes.jar" -d "$t/test-classes-aar" "${x[@]}" 2>/dev/null || true
done

: > "$t/aar-res-dirs.txt"; : > "$t/aar-manifests.txt"; pkgs=()
for d in "$t"/aars/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] && echo "$d/AndroidManifest.xml" >> "$t/aar-manifests.txt"
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  echo "$d/res" >> "$t/aar-res-dirs.txt"
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*"[[:space:]]+(name="android:)#<attr \1#g' \
    -e 's#<attr name="android:lStar"#<attr name="android_lStar"#g'
  find "$d/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -E \
    -e 's#"@id/#"@+id/#g' -e 's#[[:space:]]android:lStar="[^"]*"##g'
done
mkdir -p "$t/extra-res/values"
printf '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n    <attr name="android_lStar" format="float"/>\n</resources>\n' \
  > "$t/extra-res/values/android_lstar.xml"
(IFS=:; echo "${pkgs[*]}") > "$t/extra-packages.txt"
