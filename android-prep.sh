#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here: unpack the AARs onto the class path,
# compile the resources with aapt (R classes + the resource APK) and point Robolectric at them.
# "android-prep.sh install" installs the Debian packages the build needs.
set -euo pipefail
if [ "${1:-}" = install ]; then
  command -v aapt >/dev/null && [ -f /usr/share/android-framework-res/framework-res.apk ] && command -v unzip >/dev/null && exit 0
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null
  exit 0
fi
base=$(cd "${1:-.}" && pwd)
t="$base/target"
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/android"
# Only the classes of these AARs are used; their resources are left out.
classes_only="io.github.lucksiege.pictureselector"
res_args=() pkgs=()
for kind in main test; do
  out="$t/classes"; [ $kind = test ] && out="$t/test-classes"
  for aar in "$t/aar/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar) dir="$t/aar/$kind/$name"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
      [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out" -x 'META-INF/*'
      for j in "$dir"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d "$out" -x 'META-INF/*'; done
      # aapt v1 does not know the aapt2-only <id name=".."/> form
      [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' {} +
    fi
    [ $kind = main ] || continue
    case " $classes_only " in *" $name "*) continue;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -J "$t/generated-sources/r" ${extra:+--extra-packages "$extra"} -F "$t/android/resources.ap_"
{
  echo "android_merged_manifest=$base/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$t/android/resources.ap_"
  [ -d "$base/src/main/assets" ] && echo "android_merged_assets=$base/src/main/assets"
  echo "android_custom_package=com.telmenix.bigfish"
} > "$t/test-classes/com/android/tools/test_config.properties"
