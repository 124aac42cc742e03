#!/usr/bin/env python3
"""Brings into the build every left-out file that the census shows without errors and that then
compiles: run `python3 tools/census.py > target/census.txt` first. Takes only those lines off README.md's
"Files left out of the build" list, then puts back each file whose build still fails, until mvn compile passes."""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
README = os.path.join(ROOT, "README.md")
census = open(os.path.join(ROOT, "target", "census.txt"), encoding="utf-8").read()
erroneous = set(re.findall(r"\d+ (\S+\.(?:java|kt))$", census, re.M))
lines = open(README, encoding="utf-8").read().splitlines()
listed = {l: m.group(1) for l in lines for m in [re.match(r"- `([^`]+\.(?:java|kt))`: ", l)] if m}
candidates = {l for l, path in listed.items() if path not in erroneous}
while True:
    with open(README, "w", encoding="utf-8") as f:
        f.write("\n".join(l for l in lines if l not in candidates) + "\n")
    r = subprocess.run(["mvn", "-q", "-B", "compile"], cwd=ROOT, capture_output=True, text=True)
    if r.returncode == 0:
        break
    bad = set(re.findall(r"app-src/([^\s:\[]+\.(?:java|kt))", r.stdout + r.stderr))
    back = {l for l in candidates if listed[l] in bad}
    if not back:
        sys.exit((r.stdout + r.stderr)[-3000:])
    candidates -= back
print("brought into the build:", len(candidates))
for c in sorted(candidates):
    print("  " + listed[c])
