#!/usr/bin/env python3
"""Stand-in for the app's backend: writes the GraphQL schema of the stand-in server from the app's
own models. Each Gql*ApiService method gives a root field (its ASIAPLAY-API-NAME, typed by the model
the reply is parsed into); each model class gives a type with its JSON field names. Where one
operation is parsed into several models, their fields are merged into the first one's type.
Enums become String. Usage: python3 stubs/backend/schema-from-models.py > <schema.graphqls>"""
import os, re, sys

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', '..', 'src', 'main', 'java')
ANN = r'@(?:field:|get:)?(?:bt7|JsonName|JsonField|SerializedName|JsonKey|FieldName|PropertyName|JsonFieldName)\s*\(\s*(?:value\s*=\s*)?"([^"]+)"[^)]*\)'
SCALARS = {'String': 'String', 'CharSequence': 'String', 'int': 'Int', 'Integer': 'Int', 'Int': 'Int',
           'short': 'Int', 'Short': 'Int', 'long': 'Long', 'Long': 'Long', 'double': 'Float', 'Double': 'Float',
           'float': 'Float', 'Float': 'Float', 'boolean': 'Boolean', 'Boolean': 'Boolean', 'Object': 'JSON',
           'Any': 'JSON', 'JsonObject': 'JSON', 'JsonElement': 'JSON', 'JsonObjectMap2': 'JSON', 'Void': 'Boolean',
           'Unit': 'Boolean', 'Date': 'String'}
LISTS = ('List', 'ArrayList', 'MutableList', 'Array', 'Collection', 'Set')
MAPS = ('Map', 'HashMap', 'MutableMap', 'LinkedHashMap')

def body_end(src, i):
    depth = 0
    for j in range(i, len(src)):
        if src[j] in '{(':
            depth += 1
        elif src[j] in '})':
            depth -= 1
            if depth == 0:
                return j
    return len(src)

def strip_comments(src):
    src = re.sub(r'/\*.*?\*/', '', src, flags=re.S)
    src = re.sub(r'"(?:\\.|[^"\\])*"', lambda m: m.group(0) if len(m.group(0)) < 200 else '""', src)
    return re.sub(r'(?m)^\s*//.*$|(?<=[;{}])\s*//.*$', '', src)

CLASS_RE = re.compile(r'\b(?:(enum)\s+class|(enum)|class|interface)\s+(\w+)\b')

def classes_in(path):
    src = strip_comments(open(path, encoding='utf-8', errors='replace').read())
    imports = dict((m.group(1).split('.')[-1], m.group(1)) for m in re.finditer(r'(?m)^import\s+([\w.]+)', src))
    pkg = (re.search(r'(?m)^package\s+([\w.]+)', src) or [None, ''])[1]
    found = []
    for m in CLASS_RE.finditer(src):
        name = m.group(3)
        is_enum = bool(m.group(1) or m.group(2))
        k = m.end()
        ctor = ''
        rest = src[k:]
        pm = re.match(r'\s*(?:<[^>]*>)?\s*(?:\w+\s+)*?(?:constructor\s*)?\(', rest)
        if pm and path.endswith('.kt'):
            s = k + pm.end() - 1
            e = body_end(src, s)
            ctor = src[s:e + 1]
            k = e + 1
        b = src.find('{', k)
        nxt = src.find(';', k)
        body = ''
        if b >= 0 and (nxt < 0 or b < nxt or path.endswith('.kt')):
            e = body_end(src, b)
            body = src[b:e + 1]
        found.append((name, is_enum, ctor, body, pkg, imports))
    return found

def own_text(body):
    """The body without nested class bodies and without method bodies."""
    out, depth, i = [], 0, 0
    while i < len(body):
        c = body[i]
        if c == '{':
            depth += 1
        if depth <= 1:
            out.append(c)
        if c == '}':
            depth -= 1
        i += 1
    text = ''.join(out)
    return re.sub(r'companion\s+object[^{]*\{\}', '', text)

def fields_of(path, ctor, body):
    out = []
    text = own_text(body)
    if path.endswith('.java'):
        for m in re.finditer(r'((?:@[\w.]+(?:\([^)]*\))?\s*)*)(?:(?:public|private|protected|transient|volatile)\s+)*'
                             r'(static\s+)?(?:final\s+)?(abstract\s+)?([\w.]+(?:<[^;(){}=]*>)?(?:\[\])?)\s+(\w+)\s*(\(\s*\))?\s*[;=]', text):
            anns, static, _, typ, name, meth = m.groups()
            if static or typ in ('return', 'new', 'package', 'import', 'throw') or (meth and not anns):
                continue
            a = re.search(ANN, anns or '')
            out.append((a.group(1) if a else name, typ))
    else:
        for part in (ctor, text):
            for m in re.finditer(r'((?:@[\w.:]+(?:\([^)]*\))?\s*)*)(?:(?:public|private|internal|override|open|lateinit|const)\s+)*'
                                 r'(?:val|var)\s+(\w+)\s*:\s*([\w.]+(?:<[^=\n]*?>)?\??)', part):
                anns, name, typ = m.groups()
                if 'Transient' in anns or 'IgnoredOnParcel' in anns and not re.search(ANN, anns):
                    continue
                a = re.search(ANN, anns or '')
                out.append((a.group(1) if a else name, typ))
    seen, res = set(), []
    for n, t in out:
        if n not in seen:
            seen.add(n)
            res.append((n, t))
    return res

INDEX = {}
for d, _, files in os.walk(os.path.join(ROOT, 'com', 'zentevia')):
    for f in files:
        if f.endswith(('.java', '.kt')):
            p = os.path.join(d, f)
            try:
                for c in classes_in(p):
                    INDEX.setdefault(c[0], []).append((p,) + c)
            except RecursionError:
                pass

def lookup(name, ctx_pkg=None, imports=None):
    cands = INDEX.get(name, [])
    if imports and name in imports:
        want = imports[name].replace('.', os.sep)
        for c in cands:
            if want in c[0]:
                return c
    cloud = [c for c in cands if os.sep + 'cloud' + os.sep in c[0]]
    same = [c for c in cands if c[5] == ctx_pkg]
    for group in (same, cloud, cands):
        for c in group:
            if c[4] or c[3]:
                return c
    return cands[0] if cands else None

TYPES, ORDER, MISSING = {}, [], {}
# Models that callers use but no file defines: the fields the callers read.
EXTRA = {'GqlPerson': {'id': 'String', 'name': 'String', 'photoUrl': 'String'},
         'GqlScores': {'imdb': 'GqlScore'},
         'GqlScore': {'score': 'JSON', 'url': 'String', 'year': 'JSON'},
         'PricePlanTitle': {'title': 'String'},
         'GqlPromotionOutput': {'code': 'String', 'name': 'String', 'description': 'String'}}

def gql_type(typ, ctx):
    typ = typ.strip().rstrip('?').strip()
    m = re.match(r'([\w.]+)\s*<(.*)>$', typ)
    if typ.endswith('[]'):
        return '[' + gql_type(typ[:-2], ctx) + ']'
    if m:
        outer, inner = m.group(1).split('.')[-1], m.group(2)
        if outer in LISTS:
            return '[' + gql_type(inner, ctx) + ']'
        if outer in MAPS:
            return 'JSON'
        return gql_type(outer, ctx)
    base = typ.split('.')[-1]
    if base in SCALARS:
        return SCALARS[base]
    return object_type(base, ctx)

def object_type(name, ctx):
    if name in TYPES:
        return 'String' if TYPES[name] == 'enum' else name
    c = lookup(name, ctx[0] if ctx else None, ctx[1] if ctx else None)
    if c is None and name in EXTRA:
        TYPES[name] = {}
        ORDER.append(name)
        for k, v in EXTRA[name].items():
            TYPES[name][k] = object_type(v, None) if v in EXTRA else v
        return name
    if c is None:
        MISSING.setdefault(name, set()).add(ctx[2] if ctx else '?')
        return 'JSON'
    path, _, is_enum, ctor, body, pkg, imports = c
    if is_enum:
        TYPES[name] = 'enum'
        return 'String'
    TYPES[name] = {}
    ORDER.append(name)
    for jn, t in fields_of(path, ctor, body):
        TYPES[name][jn] = gql_type(t, (pkg, imports, name))
    if not TYPES[name]:
        MISSING.setdefault(name, set()).add('(no fields) ' + os.path.relpath(path, ROOT))
    return name

ROOTS = {}
svc_dir = os.path.join(ROOT, 'com', 'zentevia', 'asiaplay', 'cloud', 'apiservice3')
for f in sorted(os.listdir(svc_dir)):
    if not f.startswith('Gql') or 'Service' not in f:
        continue
    p = os.path.join(svc_dir, f)
    src = strip_comments(open(p, encoding='utf-8').read())
    pkg = re.search(r'(?m)^package\s+([\w.]+)', src).group(1)
    for m in re.finditer(r'ASIAPLAY-API-NAME:\s*(\w+)"\s*\)[^<]*?\b\w+\s*<\s*(GqlBaseResponse|ApiResponse)\s*<(.+?)>\s*>\s+\w+\s*\(', src, re.S):
        op, wrapper, ret = m.group(1), m.group(2), re.sub(r'\s+', '', m.group(3))
        ROOTS.setdefault(op, [])
        if (wrapper, ret) not in ROOTS[op]:
            ROOTS[op].append((wrapper, ret))
def unwrap(t):
    return t.strip('[]')

def merge(a, b):
    """Adds b's fields to object type a, merging same-named object fields the same way."""
    if a == b or not isinstance(TYPES.get(a), dict) or not isinstance(TYPES.get(b), dict):
        return
    for k, v in TYPES[b].items():
        if k not in TYPES[a]:
            TYPES[a][k] = v
        else:
            merge(unwrap(TYPES[a][k]), unwrap(v))

# getPrograms is parsed as GqlPrograms and as a bare list; only the list form has a caller.
ROOTS['getPrograms'].sort(key=lambda r: not r[1].startswith('List<'))

root_fields = {}
for op in sorted(ROOTS):
    for wrapper, ret in ROOTS[op]:
        t = gql_type(ret, (pkg, {}, op))
        # An ApiResponse carries the GraphQL data itself: its model's fields are the root fields.
        fields = list(TYPES[t].items()) if wrapper == 'ApiResponse' and isinstance(TYPES.get(t), dict) else [(op, t)]
        for name, ft in fields:
            if name not in root_fields:
                root_fields[name] = ft
            else:
                merge(unwrap(root_fields[name]), unwrap(ft))

out = ['# Stand-in for the app\'s backend: written by stubs/backend/schema-from-models.py from the',
       '# app\'s models (src/main/java/com/zentevia/asiaplay/cloud/**). Do not edit by hand.',
       'scalar JSON', 'scalar Long', '']
for kind in ('Query', 'Mutation'):
    out.append('type %s {' % kind)
    for op in sorted(root_fields):
        out.append('  %s: %s' % (op, root_fields[op]))
    out.append('}')
    out.append('')
for name in ORDER:
    fields = TYPES[name]
    if not fields:
        fields = {'_empty': 'String'}
    out.append('type %s {' % name)
    for k, v in fields.items():
        out.append('  %s: %s' % (k, v))
    out.append('}')
    out.append('')
print('\n'.join(out))
for k in sorted(MISSING):
    print('missing: %s used by %s' % (k, ', '.join(sorted(MISSING[k]))), file=sys.stderr)
