/*
 * Turns the downloaded AARs and the app's resource tree into inputs a plain Java build can
 * compile: merged class files, an aapt-built resource package, generated R classes and a filtered
 * source tree. main runs every step in a fixed order. readFramework must run first, because it
 * fills frameworkRes and frameworkAttrs, the static sets that rewriteRes, dropUnknownAndroid and
 * refsMissingAndroid consult. The aapt run yields R.txt, whose final ids feed the patched app R
 * and every writeR call. stageSources runs last because it checks which R.java files now exist
 * under the generated directory.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven in generate-sources (see pom.xml): Android work that Maven has no plugin for.
 * 1. unpacks classes.jar and libs/*.jar of every AAR in BUILD/aar-files into BUILD/classes;
 * 2. copies the libraries' res/ and the app's src/main/res, rewritten for Debian's aapt (API 29);
 * 3. runs aapt: the app R, BUILD/aapt/resources.ap_ and R.txt; one R per library package from its R.txt,
 *    and the app's further resource packages (EXTRA_PACKAGES) with the app's own symbols;
 * 4. writes test_config.properties for Robolectric;
 * 5. stages src/main/java and stubs/ into BUILD/staged-sources, less the files that README.md lists
 *    between the "left-out:start" and "left-out:end" markers, the pieces named like A.2.kt and the R.java
 *    of each package whose R step 3 writes.
 * Usage: java build-tools/AarPrep.java BASEDIR BUILDDIR APP_PACKAGE
 */
public class AarPrep {
    /**
     * Compiled framework package passed to aapt with -I and dumped by readFramework; only
     * resources listed there count as known android: names.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Packages that get an R class built from the app's own symbols, meaning those found in no
     * library R.txt; an entry equal to the app package or an already written library package is
     * skipped.
     */
    static final String[] EXTRA_PACKAGES = {"com.lorreto.cine", "com.britezo.common", "com.britezo.ui",
            "com.sahooz.library.countrypicker"};
    /**
     * Absolute paths from the first two arguments, shared with stageSources and the other static
     * helpers.
     */
    static Path base, build;
    /**
     * Filled once by readFramework: frameworkRes holds "type/name" pairs such as "attr/textSize",
     * frameworkAttrs just the attr names.
     */
    static Set<String> frameworkAttrs = new HashSet<>(), frameworkRes = new HashSet<>();

    public static void main(String[] a) throws Exception {
        // Arguments are positional: base directory, build directory, app package; fewer than three
        // throws ArrayIndexOutOfBoundsException.
        base = Paths.get(a[0]).toAbsolutePath();
        build = Paths.get(a[1]).toAbsolutePath();
        String pkg = a[2];
        Path classes = build.resolve("classes"), aars = build.resolve("aar-files"), libRes = build.resolve("aar-res");
        Files.createDirectories(classes);
        readFramework();
        List<String[]> libs = new ArrayList<>(); // {name, package, R.txt path}
        List<Path> resDirs = new ArrayList<>();
        List<Path> aarList;
        try (Stream<Path> s = Files.list(aars)) { aarList = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        // A build dir kept across a version change holds the old AAR too: take the newest copy of each artifact.
        Map<String, Path> newest = new TreeMap<>();
        for (Path x : aarList) {
            // Strips the version suffix to get the artifact id: "core-1.9.0.aar" and
            // "core-1.9.0-rc01.aar" both give "core", and "core-ktx-1.9.0.aar" gives "core-ktx".
            String id = x.getFileName().toString().replaceAll("-\\d[^-]*(-[^-]*)?\\.aar$", "");
            Path o = newest.get(id);
            // Keeps the copy with the later modification time; on a tie the one earlier in sorted
            // order stays.
            if (o == null || Files.getLastModifiedTime(x).compareTo(Files.getLastModifiedTime(o)) > 0) newest.put(id, x);
        }
        // TreeMap values come back ordered by artifact id, which sets the unpack order (a later
        // jar overwrites classes of the same path) and the order of the library -S directories.
        aarList = new ArrayList<>(newest.values());
        for (Path aar : aarList) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path out = libRes.resolve(name);
            Path stamp = out.resolve(".done");
            // The .done stamp makes unpacking and rewriting happen once per AAR name; a
            // half-finished directory without it is wiped and redone. Classes are unpacked only on
            // this pass, so the classes directory must persist along with aar-res.
            if (!Files.exists(stamp)) {
                deleteTree(out);
                Files.createDirectories(out);
                unpackAar(aar, classes, out);
                // Library resources are rewritten with app=false, so their navigation references
                // are left as they are.
                if (Files.isDirectory(out.resolve("res"))) rewriteRes(out.resolve("res"), false);
                Files.writeString(stamp, "");
            }
            // Read on every run, cached or not, so libs and resDirs are rebuilt each time.
            String lpkg = manifestPackage(out.resolve("AndroidManifest.xml"));
            Path rtxt = out.resolve("R.txt");
            // A library gets its own R only with a manifest package and a non-empty R.txt; its res
            // directory still goes to aapt regardless.
            if (lpkg != null && Files.exists(rtxt) && Files.size(rtxt) > 0) libs.add(new String[]{name, lpkg, rtxt.toString()});
            if (Files.isDirectory(out.resolve("res"))) resDirs.add(out.resolve("res"));
        }
        // App resources, staged and rewritten.
        Path appRes = build.resolve("app-res");
        // App resources, unlike library ones, are recopied and rewritten on every run.
        deleteTree(appRes);
        List<String> navNames = new ArrayList<>();
        Path srcRes = base.resolve("src/main/res");
        if (Files.isDirectory(srcRes)) {
            copyTree(srcRes, appRes);
            // Navigation graphs are moved into xml/ and their names remembered, so aapt compiles
            // them as xml resources; the app R later gains a navigation class holding the same
            // ids.
            Path nav = appRes.resolve("navigation");
            if (Files.isDirectory(nav)) {
                Files.createDirectories(appRes.resolve("xml"));
                try (Stream<Path> s = Files.list(nav)) {
                    for (Path f : s.collect(Collectors.toList())) {
                        String n = f.getFileName().toString();
                        navNames.add(n.replaceAll("\\.xml$", ""));
                        Files.move(f, appRes.resolve("xml").resolve(n), StandardCopyOption.REPLACE_EXISTING);
                    }
                }
                // Files.delete needs an empty directory, which holds once every entry has been
                // moved.
                Files.delete(nav);
            }
            rewriteRes(appRes, true);
        } else Files.createDirectories(appRes);
        // aapt
        Path gen = build.resolve("generated-sources/aapt"), aaptOut = build.resolve("aapt");
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(aaptOut);
        // -m with -J writes R.java into package directories under gen; --auto-add-overlay lets
        // later -S directories add resources the first lacks. The app tree is always the first -S,
        // followed by each library in artifact-id order.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-J", gen.toString(), "-F", aaptOut.resolve("resources.ap_").toString(),
                "--output-text-symbols", aaptOut.toString(), "-S", appRes.toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        // Output is merged and read to the end before waitFor, so aapt cannot stall on a full
        // pipe; on a nonzero exit the text is printed and the build stops.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String outText = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) { System.err.println(outText); throw new RuntimeException("aapt failed"); }
        // Final ids of every symbol.
        Map<String, String> finalIds = new LinkedHashMap<>();
        // An R.txt line is "type class name value", e.g. "int id title 0x7f0a0001"; the split
        // limit of four keeps a styleable value like "{ 0x1, 0x2 }" in one field. finalIds is
        // keyed by the first three fields.
        List<String> appRtxt = Files.readAllLines(aaptOut.resolve("R.txt"));
        for (String l : appRtxt) {
            String[] f = l.split(" ", 4);
            if (f.length == 4) finalIds.put(f[0] + " " + f[1] + " " + f[2], f[3]);
        }
        Path appR = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        if (!navNames.isEmpty()) {
            String r = Files.readString(appR);
            StringBuilder sb = new StringBuilder("    public static final class navigation {\n");
            for (String n : navNames) sb.append("        public static final int ").append(n).append("=").append(finalIds.get("int xml " + n)).append(";\n");
            sb.append("    }\n}\n");
            // Cuts at the last brace, which closes class R, appends the nested class and closes R
            // again; for a graph main.xml, R.navigation.main gets the value of R.xml.main.
            r = r.substring(0, r.lastIndexOf('}')) + sb;
            Files.writeString(appR, r);
        }
        // Library R classes from their R.txt, with final ids.
        Set<String> done = new HashSet<>(List.of(pkg));
        Set<String> libSymbols = new HashSet<>();
        for (String[] lib : libs) {
            List<String> lines = Files.readAllLines(Paths.get(lib[2]));
            // Symbols are collected for every library, even one whose package was already written,
            // so the app-only filter below excludes them all.
            for (String l : lines) { String[] f = l.split(" ", 4); if (f.length == 4) libSymbols.add(f[1] + " " + f[2]); }
            if (!done.add(lib[1])) continue;
            // writeR gives each symbol the final id aapt assigned in the app build; the library's
            // own R.txt values serve only to look up android: styleable entries.
            writeR(gen, lib[1], lines, finalIds, Files.readAllLines(Paths.get(lib[2])));
        }
        // Further packages of the app's own resources.
        List<String> own = new ArrayList<>();
        for (String l : appRtxt) {
            String[] f = l.split(" ", 4);
            // A symbol counts as the app's own when no library declares the same class and name;
            // styleable children pass the same test.
            if (f.length == 4 && !libSymbols.contains(f[1] + " " + f[2]))
                own.add(l);
        }
        for (String ep : EXTRA_PACKAGES) {
            if (!done.add(ep)) continue;
            List<String> lines = new ArrayList<>(own);
            // Graphs were compiled under xml, so their ids come from the xml entries; writeR keeps
            // the value on a navigation line.
            for (String n : navNames) lines.add("int navigation " + n + " " + finalIds.get("int xml " + n));
            // The same list is symbol list and source, so frameworkId reads android: ids from the
            // app's own R.txt values.
            writeR(gen, ep, lines, finalIds, lines);
        }
        // Robolectric configuration.
        Path tc = build.resolve("test-classes/com/android/tools");
        Files.createDirectories(tc);
        // Robolectric reads com/android/tools/test_config.properties from the test classpath; the
        // paths point at the manifest and the aapt package just built.
        Files.writeString(tc.resolve("test_config.properties"),
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                        + "android_resource_apk=" + aaptOut.resolve("resources.ap_") + "\n"
                        + "android_custom_package=" + pkg + "\n");
        stageSources(build.resolve("staged-sources"), gen);
    }

    // ---------- sources ----------
    static void stageSources(Path staged, Path gen) throws IOException {
        // Left-out entries are README bullets of the form "- `path`" between the markers; paths
        // are relative to base, and one ending in "/" excludes a whole directory.
        Set<String> left = new HashSet<>();
        Path readme = base.resolve("README.md");
        if (Files.exists(readme)) {
            boolean in = false;
            for (String l : Files.readAllLines(readme)) {
                // The start line itself is skipped; the end line clears the flag before matching,
                // so a bullet on it is not taken.
                if (l.contains("left-out:start")) { in = true; continue; }
                if (l.contains("left-out:end")) in = false;
                Matcher m = Pattern.compile("^- `([^`]+)`").matcher(l);
                if (in && m.find()) left.add(m.group(1));
            }
        }
        // Wiped each run so files removed from the sources, or newly left out, disappear.
        deleteTree(staged);
        for (String root : new String[]{"src/main/java", "stubs"}) {
            Path r = base.resolve(root);
            if (!Files.isDirectory(r)) continue;
            try (Stream<Path> s = Files.walk(r)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    // Separators are normalised to "/" so README paths match on any platform.
                    String rel = base.relativize(f).toString().replace('\\', '/');
                    String n = f.getFileName().toString();
                    if (!(n.endsWith(".kt") || n.endsWith(".java"))) continue;
                    if (n.matches(".*\\.\\d+\\.(kt|java)")) continue;          // pieces such as A.2.kt
                    // Compared by path under the source root: a checked-in com/x/R.java is dropped
                    // only when gen holds com/x/R.java.
                    if (n.equals("R.java") && Files.exists(gen.resolve(r.relativize(f).toString()))) continue; // aapt writes that R
                    boolean skip = false;
                    for (String e : left) if (rel.equals(e) || (e.endsWith("/") && rel.startsWith(e))) skip = true;
                    if (skip) continue;
                    // Both roots map into one staged tree; a file at the same relative path under
                    // both makes Files.copy throw FileAlreadyExistsException, as no replace option
                    // is given.
                    Path t = staged.resolve(r.relativize(f).toString());
                    Files.createDirectories(t.getParent());
                    Files.copy(f, t);
                }
            }
        }
    }

    // ---------- AARs ----------
    static void unpackAar(Path aar, Path classes, Path out) throws IOException {
        // Class jars go straight into the shared classes directory; only res/, R.txt and
        // AndroidManifest.xml are kept under out, and every other entry is ignored.
        try (ZipFile z = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    // The nested jar is read as a stream from the outer entry and never written to
                    // disk.
                    try (ZipInputStream in = new ZipInputStream(z.getInputStream(e))) { unjar(in, classes); }
                } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                    Path t = out.resolve(n);
                    Files.createDirectories(t.getParent());
                    try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
                }
            }
        }
    }

    static void unjar(ZipInputStream in, Path classes) throws IOException {
        ZipEntry e;
        while ((e = in.getNextEntry()) != null) {
            String n = e.getName();
            // Skips the jar manifest, signature files, module descriptors and multi-release
            // versions, leaving plain class and resource files in the merged directory.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/.*\\.(SF|RSA|DSA)")
                    || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")) continue;
            Path t = classes.resolve(n);
            Files.createDirectories(t.getParent());
            // Copies only the current entry, since the stream ends at the entry boundary; a
            // same-named file from an earlier jar is replaced.
            Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static String manifestPackage(Path m) throws IOException {
        if (!Files.exists(m)) return null;
        // Takes the first package="..." anywhere in the text; null when the file or attribute is
        // missing.
        Matcher x = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(m));
        return x.find() ? x.group(1) : null;
    }

    // ---------- resources rewritten for aapt1 ----------
    static void readFramework() throws Exception {
        // A dump line such as "spec resource 0x... android:attr/textSize:" adds "attr/textSize" to
        // frameworkRes and textSize to frameworkAttrs.
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
        Pattern sp = Pattern.compile("spec resource 0x\\w+ android:(\\w+)/([\\w.]+):");
        String l;
        while ((l = r.readLine()) != null) {
            Matcher m = sp.matcher(l);
            if (m.find()) {
                frameworkRes.add(m.group(1) + "/" + m.group(2));
                if (m.group(1).equals("attr")) frameworkAttrs.add(m.group(2));
            }
        }
        // Output is read to the end before waiting, so the child cannot block on a full pipe.
        p.waitFor();
    }

    /**
     * Finds an API qualifier in a directory name: "values-v31" gives 31; "-v" must be followed by
     * digits and then a hyphen or the end.
     */
    static final Pattern DIR_API = Pattern.compile("-v(\\d+)(-|$)");
    static final Pattern ANDROID_REF = Pattern.compile("@android:(\\w+)/([\\w.]+)");

    /**
     * The first pass deletes top-level directories above API 29 and collects the macros defined in
     * values directories; the second rewrites each remaining XML file, then deletes non-values,
     * non-raw files that still name unknown framework resources.
     */
    static void rewriteRes(Path res, boolean app) throws IOException {
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) { dirs = s.filter(Files::isDirectory).collect(Collectors.toList()); }
        Map<String, String> macros = new HashMap<>();
        for (Path d : dirs) {
            Matcher m = DIR_API.matcher(d.getFileName().toString());
            // Deleted before the macro scan, so macros defined only there are not inlined.
            if (m.find() && Integer.parseInt(m.group(1)) > 29) { deleteTree(d); continue; }
            if (!d.getFileName().toString().startsWith("values")) continue;
            try (Stream<Path> s = Files.list(d)) {
                for (Path f : s.collect(Collectors.toList())) {
                    // Every file in a values directory is read as text, XML or not; a repeated
                    // macro name keeps whichever definition is read last.
                    Matcher mm = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(Files.readString(f));
                    while (mm.find()) macros.put(mm.group(1), mm.group(2).trim());
                }
            }
        }
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(x -> Files.isRegularFile(x) && x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String dir = f.getParent().getFileName().toString();
                String t = Files.readString(f), o = t;
                if (dir.startsWith("values")) {
                    // Both <id name="x"/> and <id name="x"></id> become <item type="id"
                    // name="x"/>.
                    t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    t = t.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                    // Definitions are removed only after their values were collected above.
                    t = t.replaceAll("(?s)<macro name=\"[^\"]+\">[^<]*</macro>", "");
                    // Drops format from a declaration of an android: attr, in either attribute
                    // order, keeping only the name.
                    t = t.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
                    t = t.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
                    // A percentage dimen becomes a fraction item: <dimen name="w">50%</dimen>
                    // becomes <item type="dimen" format="fraction" name="w">50%</item>.
                    t = t.replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                    t = dropUnknownAndroid(t, true);
                } else {
                    if (!dir.startsWith("raw")) {
                        // Turns each @id/ reference into @+id/, so an id used before its
                        // declaration is still created.
                        t = t.replace("=\"@id/", "=\"@+id/");
                        t = dropUnknownAndroid(t, false);
                    }
                    if (app) t = t.replace("@navigation/", "@xml/");
                }
                // A macro is replaced only as a whole attribute value (followed by a quote) or
                // whole element text (between > and <), e.g. attr="@macro/m" becomes attr="" plus
                // m's value.
                for (Map.Entry<String, String> e : macros.entrySet()) t = t.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"").replace(">@macro/" + e.getKey() + "<", ">" + e.getValue() + "<");
                if (app) t = t.replace("@navigation/", "@xml/");
                // Unchanged files are not rewritten.
                if (!t.equals(o)) Files.writeString(f, t);
                // Checked on the rewritten text; a layout or drawable still naming an unknown
                // framework resource is removed outright.
                if (!dir.startsWith("values") && !dir.startsWith("raw") && refsMissingAndroid(t)) Files.delete(f);
            }
        }
    }

    static boolean refsMissingAndroid(String t) {
        // True at the first @android:type/name absent from frameworkRes; text without such
        // references gives false.
        Matcher m = ANDROID_REF.matcher(t);
        while (m.find()) if (!frameworkRes.contains(m.group(1) + "/" + m.group(2))) return true;
        return false;
    }

    /**
     * Values mode removes whole elements; the other mode removes single attributes.
     */
    static String dropUnknownAndroid(String t, boolean values) {
        if (values) {
            // <attr name="android:X"/> and <item name="android:X">..</item> for attrs API 29 lacks; items naming missing @android refs.
            Matcher m = Pattern.compile("(?s)<attr name=\"android:(\\w+)\"\\s*/>|<item name=\"android:(\\w+)\"[^>]*>.*?</item>|<item[^>]*>[^<]*@android:\\w+/[\\w.]+[^<]*</item>|<color name=\"[^\"]+\">@android:\\w+/[\\w.]+</color>").matcher(t);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String g = m.group();
                String attr = m.group(1) != null ? m.group(1) : m.group(2);
                // An element naming an attr absent from frameworkAttrs is dropped; otherwise it is
                // dropped when any @android reference inside is absent from frameworkRes.
                boolean drop = attr != null && !frameworkAttrs.contains(attr);
                if (!drop) { Matcher r = ANDROID_REF.matcher(g); while (r.find()) if (!frameworkRes.contains(r.group(1) + "/" + r.group(2))) drop = true; }
                // quoteReplacement keeps any $ or \ in the kept text literal.
                m.appendReplacement(sb, Matcher.quoteReplacement(drop ? "" : g));
            }
            m.appendTail(sb);
            return sb.toString();
        }
        // Matches android:X="..." with its leading whitespace; xmlns:android never matches because
        // the name must follow whitespace. Unknown X are removed: android:foo="1" goes when foo is
        // no framework attr.
        Matcher m = Pattern.compile("\\sandroid:(\\w+)=\"[^\"]*\"").matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(frameworkAttrs.contains(m.group(1)) ? m.group() : ""));
        m.appendTail(sb);
        return sb.toString();
    }

    // ---------- R classes ----------
    static void writeR(Path gen, String pkg, List<String> lines, Map<String, String> finalIds, List<String> src) throws IOException {
        // TreeMap orders the nested classes alphabetically, styleable included.
        Map<String, StringBuilder> types = new TreeMap<>();
        Map<String, List<String[]>> styleables = new LinkedHashMap<>(); // name -> children {attrName, id}
        Map<String, String> orig = new HashMap<>();
        for (String l : src) { String[] f = l.split(" ", 4); if (f.length == 4) orig.put(f[1] + " " + f[2], f[3]); }
        for (String l : lines) {
            String[] f = l.split(" ", 4);
            if (f.length != 4) continue;
            if (f[1].equals("styleable")) {
                // int[] lines only register styleable names, in order of first appearance; their
                // arrays are rebuilt below.
                if (f[0].equals("int[]")) styleables.putIfAbsent(f[2], new ArrayList<>());
                continue;
            }
            // A symbol missing from the app's R.txt gets 0, except navigation lines, which keep
            // the value on the line.
            String id = finalIds.getOrDefault(f[0] + " " + f[1] + " " + f[2], f[1].equals("navigation") ? f[3] : "0");
            types.computeIfAbsent(f[1], k -> new StringBuilder())
                    .append("    public static final int ").append(f[2]).append("=").append(id).append(";\n");
        }
        StringBuilder st = new StringBuilder();
        Map<String, List<String[]>> kidsOf = new HashMap<>();
        for (String l : lines) {
            String[] f = l.split(" ", 4);
            if (f.length != 4 || !f[0].equals("int") || !f[1].equals("styleable")) continue;
            String owner = null;
            // Picks the longest styleable name prefixing the entry: with Foo and Foo_Bar declared,
            // Foo_Bar_baz belongs to Foo_Bar as attr baz. An entry without an owner is dropped.
            for (String s : styleables.keySet()) if (f[2].startsWith(s + "_") && (owner == null || s.length() > owner.length())) owner = s;
            if (owner == null) continue;
            String attr = f[2].substring(owner.length() + 1);
            // android_ children take the framework id from the source int[]; the rest take the
            // app's final attr id, or 0.
            String id = attr.startsWith("android_") ? frameworkId(attr.substring(8), owner, src, orig) : finalIds.getOrDefault("int attr " + attr, "0");
            kidsOf.computeIfAbsent(owner, k -> new ArrayList<>()).add(new String[]{attr, id});
        }
        for (String s : styleables.keySet()) {
            List<String[]> kids = kidsOf.getOrDefault(s, new ArrayList<>());
            // Long.decode reads 0x values. Each index constant is the child's position after
            // sorting: with a=0x7f010002 and b=0x7f010001 the array is {0x7f010001,0x7f010002},
            // Foo_b=0, Foo_a=1.
            kids.sort(Comparator.comparingLong(k -> Long.decode(k[1])));
            st.append("    public static final int[] ").append(s).append("={");
            for (int i = 0; i < kids.size(); i++) st.append(i > 0 ? "," : "").append(kids.get(i)[1]);
            st.append("};\n");
            // A styleable without children still gets an empty array.
            for (int i = 0; i < kids.size(); i++) st.append("    public static final int ").append(s).append("_").append(kids.get(i)[0]).append("=").append(i).append(";\n");
        }
        if (st.length() > 0) types.put("styleable", st);
        StringBuilder out = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet())
            out.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        out.append("}\n");
        // Overwrites any R.java already at that path.
        Path t = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(t.getParent());
        Files.writeString(t, out);
    }

    static String frameworkId(String attr, String styleable, List<String> src, Map<String, String> orig) {
        // The framework id of android:attr from the library's int[] declaration: the index's position.
        String arr = orig.get("styleable " + styleable), idx = orig.get("styleable " + styleable + "_android_" + attr);
        if (arr != null && idx != null) {
            String[] ids = arr.replaceAll("[{}\\s]", "").split(",");
            int i = Integer.parseInt(idx.trim());
            if (i < ids.length) return ids[i];
        }
        // 0 when either entry is missing or the index lies past the array.
        return "0";
    }

    // ---------- files ----------
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        // Reverse path order puts children before parents, so each directory is empty when
        // deleted; a missing path is left alone.
        try (Stream<Path> s = Files.walk(p)) { for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.collect(Collectors.toList())) {
                // Walk order visits a directory before its contents, so each copy's parent already
                // exists.
                Path t = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(t);
                else Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
