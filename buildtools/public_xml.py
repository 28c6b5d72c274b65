#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: every resource that the first commit's R pieces number
keeps that number, once the resource is defined (aapt refuses a public entry for an undefined one).

Run after a build (it reads target/r-symbols/R.txt, the symbols aapt found, and target/aars for the
declared names of library styles): python3 buildtools/public_xml.py [build folder] [-v]
Prints how many numbered names no resource defines yet (-v: which).
"""
import glob
import os
import re
import sys

JAVA = 'src/main/java'
PIECES = glob.glob(JAVA + '/se/ixvalor/*/R$*.java') + [
    JAVA + '/se/meldenia/scanandpay/module/R.java', JAVA + '/zendesk/commonui/R.java']
FIELD = re.compile(r'public static int (\w+) = (0x[0-9a-fA-F]+|\d+);')


def numbered():
    out = {}
    for path in PIECES:
        src = open(path, encoding='utf-8').read()
        m = re.search(r'R\$(\w+)\.java$', path)
        blocks = [(m.group(1), src)] if m else re.findall(r'static final class (\w+) \{(.*?)\n\s*\}', src, re.S)
        for rtype, body in blocks:
            # aapt v1 requires attr to be the package's first type (0x7f01), where the R pieces put
            # anim: those two types keep aapt's own numbers (no code uses their numbers).
            if rtype in ('styleable', 'attr', 'anim'):
                continue
            for name, value in FIELD.findall(body):
                out[(rtype, name)] = int(value, 0)
    return out


def declared_names(build):
    """Maps a style's field name (dots as underscores) to its declared name."""
    names = {}
    dirs = ['src/main/res'] + glob.glob(build + '/aars/*/*/res')
    for d in dirs:
        for f in glob.glob(d + '/values*/*.xml'):
            for n in re.findall(r'<style\s+name="([^"]+)"', open(f, encoding='utf-8').read()):
                names[n.replace('.', '_')] = n
    return names


def main():
    args = [a for a in sys.argv[1:] if a != '-v']
    build = os.path.abspath(args[0]) if args else 'target'
    defined = set()
    for line in open(build + '/r-symbols/R.txt', encoding='utf-8'):
        p = line.split(' ')
        if len(p) >= 3:
            defined.add((p[1], p[2]))
    styles = declared_names(build)
    rows, missing = [], []
    for (rtype, name), value in sorted(numbered().items(), key=lambda kv: kv[1]):
        if (rtype, name) not in defined:
            missing.append('%s/%s' % (rtype, name))
            continue
        real = styles.get(name, name) if rtype == 'style' else name
        rows.append('    <public type="%s" name="%s" id="0x%08x" />' % (rtype, real, value))
    with open('src/main/res/values/public.xml', 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by buildtools/public_xml.py'
                ' from the first commit\'s R pieces. -->\n<resources>\n')
        f.write('\n'.join(rows) + '\n</resources>\n')
    print('%d numbered resources kept, %d not defined yet' % (len(rows), len(missing)))
    if '-v' in sys.argv:
        print('\n'.join(missing))


if __name__ == '__main__':
    build_arg = [os.path.abspath(a) for a in sys.argv[1:] if a != '-v']
    os.chdir(os.path.dirname(os.path.abspath(__file__)) + '/..')
    sys.argv[1:] = build_arg + [a for a in sys.argv[1:] if a == '-v']
    main()
