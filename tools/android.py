#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for here (there is no Android SDK on these machines).

Run by pom.xml in generate-sources, after the AARs were copied to target/aars:
 1. unzip each AAR; put its classes.jar and libs/*.jar into target/classes (on every class path, kotlinc's too);
 2. copy each AAR's res/ with the text fixups that Debian's aapt v1 needs, then package src/main/res with them
    into target/aapt/resources.ap_ and generate R for the app and for every AAR package that has resources;
 3. write com/android/tools/test_config.properties, which tells Robolectric where the resources and manifest are;
 4. copy src/main/java, less the files that pom.xml's compiler <excludes> name, to target/src, the build's
    source folder: the Kotlin plugin compiles every .kt file of its source roots and takes no exclusion list.
"""
import fnmatch, glob, os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
t = os.path.join(base, "target")
classes = os.path.join(t, "classes")
os.makedirs(classes, exist_ok=True)


def fix_values(text, macros):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    return text


def unpack_aars():
    packages, res_dirs = [], []
    for aar in sorted(glob.glob(os.path.join(t, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(t, "aar", name)
        if not os.path.isdir(out):
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar"))
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for n in z.namelist():
                            if not n.startswith("META-INF/") or n.startswith("META-INF/services/") \
                                    or n.endswith(".kotlin_module"):
                                z.extract(n, classes)
        res = os.path.join(out, "res")
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        fixed = os.path.join(t, "aar-res", name)
        if not os.path.isdir(fixed):
            shutil.copytree(res, fixed)
            files = glob.glob(os.path.join(fixed, "**", "*.xml"), recursive=True)
            macros = {}
            for f in files:
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
                    macros[m.group(1)] = m.group(2).strip()
            for f in files:
                text = open(f, encoding="utf-8").read()
                new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
                new = fix_values(new, macros) if os.sep + "values" in f else new
                if os.sep + "layout" in f:
                    new = new.replace('"@id/', '"@+id/')
                if new != text:
                    open(f, "w", encoding="utf-8").write(new)
        res_dirs.append(fixed)
    return packages, res_dirs


def aapt(packages, res_dirs):
    framework = glob.glob(os.path.join(t, "aapt", "android-all-*.jar"))[0]
    gen = os.path.join(t, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(t, "aapt", "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(base, "src/main/AndroidManifest.xml"), "-S", os.path.join(base, "src/main/res")]
    for r in res_dirs:
        cmd += ["-S", r]
    assets = os.path.join(base, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", framework, "--extra-packages", ":".join(sorted(set(packages))), "-J", gen, "-F", apk]
    subprocess.run(cmd, check=True)
    props = os.path.join(t, "test-classes", "com", "android", "tools")
    os.makedirs(props, exist_ok=True)
    with open(os.path.join(props, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.obrodor.lifeline\n"
                % (apk, os.path.join(base, "src/main/AndroidManifest.xml")))


def sources():
    pom = open(os.path.join(base, "pom.xml"), encoding="utf-8").read()
    excludes = re.findall(r"<exclude>([^<]+)</exclude>", pom)
    out = os.path.join(t, "src")
    root = os.path.join(base, "src/main/java")
    keep = set()
    for f in glob.glob(os.path.join(root, "**", "*.*"), recursive=True):
        rel = os.path.relpath(f, root)
        if any(fnmatch.fnmatch(rel, e) or fnmatch.fnmatch(rel, e.replace("**/", "")) for e in excludes):
            continue
        keep.add(rel)
        dest = os.path.join(out, rel)
        # unchanged files keep their time stamps, so that the compilers see nothing new to do
        if not os.path.exists(dest) or open(dest, "rb").read() != open(f, "rb").read():
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(f, dest)
    for f in glob.glob(os.path.join(out, "**", "*.*"), recursive=True):
        if os.path.relpath(f, out) not in keep:
            os.remove(f)


if __name__ == "__main__":
    aapt(*unpack_aars())
    sources()
