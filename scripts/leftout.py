#!/usr/bin/env python3
"""Recomputes left-out.txt: compiles, leaves out each file the compilers report, and repeats
until the rest compiles. With --retry, first takes every file back in (to see what now compiles).
Each line of left-out.txt is the file and, after '#', the first error it gave; README.md mirrors it.
Run from the project root: python3 scripts/leftout.py [--retry]
"""
import re, subprocess, sys

STAGED = re.compile(r'/target/generated-sources/app/(src_main_java|stubs)/(\S+?\.(?:kt|java))')
KOTLIN = re.compile(r'^\[ERROR\] file://\S+?/target/generated-sources/app/(src_main_java|stubs)/(\S+?\.kt):\d+:\d+ (.*)$')
JAVA = re.compile(r'^\[ERROR\] \S+?/target/generated-sources/app/(src_main_java|stubs)/(\S+?\.java):\[\d+,\d+\] (.*)$')
ANSI = re.compile(r'\x1b\[[0-9;]*m')


def read():
    entries = {}
    for line in open('left-out.txt', encoding='utf-8'):
        path, _, reason = line.partition('#')
        if path.strip():
            entries[path.strip()] = reason.strip()
    return entries


def write(entries):
    with open('left-out.txt', 'w', encoding='utf-8') as f:
        f.write('# Files the build leaves out (scripts/prepare.py reads this list), each with the first\n'
                '# error it gave. README.md mirrors it. Recompute with: python3 scripts/leftout.py\n')
        for path in sorted(entries):
            f.write(f'{path}  # {entries[path]}\n')


def mirror(entries):
    """Writes the list, with each reason, into README.md between its two markers."""
    text = open('README.md', encoding='utf-8').read()
    start, end = '<!-- left-out:start -->', '<!-- left-out:end -->'
    head, _, rest = text.partition(start)
    _, _, tail = rest.partition(end)
    body = ''.join(f'- `{p}`: {r}\n' for p, r in sorted(entries.items()))
    open('README.md', 'w', encoding='utf-8').write(f'{head}{start}\n{len(entries)} files:\n\n{body}{end}{tail}')


def main():
    entries = {} if '--retry' in sys.argv else read()
    while True:
        write(entries)
        out = subprocess.run(['mvn', '-q', 'compile'], capture_output=True, text=True).stdout
        found = {}
        lines = ANSI.sub('', out).splitlines()
        for i, line in enumerate(lines):
            m = KOTLIN.match(line) or JAVA.match(line)
            if m:
                top = 'src/main/java' if m.group(1) == 'src_main_java' else 'stubs'
                reason = m.group(3)
                # javac names the symbol on a following line.
                for follow in lines[i + 1:i + 4]:
                    if follow.strip().startswith('symbol:'):
                        reason += ' ' + follow.strip()
                        break
                found.setdefault(f'{top}/{m.group(2)}', reason[:150])
        if not found:
            if '[ERROR]' in ANSI.sub('', out) or 'BUILD FAILURE' in out:
                sys.stdout.write(out[-5000:])
                sys.exit('compile failed without a file to leave out')
            break
        print(f'leaving out {len(found)} more files', flush=True)
        entries.update(found)
    mirror(entries)
    print(f'{len(entries)} files left out; the rest compiles')


if __name__ == '__main__':
    main()
