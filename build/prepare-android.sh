#!/usr/bin/env bash
# Android build steps that Maven has no plugin for: unpacks the AARs (their classes into the class path,
# their res for aapt), rewrites the few AAR resources that Debian's aapt (v1, API 29) cannot read, and runs
# aapt once for R.java (the app, the ad SDK and every AAR package) and the resource package Robolectric loads.
# Usage: prepare-android.sh <basedir> <target> <framework-res.apk>
set -euo pipefail
base=$1; target=$2; fw=$3
aar="$target/aar"; compat="$target/aapt-compat-res"; gen="$target/generated-sources/r"
rm -rf "$aar" "$compat" "$gen"; mkdir -p "$aar" "$compat/values" "$gen" "$target/classes" "$target/test-classes"

unpack() { # dir-of-aars class-output
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d="$aar/$(basename "$f" .aar)"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" || true; done
  done
}
unpack "$target/aars" "$target/classes"
unpack "$target/aars-test" "$target/test-classes"

# --- AAR res that aapt v1 cannot read (only the unpacked copies are changed) ---
find "$aar" -path '*/res/*' -type d -regex '.*-v[3-9][0-9]\(-.*\)?$' -prune -exec rm -rf {} +
macros="$target/macros.txt"; : > "$macros"
find "$aar" -path '*/res/values*/*.xml' -print0 | xargs -0 -r perl -0777 -ne \
  'while (/<macro name="([^"]+)">([^<]*)<\/macro>/g) { print "$1\t$2\n" }' >> "$macros"
find "$aar" -path '*/res/values*/*.xml' -print0 | xargs -0 -r perl -0777 -pi -e '
  s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
  s/\s*<macro name="[^"]+">[^<]*<\/macro>//g;
  s/(<attr\b[^>]*name="android:[^"]+")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*" (name="android:[^"]+")/<attr $1/g;
  s/<dimen name="([^"]+)">(-?[0-9.]+%)<\/dimen>/<item name="$1" type="dimen" format="fraction">$2<\/item>/g;
  s/<attr name="android:lStar"\s*\/>/<attr name="android_lStar"\/>/g;'
echo '<resources><attr name="android_lStar" format="float"/></resources>' > "$compat/values/attrs.xml"
find "$aar" -path '*/res/*/*.xml' -not -path '*/res/values*' -print0 | xargs -0 -r perl -0777 -pi -e '
  s/"\@id\//"\@+id\//g; s/\s+android:lStar="[^"]*"//g;'
if [ -s "$macros" ]; then
  find "$aar" -path '*/res/*/*.xml' -print0 | xargs -0 -r perl -0777 -pi -e '
    BEGIN { local $/ = "\n"; open(M, "<", "'"$macros"'"); while (<M>) { chomp; my ($k, $v) = split /\t/, $_, 2; $m{$k} = $v } }
    s/\@macro\/([A-Za-z0-9_.]+)/exists $m{$1} ? $m{$1} : "\@macro\/$1"/ge;'
fi

# --- aapt: R for the app, the ad SDK and each AAR package; the resource package ---
res=(-S "$base/src/main/res" -S "$compat")
pkgs=ch.valneza.ringieradsdk
for d in "$aar"/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(perl -ne 'print $1 if /package="([^"]+)"/' "$d/AndroidManifest.xml")
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
  "${res[@]}" "${assets[@]}" --custom-package welvifen.app --extra-packages "$pkgs" \
  -J "$gen" -F "$target/resources.ap_"

# --- the R classes, compiled here into the class path in batches: as sources they are over 100 files of
#     several MB each, which neither kapt nor an in-process javac can parse at once within the heap ---
find "$gen" -name R.java | sort > "$target/r-sources.txt"
xargs -n 40 javac --release 17 -J-Xmx1g -nowarn -implicit:none -d "$target/classes" < "$target/r-sources.txt"
