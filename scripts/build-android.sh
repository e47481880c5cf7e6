#!/usr/bin/env bash
# Turns the AARs into class files and resources: unpacks each AAR (its classes into target/classes,
# or target/test-classes for test-only AARs), patches what aapt v1 cannot read in their res, runs
# Debian's aapt over the app's res and theirs, and writes the app's R, an R per library package,
# the resource apk and Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/android" "$target/generated-sources/r" \
  "$target/generated-test-resources/android/com/android/tools"

fix_res() { # aapt v1 cannot read what newer AGP writes into library res
  local res=$1
  [ -d "$res" ] || return 0
  find "$res" -path '*/values*/*.xml' -exec sed -i \
    -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' {} +
  find "$res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
}

unpack() { # $1 = aar, $2 = folder its classes go to
  local aar=$1 classes=$2 name dir
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    fix_res "$dir/res"
    touch "$dir/.done"
  fi
  [ -f "$dir/classes.jar" ] && unzip -q -n "$dir/classes.jar" -d "$classes" 2>/dev/null || true
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -n "$jar" -d "$classes" 2>/dev/null || true; done
  echo "$dir"
}

main_aars=$(tr ':' '\n' < "$target/aars-main.txt" | grep -v '^$' || true)
test_aars=$(tr ':' '\n' < "$target/aars-test.txt" | grep -v '^$' || true)
res_args=(-S "$base/src/main/res")
packages=()
for aar in $main_aars; do
  dir=$(unpack "$aar" "$target/classes")
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
for aar in $test_aars; do
  grep -qxF "$aar" <<< "$main_aars" || unpack "$aar" "$target/test-classes" > /dev/null
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  "${res_args[@]}" "${assets[@]}" -J "$target/generated-sources/r" --output-text-symbols "$target/android" \
  -F "$target/android/resources.ap_"

app=com.selbevia.fei_cheng
rjava="$target/generated-sources/r/${app//.//}/R.java"
sed -i 's/public static final class \([a-z_]*\) {/public static class \1 {/' "$rjava"
types=$(sed -n 's/^ *public static class \([a-z_]*\) {.*/\1/p' "$rjava")
for pkg in $(printf '%s\n' "${packages[@]}" | sort -u); do
  [ "$pkg" = "$app" ] && continue
  out="$target/generated-sources/r/${pkg//.//}"
  mkdir -p "$out"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for type in $types; do echo "  public static final class $type extends $app.R.$type { private $type() {} }"; done
    echo "}"
  } > "$out/R.java"
done

cat > "$target/generated-test-resources/android/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/android/resources.ap_
android_custom_package=$app
PROPS
