#!/bin/sh
# Puts each AAR's classes in target/classes, links the app's and the AARs' resources with aapt
# into target/app.ap_, compiles the R classes and points Robolectric at the linked resources.
set -e
T=$PWD/target
rm -rf "$T/aarx" "$T/r"
mkdir -p "$T/classes" "$T/r" "$T/test-classes/com/android/tools"
res=""
pkgs=""
for a in "$T"/aar/*.aar; do
    d=$T/aarx/$(basename "$a" .aar)
    mkdir -p "$d"
    (cd "$d" && jar xf "$a")
    if [ -f "$d/classes.jar" ]; then (cd "$T/classes" && jar xf "$d/classes.jar"); fi
    if [ -d "$d/res" ]; then
        find "$d/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res="$res -S $d/res"
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" -J "$T/r" -F "$T/app.ap_"
javac -nowarn -d "$T/classes" $(find "$T/r" -name '*.java')
echo "android_resource_apk=$T/app.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
rm -rf "$T/aar" "$T/aarx"
