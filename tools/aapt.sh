#!/usr/bin/env bash
# Run by Maven in generate-sources: Maven puts no AAR on a class path, so this unpacks each AAR that
# Maven resolved (target/aar-main.txt, target/aar-test.txt), puts its classes.jar into
# target/classes (test ones into target/test-classes) and makes R and res.apk with aapt.
set -eu
cd "$(dirname "$0")/.."
t=target
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=()
pkgs=()
unpack() { # $1 = the class path file, $2 = where its classes go
    local aar d
    for aar in $(tr ':' ' ' < "$1"); do
        d="$t/aar/$(basename "$aar" .aar)"
        rm -rf "$d"
        unzip -qo "$aar" -d "$d"
        if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$2"; fi
        if [ "$2" = "$t/classes" ]; then
            if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
        fi
    done
}
unpack "$t/aar-main.txt" "$t/classes"
unpack "$t/aar-test.txt" "$t/test-classes"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -J "$t/generated-sources/r" -F "$t/res.apk"
