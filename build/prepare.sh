#!/usr/bin/env bash
# Build step run by Maven at generate-sources (see pom.xml):
#  - puts the classes of each AAR dependency into target/classes (test ones into target/test-classes);
#  - runs Debian's aapt over the app's res and the AARs' res: R.java for kr.alreto.app, an R for each
#    library package, and the resources apk that Robolectric loads;
#  - makes the kotlin-android-extensions plugin loadable by kotlinc (build/Relocate.java).
set -euo pipefail
FRAMEWORK_RES=$1
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes $T/aar-x $T/r-src

unpack() { # aar dir, classes dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    local name; name=$(basename "$aar" .aar)
    [ "$1" != $T/aar/test ] || [ ! -e $T/aar/main/$name.aar ] || continue
    local x=$T/aar-x/$name
    if [ ! -f "$x/.done" ]; then
      rm -rf "$x"; mkdir -p "$x"
      unzip -q -o "$aar" -d "$x"
      if [ -d "$x/res" ]; then
        # aapt 1 rejects these forms that newer AARs hold
        find "$x/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
        find "$x/res" -path '*/values*/*.xml' -exec perl -pi -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="$1"#g; s#(<attr name="android:[^"]*")\s+format="[^"]*"#$1#g' {} +
        find "$x/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
      fi
      touch "$x/.done"
    fi
    for jar in "$x/classes.jar" "$x"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
  done
}
unpack $T/aar/main $T/classes
unpack $T/aar/test $T/test-classes
rm -f $T/classes/META-INF/MANIFEST.MF $T/test-classes/META-INF/MANIFEST.MF

# aapt: the app's res first, then each library's
args=()
for x in $T/aar-x/*/; do
  [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ] && args+=(-S "$x/res")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf $T/r-src && mkdir -p $T/r-src
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  "${assets[@]}" -I "$FRAMEWORK_RES" -J $T/r-src -F $T/resources.ap_

# The app's R with non-final nested classes, and an R for each library package extending them
R=$T/r-src/kr/alreto/app/R.java
sed -i 's/public static final class/public static class/' $R
kinds=$(grep -oE 'public static class [a-z_]+' $R | awk '{print $4}')
for x in $T/aar-x/*/; do
  pkg=$(grep -oE 'package="[^"]+"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && [ "$pkg" != kr.alreto.app ] || continue
  d=$T/r-src/${pkg//.//}
  [ -f "$d/R.java" ] && continue
  mkdir -p "$d"
  { echo "package $pkg;"; echo "public final class R {"
    for k in $kinds; do echo "  public static final class $k extends kr.alreto.app.R.$k {}"; done
    echo "}"; } > "$d/R.java"
done
javac -nowarn --release 8 -d $T/classes $(find $T/r-src -name '*.java')

# Robolectric finds the app's manifest and resources through this file
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=kr.alreto.app
PROPS

# kotlin-android-extensions with its IntelliJ references pointed where kotlinc has them
K=$T/kext/kotlin-android-extensions-relocated.jar
[ -f $K ] || java build/Relocate.java $T/kext/kotlin-android-extensions-*[0-9].jar $K
