#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for (run by exec-maven-plugin).

main: lays out the sources to build (src/main/java less the pom's list of files not built yet),
      unpacks the AARs' classes into target/classes, links the app's and the AARs' resources with
      Debian's aapt into R.java and target/resources.ap_, writes the library R classes and the
      Robolectric test config.
test: unpacks the test-only AARs into target/test-classes.
"""
import argparse, glob, os, re, shutil, subprocess, sys, zipfile

APP_PACKAGE = "net.galtaro"
EXTRA_PACKAGES = ["org.xms"]   # R classes that the code imports besides the app's own


def unpack_classes(aars, dest):
    os.makedirs(dest, exist_ok=True)
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            for name in z.namelist():
                if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                    with z.open(name) as jar, zipfile.ZipFile(jar) as j:
                        for member in j.namelist():
                            if (member.endswith(".class") and not member.endswith("module-info.class")) \
                                    or member.endswith(".kotlin_module"):
                                j.extract(member, dest)


def excluded_patterns(basedir):
    pom = open(os.path.join(basedir, "pom.xml")).read()
    block = pom.split("not built yet (BEGIN)")[1].split("not built yet (END)")[0]
    pats = []
    for p in re.findall(r"<exclude>([^<]+)</exclude>", block):
        rx = re.escape(p).replace(r"\*\*/", "(.*/)?").replace(r"\*\*", ".*").replace(r"\*", "[^/]*")
        pats.append(re.compile(rx + "$"))
    return pats


def source_tree(basedir, build):
    """target/src-main: a link to every file of src/main/java that the pom does not leave out."""
    src, dest = os.path.join(basedir, "src/main/java"), os.path.join(build, "src-main")
    shutil.rmtree(dest, ignore_errors=True)
    pats = excluded_patterns(basedir)
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            if any(p.match(rel) for p in pats):
                continue
            os.makedirs(os.path.join(dest, os.path.dirname(rel)), exist_ok=True)
            os.symlink(os.path.join(root, f), os.path.join(dest, rel))


def macros(text):
    return dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))


def for_aapt1(path, text, all_macros):
    """Rewrites the aapt2-only forms of library resources into what aapt v1 reads."""
    if "/values" in path:
        text = re.sub(r'<macro name="[^"]+">[^<]*</macro>\s*', "", text)
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)

        def styleable(m):
            seen, out = set(), []
            for line in m.group(0).split("\n"):
                a = re.search(r'<attr [^>]*name="(android:[^"]+)"', line)
                if a:
                    if a.group(1) in seen:
                        continue
                    seen.add(a.group(1))
                    line = re.sub(r'\s+format="[^"]*"', "", line)
                out.append(line)
            return "\n".join(out)
        text = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)
    else:
        text = text.replace('"@id/', '"@+id/')
    return re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: all_macros.get(m.group(1), m.group(0)), text)


def copy_res(aars, build, max_api):
    """Copies each AAR's res/ (without folders for APIs above max_api) into target/aar-res."""
    out_root = os.path.join(build, "aar-res")
    shutil.rmtree(out_root, ignore_errors=True)
    dirs, manifests = [], []
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            if "AndroidManifest.xml" in names:
                manifests.append(z.read("AndroidManifest.xml").decode("utf-8"))
            res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
            if not res:
                continue
            all_macros = {}
            for n in res:
                if "/values" in n and n.endswith(".xml"):
                    all_macros.update(macros(z.read(n).decode("utf-8")))
            dest = os.path.join(out_root, name)
            for n in res:
                folder = n.split("/")[1]
                api = re.search(r"-v(\d+)(-|$)", folder)
                if api and int(api.group(1)) > max_api:
                    continue
                target = os.path.join(dest, n[4:])
                os.makedirs(os.path.dirname(target), exist_ok=True)
                data = z.read(n)
                if n.endswith(".xml"):
                    data = for_aapt1(n, data.decode("utf-8"), all_macros).encode("utf-8")
                open(target, "wb").write(data)
            dirs.append(dest)
    return dirs, manifests


def merge_manifests(basedir, build, manifests):
    app = open(os.path.join(basedir, "src/main/AndroidManifest.xml")).read()
    parts, perms = [], []
    for m in manifests:
        m = m.replace("${applicationId}", APP_PACKAGE)
        app_block = re.search(r"<application[^>]*?(/>|>(.*?)</application>)", m, re.S)
        if app_block and app_block.group(2):
            parts.append(app_block.group(2))
        perms += re.findall(r"<uses-permission[^>]*/>", m)
    parts = [re.sub(r'\s+tools:[a-zA-Z]+="[^"]*"', "", p) for p in parts]
    merged = app.replace("</application>", "\n".join(parts) + "\n    </application>", 1)
    new_perms = [p for p in dict.fromkeys(perms) if re.search(r'name="([^"]+)"', p).group(1) not in app]
    merged = re.sub(r"(<application)", "\n    ".join(new_perms) + "\n    \\1", merged, count=1)
    if "xmlns:tools" not in merged:
        merged = merged.replace("<manifest ", '<manifest xmlns:tools="http://schemas.android.com/tools" ', 1)
    path = os.path.join(build, "AndroidManifest.xml")
    open(path, "w").write(merged)
    return path


def framework_extra(basedir, build, aapt):
    """A tiny 'android' package with the framework ids newer than Debian's framework-res (API 29)."""
    root = os.path.join(build, "android-extra")
    shutil.rmtree(root, ignore_errors=True)
    os.makedirs(os.path.join(root, "res/values"))
    open(os.path.join(root, "AndroidManifest.xml"), "w").write('<manifest package="android"/>\n')
    items, public = [], []
    for line in open(os.path.join(basedir, "tools/framework-extra.txt")):
        if line.startswith("#") or not line.strip():
            continue
        kind, name, rid = line.split()
        if kind == "attr":
            items.append(f'<attr name="{name}" format="reference|color|float|dimension|integer|string|boolean|flags|enum"/>')
        elif kind == "color":
            items.append(f'<color name="{name}">#000000</color>')
        elif kind == "style":
            items.append(f'<style name="{name}"/>')
        elif kind == "dimen":
            items.append(f'<dimen name="{name}">0dp</dimen>')
        else:
            items.append(f'<item type="{kind}" name="{name}"/>')
        public.append(f'<public type="{kind}" name="{name}" id="{rid}"/>')
    open(os.path.join(root, "res/values/values.xml"), "w").write(
        "<resources>\n" + "\n".join(items + public) + "\n</resources>\n")
    apk = os.path.join(build, "android-extra.apk")
    run([aapt, "package", "-f", "-x", "-M", os.path.join(root, "AndroidManifest.xml"),
         "-S", os.path.join(root, "res"), "-F", apk])
    return apk


def run(cmd):
    p = subprocess.run(cmd, capture_output=True, text=True)
    noise = re.compile(r"beyond type entryCount|entry count inconsistent|Package not found for resource|larger than entry count|^\s*$|Warning: AndroidManifest.xml already defines")
    err = "\n".join(l for l in (p.stdout + p.stderr).splitlines() if not noise.search(l))
    if p.returncode != 0:
        sys.exit(err or f"{cmd[0]} failed")
    if err:
        print(err)


def library_r(build, aar_dirs):
    """One R.java per library package (and per EXTRA_PACKAGES), values from the app's R.txt."""
    values = {}
    for line in open(os.path.join(build, "R.txt")):
        t, typ, name, val = line.rstrip("\n").split(" ", 3)
        values[(typ, name)] = (t, val)
    packages = {p: None for p in EXTRA_PACKAGES}
    for aar in glob.glob(os.path.join(build, "aar/main/*.aar")):
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            if "R.txt" not in names or "AndroidManifest.xml" not in names:
                continue
            pkg = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1)
            rtxt = z.read("R.txt").decode().splitlines()
            syms = {tuple(l.split(" ", 3)[1:3]) for l in rtxt if l.strip()}
            if pkg not in packages or packages[pkg] is not None:
                packages[pkg] = (packages.get(pkg) or set()) | syms
    out_root = os.path.join(build, "generated-sources/r")
    for pkg, syms in packages.items():
        if pkg == APP_PACKAGE:
            continue
        by_type = {}
        for (typ, name), (t, val) in values.items():
            if syms is None or (typ, name) in syms:
                by_type.setdefault(typ, []).append((t, name, val))
        lines = [f"package {pkg};", "", "public final class R {"]
        for typ in sorted(by_type):
            lines.append(f"  public static final class {typ} {{")
            for t, name, val in sorted(by_type[typ], key=lambda x: x[1]):
                jt = "int[]" if t == "int[]" else "int"
                lines.append(f"    public static {jt} {name} = {val};")
            lines.append("  }")
        lines.append("}")
        d = os.path.join(out_root, pkg.replace(".", "/"))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, "R.java"), "w").write("\n".join(lines) + "\n")


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("mode")
    ap.add_argument("--basedir")
    ap.add_argument("--build")
    ap.add_argument("--aapt", default="aapt")
    ap.add_argument("--framework")
    ap.add_argument("--max-api", type=int, default=35)
    a = ap.parse_args()
    if a.mode == "test":
        unpack_classes(sorted(glob.glob(os.path.join(a.build, "aar/test/*.aar"))), os.path.join(a.build, "test-classes"))
        return
    source_tree(a.basedir, a.build)
    aars = sorted(glob.glob(os.path.join(a.build, "aar/main/*.aar")))
    unpack_classes(aars, os.path.join(a.build, "classes"))
    res_dirs, manifests = copy_res(aars, a.build, a.max_api)
    manifest = merge_manifests(a.basedir, a.build, manifests)
    extra = framework_extra(a.basedir, a.build, a.aapt)
    rdir = os.path.join(a.build, "generated-sources/r")
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    cmd = [a.aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
           "-I", a.framework, "-I", extra, "-J", rdir, "-F", os.path.join(a.build, "resources.ap_"),
           "-S", os.path.join(a.basedir, "src/main/res")]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(a.basedir, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["--output-text-symbols", a.build]
    open(os.path.join(a.build, "aapt-command.txt"), "w").write(" ".join(cmd) + "\n")
    run(cmd)
    library_r(a.build, res_dirs)
    conf = os.path.join(a.build, "generated-test-resources/robolectric/com/android/tools")
    os.makedirs(conf, exist_ok=True)
    open(os.path.join(conf, "test_config.properties"), "w").write(
        f"android_merged_manifest={manifest}\nandroid_resource_apk={os.path.join(a.build, 'resources.ap_')}\n"
        f"android_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    main()
