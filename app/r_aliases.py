#!/usr/bin/env python3
"""Writes the project's resource-id classes that stand under other names than R
(app.support.AppResources with nested Ids, Layouts, StringRes ...), from the R class that
aapt made for the app: r-aliases/*.txt name each class and map each nested class to an R type.

    python3 r_aliases.py <generated-sources dir>
"""
import os, re, sys

here = os.path.dirname(os.path.abspath(__file__))
out = sys.argv[1]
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
