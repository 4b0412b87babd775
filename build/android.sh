#!/bin/bash
# Android part of the Maven build (generate-sources): unpacks the aar libraries of build/aars.txt (their classes
# go to the class output, so javac, kotlinc and Robolectric see them), compiles and links all resources with
# Debian's aapt2 against Debian's framework-res.apk, keeping every id that the given R.java files give, makes
# the R classes of the libraries' packages, and writes Robolectric's test config.
# Usage: bash build/android.sh BUILD_DIR MAVEN_LOCAL_REPOSITORY
set -euo pipefail
cd "$(dirname "$0")/.."
B=$1 REPO=$2 A=$1/android
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$B/generated-sources/aapt"
mkdir -p "$A/lib" "$B/classes/com/android/tools" "$B/generated-sources/aapt"

packages=() overlays=()
while read -r coord; do
  [[ -z $coord || $coord == \#* ]] && continue
  IFS=: read -r group artifact version <<<"$coord"
  aar=$REPO/${group//.//}/$artifact/$version/$artifact-$version.aar
  [[ -f $aar ]] || mvn -q dependency:get -Dtransitive=false -Dartifact="$coord:aar" >&2
  dir=$A/lib/$artifact-$version
  if [[ ! -d $dir ]]; then  # unpacked once per build directory
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [[ -f $jar ]]; then unzip -qo "$jar" -d "$B/classes" -x 'META-INF/*' 2>/dev/null; fi
    done
    if [[ -n $(ls -A "$dir/res" 2>/dev/null) ]]; then aapt2 compile --dir "$dir/res" -o "$dir/res.flat.zip"; fi
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  if [[ -f $dir/res.flat.zip ]]; then overlays+=(-R "$dir/res.flat.zip"); fi
done < build/aars.txt

aapt2 compile --dir src/main/res -o "$A/app.flat.zip"

# Stable ids: every resource keeps the id that the given R.java files give it (style names take dots).
for r in src/main/java/com/albelor/diamonds/R.java src/main/java/com/google/android/play/core/client/R.java; do
  awk '/static final class/ { type = $5 }
       /static final int/ { name = $5; if (type == "style") gsub(/_/, ".", name); sub(/;/, "", $7);
                            printf "com.albelor.diamonds:%s/%s = 0x%08x\n", type, name, $7 }' "$r"
done > "$A/stable-ids.txt"

extra=$(printf '%s\n' "${packages[@]}" com.fyber.fairbid.sdk | grep -v -x -e com.albelor.diamonds -e com.google.android.play.core.client | sort -u | paste -sd:)
link() {
  aapt2 link -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml --auto-add-overlay "$@" "${overlays[@]}" -R "$A/app.flat.zip"
}
# A first link names every resource; the libraries' ones then get fixed ids in the types and entries that the
# given ids leave free, so that aapt2 assigns no id of its own.
link -o "$A/names.apk"
aapt2 dump resources "$A/names.apk" | awk -v given="$A/stable-ids.txt" '
  BEGIN { while ((getline line < given) > 0) { split(line, f, "[:/ ]"); id = f[5]
            seen[f[2] "/" f[3]] = 1; tid = substr(id, 5, 2); type[f[2]] = tid; usedtype[tid] = 1
            used[tid, substr(id, 7)] = 1 }
          next_type = 1 }
  $1 == "resource" && !($3 in seen) { split($3, r, "/"); t = r[1]; seen[$3] = 1
    if (!(t in type)) { while (usedtype[sprintf("%02x", next_type)]) next_type++
                        type[t] = sprintf("%02x", next_type); usedtype[type[t]] = 1 }
    tid = type[t]; while (used[tid, sprintf("%04x", n[t])]) n[t]++
    used[tid, sprintf("%04x", n[t])] = 1
    printf "com.albelor.diamonds:%s = 0x7f%s%04x\n", $3, tid, n[t] }' >> "$A/stable-ids.txt"
link --stable-ids "$A/stable-ids.txt" --java "$B/generated-sources/aapt" --extra-packages "$extra" -o "$A/app.apk"
# The app's own R classes are the given ones.
rm -f "$B/generated-sources/aapt/com/albelor/diamonds/R.java" "$B/generated-sources/aapt/com/google/android/play/core/client/R.java"

B_ABS=$(cd "$B" && pwd)
cat > "$B/classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$B_ABS/android/app.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.albelor.diamonds
EOF
