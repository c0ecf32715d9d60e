#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven resolved (target/aars.txt, target/test-aars.txt), puts their
# classes beside the app's, and runs Debian's aapt (v1) to make R for the app and every library and
# the resource package (target/resources.ap_) that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r

# unpack AAR $1 into target/aar/<name>, and its classes into $2
unpack() {
  local aar=$1 dest=$T/aar/$(basename "$1" .aar)
  if [ ! -d "$dest" ]; then
    unzip -q -o "$aar" -d "$dest"
    if [ -d "$dest/res" ]; then
      # aapt v1 rejects some aapt2-only syntax: rewrite it, keeping the meaning
      find "$dest/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
      find "$dest/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"( */>|></id>)#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
        -e 's#<attr name="android:lStar"/>#<attr format="float" name="android_lStar"/>#g' {} +
      find "$dest/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  fi
  [ -f "$dest/classes.jar" ] && unzip -q -o "$dest/classes.jar" -d "$2"
  for j in "$dest"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
  return 0
}

res=() pkgs=()
IFS=: read -ra aars < $T/aars.txt || true
for a in "${aars[@]}"; do
  [ -n "$a" ] || continue
  unpack "$a" $T/classes
  d=$T/aar/$(basename "$a" .aar)
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
if [ -s $T/test-aars.txt ]; then
  IFS=: read -ra taars < $T/test-aars.txt || true
  for a in "${taars[@]}"; do
    [[ -n "$a" && ":$(cat $T/aars.txt):" != *":$a:"* ]] && unpack "$a" $T/test-classes
  done
fi

extra=$(printf '%s\n' "${pkgs[@]}" | grep . | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
