#!/usr/bin/env bash
# Unpacks each AAR in $1/aar-files to $1/aar/<name>/ (classes.jar, res/, AndroidManifest.xml)
# and merges every classes.jar (and libs/*.jar) into $1/classes, which this module packages.
set -euo pipefail
target=$1
mkdir -p "$target/aar" "$target/classes"
for f in "$target"/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  dir="$target/aar/$name"
  if [ ! -d "$dir" ] || [ "$f" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$f" 'classes.jar' 'res/*' 'AndroidManifest.xml' 'libs/*.jar' -d "$dir" 2>/dev/null || true
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -x "META-INF/*" -d "$target/classes"; fi
    done
  fi
done
