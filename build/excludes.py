#!/usr/bin/env python3
"""build/excludes.py NAME [--fix] [--test]  (a developer tool; the build does not run it)
Copies this checkout (less .git and target) to /tmp/kc-NAME, regenerates R with aapt there, then
compiles ALL of src/main/java + stubs (ignoring pom.xml's exclude list) with kotlinc and writes
every error to /tmp/kc-NAME/kall.txt, with a summary on stdout.
--fix : then iterates kotlinc+javac, leaving out files with errors until the rest compiles;
        writes the left-out list to /tmp/kc-NAME/excluded.txt (paths relative to src/main/java)
--test: after --fix, puts that list into the copy's pom.xml and runs `mvn -o test` there.
Nothing in the checkout is changed; copy excluded.txt into the pom by hand."""
import subprocess, os, re, sys, shutil, glob, collections
name=sys.argv[1]; FIX='--fix' in sys.argv or '--test' in sys.argv; TEST='--test' in sys.argv
src=os.path.dirname(os.path.dirname(os.path.abspath(__file__))); root=f"/tmp/kc-{name}"
os.makedirs(root,exist_ok=True)
subprocess.run(['rsync','-a','--delete','--exclude','target','--exclude','.git',src+'/',root+'/'],check=True)
shutil.rmtree(root+'/target/classes',ignore_errors=True); shutil.rmtree(root+'/target/src-main',ignore_errors=True)
r=subprocess.run(['mvn','-B','-q','generate-sources'],cwd=root,capture_output=True,text=True)
if r.returncode: print('generate-sources FAILED (aapt or resources):\n'+(r.stdout+r.stderr)[-6000:]); sys.exit(1)
r=subprocess.run(['mvn','-B','-q','dependency:build-classpath','-Dmdep.outputFile=cp.txt','-Dmdep.includeScope=compile'],cwd=root+'/',capture_output=True,text=True)
cp=[e for e in open(root+'/cp.txt').read().strip().split(':') if e.endswith('.jar')]
base=root+'/target/classes'
CP=':'.join(cp+[base])
M=os.path.expanduser('~/.m2/repository/org/jetbrains/kotlin')
KC=':'.join([f"{M}/kotlin-compiler/1.7.22/kotlin-compiler-1.7.22.jar",f"{M}/kotlin-stdlib/1.7.22/kotlin-stdlib-1.7.22.jar",f"{M}/kotlin-reflect/1.7.22/kotlin-reflect-1.7.22.jar",f"{M}/kotlin-script-runtime/1.7.22/kotlin-script-runtime-1.7.22.jar"]+glob.glob(os.path.expanduser('~/.m2/repository/org/jetbrains/intellij/deps/trove4j/*/trove4j-*.jar'))+glob.glob(os.path.expanduser('~/.m2/repository/org/jetbrains/annotations/13.0/*.jar')))
first=set(subprocess.check_output(['git','-C',src,'ls-files','src/main/java'],text=True).split())
allsrc=[]
for d in ['src/main/java','stubs']:
    for dp,dn,fn in os.walk(os.path.join(root,d)):
        for f in fn:
            if f.endswith(('.kt','.java')): allsrc.append(os.path.relpath(os.path.join(dp,f),root))
excluded=set()
def active(): return [s for s in allsrc if s not in excluded]
def kotlinc():
    out=root+'/kout'; shutil.rmtree(out,ignore_errors=True)
    args=['java','-Xmx3g','-cp',KC,'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler','-no-stdlib','-no-reflect','-cp',CP,'-d',out,'-jvm-target','1.8','-Xskip-metadata-version-check','-Xnullability-annotations=@android.annotation:ignore',
      f'-Xplugin={root}/target/kext/kotlin-android-extensions-relocated.jar','-P','plugin:org.jetbrains.kotlin.android:package=kr.alreto.app','-P',f'plugin:org.jetbrains.kotlin.android:variant=main;{root}/src/main/res','-nowarn']+[os.path.join(root,s) for s in active()]
    r=subprocess.run(args,capture_output=True,text=True,cwd=root)
    return r.returncode, r.stdout+r.stderr
def javac():
    out=root+'/jout'; shutil.rmtree(out,ignore_errors=True); os.makedirs(out)
    srcs=[os.path.join(root,s) for s in active() if s.endswith('.java')]
    if not srcs: return 0,''
    r=subprocess.run(['javac','-J-Xmx2g','--release','8','-nowarn','-Xmaxerrs','100000','-encoding','UTF-8','-proc:none','-cp',CP+':'+root+'/kout','-d',out]+srcs,capture_output=True,text=True)
    return r.returncode, r.stdout+r.stderr
def errfiles(txt):
    return {m.group(1) for m in re.finditer(r'^(?:e: )?(?:'+re.escape(root)+r'/)?((?:src|stubs)/[^\s:]+\.(?:kt|java)):\s?\(?\d+', txt, re.M)}
rc,txt=kotlinc()
txt=txt.replace(root+'/','')
open(root+'/kall.txt','w').write(txt)
errs=re.findall(r'error: (.*)',txt)
print(f'kotlinc over all {len(allsrc)} files: {len(errs)} errors in {len(errfiles(txt))} files (details: {root}/kall.txt)')
c=collections.Counter(re.sub(r'^(unresolved reference: \S+).*',r'\1',e) for e in errs)
for k,v in c.most_common(40): print(f'{v:6d}  {k[:150]}')
if not FIX: sys.exit(0)
it=0
while True:
    it+=1
    rc,txt=kotlinc(); bad=errfiles(txt)
    if rc and not bad: print(txt[-3000:]); sys.exit(1)
    if bad: excluded|=bad; continue
    rc,txt=javac(); bad=errfiles(txt)
    if rc and not bad: print(txt[-3000:]); sys.exit(1)
    if not bad: break
    excluded|=bad
exl=sorted(e[len('src/main/java/'):] for e in excluded if e.startswith('src/main/java/'))
open(root+'/excluded.txt','w').write('\n'.join(exl)+'\n')
other=sorted(e for e in excluded if not e.startswith('src/main/java/'))
print(f'fixed point after {it} rounds: {len(exl)} files of src/main/java left out ({len([e for e in excluded if e in first])} first-commit); list: {root}/excluded.txt')
if other: print('NOTE files outside src/main/java that do not compile:', other)
if TEST:
    p=root+'/pom.xml'; s=open(p).read()
    block="\n".join(f"                    <exclude>{e}</exclude>" for e in exl)
    s=re.sub(r'(<!-- first-commit files that do not compile yet; this list only shrinks -->\n)(.*?)(\n\s*</excludes>)', lambda m: m.group(1)+block+m.group(3), s, flags=re.S)
    open(p,'w').write(s)
    r=subprocess.run(['mvn','-B','-o','test'],cwd=root,capture_output=True,text=True)
    out=r.stdout+r.stderr; open(root+'/mvn-test.log','w').write(out)
    print('mvn test rc', r.returncode, f'(log {root}/mvn-test.log)')
    print('\n'.join(l for l in out.splitlines() if 'Tests run' in l or 'ERROR' in l or 'FAIL' in l)[-4000:])
