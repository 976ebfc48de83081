#!/usr/bin/env bash
# Does for Maven what the Android build does with AARs: puts their classes on the class path
# (target/classes for the app's libraries, target/test-classes for the tests' ones), packages
# src/main/res with the libraries' strings and ids by Debian's aapt into target/resources.ap_,
# compiles the libraries' R classes and points Robolectric at the package.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf $T/aar-x $T/libres $T/gen-r
mkdir -p $T/classes $T/test-classes $T/aar-x $T/libres $T/gen-r
pkgs=()
for aar in $T/aars/all/*.aar; do
  name=$(basename "$aar" .aar)
  x=$T/aar-x/$name
  unzip -q -o "$aar" -d "$x"
  dest=$T/classes
  [ -f "$T/aars/main/$name.aar" ] || dest=$T/test-classes
  for jar in "$x"/classes.jar "$x"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -q -o "$jar" -d "$dest" || [ $? -eq 11 ]; }
  done
  [ -f "$x/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
  [ -f "$x/R.txt" ] && [ -s "$x/R.txt" ] && [ -n "$pkg" ] || continue
  pkgs+=("$pkg")
  mkdir -p $T/libres/$name/values
  if [[ $name == glance-* ]]; then
    # Glance builds RemoteViews from its own layouts: take its resources whole, but for the
    # translations and drawable-v31, which asks for a framework dimen this aapt's API 29 lacks.
    for d in "$x"/res/*; do case $(basename "$d") in values-*|drawable-v31) ;; *) cp -r "$d" $T/libres/$name/;; esac; done
    sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' $T/libres/$name/values/values.xml
    continue
  fi
  # Only what library code reads at run time by id: strings, plurals, bools, window styles and ids.
  python3 - "$x/res/values/values.xml" "$x/R.txt" > $T/libres/$name/values/values.xml <<'PY'
import sys, os, xml.etree.ElementTree as ET
out = ['<resources>']
seen = set()
if os.path.exists(sys.argv[1]):
    for e in ET.parse(sys.argv[1]).getroot():
        if e.tag in ('string', 'plurals', 'bool'):
            seen.add(e.get('name'))
            out.append(ET.tostring(e, encoding='unicode'))
        elif e.tag == 'style' and '.' not in e.get('name') and (e.get('parent') or 'android:').startswith('android:'):
            # Window themes that Compose dialogs ask for by id; only framework attributes.
            items = ['<item name="%s">%s</item>' % (i.get('name'), i.text) for i in e
                     if i.get('name', '').startswith('android:') and not (i.text or '@').startswith('@integer')]
            parent = ' parent="%s"' % e.get('parent') if e.get('parent') else ''
            out.append('<style name="%s"%s>%s</style>' % (e.get('name'), parent, ''.join(items)))
for line in open(sys.argv[2]):
    p = line.split()
    if len(p) >= 3 and p[1] == 'id':
        out.append('<item type="id" name="%s"/>' % p[2])
out.append('</resources>')
print('\n'.join(out))
PY
done
res=(-S src/main/res)
for d in $T/libres/*; do res+=(-S "$d"); done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --extra-packages "$extra" -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/gen-r -F $T/resources.ap_
rm $T/gen-r/me/belvilio/sgit/R.java   # the given R stays the app's R
find $T/gen-r -name R.java > $T/gen-r/files
javac -nowarn -d $T/classes @$T/gen-r/files
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=me.belvilio.sgit
P
