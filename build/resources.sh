#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes where javac and surefire
# find them, and builds the app's resources with aapt2: R.java for the app and every library
# package, and target/resources.ap_ (resources, manifest and assets) for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
framework=/usr/share/android-framework-res/framework-res.apk
test_aars="monitor"   # test-scope AARs: their classes go to test-classes
mkdir -p $t/aar $t/classes $t/test-classes $t/res-flat $t/generated-sources/r

libs=() packages=()
for aar in $t/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    out=$t/classes
    [[ " $test_aars " == *" $name "* ]] && out=$t/test-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*'
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f $t/res-flat/$name.zip ] || aapt2 compile --dir "$dir/res" -o $t/res-flat/$name.zip
    libs+=(-R $t/res-flat/$name.zip)
  fi
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # androidx.coordinatorlayout keeps its hand-kept R (src/main/java/androidx/coordinatorlayout)
  if [ -s "$dir/R.txt" ] && [ "$package" != androidx.coordinatorlayout ]; then
    packages+=("$package")
  fi
done

rm -f $t/res-flat/app.zip
aapt2 compile --dir src/main/res -o $t/res-flat/app.zip
rm -rf $t/generated-sources/r/*
aapt2 link -o $t/resources.ap_ -I $framework \
  --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  --stable-ids build/stable-ids.txt --java $t/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -A src/main/assets "${libs[@]}" -R $t/res-flat/app.zip
