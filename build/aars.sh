#!/usr/bin/env bash
# Unpacks the aars that Maven copied to target/aars: their classes go to target/classes
# (androidx.test's to target/test-classes), their res/ folders to aapt, which makes R for the app,
# for com.garderio.jurisdiction and for each library package with resources, and the resource apk
# that Robolectric reads through test_config.properties.
set -euo pipefail
target=$1
root=$(dirname "$target")
unpacked="$target/aars-unpacked"
mkdir -p "$unpacked" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res=(-S "$root/src/main/res")
packages=com.garderio.jurisdiction
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$unpacked/$name"
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    classes="$target/classes"
    [[ $name == androidx.test.* ]] && classes="$target/test-classes"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || [ $? -le 11 ]; fi
    done
    if [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
        res+=(-S "$dir/res")
        packages+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    fi
done
aapt package -f --auto-add-overlay -m -M "$root/src/main/AndroidManifest.xml" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.garderio.beiguagua
EOF
