#!/usr/bin/env python3
"""Diagnostic build: compiles the whole of src/main/java, no file left out, and only reports.

Kotlin: every error kotlinc finds in the whole tree (it reads the Java sources too).
Java: javac on every .java file, against the libraries and the Kotlin classes of a second build
that leaves out the Kotlin files with errors (kotlinc writes no class while any Kotlin file has
an error), then the classes of the last default build (target/classes).

    python3 app/diagnose.py [--out DIR] [--part PART]

Writes DIR/errors.txt (default target/diagnose): `path:line:col: message`, one a line,
paths relative to the checkout. Prints the number of files with errors per part
(../shared/gaps/parts.tsv, where it is there), or with --part the errors of that part.
"""
import argparse, collections, os, re, subprocess, sys

TOP = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))


def run(cmd, **kw):
    return subprocess.run(cmd, cwd=TOP, capture_output=True, text=True, errors='replace', **kw)


def rel(path, out):
    path = path.replace('file://', '')
    for src, dst in ((os.path.join(out, 'src-included') + '/', 'src/main/java/'),
                     (os.path.join(out, 'stubs-included') + '/', 'stubs/'), (TOP + '/', '')):
        if path.startswith(src):
            return dst + path[len(src):]
    return path


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--out', default=os.path.join(TOP, 'target', 'diagnose'))
    ap.add_argument('--part')
    a = ap.parse_args()
    out = os.path.abspath(a.out)
    os.makedirs(out, exist_ok=True)
    repo = os.path.expanduser('~/.m2/repository/com/lanrilor/notebook/android-libs/23.10/android-libs-23.10.jar')
    if not os.path.exists(repo) or not os.path.isdir(os.path.join(TOP, 'android-libs/target/aar-res')):
        for cmd in (['mvn', '-q', '-N', 'install'], ['mvn', '-q', '-pl', 'android-libs', 'install', '-DskipTests']):
            subprocess.run(cmd, cwd=TOP, check=True)
    errors = []
    mvn = run(['mvn', '-q', '-o', '-pl', 'app', 'compile', '-Dstyle.color=never',
               '-Dbuild.dir=' + out, '-Dexcluded.sources=/dev/null', '-Dexcluded.stubs=/dev/null'])
    log = mvn.stdout + mvn.stderr
    open(os.path.join(out, 'mvn.log'), 'w').write(log)
    for m in re.finditer(r'^\[ERROR\] (file://\S+?):(\d+):(\d+) (.*)$', log, re.M):
        errors.append((rel(m.group(1), out), int(m.group(2)), int(m.group(3)), m.group(4)))
    for m in re.finditer(r'^\[ERROR\] (/\S+\.java):\[(\d+),(\d+)\] (.*)$', log, re.M):
        errors.append((rel(m.group(1), out), int(m.group(2)), int(m.group(3)), m.group(4)))
    kotlin_failed = any(e[0].endswith('.kt') for e in errors) or 'kotlin-maven-plugin' in log and 'BUILD FAILURE' in log
    if not errors and mvn.returncode != 0:
        sys.exit(log[-4000:])
    if kotlin_failed:
        cpf = os.path.join(out, 'classpath.txt')
        r = run(['mvn', '-q', '-o', '-pl', 'app', 'dependency:build-classpath', '-Dmdep.outputFile=' + cpf])
        if r.returncode:
            sys.exit(r.stdout[-4000:])
        # Kotlin classes of this tree: build once more with the Kotlin files that have errors left out
        # (and, in turn, those that kotlinc's backend rejects), so that javac sees the Kotlin classes
        # that compile today rather than those of the last default build.
        kout = os.path.join(out, 'kotlin-build')
        skip = {e[0] for e in errors if e[0].endswith('.kt')}
        for _ in range(4):
            lst = os.path.join(out, 'kotlin-skip.txt')
            open(lst, 'w').write(''.join(f[len('src/main/java/'):] + '\n' for f in sorted(skip) if f.startswith('src/main/java/')))
            lst2 = os.path.join(out, 'kotlin-skip-stubs.txt')
            open(lst2, 'w').write(''.join(f[len('stubs/'):] + '\n' for f in sorted(skip) if f.startswith('stubs/')))
            k = run(['mvn', '-q', '-o', '-pl', 'app', 'compile', '-Dstyle.color=never', '-Dbuild.dir=' + kout,
                     '-Dexcluded.sources=' + lst, '-Dexcluded.stubs=' + lst2])
            more = set()
            for m in re.finditer(r'^\[ERROR\] (file://\S+?\.kt):(\d+):(\d+) (.*)$', k.stdout + k.stderr, re.M):
                f = rel(m.group(1), kout)
                if f not in skip:
                    more.add(f)
                    errors.append((f, int(m.group(2)), int(m.group(3)), m.group(4)))
            if not more:
                break
            skip |= more
        cp = open(cpf).read().strip() + os.pathsep + os.path.join(kout, 'classes') + os.pathsep + os.path.join(TOP, 'target', 'classes')
        srcs = []
        for d in (os.path.join(out, 'src-included'), os.path.join(out, 'stubs-included'), os.path.join(out, 'generated-sources', 'r')):
            for root, _, files in os.walk(d):
                srcs += [os.path.join(root, f) for f in files if f.endswith('.java')]
        open(os.path.join(out, 'sources.txt'), 'w').write('\n'.join(srcs) + '\n')
        jc = run(['javac', '-J-Xmx1500m', '-J-XX:+UseSerialGC', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-source', '17', '-target', '17',
                  '-Xmaxerrs', '1000000', '-XDshould-stop.ifError=FLOW', '-Xlint:none', '-d', os.path.join(out, 'javac-classes'), '-cp', cp,
                  '@' + os.path.join(out, 'sources.txt')])
        open(os.path.join(out, 'javac.log'), 'w').write(jc.stdout + jc.stderr)
        for m in re.finditer(r'^(/\S+\.java):(\d+): error: (.*)$((?:\n(?!/).*)*)', jc.stderr, re.M):
            sym = re.search(r'^\s+symbol:\s+(.*)$', m.group(4), re.M)
            errors.append((rel(m.group(1), out), int(m.group(2)), 0, m.group(3) + (f' [{sym.group(1).strip()}]' if sym else '')))
    errors.sort()
    with open(os.path.join(out, 'errors.txt'), 'w') as f:
        for p, l, c, msg in errors:
            f.write(f'{p}:{l}:{c}: {msg}\n')
    parts = {}
    pt = os.path.join(TOP, '..', 'shared', 'gaps', 'parts.tsv')
    if os.path.exists(pt):
        for line in open(pt).read().splitlines()[1:]:
            d, p, _ = line.split('\t')
            parts[d] = p

    def part(p):
        if not p.startswith('src/main/java/'):
            return 'other'
        return parts.get(os.path.dirname(p[len('src/main/java/'):]), 'base')
    if a.part:
        for p, l, c, msg in errors:
            if part(p) == a.part:
                print(f'{p}:{l}:{c}: {msg}')
        return
    files = collections.defaultdict(set)
    for p, *_ in errors:
        files[part(p)].add(p)
    for k in sorted(files):
        print(f'{k:12} {len(files[k]):5} files with errors')
    print(f'{"all":12} {sum(len(v) for v in files.values()):5} files, {len(errors)} errors: {os.path.join(out, "errors.txt")}')


if __name__ == '__main__':
    main()
