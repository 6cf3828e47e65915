# Joins the classes of the AARs in target/aar to the build and links their resources with the
# app's into target/app.apk, with R for each package.
set -e
cd target
mkdir -p gen classes/com/android/tools
res= pkgs=
for f in aar/*.aar; do
  d=${f%.aar}
  unzip -qo $f -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d classes
  [ ! -d $d/res ] || res="$res -S $d/res"
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages ${pkgs#:} -J gen -F app.apk
echo android_resource_apk=$PWD/app.apk > classes/com/android/tools/test_config.properties
