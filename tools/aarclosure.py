#!/usr/bin/env python3
"""Computes the flat dependency list of the Android libraries and writes it into pom.xml.

Usage: tools/aarclosure.py tools/aar-tops.txt --write-pom pom.xml
Reads POMs from Maven Central; the highest version asked for wins (as Gradle resolves), and the
<dependencyManagement> of a POM in the graph counts as a constraint. Each entry gets <type>aar</type>
when its POM says so, and an exclusion of everything, so Maven resolves nothing on its own.
Lines of the tops file: group:artifact:version [pin]; org.jetbrains.kotlin is left to the pom.
"""
import re, sys, urllib.request, xml.etree.ElementTree as ET

REPO = "https://repo.maven.apache.org/maven2"
NS = {"m": "http://maven.apache.org/POM/4.0.0"}
_cache = {}

def pom(g, a, v):
    key = (g, a, v)
    if key not in _cache:
        url = f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"
        try:
            data = urllib.request.urlopen(url, timeout=30).read()
        except Exception as e:
            sys.exit(f"NOT SERVED: {g}:{a}:{v} ({e})")
        root = ET.fromstring(re.sub(rb'xmlns="[^"]+"', b'xmlns="http://maven.apache.org/POM/4.0.0"', data, count=1))
        _cache[key] = root
    return _cache[key]

def text(el, path):
    x = el.find(path, NS)
    return x.text.strip() if x is not None and x.text else None

def props(g, a, v):
    root = pom(g, a, v)
    out = {}
    par = root.find("m:parent", NS)
    if par is not None:
        out.update(props(text(par, "m:groupId"), text(par, "m:artifactId"), text(par, "m:version")))
    for p in root.findall("m:properties/*", NS):
        out[p.tag.split("}")[1]] = (p.text or "").strip()
    out["project.version"] = v
    out["project.groupId"] = g
    return out

def subst(s, pr):
    for _ in range(5):
        s = re.sub(r"\$\{([^}]+)\}", lambda m: pr.get(m.group(1), m.group(0)), s)
    return s

def clean(v):
    v = v.strip("[]() ")
    return v.split(",")[0]

def vkey(v):
    base, _, qual = v.partition("-")
    nums = [int(p) if p.isdigit() else 0 for p in base.split(".")]
    return nums + [0] * (4 - len(nums)), (0, qual) if qual and not qual[0].isdigit() else (1, qual)

def deps(g, a, v):
    root, pr = pom(g, a, v), props(g, a, v)
    found, managed = [], []
    for sect, into in (("m:dependencies/m:dependency", found),
                       ("m:dependencyManagement/m:dependencies/m:dependency", managed)):
        for d in root.findall(sect, NS):
            scope = text(d, "m:scope") or "compile"
            if scope not in ("compile", "runtime") or text(d, "m:optional") == "true":
                continue
            dv = text(d, "m:version")
            if dv is None or text(d, "m:type") == "pom":
                continue
            into.append((subst(text(d, "m:groupId"), pr), subst(text(d, "m:artifactId"), pr), clean(subst(dv, pr))))
    return found, managed

def closure(tops):
    chosen, pinned, constraints = {}, set(), {}
    for g, a, v, pin in tops:
        chosen[(g, a)] = v
        if pin:
            pinned.add((g, a))
    changed = True
    while changed:
        changed = False
        for (g, a), v in list(chosen.items()):
            found, managed = deps(g, a, v)
            for mg, ma, mv in managed:
                if (mg, ma) not in constraints or vkey(mv) > vkey(constraints[(mg, ma)]):
                    constraints[(mg, ma)] = mv
            for dg, da, dv in found:
                if dg == "org.jetbrains.kotlin":
                    continue
                k = (dg, da)
                if k in pinned:
                    continue
                cur = chosen.get(k)
                if cur is None or vkey(dv) > vkey(cur):
                    chosen[k] = dv
                    changed = True
        for k, mv in constraints.items():
            if k in chosen and k not in pinned and vkey(mv) > vkey(chosen[k]):
                chosen[k] = mv
                changed = True
    return chosen

def exists(url):
    try:
        return urllib.request.urlopen(urllib.request.Request(url, method="HEAD"), timeout=30).status == 200
    except Exception:
        return False

def entry(g, a, v):
    packaging = text(pom(g, a, v), "m:packaging")
    if packaging == "pom":   # some publish an AAR or a jar under a POM that says pom
        packaging = next((e for e in ("aar", "jar") if exists(f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{e}")), "pom")
    t = f"\n      <type>{packaging}</type>" if packaging in ("aar", "pom") else ""
    return (f"    <dependency>\n      <groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}\n"
            f"      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>\n"
            f"    </dependency>\n")

def main():
    tops = []
    for line in open(sys.argv[1]):
        line = line.split("#")[0].split()
        if line:
            g, a, v = line[0].split(":")
            tops.append((g, a, v, len(line) > 1 and line[1] == "pin"))
    chosen = closure(tops)
    body = "".join(entry(g, a, v) for (g, a), v in sorted(chosen.items()))
    if "--write-pom" in sys.argv:
        path = sys.argv[sys.argv.index("--write-pom") + 1]
        src = open(path).read()
        start, end = "<!-- ==== AAR closure (BEGIN) ==== -->\n", "    <!-- ==== AAR closure (END) ==== -->"
        i, j = src.index(start) + len(start), src.index(end)
        open(path, "w").write(src[:i] + body + src[j:])
    for (g, a), v in sorted(chosen.items()):
        print(f"{g}:{a}:{v}")

if __name__ == "__main__":
    main()
