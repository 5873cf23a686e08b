#!/usr/bin/env python3
"""Recomputes app/excluded-sources.txt and app/excluded-stubs.txt: the files of src/main/java
and stubs/ that the default build leaves out.

Starts from no file left out (with --from-diagnose[=FILE], the files with errors in the last
diagnostic build, target/diagnose/errors.txt or FILE), builds (kotlinc, then javac) in target/grow, leaves out each file that has
an error, and repeats until the build passes. The files app/left-out.txt names are always left out.
The list only grows within a run, so it ends; a file mended since the last run comes back in.

    python3 app/grow.py [--from-diagnose[=FILE]]
"""
import os, re, subprocess, sys

TOP = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.join(TOP, 'target', 'grow')
LISTS = {os.path.join(OUT, 'src-included') + '/': os.path.join(TOP, 'app', 'excluded-sources.txt'),
         os.path.join(OUT, 'stubs-included') + '/': os.path.join(TOP, 'app', 'excluded-stubs.txt')}


def build(excluded):
    os.makedirs(OUT, exist_ok=True)
    props = []
    for i, (src, lst) in enumerate(LISTS.items()):
        tmp = os.path.join(OUT, f'excluded-{i}.txt')
        open(tmp, 'w').write(''.join(e[len(src):] + '\n' for e in sorted(excluded) if e.startswith(src)))
        props.append(('-Dexcluded.sources=' if i == 0 else '-Dexcluded.stubs=') + tmp)
    r = subprocess.run(['mvn', '-q', '-o', '-pl', 'app', 'compile', '-Dstyle.color=never',
                        '-Dbuild.dir=' + OUT] + props,
                       cwd=TOP, capture_output=True, text=True, errors='replace')
    log = r.stdout + r.stderr
    bad = set()
    for m in re.finditer(r'^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java))(?::\d+:\d+ |:\[\d+,\d+\] )', log, re.M):
        p = m.group(1)
        if any(p.startswith(src) for src in LISTS):
            bad.add(p)
        else:
            sys.exit('error outside src/main/java and stubs: ' + m.group(0))
    if r.returncode and not bad:
        sys.exit(log[-5000:])
    return bad


def main():
    src = os.path.join(OUT, 'src-included') + '/'
    kept_out = set()
    for line in open(os.path.join(TOP, 'app', 'left-out.txt')):
        if line.strip() and not line.startswith('#'):
            kept_out.add(src + line.split('\t')[0].strip())
    excluded = set(kept_out)
    diag = os.path.join(TOP, 'target', 'diagnose', 'errors.txt')
    for arg in sys.argv[1:]:
        if arg.startswith('--from-diagnose='):
            diag = arg.split('=', 1)[1]
    if any(arg.startswith('--from-diagnose') for arg in sys.argv[1:]) and os.path.exists(diag):
        for line in open(diag):
            p = line.split(':', 1)[0]
            for top, dst in (('src/main/java/', 'src-included'), ('stubs/', 'stubs-included')):
                if p.startswith(top):
                    excluded.add(os.path.join(OUT, dst, p[len(top):]))
    n = 0
    while True:
        n += 1
        bad = build(excluded)
        print(f'round {n}: {len(excluded)} left out, {len(bad)} more with errors', flush=True)
        if not bad:
            break
        excluded |= bad
    for src, lst in LISTS.items():
        what = 'src/main/java' if 'src-' in src else 'stubs'
        header = (f'# Files of {what} the default build leaves out: they do not compile yet.\n'
                  '# Made by app/grow.py; the diagnostic build (app/diagnose.py) lists their errors.\n')
        open(lst, 'w').write(header + ''.join(e[len(src):] + '\n' for e in sorted(excluded) if e.startswith(src)))


if __name__ == '__main__':
    main()
