// Runs in Maven's initialize phase (gmavenplus). Three steps:
// 1. Collects the graph of the Android libraries (dependencies declared with a *:* exclusion) the way
//    Gradle does: conflict key group:artifact:classifier, highest version wins, a POM's same-group
//    dependencyManagement entries lift their siblings (and -android/-jvm variants) when served.
//    Unpacks each AAR under ${build.dir}/aars and puts classes.jar and libs/*.jar on the class path.
// 2. Compiles src/main/res with the libraries' res into R (app packages and each library's package)
//    and into the resource apk that Robolectric loads (aapt v1).
// 3. Copies the files named in the source list into ${build.dir}/sources.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.artifact.versioning.ComparableVersion
import org.eclipse.aether.artifact.DefaultArtifact as AetherArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.resolution.VersionRangeRequest

import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.zip.ZipFile

def repoSystem = session.container.lookup(org.eclipse.aether.RepositorySystem)
def rs = session.repositorySession
def repos = project.remoteProjectRepositories
def buildDir = new File(project.build.directory)
def base = project.basedir
buildDir.mkdirs()

int cmp(String a, String b) { new ComparableVersion(a).compareTo(new ComparableVersion(b)) }

// ---------------------------------------------------------------- 1. library graph
def viaResolver = { d -> d.exclusions.any { it.groupId == '*' && it.artifactId == '*' } }
def roots = project.dependencies.findAll(viaResolver)
def descriptors = [:]          // g:a:c@v -> [deps: [[g,a,c,v]], managed: [[g,a,v]], packaging, ok]

def normalize = { String g, String a, String v ->
    if (!v) return null
    if (v.startsWith('[') || v.startsWith('(')) {
        def inner = v.substring(1, v.length() - 1)
        if (!inner.contains(',')) return inner
        def res = repoSystem.resolveVersionRange(rs, new VersionRangeRequest(new AetherArtifact(g, a, 'pom', v), repos, null))
        return res.highestVersion?.toString()
    }
    v
}

def describe = { String g, String a, String c, String v ->
    def id = "$g:$a:$c@$v".toString()
    if (descriptors.containsKey(id)) return descriptors[id]
    def info = [deps: [], managed: [], packaging: 'jar', ok: true]
    try {
        def res = repoSystem.readArtifactDescriptor(rs, new ArtifactDescriptorRequest(new AetherArtifact(g, a, c, 'pom', v), repos, null))
        if (res.exceptions) { info.ok = false; log.warn("descriptor $g:$a:$v: ${res.exceptions*.message}") }
        res.dependencies.each { d ->
            if (d.optional || !(d.scope in ['compile', 'runtime', ''])) return
            def art = d.artifact
            info.deps << [art.groupId, art.artifactId, art.classifier ?: '', art.version]
        }
        res.managedDependencies.each { d ->
            def art = d.artifact
            if (art.groupId == g) info.managed << [art.groupId, art.artifactId, art.version]
        }
        def pom = repoSystem.resolveArtifact(rs, new ArtifactRequest(new AetherArtifact(g, a, '', 'pom', v), repos, null)).artifact.file
        def m = (pom.text =~ /<packaging>\s*([\w.-]+)\s*<\/packaging>/)
        if (m.find()) info.packaging = m.group(1)
    } catch (Exception e) {
        info.ok = false
        log.warn("descriptor $g:$a:$v: $e.message")
    }
    descriptors[id] = info
    info
}

// Served modules whose work needs a server that can't be had here: their stand-ins in stubs/ replace them.
def standIns = (project.properties['resolver.standins'] ?: '').split(/[,\s]+/).findAll { it } as Set
def selected = [:]             // g:a:c -> version
def constraint = [:]           // g:a -> version lifted by a sibling's dependencyManagement
def queue = new ArrayDeque()
roots.each { d -> queue << [d.groupId, d.artifactId, d.classifier ?: '', d.version] }
def rootTypes = [:]
roots.each { d -> rootTypes["$d.groupId:$d.artifactId:${d.classifier ?: ''}".toString()] = d.type }
def seen = new HashSet()
boolean changed = true
while (changed) {
    while (!queue.isEmpty()) {
        def (g, a, c, v0) = queue.poll()
        def v = normalize(g, a, v0)
        if (v == null) continue
        def key = "$g:$a:$c".toString()
        if (standIns.contains("$g:$a".toString())) continue
        if (!seen.add("$key@$v".toString())) continue
        def info = describe(g, a, c, v)
        if (!info.ok) {
            // Not served (its stand-in in stubs/ provides it, or a higher version is selected).
            if (!selected.containsKey(key)) log.warn("not served: $key:$v")
            continue
        }
        if (!selected.containsKey(key) || cmp(v, selected[key]) > 0) selected[key] = v
        info.managed.each { mg, ma, mv ->
            def mvn = normalize(mg, ma, mv)
            if (mvn == null) return
            ["$mg:$ma".toString(), "$mg:$ma-android".toString(), "$mg:$ma-jvm".toString()].each { k ->
                if (!constraint.containsKey(k) || cmp(mvn, constraint[k]) > 0) constraint[k] = mvn
            }
        }
        info.deps.each { queue << it }
    }
    changed = false
    selected.each { key, v ->
        def (g, a, c) = key.split(':', -1)
        def lift = constraint["$g:$a".toString()]
        if (lift != null && cmp(lift, v) > 0 && !seen.contains("$key@$lift".toString()) && describe(g, a, c, lift).ok) {
            queue << [g, a, c, lift]
            changed = true
        }
    }
}

new File(buildDir, 'libraries.txt').text = selected.collect { k, v -> "$k:$v" }.sort().join('\n') + '\n'

// Scope: what the main roots reach is compile, the rest (reached from test roots only) is test.
def compileKeys = new HashSet()
def walk = new ArrayDeque()
roots.findAll { it.scope != 'test' }.each { walk << "$it.groupId:$it.artifactId:${it.classifier ?: ''}".toString() }
while (!walk.isEmpty()) {
    def key = walk.poll()
    if (!compileKeys.add(key)) continue
    def (g, a, c) = key.split(':', -1)
    describe(g, a, c, selected[key]).deps.each { dg, da, dc, dv -> walk << "$dg:$da:$dc".toString() }
}

def aarDir = new File(buildDir, 'aars')
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
def resolved = new LinkedHashSet()
def libraries = []             // [package, resDir, rTxt]
selected.sort().each { key, v ->
    def (g, a, c) = key.split(':', -1)
    def info = describe(g, a, c, v)
    def packaging = info.packaging
    if (packaging == 'pom') return
    def ext = packaging == 'aar' || rootTypes[key] == 'aar' ? 'aar' : 'jar'
    def file
    try {
        file = repoSystem.resolveArtifact(rs, new ArtifactRequest(new AetherArtifact(g, a, c, ext, v), repos, null)).artifact.file
    } catch (Exception e) {
        if (ext == 'aar') throw e
        file = repoSystem.resolveArtifact(rs, new ArtifactRequest(new AetherArtifact(g, a, c, 'aar', v), repos, null)).artifact.file
        ext = 'aar'
    }
    def scope = compileKeys.contains(key) ? 'compile' : 'test'
    def jars = []
    if (ext == 'aar') {
        def dir = new File(aarDir, "$g/$a-$v${c ? '-' + c : ''}")
        def marker = new File(dir, '.unpacked')
        if (!marker.exists()) {
            dir.deleteDir()
            unpackAar(file, dir)
            marker.text = v
        }
        if (new File(dir, 'classes.jar').exists()) jars << new File(dir, 'classes.jar')
        new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.sort()?.each { jars << it }
        def manifest = new File(dir, 'AndroidManifest.xml')
        def pkg = manifest.exists() ? (manifest.text =~ /package\s*=\s*"([^"]+)"/).with { it.find() ? it.group(1) : null } : null
        def res = new File(dir, 'res')
        if (pkg && scope == 'compile') libraries << [pkg, res.isDirectory() && res.list().length ? res : null, new File(dir, 'R.txt')]
    } else {
        jars << file
    }
    jars.eachWithIndex { jar, i ->
        def art = new org.apache.maven.artifact.DefaultArtifact(g, i == 0 ? a : "$a-lib$i", v, scope, 'jar', c ?: null, jarHandler)
        art.file = jar
        resolved << art
    }
}

// Maven keeps what it resolved itself (test tools, android-all), unless the resolver has the same library.
def taken = resolved.collect { "$it.groupId:$it.artifactId".toString() } as Set
def rootKeys = roots.collect { "$it.groupId:$it.artifactId".toString() } as Set
def kept = project.artifacts.findAll { !rootKeys.contains("$it.groupId:$it.artifactId".toString()) && !taken.contains("$it.groupId:$it.artifactId".toString()) }
project.resolvedArtifacts = new LinkedHashSet(kept + resolved)
log.info("Android libraries: ${resolved.size()} jars from ${selected.size()} modules")

def unpackAar(File aar, File dir) {
    def zip = new ZipFile(aar)
    zip.entries().each { e ->
        if (e.directory) return
        def out = new File(dir, e.name)
        out.parentFile.mkdirs()
        zip.getInputStream(e).withCloseable { out.bytes = it.bytes }
    }
    zip.close()
    def res = new File(dir, 'res')
    if (res.isDirectory()) rewriteRes(res)
}

// aapt v1 reads the older resource syntax only, and links against Debian's framework-res (API 29):
// resources for API 30 and later are dropped, and so are the android: attributes that API 29 lacks.
def rewriteRes(File res) {
    def known = frameworkAttrs()
    res.listFiles().each { d ->
        def m = d.name =~ /-v(\d+)/
        if (m.find() && m.group(1).toInteger() >= 30) d.deleteDir()
    }
    def macros = [:]
    res.eachFileRecurse { f ->
        if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
            (f.text =~ /<macro\s+name="([^"]+)"\s*>([^<]*)<\/macro>/).each { all, n, val -> macros[n] = val.trim() }
        }
    }
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def t = f.text
        def o = t
        if (f.parentFile.name.startsWith('values')) {
            t = t.replaceAll(/<macro\s+name="[^"]+"\s*>[^<]*<\/macro>/, '')
            t = t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/<id\s+name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/<attr\b[^>]*>/) { String tag ->
                def n = (tag =~ /name="android:([^"]+)"/)
                n.find() ? (known.contains(n.group(1)) ? tag.replaceAll(/\s+format="[^"]*"/, '') : '<!-- dropped -->' + (tag.endsWith('/>') ? '' : '<attr>')) : tag
            }
            t = t.replace('<!-- dropped --><attr></attr>', '')
            t = t.replaceAll(/<item\s+name="android:([^"]+)"[^>]*>[^<]*<\/item>/) { String all, String n -> known.contains(n) ? all : '' }
            t = t.replaceAll(/<dimen\s+name="([^"]+)"\s*>([^<]*%)<\/dimen>/, '<item type="dimen" name="$1" format="fraction">$2</item>')
        } else {
            t = t.replaceAll(/"@id\//, '"@+id/')
            t = t.replaceAll(/\s+android:([A-Za-z]+)="[^"]*"/) { String all, String n -> known.contains(n) ? all : '' }
        }
        if (t.contains('@macro/')) {
            macros.each { n, val -> t = t.replace("@macro/$n", val) }
        }
        if (t != o) f.text = t
    }
}

Set frameworkAttrs() {
    if (binding.hasVariable('frameworkAttrSet')) return binding.getVariable('frameworkAttrSet')
    def framework = System.getProperty('android.framework', '/usr/share/android-framework-res/framework-res.apk')
    def out = ['aapt', 'dump', 'resources', framework].execute().text
    def set = new HashSet()
    (out =~ /android:attr\/([A-Za-z_]+)/).each { all, n -> set << n }
    binding.setVariable('frameworkAttrSet', set)
    set
}

// ---------------------------------------------------------------- 2. resources
def aapt = 'aapt'
def genR = new File(buildDir, 'generated-sources/r')
genR.deleteDir()
genR.mkdirs()
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def appRes = new File(base, 'src/main/res')
def framework = new File(System.getProperty('android.framework', '/usr/share/android-framework-res/framework-res.apk'))
def apk = new File(buildDir, 'resources.ap_')
def symbols = new File(buildDir, 'r-symbols')
symbols.mkdirs()
def appPackages = ['se.ixvalor.common', 'se.ixvalor.compose', 'se.meldenia.scanandpay.module', 'zendesk.commonui']
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest.path,
           '-I', framework.path, '-F', apk.path, '-J', genR.path, '--output-text-symbols', symbols.path,
           '--extra-packages', appPackages.join(':')]
if (appRes.isDirectory()) cmd += ['-S', appRes.path]
libraries.each { pkg, res, rtxt -> if (res) cmd += ['-S', res.path] }
def assets = new File(base, 'src/main/assets')
if (assets.isDirectory()) cmd += ['-A', assets.path]
new File(buildDir, 'aapt-command.txt').text = cmd.join(' ')
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessOutput(new StringBuffer(), err)
if (proc.waitFor() != 0) {
    new File(buildDir, 'aapt-errors.txt').text = err.toString()
    throw new RuntimeException("aapt failed:\n" + err.toString().readLines().take(60).join('\n'))
}

// Each library package gets an R with the symbols of its R.txt, numbered as in the app's R.txt.
def appSymbols = [:]
new File(symbols, 'R.txt').eachLine { line ->
    def p = line.split(' ', 4)
    if (p.length == 4) appSymbols["${p[1]}/${p[2]}"] = [p[0], p[3]]
}
def done = new HashSet(appPackages + ['se.ixvalor.coop'])
libraries.each { pkg, res, rtxt ->
    if (!rtxt.exists() || !done.add(pkg)) return
    def byType = new TreeMap()
    def styleables = [:]   // name -> [framework ids of the library's array, [attr name: index in it]]
    def owner = null       // the styleable whose index lines follow its array in R.txt
    rtxt.eachLine { line ->
        def p = line.split(' ', 4)
        if (p.length < 3) return
        if (p[1] == 'styleable' && p.length == 4) {
            if (p[0] == 'int[]') { owner = p[2]; styleables[owner] = [p[3].replaceAll(/[{} ]/, '').split(',').findAll { it }, [:]]; return }
            if (owner != null && p[2].startsWith(owner + '_')) { styleables[owner][1][p[2].substring(owner.length() + 1)] = p[3].trim().toInteger(); return }
        }
        def sym = appSymbols["${p[1]}/${p[2]}"]
        if (sym == null) return
        byType.computeIfAbsent(p[1]) { new TreeMap() }[p[2]] = sym
    }
    // A styleable keeps every attribute of the library's R.txt that the run-time framework or the app
    // defines: android: attributes by their framework id (also those that Debian's API 29
    // framework-res lacks, like android:lStar, which the library's code still reads by index), the
    // others by the app's id; sorted by id as aapt does.
    styleables.each { name, info ->
        def (ids, attrs) = info
        def entries = []
        attrs.each { attr, idx ->
            def id
            if (attr.startsWith('android_')) id = Long.decode(ids[idx])
            else { def a = appSymbols["attr/$attr"]; id = a == null ? null : Long.decode(a[1]) }
            if (id != null && id != 0) entries << [attr, id]
        }
        entries.sort { it[1] }
        def map = byType.computeIfAbsent('styleable') { new TreeMap() }
        map[name] = ['int[]', '{ ' + entries.collect { String.format('0x%08x', it[1]) }.join(', ') + ' }']
        entries.eachWithIndex { e, i -> map["${name}_${e[0]}"] = ['int', String.valueOf(i)] }
    }
    def sb = new StringBuilder("package $pkg;\n\npublic final class R {\n")
    byType.each { type, entries ->
        sb << "  public static final class $type {\n"
        entries.each { name, sym ->
            def (kind, value) = sym
            if (kind == 'int[]') sb << "    public static final int[] $name = ${value.replace('{ ', '{').replace(' }', '}')};\n"
            else sb << "    public static final int $name = $value;\n"
        }
        sb << "  }\n"
    }
    sb << "}\n"
    def out = new File(genR, pkg.replace('.', '/') + '/R.java')
    out.parentFile.mkdirs()
    out.text = sb.toString()
}
project.addCompileSourceRoot(genR.path)

// ---------------------------------------------------------------- 3. sources
def listFile = new File(session.userProperties['source.list'] ?: project.properties['source.list'])
def srcOut = new File(buildDir, 'sources')
srcOut.deleteDir()
srcOut.mkdirs()
int count = 0
listFile.eachLine { line ->
    def path = line.trim()
    if (!path || path.startsWith('#')) return
    def rel = path.startsWith('src/main/java/') ? path.substring('src/main/java/'.length()) :
              path.startsWith('stubs/') ? path.substring('stubs/'.length()) : null
    if (rel == null) throw new RuntimeException("source list: $path is neither under src/main/java nor under stubs")
    def from = new File(base, path)
    if (!from.exists()) throw new RuntimeException("source list: $path does not exist")
    def to = new File(srcOut, rel)
    to.parentFile.mkdirs()
    Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING)
    count++
}
log.info("Sources: $count files from ${listFile.name}")

// Tests: all of src/test/java, or the files that -Dtest.list names.
def testOut = new File(buildDir, 'test-sources')
testOut.deleteDir()
testOut.mkdirs()
def testRoot = new File(base, 'src/test/java')
def testList = session.userProperties['test.list']
def tests = testList ? new File(testList).readLines()*.trim().findAll { it && !it.startsWith('#') }.collect { new File(base, it) } :
        (testRoot.isDirectory() ? testRoot.listFiles().collect { d -> d.isDirectory() ? d.listFiles() as List : [d] }.flatten() : [])
def copyTree
copyTree = { File f ->
    if (f.isDirectory()) { f.listFiles().each { copyTree(it) }; return }
    def to = new File(testOut, f.path.substring(testRoot.path.length() + 1))
    to.parentFile.mkdirs()
    Files.copy(f.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING)
}
tests.each { copyTree(it) }
