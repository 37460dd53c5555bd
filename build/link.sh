#!/bin/sh
# Vom Build (generate-sources) aufgerufen: entpackt die AARs aus target/aars, legt ihre Klassen
# nach target/classes und linkt mit aapt die Ressourcen der App und der AARs zu target/resources.ap_
# samt R.java (androidx.core ausgenommen: dessen R liegt in src/main/java).
set -e
T="$PWD/target"
mkdir -p "$T/classes/com/android/tools" "$T/generated-sources/r"
res=""; pakete=""
for aar in "$T"/aars/*.aar; do
    d="$T/aar/$(basename "$aar" .aar)"
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'
    if [ -n "$(ls "$d/res" 2>/dev/null)" ]; then
        res="$res -S $d/res"
        paket=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
        [ "$paket" = androidx.core ] || pakete="$pakete:$paket"
    fi
done
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk \
    -F "$T/resources.ap_" -m -J "$T/generated-sources/r" --extra-packages "${pakete#:}"
cat > "$T/classes/com/android/tools/test_config.properties" <<END
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=de.elbezo.alex.sparplan
END
