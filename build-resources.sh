#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AAR libraries listed in target/aars.txt (their
# classes into target/classes), then runs Debian's aapt once to write constant-id R classes for
# the app and every library package and target/resources.apk, which Robolectric loads.
set -e
t=target
mkdir -p $t/aar $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=(-S src/main/res -S stubs/res)
pkgs=()
for aar in $(tr ':' ' ' < $t/aars.txt); do
    d=$t/aar/$(basename "$aar" .aar)
    [ -d "$d" ] || unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes
    done
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs+=($(sed -n 's/.* package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.apk \
    --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
echo "android_resource_apk=$PWD/$t/resources.apk" > $t/test-classes/com/android/tools/test_config.properties
