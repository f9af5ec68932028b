#!/usr/bin/env bash
# Runs Debian's aapt over the app's res/ and the served libraries' res/: writes the R classes (the app's,
# the other R packages the code imports, each library's) to TARGET/generated-sources/r and the resource
# apk that Robolectric loads to TARGET/resources.ap_.   usage: aapt.sh ROOT TARGET
set -euo pipefail
root=$1 target=$2
aars=$root/android-deps/target/aar
mkdir -p "$target/lib-res" "$target/generated-sources/r"
{ read -r lib_res; read -r lib_packages; } < <(python3 "$root/build/prepare-res.py" prepare "$aars" "$target/lib-res" "$root/src/main/res")
args=(-S "$root/src/main/res")
for d in $lib_res; do args+=(-S "$d"); done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
rm -rf "$target/generated-sources/r"/*
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "com.zentevia.asiaplay.commonlib:com.zentevia.asiaplayplayerkit:$lib_packages" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
python3 "$root/build/prepare-res.py" patch "$target/generated-sources/r"
