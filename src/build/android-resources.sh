#!/usr/bin/env bash
# Puts the classes of each AAR that Maven copied to target/aars on the class path (the app's in
# target/classes, the tests' own in target/test-classes), links the app's resources with the
# app's AARs' through aapt into target/resources.ap_ and the R classes, and tells Robolectric
# where that apk and the manifest are.
set -euo pipefail
target=target
res=(-S src/main/res)
packages=()
for aar in "$target"/aars/test/*.aar; do
  name=$(basename "$aar")
  dir="$target/aar/${name%.aar}"
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  classes="$target/test-classes"
  if [ -f "$target/aars/main/$name" ]; then
    classes="$target/classes"
    if [ -d "$dir/res" ]; then
      # This aapt takes ids only as <item type="id">.
      find "$dir/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
      res+=(-S "$dir/res")
      packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
  fi
  mkdir -p "$classes"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
  done
done
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=valentine.propose.day.stickers
PROPERTIES
