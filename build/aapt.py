#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied, rewrites their resources for Debian's aapt (aapt1), pins the ids that
src/main/java/com/obrono/R.java gives, and runs aapt: R classes for the app and every library, and the resource
table that Robolectric loads. Called by the pom at generate-sources: aapt.py <target dir> <basedir>."""
import glob, os, re, shutil, subprocess, sys, zipfile

target, base = sys.argv[1], sys.argv[2]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
classes, gen = f"{target}/classes", f"{target}/generated-sources/aapt"


def unpack(aar, into):
    """Extracts an AAR once; its jars' classes (and Kotlin module files, for kotlinc) go to `into`. Returns the AAR's folder."""
    out = f"{target}/aar/{os.path.basename(aar)[:-4]}"
    if not os.path.isdir(out):
        zipfile.ZipFile(aar).extractall(out)
        for jar in [f"{out}/classes.jar"] + glob.glob(f"{out}/libs/*.jar"):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(into, [n for n in z.namelist() if not n.startswith("META-INF") or n.endswith(".kotlin_module")])
    return out


def rewrite(src, dst):
    """Copies one library's res, turned into what aapt1 reads."""
    macros = {}
    for f in glob.glob(f"{src}/values*/*.xml"):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[name] = value.strip()
    for d in os.listdir(src):
        v = re.search(r"-v(\d+)", d)
        if d.startswith("navigation") or (v and int(v.group(1)) > 29):
            continue
        os.makedirs(f"{dst}/{d}")
        for f in os.listdir(f"{src}/{d}"):
            text = open(f"{src}/{d}/{f}", "rb").read()
            if f.endswith(".xml"):
                text = text.decode("utf-8")
                for name, value in macros.items():
                    text = text.replace(f"@macro/{name}", value)
                text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
                if d.startswith("values"):
                    text = re.sub(r"<id (name=\"[^\"]+\")\s*/>", r'<item type="id" \1/>', text)
                    text = re.sub(r'<id (name="[^"]+")>\s*</id>', r'<item type="id" \1/>', text)
                    text = re.sub(r'<attr format="[^"]+" (name="android:[^"]+")', r"<attr \1", text)
                    text = re.sub(r'(<attr name="android:[^"]+") format="[^"]+"', r"\1", text)
                    text = re.sub(r'<dimen (name="[^"]+")>([^<]*%)</dimen>', r'<item type="dimen" \1>\2</item>', text)
                    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)
                else:
                    text = re.sub(r'"@id/', '"@+id/', text)
                text = text.encode("utf-8")
            open(f"{dst}/{d}/{f}", "wb").write(text)


def aapt(res_dirs, packages, out_apk):
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id", "-I", FRAMEWORK,
           "-M", f"{base}/src/main/AndroidManifest.xml", "-J", gen, "--extra-packages", ":".join(packages),
           "-F", out_apk]
    for d in res_dirs:
        cmd += ["-S", d]
    subprocess.run(cmd, check=True)


def pins(r_java, defined):
    """public.xml for each entry of the first commit's R that aapt defines, and every id it names. aapt1 numbers
    attr as the first type, so the anim and attr entries (types 1 and 4 there) can't keep their ids."""
    entries, kind = [], None
    for line in open(r_java, encoding="utf-8"):
        m = re.search(r"static final class (\w+)", line)
        if m:
            kind = m.group(1)
        m = re.search(r"public static int (\w+) *= *(0x[0-9a-f]+|\d+);", line)
        if m and kind not in ("styleable", "anim", "attr"):
            entries.append((kind, m.group(1), int(m.group(2), 0)))
    out = ['<?xml version="1.0" encoding="utf-8"?>\n<resources>']
    out += [f'  <item type="id" name="{n}"/>' for k, n, _ in entries if k == "id"]
    out += [f'  <public type="{k}" name="{n}" id="0x{v:08x}"/>' for k, n, v in entries
            if k == "id" or (k, n) in defined]
    return "\n".join(out + ["</resources>\n"])


os.makedirs(classes, exist_ok=True)
res_dirs, packages = [f"{base}/src/main/res"], []
for aar in sorted(glob.glob(f"{target}/aars/*.aar")):
    folder = unpack(aar, classes)
    manifest = open(f"{folder}/AndroidManifest.xml", encoding="utf-8").read()
    packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    if os.path.isdir(f"{folder}/res") and not os.path.isdir(f"{folder}/res-aapt1"):
        rewrite(f"{folder}/res", f"{folder}/res-aapt1")
    if os.path.isdir(f"{folder}/res-aapt1"):
        res_dirs.append(f"{folder}/res-aapt1")
# The call-screen bindings read the RongCloud kit's ids, which the kit's stand-in (stubs/io/rong) leaves to these res.
packages.append("io.rong.imkit")
main = {os.path.basename(a) for a in glob.glob(f"{target}/aars/*.aar")}
for aar in glob.glob(f"{target}/aars-test/*.aar"):
    if os.path.basename(aar) not in main:
        unpack(aar, f"{target}/test-aar-classes")

# First pass finds what the resources define; the second pins the first commit's ids among them.
apk = f"{target}/resources.ap_"
aapt(res_dirs, packages, apk)
defined = set()
for kind, name in re.findall(r"static final class (\w+)|public static int (\w+)",
                             open(f"{gen}/com/obrono/R.java", encoding="utf-8").read()):
    current = kind or current
    if name:
        defined.add((current, name))
os.makedirs(f"{target}/pins/values", exist_ok=True)
open(f"{target}/pins/values/public.xml", "w").write(pins(f"{base}/src/main/java/com/obrono/R.java", defined))
aapt([f"{target}/pins"] + res_dirs, packages, apk)
# The first commit holds com.obrono.Manifest itself.
os.remove(f"{gen}/com/obrono/Manifest.java")
# core's ColorStateListItem lost android:lStar (not in the API 29 framework); its readers still name the field.
for r in glob.glob(f"{gen}/**/R.java", recursive=True):
    text = open(r, encoding="utf-8").read()
    m = re.search(r"public static int ColorStateListItem_lStar\s*=\s*(\w+);", text)
    if m and "ColorStateListItem_android_lStar" not in text:
        text = text.replace(m.group(0), m.group(0) + f"\npublic static int ColorStateListItem_android_lStar={m.group(1)};")
        open(r, "w", encoding="utf-8").write(text)
os.makedirs(f"{target}/test-classes/com/android/tools", exist_ok=True)
open(f"{target}/test-classes/com/android/tools/test_config.properties", "w").write(
    f"android_resource_apk={apk}\nandroid_merged_manifest={base}/src/main/AndroidManifest.xml\n"
    f"android_merged_assets={base}/src/main/assets\nandroid_custom_package=com.obrono\n")
