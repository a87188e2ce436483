#!/usr/bin/env bash
# Maven (antrun, generate-sources) calls this after maven-dependency-plugin copied the AARs:
#   target/aars/*.aar       (compile scope, transitive)   target/test-aars/*.aar (test scope)
# It 1) explodes each AAR to target/aars/<name>/ and unzips its classes.jar (+ libs/*.jar) into
#       target/classes (test AARs into target/test-classes) -- Maven itself never puts an .aar on a classpath;
#    2) compiles app + AAR resources with Debian's aapt v1 into target/resources.ap_ and R.java for
#       the app package and every library package (same ids as in the apk);
#    3) writes com/android/tools/test_config.properties (Robolectric's build-system API, as AGP does).
#   $1 = ${project.basedir}  $2 = ${project.build.directory}  $3 = app package  $4 = framework-res.apk
set -euo pipefail
base=$1 out=$2 pkg=$3 fw=$4
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "missing $fw: apt-get install android-framework-res" >&2; exit 1; }

# unzip <zip> <dest dir>: Info-ZIP unzip when installed (fast), else the JDK's jar tool
if command -v unzip >/dev/null; then
  xunzip() { unzip -qo "$1" -d "$2"; }
else
  xunzip() { (cd "$2" && jar xf "$1"); }
fi

explode() {  # explode <dir with *.aar> <class output dir>
  local aar dir
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir"
    xunzip "$aar" "$dir"
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$j" ] && xunzip "$j" "$2"
    done
  done
  return 0
}
explode "$out/aars" "$out/classes"
explode "$out/test-aars" "$out/test-classes"

gen=$out/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen"
args=(package -f -m --auto-add-overlay
      -M "$base/src/main/AndroidManifest.xml"
      -I "$fw"
      -S "$base/src/main/res")
extra=()
for d in "$out"/aars/*/; do
  d=${d%/}
  [ -d "$d/res" ] && args+=(-S "$d/res")
  libpkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  # several AARs can share a package (vectordrawable + vectordrawable-animated)
  if [ -n "$libpkg" ] && [ "$libpkg" != "$pkg" ] && [[ " ${extra[*]-} " != *" $libpkg "* ]]; then extra+=("$libpkg"); fi
done
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
[ ${#extra[@]} -gt 0 ] && args+=(--extra-packages "$(IFS=:; echo "${extra[*]}")")
args+=(-J "$gen" -F "$out/resources.ap_")

echo "aapt ${args[*]}" > "$out/aapt-command.txt"
aapt "${args[@]}"

cfg=$out/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=$pkg
PROPS
