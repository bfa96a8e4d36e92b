#!/usr/bin/env bash
# unpack-aars.sh AAR_FILES_DIR AARS_OUT_DIR CLASSES_OUT_DIR
#   Each AAR_FILES_DIR/<name>.aar is unpacked into AARS_OUT_DIR/<name>/ (res/, AndroidManifest.xml, classes.jar, ...)
#   and the classes of its classes.jar and libs/*.jar are extracted into CLASSES_OUT_DIR.
#   Uses only the JDK's `jar` tool (no unzip needed). Prints a warning for AARs that carry native .so files.
set -euo pipefail
src=$(cd "$1" && pwd); mkdir -p "$2" "$3"; out=$(cd "$2" && pwd); classes=$(cd "$3" && pwd)
JAR="${JAVA_HOME:+$JAVA_HOME/bin/}jar"
for aar in "$src"/*.aar; do
  name=$(basename "$aar" .aar)
  d="$out/$name"
  if [ ! -f "$d/.unpacked" ] || [ "$aar" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && "$JAR" xf "$aar")
    touch "$d/.unpacked"
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    (cd "$classes" && "$JAR" xf "$j")
  done
  if [ -n "$(find "$d" -name '*.so' -print -quit)" ]; then echo "unpack-aars: WARNING $name contains native .so files (cannot load on a plain JVM)"; fi
done
# keep META-INF/*.kotlin_module (Kotlin needs them to find top-level functions such as
# androidx.core.view.isVisible or androidx.lifecycle.viewModelScope); drop the manifest and signatures
rm -f "$classes/META-INF/MANIFEST.MF" "$classes"/META-INF/*.SF "$classes"/META-INF/*.RSA "$classes"/META-INF/*.DSA
echo "unpack-aars: $(ls "$src"/*.aar | wc -l) AARs unpacked into $out, classes into $classes"
