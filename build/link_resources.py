#!/usr/bin/env python3
"""Build step run by Maven in generate-sources: links the app's resources with its libraries'.

Maven copies each AAR to target/aars/{main,test}. This unpacks them, puts their classes on the class
path (target/classes, or target/test-classes for test-only ones), links every res/ with Debian's aapt
against the framework given as the first argument, keeps the ids that the committed R.java files name
(public pins), writes the libraries' R classes and the config that tells Robolectric where the
linked resources are.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = sys.argv[1]
TARGET = os.path.abspath("target")
WORK = os.path.join(TARGET, "android")
APP_RES = os.path.abspath("src/main/res")
MANIFEST = os.path.abspath("src/main/AndroidManifest.xml")
GENERATED = os.path.join(TARGET, "generated-sources", "r")
SYMBOL = re.compile(r"^int (\w+) (\w+) (0x[0-9a-f]+)$")
STYLEABLE = re.compile(r"^int\[\] styleable (\w+) \{ ?(.*?) ?\}$")


def unpack(aar, classes):
    """Unpacks one AAR to WORK/aar/<name>; its classes go to `classes`. Returns the folder."""
    folder = os.path.join(WORK, "aar", os.path.basename(aar)[:-4])
    shutil.rmtree(folder, ignore_errors=True)
    with zipfile.ZipFile(aar) as archive:
        archive.extractall(folder)
    for jar in [os.path.join(folder, "classes.jar")] + glob.glob(os.path.join(folder, "libs", "*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as archive:
                for member in archive.namelist():
                    if member.endswith(".class") and not member.endswith("module-info.class") \
                            and not member.startswith("META-INF/"):
                        archive.extract(member, classes)
    return folder


def read(path):
    with open(path, encoding="utf-8") as f:
        return f.read()


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)


def fix_library_values(res, r_txt):
    """aapt v1 reads aapt2's forms differently: ids, android: attrs, and forward @id references."""
    declared = set()
    for values in glob.glob(os.path.join(res, "values*", "*.xml")):
        text = read(values)
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<attr ([^>]*?)format="[^"]*" ([^>]*?name="android:)', r'<attr \1\2', text)
        text = re.sub(r'(<attr [^>]*?name="android:[^"]*") format="[^"]*"', r'\1', text)
        write(values, text)
        if os.path.basename(os.path.dirname(values)) == "values":
            declared.update(re.findall(r'<item type="id" name="([^"]+)"', text))
            declared.update(re.findall(r'<item name="([^"]+)" type="id"', text))
    ids = [m.group(2) for m in map(SYMBOL.match, read(r_txt).splitlines()) if m and m.group(1) == "id"]
    missing = [name for name in ids if name not in declared]
    if missing:
        write(os.path.join(res, "values", "aapt_ids.xml"), "<resources>\n" + "".join(
            '<item type="id" name="%s"/>\n' % name for name in missing) + "</resources>\n")


def committed_r_files():
    """Each committed R.java: its package and its (type, field name) -> id."""
    found = {}
    for path in glob.glob("src/main/java/**/R.java", recursive=True):
        text = read(path)
        package = re.search(r"^package ([\w.]+);", text, re.M).group(1)
        entries, kind = {}, None
        for line in text.splitlines():
            m = re.match(r"\s*public static final class (\w+)", line)
            if m:
                kind = m.group(1)
            m = re.match(r"\s*public static final int (\w+) = (\d+);", line)
            if m and kind != "styleable":
                entries[(kind, m.group(1))] = int(m.group(2))
        found[package] = entries
    return found


def aapt(res_dirs, symbols):
    os.makedirs(symbols, exist_ok=True)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST,
               "-I", FRAMEWORK, "--min-sdk-version", "21", "--target-sdk-version", "34",
               "--output-text-symbols", symbols, "-J", os.path.join(WORK, "aapt-java"),
               "-F", os.path.join(TARGET, "resources.ap_")]
    for res in res_dirs:
        command += ["-S", res]
    os.makedirs(os.path.join(WORK, "aapt-java"), exist_ok=True)
    result = subprocess.run(command, capture_output=True, text=True)
    if result.returncode != 0:
        sys.exit("aapt failed:\n" + result.stderr)
    return read(os.path.join(symbols, "R.txt")).splitlines()


def main():
    shutil.rmtree(WORK, ignore_errors=True)
    main_aars = sorted(glob.glob(os.path.join(TARGET, "aars", "main", "*.aar")))
    names = {os.path.basename(a) for a in main_aars}
    test_aars = [a for a in sorted(glob.glob(os.path.join(TARGET, "aars", "test", "*.aar")))
                 if os.path.basename(a) not in names]
    libraries = []
    for aar in main_aars:
        libraries.append(unpack(aar, os.path.join(TARGET, "classes")))
    for aar in test_aars:
        unpack(aar, os.path.join(TARGET, "test-classes"))

    library_res = []
    for folder in libraries:
        res, r_txt = os.path.join(folder, "res"), os.path.join(folder, "R.txt")
        if os.path.isdir(res) and os.path.exists(r_txt):
            fix_library_values(res, r_txt)
            library_res.append(res)

    # The app's ids are declared in values, so that their pins count as defined.
    generated_res = os.path.join(WORK, "res")
    app_ids = set()
    for xml in glob.glob(os.path.join(APP_RES, "*", "*.xml")):
        app_ids.update(re.findall(r'@\+id/(\w+)', read(xml)))
    write(os.path.join(generated_res, "values", "ids.xml"), "<resources>\n" + "".join(
        '<item type="id" name="%s"/>\n' % name for name in sorted(app_ids)) + "</resources>\n")
    res_dirs = [generated_res, APP_RES] + library_res

    # First link: which resources are defined. Second: with the committed ids pinned.
    defined = {}
    for line in aapt(res_dirs, os.path.join(WORK, "unpinned")):
        m = SYMBOL.match(line)
        if m:
            defined.setdefault(m.group(1), []).append(m.group(2))
    styles = {}
    for values in [os.path.join(d, "values", "*.xml") for d in res_dirs]:
        for path in glob.glob(values):
            for name in re.findall(r'<style\s+name="([^"]+)"', read(path)):
                styles[name.replace(".", "_")] = name
    committed = committed_r_files()
    pins, type_ids = {}, {}
    for entries in committed.values():
        for (kind, field), value in entries.items():
            type_ids[kind] = value >> 16 & 0xff
            if field in defined.get(kind, ()):
                pins[(kind, styles.get(field, field) if kind == "style" else field)] = value
    pinned_kinds = {kind for kind, _ in pins}
    free = [t for t in range(4, 0x30) if t not in type_ids.values()]
    for kind, fields in sorted(defined.items()):
        if kind not in pinned_kinds:
            slot = type_ids[kind] if kind in type_ids else free.pop(0)
            name = styles.get(fields[0], fields[0]) if kind == "style" else fields[0]
            pins[(kind, name)] = 0x7f000000 | slot << 16
    write(os.path.join(generated_res, "values", "public.xml"), "<resources>\n" + "".join(
        '<public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, value)
        for (kind, name), value in sorted(pins.items())) + "</resources>\n")
    linked = aapt(res_dirs, os.path.join(WORK, "pinned"))

    # R classes of the libraries whose R is not committed, from the linked table.
    values, arrays = {}, {}
    for line in linked:
        m = SYMBOL.match(line) or re.match(r"^int (styleable) (\w+) (\d+)$", line)
        if m:
            values[(m.group(1), m.group(2))] = m.group(3)
        m = STYLEABLE.match(line)
        if m:
            arrays[m.group(1)] = m.group(2)
    shutil.rmtree(GENERATED, ignore_errors=True)
    classes = {}
    for folder in libraries:
        manifest, r_txt = os.path.join(folder, "AndroidManifest.xml"), os.path.join(folder, "R.txt")
        if not os.path.exists(r_txt):
            continue
        package = re.search(r'package="([\w.]+)"', read(manifest)).group(1)
        if package in committed:
            continue
        kinds = classes.setdefault(package, {})
        for line in read(r_txt).splitlines():
            m = SYMBOL.match(line) or re.match(r"^int (styleable) (\w+) (\d+)$", line)
            if m and (m.group(1), m.group(2)) in values:
                kinds.setdefault(m.group(1), {})[m.group(2)] = "int %s = %s" % (
                    m.group(2), values[(m.group(1), m.group(2))])
            m = STYLEABLE.match(line)
            if m and m.group(1) in arrays:
                kinds.setdefault("styleable", {})[m.group(1)] = "int[] %s = { %s }" % (
                    m.group(1), arrays[m.group(1)])
    for package, kinds in classes.items():
        body = "".join("  public static final class %s {\n%s  }\n" % (kind, "".join(
            "    public static final %s;\n" % field for _, field in sorted(fields.items())))
                       for kind, fields in sorted(kinds.items()))
        write(os.path.join(GENERATED, *package.split("."), "R.java"),
              "package %s;\n\npublic final class R {\n%s}\n" % (package, body))

    assets = os.path.join(WORK, "assets")
    os.makedirs(assets, exist_ok=True)
    write(os.path.join(TARGET, "test-classes", "com", "android", "tools", "test_config.properties"),
          "android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n"
          "android_custom_package=com.jalbetec.esugery\n"
          % (MANIFEST, os.path.join(TARGET, "resources.ap_"), assets))


if __name__ == "__main__":
    main()
