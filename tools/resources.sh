#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class path and builds R and the resource apk with Debian's aapt.
# Called by the pom in generate-sources with the build directory.
set -euo pipefail
out="$1"
top="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
aar="$out/aar"
mkdir -p "$aar" "$out/classes" "$out/generated-sources/r"

extra=()
res_dirs=()
for file in $(find "$out/aars" -name '*.aar' | sort); do
    name=$(basename "$file" .aar)
    dir="$aar/$name"
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -q -o "$file" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out/classes" -x 'META-INF/*'
        # Kotlin finds an AAR's top-level functions (e.g. core-ktx's bundleOf) through its kotlin_module.
        [ -f "$dir/classes.jar" ] && { unzip -q -o "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$out/classes" || true; }
        for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes" -x 'META-INF/*'; done
        if [ -d "$dir/res" ]; then
            # aapt 1 reads <id name=""/> only as <item type="id"/>, and no format on android: attributes.
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
                -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
        fi
        touch "$dir/.done"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_dirs+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

# core >= 1.7 names android:attr/lStar (API 31), which framework-res of API 29 lacks: a tiny stub package declares it.
stub="$out/lstar"
if [ ! -f "$stub/lstar.apk" ]; then
    mkdir -p "$stub/res/values"
    echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$stub/AndroidManifest.xml"
    echo '<resources><public type="attr" name="lStar" id="0x01010647"/><attr name="lStar" format="float"/></resources>' > "$stub/res/values/public.xml"
    aapt package -f -x -M "$stub/AndroidManifest.xml" -S "$stub/res" -I "$framework" -F "$stub/lstar.apk"
fi

assets=()
[ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")
packages=$(IFS=:; echo "${extra[*]}")
rm -f "$out/resources.ap_"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$top/src/main/AndroidManifest.xml" -I "$framework" -I "$stub/lstar.apk" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_" "${assets[@]}" \
    -S "$top/src/main/res" "${res_dirs[@]}" --extra-packages "$packages" > "$out/aapt.log" 2>&1 || status=$?
grep -v "ResourceType" "$out/aapt.log" || true
exit "${status:-0}"
