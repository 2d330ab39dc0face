#!/usr/bin/env bash
# Run by exec-maven-plugin at generate-sources (see pom.xml), after maven-dependency-plugin has copied
# the compile-scope AARs to <target>/aar/main and all AARs to <target>/aar/all.
# - unzips each AAR, puts its classes.jar + libs/*.jar into target/classes (compile scope) or
#   target/test-classes (test-only AARs, e.g. androidx.test from Robolectric);
# - ONE aapt call: R classes for the app and for every compile AAR package with resources (except
#   com.android.databinding.library, whose R is committed) + the resource APK Robolectric loads.
set -euo pipefail
T=${1:-target}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/aar/x"
res=() pkgs=""
for aar in "$T"/aar/all/*.aar; do
  n=$(basename "$aar" .aar) d="$T/aar/x/$(basename "$aar" .aar)"
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d" "$T/classes/.aar/$n" "$T/test-classes/.aar/$n"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  fi
  if [ -f "$T/aar/main/$n.aar" ]; then out="$T/classes"; else out="$T/test-classes"; fi
  if [ ! -f "$out/.aar/$n" ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
    done
    mkdir -p "$out/.aar" && touch "$out/.aar/$n"
  fi
  [ "$out" = "$T/classes" ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ "$pkg" = com.android.databinding.library ] && continue
  res+=(-S "$d/res")
  case ":$pkgs:" in *":$pkg:"*) ;; *) pkgs="${pkgs:+$pkgs:}$pkg";; esac
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
# aapt writes into a scratch dir; only changed files are copied on, so an unchanged build keeps
# the R sources' dates and the compiler has nothing to do.
rm -rf "$T/aapt" && mkdir -p "$T/aapt/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" -I "$FW" \
  -J "$T/aapt/r" --extra-packages "$pkgs" -F "$T/aapt/resources.ap_"
(cd "$T/aapt/r" && find . -name '*.java') | while read -r f; do
  cmp -s "$T/aapt/r/$f" "$T/generated-sources/r/$f" || { mkdir -p "$(dirname "$T/generated-sources/r/$f")"; cp "$T/aapt/r/$f" "$T/generated-sources/r/$f"; }
done
(cd "$T/generated-sources/r" && find . -name '*.java') | while read -r f; do [ -f "$T/aapt/r/$f" ] || rm "$T/generated-sources/r/$f"; done
cmp -s "$T/aapt/resources.ap_" "$T/resources.ap_" || cp "$T/aapt/resources.ap_" "$T/resources.ap_"
echo "aapt: R for com.welretra.company:$pkgs, $T/resources.ap_"
