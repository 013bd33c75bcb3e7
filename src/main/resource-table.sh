#!/usr/bin/env bash
# Makes the app's resource table, target/resources.ap_: the strings and dimens of the AARs in
# target/aars, each linked at the ID that its constant in the four R$ classes holds.
# Usage: resource-table.sh ANDROID_JAR (the jar whose framework resources aapt links against)
set -euo pipefail
values=target/res/values
mkdir -p "$values"
{
    echo '<resources>'
    for class in $(find src/main/java -name 'R$*.java'); do
        type=${class##*'R$'}
        sed -nE "s/^\s*public static final int (\w+) = ([0-9]+);.*/    <public type=\"${type%.java}\" name=\"\1\" id=\"\2\"\/>/p" "$class"
    done | sort -u
    echo '</resources>'
} > "$values/public.xml"
{
    echo '<resources xmlns:ns1="urn:oasis:names:tc:xliff:document:1.2" xmlns:ns2="http://schemas.android.com/tools">'
    for aar in target/aars/*.aar; do
        unzip -p "$aar" res/values/values.xml | grep -E '<(string|dimen)[ >]|<item [^>]*type="dimen"'
    done
    echo '</resources>'
} > "$values/values.xml"
aapt package -f -M src/main/AndroidManifest.xml -S target/res -I "$1" -F target/resources.ap_
