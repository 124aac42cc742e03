#!/usr/bin/env python3
"""Brings into the build every left-out file that the census shows without errors and that then
compiles: run `python3 tools/census.py > target/census.txt` first. Removes only those lines from
tools/left-out.txt, then re-adds (by keeping) each file whose build still fails, until mvn compile passes."""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LO = os.path.join(ROOT, "tools", "left-out.txt")
census = open(os.path.join(ROOT, "target", "census.txt"), encoding="utf-8").read()
erroneous = set(re.findall(r"\d+ (\S+\.(?:java|kt))$", census, re.M))
lines = open(LO, encoding="utf-8").read().splitlines()
candidates = {l for l in lines if l and not l.startswith("#") and l not in erroneous}
while True:
    with open(LO, "w", encoding="utf-8") as f:
        f.write("\n".join(l for l in lines if l not in candidates) + "\n")
    r = subprocess.run(["mvn", "-q", "-B", "compile"], cwd=ROOT, capture_output=True, text=True)
    if r.returncode == 0:
        break
    bad = set(re.findall(r"app-src/([^\s:\[]+\.(?:java|kt))", r.stdout + r.stderr)) & candidates
    if not bad:
        sys.exit((r.stdout + r.stderr)[-3000:])
    candidates -= bad
print("brought into the build:", len(candidates))
for c in sorted(candidates):
    print("  " + c)
