#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml and ids.xml.

public.xml pins each shipped resource whose name stands in com/obdevo/tv/R$*.java to the number
given there; ids.xml declares each R.id the code names and each pinned id the layouts declare (aapt checks
public ids before it reads the layouts).
Run from the project's root after adding or removing resources.
"""
import os, re

RES = 'src/main/res'
JAVA = 'src/main/java'
GENERATED = ('public.xml', 'ids.xml')

def known_ids():
    pinned = {}
    folder = os.path.join(JAVA, 'com/obdevo/tv')
    for f in os.listdir(folder):
        m = re.match(r'R\$(\w+)\.java$', f)
        if m:
            text = open(os.path.join(folder, f), encoding='utf-8').read()
            for name, value in re.findall(r'static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)', text):
                pinned[(m.group(1), name)] = int(value, 0)
    return pinned

def shipped():
    found, layout_ids = set(), set()
    for folder in sorted(os.listdir(RES)):
        kind = folder.split('-')[0]
        for f in sorted(os.listdir(os.path.join(RES, folder))):
            path = os.path.join(RES, folder, f)
            if kind == 'values':
                if f in GENERATED:
                    continue
                text = open(path, encoding='utf-8').read()
                for tag, attrs in re.findall(r'<(string|color|dimen|integer|style|string-array|integer-array|array|bool|item)\b([^>]*)>', text):
                    name = re.search(r'name="([^"]+)"', attrs)
                    typ = re.search(r'type="([^"]+)"', attrs)
                    if not name or (tag == 'item' and not typ):
                        continue
                    t = typ.group(1) if tag == 'item' else {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
                    found.add((t, name.group(1).replace('.', '_')))
            else:
                found.add((kind, f.split('.')[0]))
                if f.endswith('.xml'):
                    text = open(path, encoding='utf-8').read()
                    layout_ids.update(re.findall(r'"@\+id/(\w+)"', text))
    return found, layout_ids

def code_ids():
    names = set()
    for d, _, fs in os.walk(JAVA):
        for f in fs:
            if f.endswith('.java'):
                names.update(re.findall(r'(?<![\w.])R\.id\.(\w+)', open(os.path.join(d, f), encoding='utf-8').read()))
    return names

pinned = known_ids()
found, layout_ids = shipped()
extra_ids = sorted(code_ids() | {n for n in layout_ids if ('id', n) in pinned})
found |= {('id', n) for n in layout_ids} | {('id', n) for n in extra_ids}
with open(os.path.join(RES, 'values/ids.xml'), 'w') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for n in extra_ids:
        out.write('    <item type="id" name="%s"/>\n' % n)
    out.write('</resources>\n')
with open(os.path.join(RES, 'values/public.xml'), 'w') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (t, n) in sorted(found, key=lambda k: pinned.get(k, 0)):
        if (t, n) in pinned:
            out.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (t, n, pinned[(t, n)]))
    out.write('</resources>\n')
