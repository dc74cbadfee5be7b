#!/usr/bin/env bash
# The resource step: compiles the app's res and the res of each library AAR with Debian's aapt2,
# links them against Debian's framework-res (pins in res/values/public.xml are honoured), writes R
# for the app's package and every other R package the code imports, and tells Robolectric where
# the linked resources are (com/android/tools/test_config.properties on the test class path).
set -euo pipefail
root=$1; target=$2
aars="${AARS_DIR:-$root/aars/target/aar}"
out="$target/aapt2"; gen="$target/generated-sources/r"
framework=/usr/share/android-framework-res/framework-res.apk
app_packages="com.syvaro.stayfun_dev:app:app.base:app.databinding:app.account:app.ui.contacts:com.syvaro.stayfun.option.layout.view:com.syvaro.stayfun.main.store.banner:zendesk.chat:zendesk.messaging:com.yalantis.ucrop"
# The libraries whose resources the app or library code uses, at the versions of the classes.
libs="appcompat-1.3.1 appcompat-resources-1.3.1 core-1.6.0 material-1.2.1 constraintlayout-1.1.3 cardview-1.0.0
  recyclerview-1.2.1 coordinatorlayout-1.1.0 fragment-1.3.6 lifecycle-runtime-2.3.1 lifecycle-viewmodel-2.3.1
  savedstate-1.1.0 swiperefreshlayout-1.1.0 transition-1.4.1 viewpager2-1.0.0 biometric-1.1.0 circleindicator-2.1.6
  circleimageview-3.1.0 glide-4.16.0 zxing-android-embedded-4.3.0 play-services-base-18.0.1 play-services-basement-18.0.0"

stamp="$out/stamp"
if [ -f "$stamp" ] && [ -z "$(find "$root/src/main/res" "$root/src/main/AndroidManifest.xml" "$0" -newer "$stamp" -print -quit)" ]; then
  exit 0
fi
rm -rf "$out" "$gen"; mkdir -p "$out/flat" "$gen"
packages=$app_packages
inputs=()
for lib in $libs; do
  aapt2 compile --dir "$aars/$lib/res" -o "$out/flat/$lib.zip"
  inputs+=("$out/flat/$lib.zip")
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aars/$lib/AndroidManifest.xml" | head -1)"
done
aapt2 compile --dir "$root/src/main/res" -o "$out/flat/app.zip"
aapt2 link -I "$framework" --manifest "$root/src/main/AndroidManifest.xml" -o "$out/resources.ap_" \
  --java "$gen" --auto-add-overlay --no-version-vectors --extra-packages "$packages" \
  "${inputs[@]}" -R "$out/flat/app.zip"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.syvaro.stayfun
PROPS
touch "$stamp"
