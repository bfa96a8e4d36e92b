#!/usr/bin/env bash
# aapt-package.sh MANIFEST APP_RES_DIR AARS_DIR GEN_DIR OUT_DIR [ASSETS_DIR]
#   Compiles the app's res/ together with the res/ of every unpacked AAR (AARS_DIR/<name>/res) with Debian's
#   aapt (v1) against the API-29 framework-res.apk, writes R.java for the app package and for every AAR package
#   (--extra-packages, all with the same ids) into GEN_DIR, the resource apk + R.txt into OUT_DIR, checks that
#   R.txt and the apk's resource table agree, and writes OUT_DIR/test_config.properties for Robolectric.
#   Env: AAPT (default aapt), FRAMEWORK_RES (default /usr/share/android-framework-res/framework-res.apk),
#        AAR_RES_ORDER (space-separated AAR dir names to put first, i.e. to win on duplicate resources),
#        EXTRA_R_PACKAGES (colon-separated packages that get an R class too although no AAR declares them).
set -euo pipefail
manifest=$(readlink -f "$1"); appres=$(readlink -f "$2"); aars=$(readlink -f "$3"); gen=$4; out=$5; assets=${6:-}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null || { echo "aapt-package: '$AAPT' not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "aapt-package: $FRAMEWORK_RES not found: apt-get install android-framework-res" >&2; exit 1; }
mkdir -p "$gen" "$out"; gen=$(readlink -f "$gen"); out=$(readlink -f "$out")

# library order: AAR_RES_ORDER first, then the rest alphabetically
names=(); for n in ${AAR_RES_ORDER:-}; do [ -d "$aars/$n" ] && names+=("$n"); done
for d in "$aars"/*/; do n=$(basename "$d"); [[ " ${names[*]:-} " == *" $n "* ]] || names+=("$n"); done

sargs=(-S "$appres"); pkgs=()
apppkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
fixed="$out/aar-res"; rm -rf "$fixed"
for n in "${names[@]}"; do
  d="$aars/$n"
  [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ] || continue
  # aapt v1 does not accept two things that aapt2-era AARs contain, so each AAR's res/ is copied and patched:
  #  - <id name="x"/>                    -> <item type="id" name="x"/>   ("Found tag id where item is expected")
  #  - <attr format=".." name="android:x"/> inside declare-styleable -> no format  ("Attribute android:x has already been defined")
  mkdir -p "$fixed/$n"; cp -r "$d/res" "$fixed/$n/res"
  find "$fixed/$n/res" -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
    -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' {} +
  sargs+=(-S "$fixed/$n/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$apppkg" ] && [[ " ${pkgs[*]:-} " != *" $p "* ]] && pkgs+=("$p")
done
for p in $(echo "${EXTRA_R_PACKAGES:-}" | tr ':' ' '); do [[ " ${pkgs[*]:-} " != *" $p "* ]] && pkgs+=("$p"); done
extra=$(IFS=:; echo "${pkgs[*]}")
aargs=()
[ -n "$assets" ] && [ -d "$assets" ] && aargs+=(-A "$(readlink -f "$assets")")

rm -rf "$gen"/*; rm -f "$out/resources.apk"
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -I "$FRAMEWORK_RES" "${sargs[@]}" "${aargs[@]}" \
  -J "$gen" --output-text-symbols "$out" --extra-packages "$extra" \
  -F "$out/resources.apk"
{ set +x; } 2>/dev/null

# check: every id in R.txt exists with the same name in the compiled resource table
"$AAPT" dump resources "$out/resources.apk" > "$out/resources.dump"
awk -v pkg="$apppkg" '
  FNR==NR { if ($1 == "int" && $2 != "styleable") r[$2"/"$3] = tolower($4); next }
  /^ *spec resource 0x/ { id=$3; n=$4; sub(/:$/, "", n); sub(/^[^:]*:/, "", n); gsub(/\./, "_", n); t[n] = id }
  END { bad=0; for (k in r) { if (!(k in t) || t[k] != r[k]) { print "MISMATCH " k " R.txt=" r[k] " table=" t[k]; bad++ } }
        printf "aapt-package: %d ids in R.txt, %d in the resource table, %d mismatches\n", length(r), length(t), bad; exit bad>0 }
' "$out/R.txt" "$out/resources.dump"

mkdir -p "$out/test-resources/com/android/tools"
cat > "$out/test-resources/com/android/tools/test_config.properties" <<P
android_merged_manifest=$manifest
android_merged_resources=$appres
android_merged_assets=${assets:+$(readlink -f "$assets")}
android_resource_apk=$out/resources.apk
android_custom_package=$apppkg
P
echo "aapt-package: $(( ${#sargs[@]} / 2 )) res dirs, R.java for: $apppkg $extra"
