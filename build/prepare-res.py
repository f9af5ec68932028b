#!/usr/bin/env python3
"""Prepares the served libraries' resources for Debian's aapt (version 1, linked against the API 29
framework-res.apk) and patches the R classes it writes.

  prepare-res.py prepare AAR_DIR OUT_DIR APP_RES   copies each AAR's res/ into OUT_DIR/<aar>/res and prints two
                                           lines: the res folders, then the R packages (colon-joined)
  prepare-res.py patch R_SRC_DIR           adds android:lStar back to the styleables that declare it

What aapt 1 can't read is rewritten in the copy only: folders for API 30 and later (their attributes and
colours are unknown to the API 29 framework; the lower folders serve instead), <id> tags, formats
given to android: attributes, attributes defined twice across libraries, ids named before
they are declared (they become @+id), dimens given as fractions, <macro> entries (each
@macro/x use gets the macro's value) and the android:lStar attribute (API 31), which is put back into the
generated styleables with its framework id so that androidx.core reads it at run time.
"""
import os
import re
import shutil
import sys

LSTAR_ID = 0x01010647  # android.R.attr.lStar
LSTAR_RE = re.compile(r'\s*<attr name="android:lStar"\s*/>')
MACRO_RE = re.compile(r'\s*<macro name="([^"]+)">(.*?)</macro>', re.S)
ID_RE = re.compile(r'<id name="([^"]+)"\s*/>')
ANDROID_FORMAT_RE = re.compile(r'(<attr)\s+format="[^"]*"(\s+name="android:[^"]+")')
ATTR_RE = re.compile(r'<attr\b([^>]*?)name="([^"]+)"([^>]*?)(/>|>(.*?)</attr>)', re.S)
STYLEABLE_RE = re.compile(r'<declare-styleable\b.*?</declare-styleable>', re.S)


def dedupe_attrs(text, defined):
    """Keeps the first definition of an attribute (app, then libraries in order); a later one, which
    aapt 1 refuses when its format differs, becomes a plain reference inside a styleable and goes at the
    top level."""
    def one(m, in_styleable):
        name = m.group(2)
        is_def = 'format=' in m.group(1) + m.group(3) or m.group(5) is not None
        if name.startswith('android:') or not is_def:
            return m.group(0)
        if name in defined:
            return '<attr name="%s"/>' % name if in_styleable else ''
        defined.add(name)
        return m.group(0)
    parts, last = [], 0
    for st in STYLEABLE_RE.finditer(text):
        parts.append(ATTR_RE.sub(lambda m: one(m, False), text[last:st.start()]))
        parts.append(ATTR_RE.sub(lambda m: one(m, True), st.group(0)))
        last = st.end()
    parts.append(ATTR_RE.sub(lambda m: one(m, False), text[last:]))
    return ''.join(parts)


def prepare(aar_dir, out_dir, app_res):
    res_dirs, packages = [], []
    defined = set()
    for folder, _, files in os.walk(app_res):
        for f in files:
            if f.endswith('.xml') and os.path.basename(folder).startswith('values'):
                dedupe_attrs(open(os.path.join(folder, f), encoding='utf-8').read(), defined)
    for name in sorted(os.listdir(aar_dir)):
        lib = os.path.join(aar_dir, name)
        manifest = os.path.join(lib, 'AndroidManifest.xml')
        rtxt = os.path.join(lib, 'R.txt')
        if os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0 and os.path.isfile(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
            if m and m.group(1) not in packages:
                packages.append(m.group(1))
        res = os.path.join(lib, 'res')
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        dest = os.path.join(out_dir, name, 'res')
        shutil.rmtree(dest, ignore_errors=True)
        macros = {}
        for folder in sorted(os.listdir(res)):
            api = re.search(r'-v(\d+)$', folder)
            if api and int(api.group(1)) >= 30:
                continue
            shutil.copytree(os.path.join(res, folder), os.path.join(dest, folder))
        for folder, _, files in os.walk(dest):
            for f in files:
                if f.endswith('.xml'):
                    path = os.path.join(folder, f)
                    text = open(path, encoding='utf-8').read()
                    for m in MACRO_RE.finditer(text):
                        macros[m.group(1)] = m.group(2).strip()
        for folder, _, files in os.walk(dest):
            for f in files:
                if not f.endswith('.xml'):
                    continue
                path = os.path.join(folder, f)
                text = open(path, encoding='utf-8').read()
                new = LSTAR_RE.sub('', MACRO_RE.sub('', text))
                new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', new)
                new = ANDROID_FORMAT_RE.sub(r'\1\2', ID_RE.sub(r'<item type="id" name="\1"/>', new))
                if os.path.basename(folder).startswith('values'):
                    new = dedupe_attrs(new, defined)
                else:
                    new = new.replace('"@id/', '"@+id/')
                for _ in range(5):  # a macro may name another macro
                    new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
                if new != text:
                    open(path, 'w', encoding='utf-8').write(new)
        res_dirs.append(dest)
    print(' '.join(res_dirs))
    print(':'.join(packages))


def patch(r_dir):
    array_re = re.compile(r'public static final int\[\] ColorStateListItem = \{([^}]*)\};')
    index_re = re.compile(r'public static final int ColorStateListItem_(\w+) = (\d+);')
    for folder, _, files in os.walk(r_dir):
        for f in files:
            path = os.path.join(folder, f)
            text = open(path, encoding='utf-8').read() if f == 'R.java' else ''
            m = array_re.search(text)
            if not m or 'ColorStateListItem_android_lStar' in text:
                continue
            ids = [int(x.strip(), 16) for x in m.group(1).split(',') if x.strip()]
            names = {int(i.group(2)): i.group(1) for i in index_re.finditer(text)}
            pairs = sorted([(ids[i], names[i]) for i in range(len(ids))] + [(LSTAR_ID, 'android_lStar')])
            text = text.replace(m.group(0), 'public static final int[] ColorStateListItem = {'
                                + ', '.join('0x%08x' % p[0] for p in pairs) + '};')
            text = index_re.sub(lambda i: 'public static final int ColorStateListItem_%s = %d;' % (
                i.group(1), [p[1] for p in pairs].index(i.group(1))), text)
            text = text.replace('public static final int[] ColorStateListItem =',
                                'public static final int ColorStateListItem_android_lStar = %d;\n        '
                                % [p[1] for p in pairs].index('android_lStar')
                                + 'public static final int[] ColorStateListItem =', 1)
            open(path, 'w', encoding='utf-8').write(text)


if __name__ == '__main__':
    if sys.argv[1] == 'prepare':
        prepare(sys.argv[2], sys.argv[3], sys.argv[4])
    else:
        patch(sys.argv[2])
