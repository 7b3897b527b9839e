#!/usr/bin/env bash
# The app's Android resources, as the Android Gradle plugin would make them: the app manifest merged with the
# libraries' manifests, then aapt (Debian's, against its framework-res.apk) compiles src/main/res with the
# libraries' res, and src/main/assets, into resources.ap_ and writes the R classes (the app's and, with
# --extra-packages, each library's). Robolectric finds both through test_config.properties.
# Arguments: <src/main> <android-libs target> <this module's target> <manifest-merger class path>
set -euo pipefail
main=$1 libs=$2 t=$3 cp=$4
pkg=co.solnoro
mkdir -p "$t/merged" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
java -cp "$cp" com.android.manifmerger.Merger --main "$main/AndroidManifest.xml" \
  --libs "$(paste -sd: "$libs/aar-manifests.txt")" --property PACKAGE=$pkg \
  --out "$t/merged/AndroidManifest.xml" --log WARNING
res=(-S "$main/res")
while read -r d; do res+=(-S "$d"); done < "$libs/aar-res-dirs.txt"
res+=(-S "$libs/extra-res")
[ -d "$main/assets" ] && res+=(-A "$main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$t/merged/AndroidManifest.xml" "${res[@]}" \
  --extra-packages "$(cat "$libs/extra-packages.txt")" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$t/merged/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=$pkg
PROPS
