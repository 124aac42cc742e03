#!/usr/bin/env python3
"""Build step run by Maven (generate-sources) before Kotlin and javac.

1. Copies src/main/java to target/app-src, leaving out the files README.md lists as left out.
2. Unzips the classes of every AAR (copied by maven-dependency-plugin to target/aars) into
   target/classes, or target/test-classes for test-only AARs, keeping META-INF/*.kotlin_module.
3. Copies each AAR's res to target/lib-res with the changes Debian's aapt (v1, API 29) needs.
4. Runs aapt once for the app's and libraries' resources: R.java for the app and every library
   package to target/generated-sources/r, and target/resources.ap_.
5. Writes Robolectric's com/android/tools/test_config.properties into target/test-classes.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
PACKAGE = "com.tellalor.digitStorageAndroid"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
LEFT_OUT = "## Files left out of the build"
TEST_ONLY = ("monitor-", "espresso-idling-resource-")


def left_out():
    """The paths README.md lists under "## Files left out of the build", one "- `path`: reason" a line."""
    names = set()
    listed = False
    with open(os.path.join(ROOT, "README.md"), encoding="utf-8") as f:
        for line in f:
            if line.startswith("## "):
                listed = line.strip() == LEFT_OUT
            m = re.match(r"- `([^`]+\.(?:java|kt))`", line)
            if listed and m:
                names.add(m.group(1))
    return names


def copy_sources(out, excluded):
    src = os.path.join(ROOT, "src", "main", "java")
    shutil.rmtree(out, ignore_errors=True)
    for dirpath, _, files in os.walk(src):
        for name in files:
            rel = os.path.relpath(os.path.join(dirpath, name), src).replace(os.sep, "/")
            if rel in excluded:
                continue
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(os.path.join(dirpath, name), dest)


def unzip_classes(jar_bytes, dest):
    import io
    with zipfile.ZipFile(io.BytesIO(jar_bytes)) as z:
        for info in z.infolist():
            if info.is_dir() or info.filename.endswith("MANIFEST.MF"):
                continue
            path = os.path.join(dest, info.filename)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(z.read(info))


VERSIONED = re.compile(r"-v(\d+)(?:$|-)")


def fix_values(text, macros):
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r'(<item type="id" name="[^"]*")\s*/>', r"\1/>", text)
    text = re.sub(r"<dimen\s+name=\"([^\"]+)\">([^<]*%)</dimen>",
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

    def styleable(m):
        body, seen, lines = m.group(2), set(), []
        for attr in re.finditer(r"<attr\b[^>]*?(?:/>|>.*?</attr>)|[^<]+|<!--.*?-->", body, re.S):
            piece = attr.group(0)
            nm = re.search(r'name="([^"]+)"', piece) if piece.startswith("<attr") else None
            if nm:
                if nm.group(1) in seen:
                    continue
                seen.add(nm.group(1))
                if nm.group(1).startswith("android:"):
                    piece = re.sub(r'\s+format="[^"]*"', "", piece)
            lines.append(piece)
        return m.group(1) + "".join(lines) + m.group(3)

    text = re.sub(r"(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)", styleable, text, flags=re.S)
    text = re.sub(r"\s*<macro\b[^>]*>.*?</macro>", "", text, flags=re.S)
    return text


def fix_any(text, macros, in_values):
    text = re.sub(r'\s*android:lStar="[^"]*"', "", text)
    text = re.sub(r'<item name="android:lStar">[^<]*</item>', "", text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', "", text)
    for name, value in macros.items():
        text = text.replace("@macro/" + name + "<", value + "<").replace('"@macro/' + name + '"', '"' + value + '"')
    if not in_values:
        text = text.replace('"@id/', '"@+id/')
    return text


def copy_lib_res(aar, dest):
    with zipfile.ZipFile(aar) as z:
        names = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
        macros = {}
        for n in names:
            if n.startswith("res/values/") and n.endswith(".xml"):
                for m in re.finditer(r'<macro\s+name="([^"]+)">([^<]*)</macro>', z.read(n).decode("utf-8")):
                    macros[m.group(1)] = m.group(2).strip()
        for n in names:
            folder = n.split("/")[1]
            v = VERSIONED.search(folder)
            if v and int(v.group(1)) > 29:
                continue
            data = z.read(n)
            if n.endswith(".xml"):
                in_values = folder.startswith("values")
                text = data.decode("utf-8")
                if in_values:
                    text = fix_values(text, macros)
                data = fix_any(text, macros, in_values).encode("utf-8")
            path = os.path.join(dest, n[len("res/"):])
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(data)
        if "R.txt" in z.namelist() and z.read("R.txt").strip():
            manifest = z.read("AndroidManifest.xml").decode("utf-8")
            return re.search(r'package="([^"]+)"', manifest).group(1)
    return None


def add_lstar(gen, packages):
    """androidx.core reads ColorStateListItem_android_lStar, dropped with android:lStar (API 31)."""
    for pkg in packages:
        path = os.path.join(gen, *pkg.split("."), "R.java")
        if not os.path.exists(path):
            continue
        text = open(path, encoding="utf-8").read()
        m = re.search(r"public static final int ColorStateListItem_lStar\s*=\s*(\d+);", text)
        if m and "ColorStateListItem_android_lStar" not in text:
            text = text.replace(m.group(0), m.group(0) + "\n        public static final int "
                                "ColorStateListItem_android_lStar = " + m.group(1) + ";")
            open(path, "w", encoding="utf-8").write(text)


def main():
    copy_sources(os.path.join(TARGET, "app-src"), left_out())
    # Classes of the app's own packages from an earlier build would hide a file left out since.
    for package in ("app", "a", os.path.join("com", "tellalor")):
        shutil.rmtree(os.path.join(TARGET, "classes", package), ignore_errors=True)
    aars = os.path.join(TARGET, "aars")
    lib_res_root = os.path.join(TARGET, "lib-res")
    shutil.rmtree(lib_res_root, ignore_errors=True)
    res_dirs, packages = [], []
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if not name.endswith(".aar"):
            continue
        aar = os.path.join(aars, name)
        dest = os.path.join(TARGET, "test-classes" if name.startswith(TEST_ONLY) else "classes")
        with zipfile.ZipFile(aar) as z:
            for n in z.namelist():
                if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                    unzip_classes(z.read(n), dest)
        if dest.endswith("test-classes"):
            continue
        res = os.path.join(lib_res_root, name[:-4])
        pkg = copy_lib_res(aar, res)
        if os.path.isdir(res):
            res_dirs.append(res)
        if pkg and pkg != PACKAGE and pkg not in packages:
            packages.append(pkg)
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(TARGET, "resources.ap_")
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
           "-S", os.path.join(ROOT, "src", "main", "res")]
    for r in res_dirs:
        cmd += ["-S", r]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "-J", gen, "--extra-packages", ":".join(packages), "-F", apk]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")
    add_lstar(gen, packages)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (manifest, apk, PACKAGE))


if __name__ == "__main__":
    main()
