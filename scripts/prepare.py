#!/usr/bin/env python3
"""The build's Android step, run by Maven in generate-sources (after the AARs are unpacked).

1. Each AAR (copied to target/aar-files by Maven) is unpacked to target/aars; its classes.jar
   (and libs/*.jar) goes into target/classes, anew each build, so that the compilers and the
   tests see the libraries' classes (Maven puts no AAR on a class path).
2. The libraries' res are copied to target/lib-res and adjusted where Debian's aapt 1, linking
   against Android 10's framework-res.apk, can't read them (newer qualifiers, <macro>).
3. aapt links src/main/res with them into target/app.ap_ (what Robolectric loads) and writes
   R.java for com.dorvera.easyway and for every library package into target/generated-sources/r.
4. The sources of src/main/java and stubs/ are staged into target/generated-sources/app, all but
   the files that left-out.txt names.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
AARS = os.path.join(T, 'aars')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.dorvera.easyway'
# Qualifiers newer than the framework-res.apk that aapt links against (API 29).
NEWER = re.compile(r'-v(3\d|[4-9]\d)\b')
# Platform attributes that Android 10 doesn't declare, dropped from the libraries' res.
NEWER_ATTRS = 'lStar'


def newer_than(path, stamp):
    return not os.path.exists(stamp) or os.path.getmtime(path) > os.path.getmtime(stamp)


def unpack_aars():
    src = os.path.join(T, 'aar-files')
    for f in sorted(os.listdir(src)):
        if f.endswith('.aar'):
            aar, d = os.path.join(src, f), os.path.join(AARS, f[:-4])
            if not os.path.isdir(d) or newer_than(aar, os.path.join(d, 'AndroidManifest.xml')):
                shutil.rmtree(d, ignore_errors=True)
                with zipfile.ZipFile(aar) as z:
                    z.extractall(d)


def unpack_classes():
    out = os.path.join(T, 'aar-classes')
    os.makedirs(out, exist_ok=True)
    stamp = os.path.join(T, 'aar-classes.stamp')
    for name in sorted(os.listdir(AARS)):
        d = os.path.join(AARS, name)
        jars = [os.path.join(d, 'classes.jar')]
        libs = os.path.join(d, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
        for jar in jars:
            if os.path.exists(jar) and newer_than(jar, stamp):
                with zipfile.ZipFile(jar) as z:
                    for e in z.namelist():
                        if e.endswith('.class') and not e.startswith('META-INF/versions/'):
                            z.extract(e, out)
                        elif e.endswith('.kotlin_module'):
                            # Kotlin finds a library's top-level functions through its
                            # .kotlin_module; two libraries may use the same file name.
                            os.makedirs(os.path.join(out, 'META-INF'), exist_ok=True)
                            with open(os.path.join(out, 'META-INF', name + '-' + os.path.basename(e)), 'wb') as m:
                                m.write(z.read(e))
    open(stamp, 'w').close()
    # target/classes starts anew from the libraries' classes each build, so that no class of a file
    # now left out stays on the class path.
    classes = os.path.join(T, 'classes')
    shutil.rmtree(classes, ignore_errors=True)
    shutil.copytree(out, classes, copy_function=os.link)


def adjust_values(text):
    # aapt 1 knows no <macro>, nor the attributes that only newer platforms declare.
    text = re.sub(r'\s*<macro\b[^>]*>.*?</macro>', '', text, flags=re.S)
    text = re.sub(r'\s*<macro\b[^>]*/>', '', text)
    text = re.sub(r'<id name=', '<item type="id" name=', text)
    # A format on a platform attribute redefines it, which aapt 1 refuses.
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    # Nor a fraction as a dimension (a corner size): a plain size stands in.
    text = re.sub(r'(<dimen name="[^"]+">)\d+%(</dimen>)', r'\g<1>16dp\2', text)
    return text


def library_res():
    """Copies each library's res (adjusted) and returns [(package, res_dir)]."""
    libs = []
    out_root = os.path.join(T, 'lib-res')
    for name in sorted(os.listdir(AARS)):
        d = os.path.join(AARS, name)
        manifest = os.path.join(d, 'AndroidManifest.xml')
        if not os.path.exists(manifest):
            continue
        package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
        res = os.path.join(d, 'res')
        if not os.path.isdir(res) or not os.listdir(res):
            libs.append((package, None))
            continue
        dest = os.path.join(out_root, name)
        macros = {}
        for sub in os.listdir(res):
            if sub.startswith('values'):
                for f in os.listdir(os.path.join(res, sub)):
                    macros.update(re.findall(r'<macro name="(\w+)">([^<]*)</macro>',
                                             open(os.path.join(res, sub, f), encoding='utf-8').read()))
        if not os.path.isdir(dest) or newer_than(manifest, dest + '.stamp'):
            shutil.rmtree(dest, ignore_errors=True)
            for sub in sorted(os.listdir(res)):
                if NEWER.search(sub):
                    continue
                os.makedirs(os.path.join(dest, sub))
                for f in os.listdir(os.path.join(res, sub)):
                    src = os.path.join(res, sub, f)
                    if not f.endswith('.xml'):
                        shutil.copy(src, os.path.join(dest, sub, f))
                        continue
                    text = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], open(src, encoding='utf-8').read())
                    text = re.sub(r'\s*<attr name="android:(%s)"\s*/>' % NEWER_ATTRS, '', text)
                    text = re.sub(r'\s+android:(%s)="[^"]*"' % NEWER_ATTRS, '', text)
                    text = re.sub(r'\s*<item name="android:(%s)">[^<]*</item>' % NEWER_ATTRS, '', text)
                    if sub.startswith('values'):
                        text = adjust_values(text)
                    elif sub.startswith('layout'):
                        # aapt 1 resolves no forward @id/ reference within a layout.
                        text = text.replace('"@id/', '"@+id/')
                    with open(os.path.join(dest, sub, f), 'w', encoding='utf-8') as w:
                        w.write(text)
            open(dest + '.stamp', 'w').close()
        libs.append((package, dest))
    return libs


def link_resources(libs):
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
           '-I', FRAMEWORK, '-J', gen, '-F', os.path.join(T, 'app.ap_')]
    res = os.path.join(ROOT, 'src', 'main', 'res')
    if os.path.isdir(res):
        cmd += ['-S', res]
    for _, d in libs:
        if d:
            cmd += ['-S', d]
    packages = sorted({p for p, _ in libs if p != APP_PACKAGE})
    cmd += ['--extra-packages', ':'.join(packages)]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr)
        sys.exit('aapt failed')
    # The libraries read a dropped platform attribute's index (R.styleable.X_android_lStar); it
    # stands for the library's own attribute of that name, the one Android 10 reads.
    for dirpath, _, files in os.walk(gen):
        for f in files:
            path = os.path.join(dirpath, f)
            text = open(path, encoding='utf-8').read()
            text = re.sub(r'(\n\s*public static final int (\w+)_(%s) = (\d+);)' % NEWER_ATTRS,
                          r'\1\n        public static final int \2_android_\3 = \4;', text)
            open(path, 'w', encoding='utf-8').write(text)


def stage_sources():
    left_out = set()
    with open(os.path.join(ROOT, 'left-out.txt'), encoding='utf-8') as f:
        for line in f:
            line = line.split('#', 1)[0].strip()
            if line:
                left_out.add(line.split()[0])
    out = os.path.join(T, 'generated-sources', 'app')
    shutil.rmtree(out, ignore_errors=True)
    count = 0
    for top in ('src/main/java', 'stubs'):
        # Both are kotlinc's source roots, so both must exist.
        os.makedirs(os.path.join(out, top.replace('/', '_')), exist_ok=True)
        base = os.path.join(ROOT, top)
        for dirpath, _, files in os.walk(base):
            for f in files:
                if not f.endswith(('.kt', '.java')):
                    continue
                rel = os.path.relpath(os.path.join(dirpath, f), ROOT)
                if rel in left_out:
                    continue
                dest = os.path.join(out, top.replace('/', '_'), os.path.relpath(os.path.join(dirpath, f), base))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.copy(os.path.join(dirpath, f), dest)
                count += 1
    print(f'prepare: {count} source files staged, {len(left_out)} left out')


if __name__ == '__main__':
    unpack_aars()
    unpack_classes()
    link_resources(library_res())
    stage_sources()
