#!/usr/bin/env bash
# Build step, run by maven-antrun in generate-sources: unpacks the AARs that Maven copied (their
# classes onto the class paths), then runs Debian's aapt over the project's res and the AARs' res,
# making the R classes, the resource APK that Robolectric reads, Robolectric's test_config and
# the BuildConfig of a debug build.
set -euo pipefail
base=$1
build=$2
fw=/usr/share/android-framework-res/framework-res.apk
manifest=$base/src/main/AndroidManifest.xml
gen=$build/generated-sources/aapt
mkdir -p "$build/classes" "$build/test-classes" "$gen" "$build/robolectric" \
         "$build/generated-test-resources/robolectric/com/android/tools"

# Unpack each AAR once; main AARs' classes go to target/classes, test AARs' to target/test-classes.
resdirs=()
packages=(com.pridator.module.tanlu)
for kind in main test; do
    [ "$kind" = main ] && classes=$build/classes || classes=$build/test-classes
    for aar in "$build/aar/$kind"/*.aar; do
        [ -e "$aar" ] || continue
        dir=${aar%.aar}
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
        for jar in "$dir"/libs/*.jar; do [ -e "$jar" ] && unzip -qo "$jar" -d "$classes"; done
        [ "$kind" = main ] || continue
        hasres=0
        [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && hasres=1 && resdirs+=(-S "$dir/res")
        if [ $hasres = 1 ] || [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
done

# aapt1 reads neither aapt2-era values nor framework attributes newer than its framework-res.apk.
aapt dump resources "$fw" | sed -n 's/.*spec resource 0x0101.... android:attr\/\([A-Za-z0-9_]*\): flags=0x40000000.*/\1/p' \
    > "$build/robolectric/public-attrs.txt"
python3 - "$build/robolectric/public-attrs.txt" "$build"/aar/main/*/res <<'PY'
import os, re, sys
public = set(open(sys.argv[1]).read().split())
if len(public) < 1000:
    sys.exit("aapt.sh: read only %d public framework attributes" % len(public))
def keep(name):
    return name in public
for res in sys.argv[2:]:
    for root, _, files in os.walk(res):
        for f in files:
            if not f.endswith(".xml"):
                continue
            path = os.path.join(root, f)
            text = open(path, encoding="utf-8").read()
            new = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', text)
            new = re.sub(r'<attr format="[^"]*" (name="android:[^"]*")', r'<attr \1', new)
            new = re.sub(r'(<attr name="android:[^"]*")\s+format="[^"]*"', r'\1', new)
            new = re.sub(r'\s*<attr name="android:(\w+)"[^>]*/>',
                         lambda m: m.group(0) if keep(m.group(1)) else '', new)
            new = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                         lambda m: m.group(0) if keep(m.group(1)) else '', new)
            new = re.sub(r'\s+android:(\w+)="[^"]*"',
                         lambda m: m.group(0) if keep(m.group(1)) else '', new)
            def dedupe(m):
                seen, out = set(), []
                for line in m.group(0).split("\n"):
                    a = re.search(r'<attr name="([^"]*)"', line)
                    if a and a.group(1) in seen:
                        continue
                    if a:
                        seen.add(a.group(1))
                    out.append(line)
                return "\n".join(out)
            new = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, new, flags=re.S)
            if new != text:
                open(path, "w", encoding="utf-8").write(new)
PY

extra=$(IFS=:; echo "${packages[*]}")
rm -rf "$gen/com/pridator/module"
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M "$manifest" -I "$fw" -S "$base/src/main/res" "${resdirs[@]}" \
    --extra-packages "$extra" -J "$gen" -F "$build/robolectric/resources.ap_"

cat > "$build/generated-test-resources/robolectric/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$build/robolectric/resources.ap_
android_custom_package=com.pridator.module.v2x
PROPS

cat > "$gen/com/pridator/module/v2x/BuildConfig.java" <<JAVA
package com.pridator.module.v2x;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String LIBRARY_PACKAGE_NAME = "com.pridator.module.v2x";
    public static final String BUILD_TYPE = "debug";
}
JAVA
