#!/usr/bin/env bash
# Unpacks the AARs Maven copied to target/aar-files: their classes go onto the class path
# (androidx.test's monitor onto the test class path), their resources are fixed where aapt v1
# rejects them, and aapt links everything into R classes and the resource apk Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r
res=() pkgs=()
for aar in $(ls $t/aar-files/*.aar | sort -r); do
  name=$(basename "$aar" .aar); d=$t/aar/$name
  unzip -q -o "$aar" -d "$d"
  dest=$t/classes; case $name in monitor-*|espresso-*) dest=$t/test-classes;; esac
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && (cd $dest && jar xf "$OLDPWD/$jar")
  done
  rm -rf $dest/META-INF
  [ -d "$d/res" ] || continue
  find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
  find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  case $name in material-*|appcompat-1*) res=(-S "$d/res" "${res[@]}");; *) res+=(-S "$d/res");; esac
  pkgs+=("$pkg")
done
mkdir -p src/main/assets
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" --auto-add-overlay \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
