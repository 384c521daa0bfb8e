#!/bin/bash
# Run by exec-maven-plugin in generate-sources, right after maven-dependency-plugin
# copied every AAR to target/aars/. $1 = ${java.home} (for native-lib's JNI headers).
# Needs Debian packages: aapt android-framework-res unzip (and gcc for native-lib).
set -euo pipefail
T=target
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools $T/native
res=(); pkgs=()
for aar in $T/aars/*.aar; do
  d=${aar%.aar}; rm -rf $d; unzip -qo $aar -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  [ -d $d/res ] && res+=(-S $d/res)
  [ -s $d/R.txt ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
P
# native-lib (LoginScreen loads it), built for this machine
gcc -shared -fPIC -I"$1/include" -I"$1/include/linux" -o $T/native/libnative-lib.so src/main/cpp/native-lib.c
