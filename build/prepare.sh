#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the support library's AAR classes on the class path
# and makes R.java plus the resource package (.ap_) with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-libs/monitor $t/generated-sources/r
for a in $t/aars/*.aar; do
  unzip -p "$a" classes.jar > $t/aar-classes.jar || continue
  case "$(basename "$a")" in
    *.monitor-*) unzip -o -q $t/aar-classes.jar -d $t/test-libs/monitor ;;
    *) unzip -o -q $t/aar-classes.jar -d $t/classes ;;
  esac
done
rm -f $t/aar-classes.jar
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages com.lecloud.skin:com.eldanex.playerdemo
