#!/usr/bin/env python3
"""Android build steps that Maven lacks: unpacks the AARs that Maven resolved, merges their
manifests into the app's, links all resources with Debian's aapt2 into the resource apk that
Robolectric loads, and writes R for the app and for every library package.

Usage: android.py <basedir> <file listing the AAR paths, ':'-separated>
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ANDROID = "http://schemas.android.com/apk/res/android"
TOOLS = "http://schemas.android.com/tools"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ET.register_namespace("android", ANDROID)
ET.register_namespace("tools", TOOLS)

base = sys.argv[1]
target = os.path.join(base, "target")
work = os.path.join(target, "android")
classes = os.path.join(target, "classes")
gen = os.path.join(target, "generated-sources", "r")
shutil.rmtree(work, ignore_errors=True)
shutil.rmtree(gen, ignore_errors=True)
for d in (work, classes, gen, os.path.join(target, "tmp")):
    os.makedirs(d, exist_ok=True)


def name(el):
    return el.get("{%s}name" % ANDROID)


def unpack_jar(data):
    with zipfile.ZipFile(data) as jar:
        for entry in jar.namelist():
            if entry.endswith(".class") and not entry.startswith("META-INF"):
                jar.extract(entry, classes)


libs = []
aars = [p for p in open(sys.argv[2]).read().strip().split(os.pathsep) if p.endswith(".aar")]
for aar in aars:
    out = os.path.join(work, os.path.basename(aar)[:-4])
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    lib_dir = os.path.join(out, "libs")
    jars = [os.path.join(lib_dir, j) for j in os.listdir(lib_dir)] if os.path.isdir(lib_dir) else []
    for jar in [os.path.join(out, "classes.jar")] + jars:
        if jar.endswith(".jar") and os.path.exists(jar):
            unpack_jar(jar)
    manifest = ET.parse(os.path.join(out, "AndroidManifest.xml")).getroot()
    libs.append((out, manifest.get("package"), manifest))

# Manifest: the app's, with the permissions and components that the libraries declare.
app_manifest = ET.parse(os.path.join(base, "src", "main", "AndroidManifest.xml"))
root = app_manifest.getroot()
package = root.get("package")
application = root.find("application")
permissions = {name(p) for p in root.findall("uses-permission")}
components = {name(c): c for c in application}
for _, _, manifest in libs:
    for perm in manifest.findall("uses-permission"):
        if name(perm) not in permissions:
            permissions.add(name(perm))
            root.insert(list(root).index(application), perm)
    lib_app = manifest.find("application")
    for component in (lib_app if lib_app is not None else []):
        if name(component) not in components:
            components[name(component)] = component
            application.append(component)
        else:  # one component declared by several libraries: their meta-data together
            known = components[name(component)]
            for child in component:
                if name(child) not in {name(c) for c in known}:
                    known.append(child)
for el in root.iter():
    for key in [k for k in el.attrib if k.startswith("{%s}" % TOOLS)]:
        del el.attrib[key]
merged = os.path.join(work, "AndroidManifest.xml")
text = ET.tostring(root, encoding="unicode").replace("${applicationId}", package)
open(merged, "w").write('<?xml version="1.0" encoding="utf-8"?>\n' + text)


def compile_res(res, out):
    subprocess.run(["aapt2", "compile", "--dir", res, "-o", out], check=True)
    return out


flats = []
for out, pkg, _ in libs:
    res = os.path.join(out, "res")
    if os.path.isdir(res) and os.listdir(res):
        flats.append(compile_res(res, out + ".res.zip"))
flats.append(compile_res(os.path.join(base, "src", "main", "res"), os.path.join(work, "app.res.zip")))
apk = os.path.join(work, "resources.apk")
r_txt = os.path.join(work, "R.txt")
link = ["aapt2", "link", "-o", apk, "-I", FRAMEWORK, "--manifest", merged, "--auto-add-overlay",
        "-A", os.path.join(base, "src", "main", "assets"), "--java", gen,
        "--output-text-symbols", r_txt]
for flat in flats:
    link += ["-R", flat]
subprocess.run(link, check=True)

# R of each library package, with the ids of the app's R.
values = {}
for line in open(r_txt):
    kind, rtype, rname, value = line.rstrip("\n").split(" ", 3)
    values[(rtype, rname)] = (kind, value)
for out, pkg, _ in libs:
    lib_r = os.path.join(out, "R.txt")
    if pkg == package or not os.path.exists(lib_r) or os.path.getsize(lib_r) == 0:
        continue
    types = {}
    for line in open(lib_r):
        kind, rtype, rname, _ = line.rstrip("\n").split(" ", 3)
        if (rtype, rname) in values:
            types.setdefault(rtype, []).append((rname, ) + values[(rtype, rname)])
    java = ["package %s;\n\npublic final class R {" % pkg]
    for rtype, entries in types.items():
        java.append("  public static final class %s {" % rtype)
        for rname, kind, value in entries:
            if kind == "int[]":
                value = "new int[] " + value
            java.append("    public static %s %s = %s;" % (kind, rname, value))
        java.append("  }")
    java.append("}\n")
    pkg_dir = os.path.join(gen, *pkg.split("."))
    os.makedirs(pkg_dir, exist_ok=True)
    open(os.path.join(pkg_dir, "R.java"), "w").write("\n".join(java))

# Where Robolectric finds the resources, on the test and start class path.
config_dir = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(config_dir, exist_ok=True)
open(os.path.join(config_dir, "test_config.properties"), "w").write(
    "android_resource_apk=%s\nandroid_merged_manifest=%s\n" % (apk, merged))
