#!/usr/bin/env bash
# Build step (run by Maven at generate-sources): unpacks the AAR dependencies that Maven copied to
# $1/aars, puts their classes into $1/classes, and runs Debian's aapt over src/main/res and every
# AAR's res, giving the R classes ($1/generated-sources/r) and the resource package
# ($1/resources.ap_) that Robolectric loads through com/android/tools/test_config.properties.
set -euo pipefail
out=$(cd "$1" && pwd)
base=$(cd "$(dirname "$0")/.." && pwd)
aapt_bin=$(command -v aapt) || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res_args=() ; pkgs=()
for a in "$out"/aars/*.aar; do
  d="$out/aar/$(basename "$a" .aar)"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && jar xf "$a")
    [ -f "$d/classes.jar" ] && (cd "$out/classes" && jar xf "$d/classes.jar")
    # Debian's aapt rejects <id name="x"/> in value files.
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s:' "${pkgs[@]}" com.valtafen.etclibrary); extra=${extra%:}
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
"$aapt_bin" package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" --extra-packages "$extra" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
# The committed androidx/cardview/R.java is left out of the compile (see README), and the compiler's
# exclude pattern drops aapt's copy too, so that one is compiled here.
mkdir -p "$out/classes"
javac -nowarn -d "$out/classes" "$out/generated-sources/r/androidx/cardview/R.java"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.valtafen.etcdemoapp
PROPS
