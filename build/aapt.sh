#!/usr/bin/env bash
# Makes R with Debian's aapt from the app's resources and those of the AARs, and puts the AARs'
# classes on the class path. Arguments: the project folder and its target folder.
set -e
base=$1; target=$2; app=com.edu.samajkihalchal
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res=(); pkgs=()
for aar in "$target"/aars/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"; unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
  done
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' \
      -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' {} +
    find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    res+=(-S "$dir/res")
  fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" -F "$target/resources.ap_"
r="$target/generated-sources/r/${app//.//}/R.java"
sed -i 's/public static final class /public static class /' "$r"
inner=$(sed -n 's/.*public static class \([a-z]*\) .*/\1/p' "$r")
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  [ "$p" = "$app" ] && continue
  mkdir -p "$target/generated-sources/r/${p//.//}"
  { echo "package $p; public final class R {"
    for c in $inner; do echo "  public static final class $c extends $app.R.$c {}"; done
    echo "}"; } > "$target/generated-sources/r/${p//.//}/R.java"
done
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$base/src/main/AndroidManifest.xml" "$target/resources.ap_" "$app" \
  > "$target/test-classes/com/android/tools/test_config.properties"
