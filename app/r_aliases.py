#!/usr/bin/env python3
"""Adds R.navigation to each R class: Debian's aapt (v1) knows no res/navigation, so the
navigation graphs stand in res/xml, and R.navigation.<graph> carries the id of R.xml.<graph>.
Then writes the project's resource-id classes that stand under other names than R
(app.support.AppResources with nested Ids, Layouts, StringRes ...), from the R class that
aapt made for the app: r-aliases/*.txt name each class and map each nested class to an R type.

    python3 r_aliases.py <generated-sources dir>
"""
import os, re, sys

here = os.path.dirname(os.path.abspath(__file__))
out = sys.argv[1]
res_xml = os.path.join(here, '..', 'src', 'main', 'res', 'xml')
graphs = sorted(f[:-4] for f in os.listdir(res_xml) if f.endswith('.xml')
                and re.search(r'<navigation[\s>]', open(os.path.join(res_xml, f)).read())) if os.path.isdir(res_xml) else []
for root, _, files in os.walk(out):
    if 'R.java' in files and graphs:
        path = os.path.join(root, 'R.java')
        text = open(path).read()
        xml = dict(re.findall(r'public static final int (\w+)=(0x[0-9a-f]+);', text.split('public static final class xml {', 1)[1].split('\n    }', 1)[0]))
        nav = ''.join(f'        public static final int {g}={xml[g]};\n' for g in graphs)
        text = text.rstrip()[:-1] + f'    public static final class navigation {{\n{nav}    }}\n}}\n'
        open(path, 'w').write(text)
r = open(os.path.join(out, 'com', 'lanrilor', 'notebook', 'R.java')).read()
types = {}
for m in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', r, re.S):
    types[m.group(1)] = re.findall(r'public static final (int(?:\[\])? \w+ ?=.*?;)', m.group(2), re.S)
lines = []
for name in sorted(os.listdir(os.path.join(here, 'r-aliases'))):
    lines += open(os.path.join(here, 'r-aliases', name)).read().splitlines()
for line in lines:
    line = line.split('#', 1)[0].split()
    if not line:
        continue
    fqn, maps = line[0], dict(m.split('=') for m in line[1:])
    pkg, cls = fqn.rsplit('.', 1)
    body = []
    for nested, typ in maps.items():
        fields = ''.join(f'        public static final {f}\n' for f in types.get(typ, []))
        body.append(f'    public static final class {nested} {{\n{fields}    }}\n')
    d = os.path.join(out, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, cls + '.java'), 'w').write(
        f'/* Made from aapt\'s R by r_aliases.py. */\npackage {pkg};\n\npublic final class {cls} {{\n' + ''.join(body) + '}\n')
