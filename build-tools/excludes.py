#!/usr/bin/env python3
"""Rewrites the exclude list in app/pom.xml: the largest set of source files (src/main/java, stubs/java)
that javac compiles together without an error. Run after `mvn -pl app generate-sources` (it needs the
generated R classes and the library class path in target/classpath.txt, written by this script via Maven).
Usage: python3 build-tools/excludes.py [--dry]"""
import os, re, subprocess, sys, tempfile
top = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(top)
roots = ['src/main/java', 'stubs/java']
cpfile = 'app/target/classpath.txt'
subprocess.run(['mvn', '-B', '-ntp', '-q', '-pl', 'app', 'dependency:build-classpath',
                '-Dmdep.outputFile=' + os.path.abspath(cpfile)], check=True)
cp = open(cpfile).read().strip()
# the AAR bundle as this checkout's reactor built it (target/classes), not a copy installed earlier
cp = os.pathsep.join(os.path.abspath('android-libs/target/classes') if '/com/lychat/love/android-libs/' in j
                     and os.path.isdir('android-libs/target/classes') else j for j in cp.split(os.pathsep))
lombok = [j for j in cp.split(os.pathsep) if '/lombok/' in j]
files = {}
for root in roots:
    for d, _, fs in os.walk(root):
        for f in fs:
            if f.endswith('.java'):
                p = os.path.join(d, f)
                files[p] = os.path.relpath(p, root)
gen = [os.path.join(d, f) for d, _, fs in os.walk('app/target/generated-sources/r') for f in fs if f.endswith('.java')]
# a piece A.2.java of a class that A.java holds is not built: one copy of each class (A.java)
good = {p for p in files if not (re.match(r'.*\.\d+\.java$', p) and os.path.exists(re.sub(r'\.\d+\.java$', '.java', p)))}
err = re.compile(r'^(\S+\.java):\d+: error:', re.M)
while True:
    with tempfile.TemporaryDirectory() as out:
        argf = os.path.join(out, 'files.txt')
        open(argf, 'w').write('\n'.join(sorted(good) + gen))
        r = subprocess.run(['javac'] + (['-processorpath', lombok[0]] if lombok else ['-proc:none']) + ['-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '1000000',
                            '-XDshould-stop.ifError=FLOW', '-d', os.path.join(out, 'c'), '-cp', cp, '@' + argf],
                           capture_output=True, text=True)
    bad = {os.path.normpath(m) for m in err.findall(r.stdout + r.stderr)} & good
    print(f'{len(good)} files, {len(bad)} with errors', file=sys.stderr)
    if not bad:
        if r.returncode != 0:
            print((r.stdout + r.stderr)[-3000:], file=sys.stderr); sys.exit(1)
        break
    good -= bad
excluded = sorted(files[p] for p in files if p not in good)
pom = open('app/pom.xml').read()
lines = ''.join(f'            <exclude>{x}</exclude>\n' for x in excluded)
pom = re.sub(r'(<!-- EXCLUDES BEGIN -->\n).*?(\s*<!-- EXCLUDES END -->)', lambda m: m.group(1) + lines.rstrip('\n') + m.group(2),
             pom, flags=re.S)
if '--dry' not in sys.argv:
    open('app/pom.xml', 'w').write(pom)
print(f'compiled {len(good)} of {len(files)} files; {len(excluded)} excluded')
