#!/usr/bin/env bash
# Run by Maven (generate-sources) from the project's root, after the aars are copied to target/aar.
# javac and Robolectric can't read an aar: its classes.jar (and libs/*.jar) are unpacked to
# target/classes, or target/test-classes for the test libraries (androidx.*). Debian's aapt then
# compiles src/main/res with the support libraries' res into R sources and target/resources.ap_,
# the resources Robolectric loads (src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
framework=/usr/share/android-framework-res/framework-res.apk
out=target/aar
mkdir -p target/classes target/test-classes target/generated-sources/r
res=(-S src/main/res)
packages=()
for aar in "$out"/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  case $(basename "$aar") in androidx.*) classes=target/test-classes ;; *) classes=target/classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$classes"
  done
  [ "$classes" = target/classes ] || continue
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$package" ] && packages+=("$package")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" "${res[@]}" \
  --extra-packages "$extra" -J target/generated-sources/r -F target/resources.ap_
