#!/bin/sh
# Run by Maven in generate-sources: unpacks the AARs that target/aar holds onto the class paths
# (compile scope into target/classes, test scope into target/test-classes), makes R and a resource
# apk with Debian's aapt, and tells Robolectric where they are.
set -e
cd "$(dirname "$0")"
T=$PWD/target
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
RES=""
PKGS=""
for scope in main test; do
    out=$T/classes
    [ $scope = test ] && out=$T/test-classes
    for aar in "$T"/aar/$scope/*.aar; do
        [ -f "$aar" ] || continue
        name=$(basename "$aar" .aar)
        [ $scope = test ] && [ -f "$T/aar/main/$name.aar" ] && continue
        dir=$T/aar/unpacked/$name
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'
        done
        [ $scope = main ] || continue
        [ -d "$dir/res" ] && RES="$RES -S $dir/res"
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        PKGS="$PKGS${PKGS:+:}$pkg"
    done
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res $RES \
    --extra-packages "$PKGS" \
    -J "$T/generated-sources/r" \
    -F "$T/resources.apk"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.apk
android_custom_package=com.selmevik.easfolderaudioplayer
EOF
