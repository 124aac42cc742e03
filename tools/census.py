#!/usr/bin/env python3
"""Census: compiles the whole tree, left-out files included, and prints the errors per file.

Run from the checkout after one `mvn -q -B compile` (which fills target/classes with the AAR
classes and target/generated-sources/r with R):  python3 tools/census.py [--errors]
Kotlin goes first (the compiler the kotlin-maven-plugin uses); javac (Temurin 25 when there,
--release 17; JDK 17's javac crashed on one erroneous file) then reads Kotlin's classes.
--errors also prints each error; a path filter (a substring) as a further argument narrows it.
"""
import collections, glob, os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
M2 = os.path.expanduser("~/.m2/repository")
OUT = os.path.join(ROOT, "target", "census")
SRC = os.path.join(ROOT, "src", "main", "java")
GEN = os.path.join(ROOT, "target", "generated-sources", "r")


def jar(path):
    found = glob.glob(os.path.join(M2, path))
    if not found:
        sys.exit("not in ~/.m2: " + path + " (run mvn -q -B compile first)")
    return found[0]


def classpath():
    cp_file = os.path.join(ROOT, "target", "census-cp.txt")
    subprocess.run(["mvn", "-q", "-B", "dependency:build-classpath", "-Dmdep.outputFile=" + cp_file],
                   cwd=ROOT, check=True, stdout=subprocess.DEVNULL)
    return open(cp_file).read().strip() + os.pathsep + os.path.join(ROOT, "target", "classes")


def main():
    show = "--errors" in sys.argv
    filters = [a for a in sys.argv[1:] if not a.startswith("--")]
    cp = classpath()
    shutil.rmtree(OUT, ignore_errors=True)
    kt_out, java_out = os.path.join(OUT, "kotlin"), os.path.join(OUT, "java")
    os.makedirs(kt_out)
    os.makedirs(java_out)
    compiler = os.pathsep.join(jar(p) for p in [
        "org/jetbrains/kotlin/kotlin-compiler/2.1.21/kotlin-compiler-2.1.21.jar",
        "org/jetbrains/kotlin/kotlin-stdlib/2.1.21/kotlin-stdlib-2.1.21.jar",
        "org/jetbrains/kotlin/kotlin-script-runtime/2.1.21/kotlin-script-runtime-2.1.21.jar",
        "org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar",
        "org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar",
        "org/jetbrains/annotations/13.0/annotations-13.0.jar",
        "org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar"])
    kotlinc = ["java", "-cp", compiler, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "-no-stdlib",
               "-no-reflect", "-jvm-target", "17", "-nowarn",
               "-Xnullability-annotations=@android.annotation:warn", "-cp", cp, "-d", kt_out]
    kt = subprocess.run(kotlinc + [SRC, GEN], capture_output=True, text=True, cwd=ROOT)
    errors = collections.defaultdict(list)
    for line in (kt.stdout + kt.stderr).splitlines():
        m = re.match(r"(?:e: )?(?:file://)?([^: ]+\.kt):(\d+):\d+:? (?:error: )?(.*)", line)
        if m and not line.startswith("w: ") and ": warning:" not in line:
            errors[os.path.abspath(m.group(1))].append(m.group(2) + ": " + m.group(3))
    if kt.returncode != 0:
        # kotlinc writes no classes when any file fails: again without the failing files, so that
        # javac sees the Kotlin classes that do compile (and names only the failing ones as missing)
        kt_files = [os.path.join(d, f) for d, _, fs in os.walk(SRC) for f in fs if f.endswith((".kt", ".java"))]
        failing = set(errors)
        while True:
            again = subprocess.run(kotlinc + [p for p in kt_files if p not in failing] + [GEN],
                                   capture_output=True, text=True, cwd=ROOT)
            more = {os.path.abspath(m.group(1)) for m in re.finditer(
                r"(?m)^e: (?:file://)?([^: ]+\.kt):", again.stdout + again.stderr)} - failing
            if again.returncode == 0 or not more:
                break
            for path in more:  # they fail only for want of the files left out above
                errors[path].append("0: needs a failing Kotlin file")
            failing |= more
    javac = (glob.glob("/usr/lib/jvm/temurin-*/bin/javac") + ["javac"])[0]
    if subprocess.run([javac, "-version"], capture_output=True).returncode != 0:
        javac = "javac"
    java_files = [os.path.join(d, f) for d, _, fs in os.walk(SRC) for f in fs if f.endswith(".java")]
    java_files += [os.path.join(d, f) for d, _, fs in os.walk(GEN) for f in fs if f.endswith(".java")]
    # JDK 17's javac crashes (AssertionError in Attr.visitYield) on this erroneous file and then
    # attributes nothing after it: there it gets a javac run of its own.
    alone = [] if "temurin" in javac else [p for p in java_files if p.endswith("/UpcEanVariantReader.java")]
    runs = [[p for p in java_files if p not in alone]] + [[p] for p in alone]
    exits = []
    for i, files in enumerate(runs):
        args = os.path.join(OUT, "javac-args-%d.txt" % i)
        with open(args, "w") as f:
            f.write("\n".join('"%s"' % p for p in files))
        jv = subprocess.run([javac, "--release", "17", "-nowarn", "-Xmaxerrs", "100000", "-encoding", "UTF-8",
                             "-proc:none", "-sourcepath", SRC + os.pathsep + GEN, "-implicit:none",
                             "-cp", cp + os.pathsep + kt_out, "-d", java_out, "@" + args],
                            capture_output=True, text=True)
        exits.append(str(jv.returncode))
        last = None
        for line in (jv.stdout + jv.stderr).splitlines():
            m = re.match(r"(/[^:]+\.java):(\d+): error: (.*)", line)
            if m and (i == 0 or m.group(1) in files):
                last = errors[m.group(1)]
                last.append(m.group(2) + ": " + m.group(3))
            elif m:
                last = None
            elif last is not None and line.strip().startswith("symbol:"):
                last[-1] += " (" + " ".join(line.split()[1:]) + ")"
    total = 0
    for path in sorted(errors, key=lambda p: (-len(errors[p]), p)):
        rel = os.path.relpath(path, SRC)
        if filters and not any(f in rel for f in filters):
            continue
        total += len(errors[path])
        print("%5d %s" % (len(errors[path]), rel))
        if show:
            for e in errors[path]:
                print("        " + e)
    print("census: %d errors in %d files (kotlinc exit %d, javac exit %s)"
          % (total, len(errors), kt.returncode, ", ".join(exits)))


if __name__ == "__main__":
    main()
