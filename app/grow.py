#!/usr/bin/env python3
"""Recomputes app/excluded-sources.txt: the first-commit files the default build leaves out.

Starts from no file left out but the Kotlin files with errors, builds (kotlinc, then javac)
in target/grow, leaves out each file that has an error, and repeats until the build passes.
The list only grows within a run, so it ends; a file mended since the last run comes back in.

    python3 app/grow.py
"""
import os, re, subprocess, sys

TOP = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.join(TOP, 'target', 'grow')
LIST = os.path.join(TOP, 'app', 'excluded-sources.txt')
SRC = os.path.join(OUT, 'src-included') + '/'


def build(excluded):
    os.makedirs(OUT, exist_ok=True)
    lst = os.path.join(OUT, 'excluded.txt')
    open(lst, 'w').write(''.join(e + '\n' for e in sorted(excluded)))
    r = subprocess.run(['mvn', '-q', '-o', '-pl', 'app', 'compile', '-Dstyle.color=never',
                        '-Dbuild.dir=' + OUT, '-Dexcluded.sources=' + lst],
                       cwd=TOP, capture_output=True, text=True, errors='replace')
    log = r.stdout + r.stderr
    bad = set()
    for m in re.finditer(r'^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java))(?::\d+:\d+ |:\[\d+,\d+\] )', log, re.M):
        p = m.group(1)
        if p.startswith(SRC):
            bad.add(p[len(SRC):])
        else:
            sys.exit('error outside src/main/java: ' + m.group(0))
    if r.returncode and not bad:
        sys.exit(log[-5000:])
    return bad


def main():
    excluded = set()
    diag = os.path.join(TOP, 'target', 'diagnose', 'errors.txt')
    if '--from-diagnose' in sys.argv and os.path.exists(diag):
        for line in open(diag):
            p = line.split(':', 1)[0]
            if p.endswith('.kt') and p.startswith('src/main/java/'):
                excluded.add(p[len('src/main/java/'):])
    n = 0
    while True:
        n += 1
        bad = build(excluded)
        print(f'round {n}: {len(excluded)} left out, {len(bad)} more with errors', flush=True)
        if not bad:
            break
        excluded |= bad
    header = ('# Files of src/main/java the default build leaves out: they do not compile yet.\n'
              '# Made by app/grow.py; the diagnostic build (app/diagnose.py) lists their errors.\n')
    open(LIST, 'w').write(header + ''.join(e + '\n' for e in sorted(excluded)))


if __name__ == '__main__':
    main()
