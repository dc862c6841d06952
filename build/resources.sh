#!/usr/bin/env bash
# Unpacks the AARs Maven resolved (target/aars.txt, target/test-aars.txt) and runs Debian's aapt v1:
# AAR classes go to target/classes (test-only AARs to target/test-classes), R classes for the app and
# each library package to target/generated-sources/r, linked resources to target/resources.ap_.
set -euo pipefail
out=$1 framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
gen=$out/generated-sources/r unpacked=$out/aar
mkdir -p "$out/classes" "$out/test-classes" "$gen" "$unpacked"

read_list() { [[ -f $1 ]] && tr ':' '\n' < "$1" | grep -v '^$' || true; }
mapfile -t main_aars < <(read_list "$out/aars.txt")
mapfile -t test_aars < <(read_list "$out/test-aars.txt")

unpack_classes() { # aar dir, destination
  local jar
  for jar in "$1"/classes.jar "$1"/libs/*.jar; do
    [[ -f $jar ]] && unzip -qo "$jar" -d "$2"
  done
  rm -rf "$2/module-info.class" "$2/META-INF/versions"
  return 0
}

res_dirs=() packages=()
for aar in "${main_aars[@]}"; do
  dir=$unpacked/$(basename "$aar" .aar)
  if [[ ! -f $dir/.done ]]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    unpack_classes "$dir" "$out/classes"
    if [[ -d $dir/res ]]; then
      # aapt v1 patches: <id name> items, format= on android: attrs in styleables, forward @id refs,
      # API 31's android:lStar (core 1.9) as a same-named app attr so the R field the AAR reads exists
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' \
        -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.done"
  fi
  if [[ -d $dir/res ]] && [[ -n $(ls -A "$dir/res") ]]; then res_dirs+=(-S "$dir/res"); fi
  if [[ -s $dir/R.txt ]]; then
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    packages+=("$pkg")
  fi
done

for aar in "${test_aars[@]}"; do
  printf '%s\n' "${main_aars[@]}" | grep -qxF "$aar" && continue
  dir=$unpacked/test-$(basename "$aar" .aar)
  if [[ ! -f $dir/.done ]]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    unpack_classes "$dir" "$out/test-classes"
    touch "$dir/.done"
  fi
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vxE 'com.welvozo.pandareading|com.example.kedaxunfie|com.welvolia.sc_musicplayer' | paste -sd: -)
assets=()
[[ -d $root/src/main/assets ]] && assets=(-A "$root/src/main/assets")
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$root/src/main/res" "${res_dirs[@]}" "${assets[@]}" \
  -J "$gen" ${extra:+--extra-packages "$extra"} -F "$out/resources.ap_"
# src/main/java/androidx/cardview/R.java is kept out of the build (README); the generated one is
# compiled here, since the compiler's exclude pattern would drop both.
javac -nowarn -d "$out/classes" "$gen/androidx/cardview/R.java"
rm "$gen/androidx/cardview/R.java"
