#!/usr/bin/env bash
# Build step run by Maven (generate-sources): Maven puts no AAR on a class path, so this unpacks
# the AARs that copy-dependencies left in target/aars, puts their classes into target/classes, and
# links the app's and the AARs' resources with Debian's aapt into R classes and a resource apk.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target/classes target/generated-sources/r
res=(-S src/main/res)
pkgs=()
for aar in target/aars/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d target/classes; fi
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_
