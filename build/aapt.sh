#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks each AAR's classes onto the class path,
# compiles the app's and the libraries' res with Debian's aapt into target/resources.ap_
# (which Robolectric loads) and makes the libraries' R classes. The app keeps its own R.java.
set -e
T=target FRAMEWORK=$1 RES= PKGS=
rm -rf $T/aar $T/gen; mkdir -p $T/aar $T/gen $T/classes $T/test-classes
unpack() { # aar, class folder
  d=$T/aar/$(basename $1 .aar); unzip -qo $1 -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $2; done; true
}
for f in $T/test-aars/*.aar; do unpack $f $T/test-classes; done
for f in $T/aars/*.aar; do
  unpack $f $T/classes; d=$T/aar/$(basename $f .aar)
  if [ -d $d/res ]; then
    RES="$RES -S $d/res"
    # aapt2-only forms that aapt v1 can't read
    find $d/res -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    find $d/res -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  fi
  [ -s $d/R.txt ] && PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  -S src/main/res $RES -J $T/gen -F $T/resources.ap_ --extra-packages ${PKGS#:}
rm $T/gen/com/welroro/admin/R.java
