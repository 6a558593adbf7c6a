#!/usr/bin/env bash
# The Android build steps Maven has no plugin for, run from pom.xml in generate-sources:
# unpacks the AAR dependencies' classes onto the class paths, compiles src/main/res with the
# AARs' resources through Debian's aapt 10 into R classes and a resources apk, and writes the
# config Robolectric reads to load that apk (see ../shared/BUILD-NOTES.md for each fix below).
set -euo pipefail
cd "$(dirname "$0")/.."
root=$PWD
T=$root/target
FW=/usr/share/android-framework-res/framework-res.apk
gen=$T/generated-sources/r
rm -rf "$T/aar-res" "$T/app-res" "$T/ids-res" "$gen"
mkdir -p "$T/classes" "$T/test-classes" "$T/aar" "$T/aar-res" "$gen"

# 1. Unpack every AAR; classes of test-only AARs go to test-classes.
tr ':' '\n' < "$T/aars.txt" | grep . > "$T/aars.lst" || true
tr ':' '\n' < "$T/test-aars.txt" | grep . | grep -vxF -f "$T/aars.lst" > "$T/test-aars.lst" || true
packages=()
unpack() { # $1 = aar, $2 = classes dir
  local name dir
  name=$(basename "$(dirname "$(dirname "$1")")")-$(basename "$1" .aar); dir=$T/aar/$name
  [ -d "$dir" ] || unzip -qo "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  local pkg
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -d "$dir/res" ] && [ -n "$pkg" ] && [ "$2" = "$T/classes" ]; then
    cp -r "$dir/res" "$T/aar-res/$name"
    packages+=("$pkg")
  fi
}
while read -r aar; do unpack "$aar" "$T/classes"; done < "$T/aars.lst"
while read -r aar; do unpack "$aar" "$T/test-classes"; done < "$T/test-aars.lst"

# 2. Make the aapt2-era AAR resources readable by aapt 10.
find "$T/aar-res" -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -prune -exec rm -rf {} +
find "$T/aar-res" -path '*/values*/*.xml' -print0 | xargs -0 sed -i -E \
  -e 's|<id name="([^"]+)" */>|<item type="id" name="\1"/>|g' \
  -e 's|(<attr name="android:[^"]+")\s+format="[^"]*"|\1|g' -e 's|<attr format="[^"]*" (name="android:)|<attr \1|g' \
  -e 's|<dimen name="([^"]+)">([0-9.]+%)</dimen>|<item name="\1" type="dimen">\2</item>|g'

# 3. The app's resources: navigation graphs compile as xml.
cp -r src/main/res "$T/app-res"
if [ -d "$T/app-res/navigation" ]; then
  mkdir -p "$T/app-res/xml" && mv "$T"/app-res/navigation/* "$T/app-res/xml/" && rmdir "$T/app-res/navigation"
fi
grep -rl '@navigation/' "$T/app-res" | xargs -r sed -i 's|@navigation/|@xml/|g'

# 4. Every @+id declared up front; android:lStar (API 31) at its real id.
mkdir -p "$T/ids-res/values" "$T/lstar/res/values"
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "$T/app-res" "$T/aar-res" | sort -u | sed -E 's|@\+id/(.*)|<item type="id" name="\1"/>|'
  echo '</resources>'; } > "$T/ids-res/values/ids.xml"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$T/lstar/AndroidManifest.xml"
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' \
  > "$T/lstar/res/values/lstar.xml"
aapt package -f -x -M "$T/lstar/AndroidManifest.xml" -S "$T/lstar/res" -I "$FW" -F "$T/lstar.apk"

# 5. Library packages whose classes use their own R (androidx.cardview's R is committed).
used=$(find "$T/classes" -name '*.class' -print0 | xargs -0 cat | grep -aoE '[A-Za-z0-9_/]+/R\$' | sort -u | sed 's|/R\$||; s|/|.|g')
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'androidx.cardview' | grep -xF -f <(echo "$used") | paste -sd: -)

res_args=(-S "$T/app-res")
for d in "$T"/aar-res/*; do res_args+=(-S "$d"); done
res_args+=(-S "$T/ids-res")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" -I "$T/lstar.apk" \
  "${res_args[@]}" "${assets[@]}" -J "$gen" --extra-packages "$extra" -F "$T/resources.ap_" 2>&1 \
  | grep -v 'ResourceType W' || true
[ -f "$T/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }

# 6. Strip aapt's Javadoc; add R.navigation as an alias of R.xml.
find "$gen" -name R.java -print0 | xargs -0 perl -0pi -e 's{/\*.*?\*/}{}gs; s{\n\s*\n}{\n}g'
app_r=$gen/com/quasavan/bidentime/R.java
perl -0pi -e 'my ($x) = /class xml \{(.*?)\}/s; s{\}\s*\z}{    public static final class navigation {$x}\n\}\n}' "$app_r"

# 7. Robolectric's binary resources.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.quasavan.bidentime
CFG
