#!/usr/bin/env bash
# Puts the AARs' classes on the class path and links the app's resources with theirs (Debian's aapt):
# target/classes gets every AAR's classes, target/generated-sources/r the R classes of the app and of
# each library package, target/resources.apk the resource table that Robolectric reads.
set -euo pipefail
T=${1:-target}; X=$T/aar-x; GEN=$T/generated-sources/r
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $X $T/classes $GEN
if [ ! -f $X/.done ] || [ -n "$(find $T/aar -name '*.aar' -newer $X/.done)" ] \
   || [ "$(ls $T/aar | wc -l)" != "$(ls -d $X/*/ | wc -l)" ]; then
  rm -rf $X; mkdir -p $X
  for aar in $T/aar/*.aar; do
    n=$(basename "$aar" .aar); d=$X/$n; mkdir -p $d
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d $d 2>/dev/null || true
    for j in $d/classes.jar $d/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" '*.class' 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true
    done
    if [ -d $d/res ]; then
      # aapt 1 reads these only in their older spelling.
      find $d/res -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
        -e '/<attr name="android:lStar"\s*\/>/d'
      find $d/res -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    fi
  done
  touch $X/.done; rm -f $T/resources.apk
fi
if [ ! -f $T/resources.apk ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml -newer $T/resources.apk | head -1)" ]; then
  args=(); pkgs=()
  for d in $X/*/; do
    if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then
      args+=(-S $d/res)
      pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
    fi
  done
  extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
  rm -rf $GEN; mkdir -p $GEN
  aapt package -f -m --auto-add-overlay -J $GEN -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
    -I $FRAMEWORK --extra-packages "$extra" -F $T/resources.apk.tmp
  mv $T/resources.apk.tmp $T/resources.apk
  # aapt 1 knows no android:lStar (API 31); core's colour-state-list inflater asks for its index, which
  # then stands on the app attribute lStar that the same styleable holds.
  grep -rl 'ColorStateListItem_lStar = ' $GEN | xargs -r sed -i -E \
    's#^(\s*)public static final int ColorStateListItem_lStar = ([0-9]+);#&\n\1public static final int ColorStateListItem_android_lStar = \2;#'
fi
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$(realpath $T)/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.quaranix.esa.engage.android
P
