// Build step run by Maven at generate-sources (see pom.xml). It does what the Android Gradle plugin would:
// - copies src/main/java and stubs/java into target/filtered-src, leaving out the files that build-excludes.txt names;
// - unpacks each AAR's classes.jar and libs/*.jar into target/classes (test AARs into target/test-classes);
// - copies each AAR's res/, fixed for Debian's aapt 1, then runs aapt on the app's res and the libraries' res,
//   giving fr.torvifen.iscssentinel.R (and fr.torvifen.domain.R), target/resources.ap_ (with src/main/assets) for Robolectric, and
//   one R class per library package with the ids aapt assigned;
// - writes BuildConfig.
// Usage: java tools/BuildResources.java <basedir> <build directory> <featureGroupEnable>
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

public class BuildResources {
    /**
     * Both paths are set from the first two arguments at the start of main, and every other method
     * resolves its files against them. They must be assigned before any other method runs.
     */
    static Path base, target;
    /**
     * This APK is given to aapt as the -I include. frameworkSymbols also dumps it to learn which
     * android: symbols this aapt knows.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP_PACKAGE = "fr.torvifen.iscssentinel";

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        filterSources();
        writeBuildConfig(args[2]);
        List<Path> mainAars = list(target.resolve("aars/main"), ".aar");
        List<Path> testAars = list(target.resolve("aars/test"), ".aar");
        // filterSources and writeBuildConfig run before this check, so they run on every build.
        // Only the AAR unpacking and the aapt work below can be skipped.
        String stamp = stamp(mainAars, testAars);
        Path stampFile = target.resolve("resources.stamp");
        // The stamp alone is not enough to skip. The .aar-classes marker and resources.ap_ must
        // also exist, so removing target/classes or the packaged resources forces a rerun even
        // when the stamp is equal.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)
                && Files.exists(target.resolve("classes/.aar-classes")) && Files.exists(target.resolve("resources.ap_"))) {
            System.out.println("[BuildResources] resources and AAR classes up to date");
            return;
        }
        for (Path aar : mainAars) unpackClasses(aar, target.resolve("classes"));
        for (Path aar : testAars) unpackClasses(aar, target.resolve("test-classes"));
        // The empty marker is written only after both unpack loops have finished. The skip check
        // above tests for it.
        Files.writeString(target.resolve("classes/.aar-classes"), "");
        Path resRoot = target.resolve("aar-res");
        // The extracted res tree is wiped first, so resources from an AAR that has since been
        // removed do not linger.
        deleteTree(resRoot);
        List<Lib> libs = new ArrayList<>();
        Map<String, String> macros = new HashMap<>();
        for (Path aar : mainAars) {
            Lib lib = extractRes(aar, resRoot);
            if (lib != null) libs.add(lib);
        }
        // Macros from every library go into one map before any fixRes call, so a library can use a
        // macro that another library defines. When two libraries define the same name, the later
        // AAR in sorted order wins.
        for (Lib lib : libs) collectMacros(lib.res, macros);
        Set<String> framework = frameworkSymbols();
        for (Lib lib : libs) fixRes(lib.res, macros, framework);
        // This order becomes the order of the library -S arguments given to aapt, largest R.txt
        // first. List.sort is stable, so ties keep the sorted file-name order.
        libs.sort(Comparator.comparingLong((Lib l) -> l.rtxtSize).reversed());
        runAapt(libs);
        // This must follow runAapt, because it reads the r-symbols/R.txt that aapt writes.
        writeLibraryR(libs);
        // The stamp is written last. If any earlier step throws, the old stamp stays and the next
        // build redoes the work.
        Files.writeString(stampFile, stamp);
    }

    // ---------- sources ----------
    static void filterSources() throws IOException {
        Path out = target.resolve("filtered-src");
        // Lines are globs; a line starting with "!" takes matching files back in. The last matching line wins.
        List<String> lines = new ArrayList<>();
        for (String line : Files.readAllLines(base.resolve("build-excludes.txt"))) {
            line = line.strip();
            if (!line.isEmpty() && !line.startsWith("#")) lines.add(line);
        }
        Collections.reverse(lines);
        // The "!" is stripped only for the matcher. The lines list keeps it, and it shares indices
        // with rules, so the winning rule's prefix can be checked below.
        List<PathMatcher> rules = lines.stream().map(l -> FileSystems.getDefault().getPathMatcher("glob:" + l.replaceFirst("^!", ""))).toList();
        // The output is rebuilt from scratch each run, so a newly excluded file does not survive
        // from an earlier build.
        deleteTree(out);
        int kept = 0, left = 0;
        for (Path src : List.of(base.resolve("src/main/java"), base.resolve("stubs/java"))) {
            if (!Files.isDirectory(src)) continue;
            try (Stream<Path> files = Files.walk(src)) {
                for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    // Globs are matched against paths relative to the project base, so rules are
                    // written as src/main/java/... or stubs/java/....
                    Path rel = base.relativize(f);
                    int rule = IntStream.range(0, rules.size()).filter(i -> rules.get(i).matches(rel)).findFirst().orElse(-1);
                    if (rule >= 0 && !lines.get(rule).startsWith("!")) { left++; continue; }
                    // Both source roots are merged into one tree. Files.copy is called without
                    // REPLACE_EXISTING, so a file present under the same relative path in both
                    // roots makes it throw FileAlreadyExistsException.
                    Path dest = out.resolve(src.relativize(f).toString());
                    Files.createDirectories(dest.getParent());
                    Files.copy(f, dest);
                    kept++;
                }
            }
        }
        System.out.println("[BuildResources] sources: " + kept + " in the build, " + left + " left out by build-excludes.txt");
    }

    static void writeBuildConfig(String featureGroup) throws IOException {
        Path f = target.resolve("generated-sources/r/fr/torvifen/iscssentinel/BuildConfig.java");
        Files.createDirectories(f.getParent());
        // Boolean.parseBoolean gives true only for "true", ignoring case. Any other value,
        // including null, gives false.
        String text = "package " + APP_PACKAGE + ";\n\npublic final class BuildConfig {\n"
                + "    public static final boolean FEATURE_GROUP_ENABLE = " + Boolean.parseBoolean(featureGroup) + ";\n}\n";
        // The file is rewritten only when its text changes, so its modification time is left alone
        // on an unchanged build.
        if (!Files.exists(f) || !Files.readString(f).equals(text)) Files.writeString(f, text);
    }

    // ---------- AARs ----------
    static class Lib { String pkg; Path res; Path rtxt; long rtxtSize; }

    static void unpackClasses(Path aar, Path dest) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                // Only classes.jar and jars directly or deeper under libs/ are unpacked. Any other
                // AAR content is ignored here.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry je; (je = jar.getNextEntry()) != null; ) {
                            String jn = je.getName();
                            // The manifest and the .SF/.RSA/.DSA signature files are skipped, so
                            // jars merged into one class directory do not carry each other's
                            // signature files.
                            if (je.isDirectory() || jn.equals("META-INF/MANIFEST.MF") || jn.matches("META-INF/.*\\.(SF|RSA|DSA)")) continue;
                            Path out = dest.resolve(jn);
                            Files.createDirectories(out.getParent());
                            // REPLACE_EXISTING lets a later AAR, in sorted order, overwrite a
                            // class of the same name from an earlier one.
                            Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
    }

    /**
     * Matches a language qualifier of two or three lowercase letters, the b+ tag form, or a region
     * written as r plus two capitals.
     */
    static final Pattern LANGUAGE = Pattern.compile("^([a-z]{2,3}|b\\+.*|r[A-Z]{2})$");

    static Lib extractRes(Path aar, Path resRoot) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Lib lib = new Lib();
        lib.res = resRoot.resolve(name).resolve("res");
        boolean hasRes = false;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (n.equals("AndroidManifest.xml")) {
                    // The package is taken from the first package="..." found in the manifest text
                    // by regex. If there is none, pkg stays null and the library is dropped below.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                    if (m.find()) lib.pkg = m.group(1);
                } else if (n.equals("R.txt")) {
                    lib.rtxt = resRoot.resolve(name).resolve("R.txt");
                    Files.createDirectories(lib.rtxt.getParent());
                    Files.copy(zip.getInputStream(e), lib.rtxt, StandardCopyOption.REPLACE_EXISTING);
                    lib.rtxtSize = e.getSize();
                } else if (n.startsWith("res/") && !e.isDirectory()) {
                    // For an entry such as res/values-fr/values.xml, the folder is "values-fr".
                    // Its first dash-separated part is the resource type.
                    String folder = n.split("/")[1];
                    String[] qualifiers = folder.split("-");
                    // Folders with a language or region qualifier are skipped, so only
                    // locale-neutral resources are copied. "car" is three lowercase letters but is
                    // let through explicitly. Example: values-fr is skipped, while
                    // values-night-v31 and values-car are kept.
                    if (Arrays.stream(qualifiers).skip(1).anyMatch(q -> LANGUAGE.matcher(q).matches() && !q.equals("car"))) continue;
                    // substring(4) removes the leading "res/".
                    Path out = lib.res.resolve(n.substring(4));
                    Files.createDirectories(out.getParent());
                    Files.copy(zip.getInputStream(e), out, StandardCopyOption.REPLACE_EXISTING);
                    hasRes = true;
                }
            }
        }
        // An AAR without a manifest package or an R.txt is discarded. Files already extracted for
        // it stay on disk but are never given to aapt.
        if (lib.pkg == null || lib.rtxt == null) return null;
        // A library with an R.txt but no resources still gets an R class, but adds no -S
        // directory.
        if (!hasRes) lib.res = null;
        return lib;
    }

    // ---------- aapt 1 fixes ----------
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        if (res == null) return;
        for (Path f : xmlFiles(res)) {
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).strip());
        }
    }

    static int apiLevel(String folder) {
        Matcher m = Pattern.compile("-v(\\d+)").matcher(folder);
        // Examples: "drawable-v31" gives 31 and "values-night-v30" gives 30. A folder without -vNN
        // gives 0.
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    static final Pattern FRAMEWORK_REF = Pattern.compile("(?:@android:([a-z]+)/|\\?android:(?:attr/)?)([A-Za-z0-9_.]+)|android:([A-Za-z0-9_]+)=|name=\"android:([A-Za-z0-9_]+)\"");

    static boolean usesNewFramework(String text, Set<String> framework) {
        Matcher m = FRAMEWORK_REF.matcher(text);
        while (m.find()) {
            String sym;
            // Each reference becomes a key in the same "type/name" form as frameworkSymbols
            // produces, and ? references count as attr. Example:
            // "@android:color/system_accent1_100" becomes "color/system_accent1_100", and
            // android:lStar="1" becomes "attr/lStar".
            if (m.group(2) != null) sym = (m.group(1) == null ? "attr" : m.group(1)) + "/" + m.group(2);
            else sym = "attr/" + (m.group(3) != null ? m.group(3) : m.group(4));
            if (!framework.contains(sym)) return true;
        }
        return false;
    }

    static void fixRes(Path res, Map<String, String> macros, Set<String> framework) throws Exception {
        if (res == null) return;
        for (Path f : xmlFiles(res)) {
            String folder = f.getParent().getFileName().toString();
            String text = Files.readString(f), orig = text;
            // Every @macro/name is replaced by its body. The lookahead stops @macro/foo from
            // matching the start of @macro/foo_bar.
            for (Map.Entry<String, String> e : macros.entrySet()) text = text.replaceAll("@macro/" + Pattern.quote(e.getKey()) + "(?![A-Za-z0-9_.])", Matcher.quoteReplacement(e.getValue()));
            if (folder.startsWith("values")) {
                // Macro definitions are removed once their uses have been substituted.
                text = MACRO.matcher(text).replaceAll("");
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // Example: <dimen name="x">50%</dimen> becomes <item type="dimen"
                // format="fraction" name="x">50%</item>.
                text = text.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                // The declaration of android:lStar is replaced by a local float attribute named
                // android_lStar.
                text = text.replaceAll("<attr name=\"android:lStar\"\\s*/>", "<attr name=\"android_lStar\" format=\"float\"/>");
                // The format is removed from redeclared android: attributes, whichever attribute
                // comes first in the tag.
                text = text.replaceAll("(<attr name=\"android:[A-Za-z]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr format=\"[^\"]*\" (name=\"android:[A-Za-z]+\")", "<attr $1");
                if (apiLevel(folder) >= 30) text = neutralValues(text, framework);
            } else {
                // Uses of android:lStar are dropped from non-values XML, such as drawables and
                // layouts.
                text = text.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
                // References written as "@id/ become "@+id/, so aapt creates the id if nothing
                // else declares it.
                text = text.replace("\"@id/", "\"@+id/");
                // A file in a -v30 or higher folder that uses a symbol missing from the framework
                // is deleted. A stripped copy goes into the same folder without -vNN, unless
                // another folder of the same type still holds that file name. Example: with
                // layout-v31/x.xml and layout/x.xml, the v31 copy is simply removed.
                if (apiLevel(folder) >= 30 && usesNewFramework(text, framework)) {
                    String plain = folder.replaceAll("-v\\d+", ""), type = folder.split("-")[0];
                    Files.delete(f);
                    boolean other;
                    try (Stream<Path> dirs = Files.list(res)) {
                        // This check runs after the delete, so the file being handled does not
                        // count as its own other copy.
                        other = dirs.anyMatch(d -> d.getFileName().toString().split("-")[0].equals(type) && Files.exists(d.resolve(f.getFileName())));
                    }
                    if (!other) {
                        text = stripNewAttributes(text, framework);
                        Path dest = res.resolve(plain).resolve(f.getFileName());
                        Files.createDirectories(dest.getParent());
                        Files.writeString(dest, text);
                    }
                    // The write below is skipped, because the original file is already gone.
                    continue;
                }
            }
            if (!text.equals(orig)) Files.writeString(f, text);
        }
    }

    static String stripNewAttributes(String text, Set<String> framework) {
        Matcher m = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"([^\"]*)\"").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            // An android: attribute is kept only if the framework knows it and its value
            // references no unknown symbol. Example: android:tint="@android:color/new_name" is
            // dropped when color/new_name is missing.
            boolean keep = framework.contains("attr/" + m.group(1)) && !usesNewFramework(m.group(2), framework);
            m.appendReplacement(sb, keep ? Matcher.quoteReplacement(m.group()) : "");
        }
        return m.appendTail(sb).toString();
    }

    // values in -v30+ folders: items that use framework symbols newer than aapt's framework are dropped
    static String neutralValues(String text, Set<String> framework) {
        // The first alternative matches items with a body, and the lookbehind sends self-closing
        // items to the second alternative. Either kind is dropped whole if any of its text,
        // including a name="android:..." attribute, uses an unknown symbol.
        Matcher m = Pattern.compile("<item name=\"([^\"]+)\"[^>]*(?<!/)>(.*?)</item>|<item name=\"[^\"]+\"[^>]*/>", Pattern.DOTALL).matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            boolean drop = usesNewFramework(m.group(), framework);
            m.appendReplacement(sb, drop ? "" : Matcher.quoteReplacement(m.group()));
        }
        text = m.appendTail(sb).toString();
        Matcher c = Pattern.compile("<(color|dimen|bool|integer)( name=\"[^\"]+\"[^>]*)>([^<]*)</\\1>").matcher(text);
        sb = new StringBuilder();
        while (c.find()) {
            String value = c.group(3);
            if (usesNewFramework(value, framework)) {
                // Unknown references in simple values are replaced rather than dropped, so the
                // resource still exists. Example: a color pointing at a missing @android:color
                // becomes opaque grey #FF808080.
                value = switch (c.group(1)) { case "color" -> "#FF808080"; case "dimen" -> "0dp"; case "bool" -> "false"; default -> "0"; };
            }
            c.appendReplacement(sb, Matcher.quoteReplacement("<" + c.group(1) + c.group(2) + ">" + value + "</" + c.group(1) + ">"));
        }
        return c.appendTail(sb).toString();
    }

    static Set<String> frameworkSymbols() throws Exception {
        // The symbol list is cached across builds. The stamp does not cover this cache, so it is
        // only rebuilt once the file is removed.
        Path cache = target.resolve("framework-symbols.txt");
        if (!Files.exists(cache)) {
            Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
            Set<String> syms = new TreeSet<>();
            // Example: a dump line "spec resource 0x... android:attr/lStar:" yields "attr/lStar".
            Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+/[A-Za-z0-9_.]+):");
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                for (String line; (line = r.readLine()) != null; ) {
                    Matcher m = spec.matcher(line);
                    if (m.find()) syms.add(m.group(1));
                }
            }
            // The output is fully read before waitFor, so aapt cannot block on a full pipe. The
            // cache is written only after a zero exit code.
            if (p.waitFor() != 0) throw new IllegalStateException("aapt dump resources failed");
            Files.write(cache, syms);
        }
        return new HashSet<>(Files.readAllLines(cache));
    }

    // ---------- aapt and R ----------
    static void runAapt(List<Lib> libs) throws Exception {
        Path gen = target.resolve("generated-sources/r"), symbols = target.resolve("r-symbols");
        Files.createDirectories(gen);
        Files.createDirectories(symbols);
        // -m creates package directories under -J. --auto-add-overlay lets the later -S
        // directories add resources that the app's res does not have.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-S", base.resolve("src/main/res").toString()));
        for (Lib lib : libs) if (lib.res != null) { cmd.add("-S"); cmd.add(lib.res.toString()); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        // --output-text-symbols writes r-symbols/R.txt with the final ids, which writeLibraryR
        // reads.
        cmd.addAll(List.of("--extra-packages", "fr.torvifen.domain", "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString(), "--output-text-symbols", symbols.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    static void writeLibraryR(List<Lib> libs) throws Exception {
        Map<String, String> ids = new HashMap<>();
        for (String line : Files.readAllLines(target.resolve("r-symbols/R.txt"))) {
            // R.txt lines look like "int string name 0x7f..." or "int[] styleable name { ... }".
            // The limit of 4 keeps an array body whole in parts[3].
            String[] parts = line.split(" ", 4);
            ids.put(parts[1] + " " + parts[2], parts[3]);
        }
        Path dir = target.resolve("library-r");
        deleteTree(dir);
        List<File> sources = new ArrayList<>();
        Map<String, Set<String>> byPackage = new TreeMap<>();
        for (Lib lib : libs) {
            // The app's own package is skipped, because aapt already generated its R class.
            if (lib.pkg.equals(APP_PACKAGE)) continue;
            // Libraries sharing a package merge into one class. The TreeSet drops identical lines.
            byPackage.computeIfAbsent(lib.pkg, k -> new TreeSet<>()).addAll(Files.readAllLines(lib.rtxt));
        }
        for (Map.Entry<String, Set<String>> e : byPackage.entrySet()) {
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String line : e.getValue()) {
                String[] parts = line.split(" ", 4);
                if (parts.length < 4) continue;
                // Each constant takes the id aapt actually assigned, looked up by "type name", so
                // library code sees the same ids as the app. An entry aapt did not emit becomes 0
                // or an empty array.
                String value = ids.get(parts[1] + " " + parts[2]);
                if (value == null) value = parts[0].equals("int[]") ? "{ }" : "0";
                // The fields are static but not final, so they are not compile-time constants and
                // are not inlined into other classes.
                types.computeIfAbsent(parts[1], k -> new StringBuilder())
                        .append("    public static ").append(parts[0]).append(' ').append(parts[2]).append(" = ")
                        .append(parts[0].equals("int[]") ? "new int[] " : "").append(value).append(";\n");
            }
            StringBuilder java = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet())
                java.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            java.append("}\n");
            Path f = dir.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, java);
            sources.add(f.toFile());
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            // The R classes are compiled in-process straight into target/classes, beside the
            // unpacked AAR classes.
            List<String> options = List.of("-d", target.resolve("classes").toString(), "--release", "17", "-nowarn");
            if (!javac.getTask(null, fm, null, options, null, fm.getJavaFileObjectsFromFiles(sources)).call())
                throw new IllegalStateException("library R classes failed to compile");
        }
    }

    // ---------- helpers ----------
    static List<Path> list(Path dir, String suffix) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            // Sorting makes the AAR order fixed. That order decides class overwrites, duplicate
            // macros and the stamp.
            return s.filter(p -> p.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    static List<Path> xmlFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
    }

    static String stamp(List<Path> mainAars, List<Path> testAars) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        List<Path> inputs = new ArrayList<>(mainAars);
        inputs.addAll(testAars);
        inputs.add(base.resolve("src/main/AndroidManifest.xml"));
        inputs.add(base.resolve("tools/BuildResources.java"));
        for (String dir : List.of("src/main/res", "src/main/assets")) {
            if (!Files.isDirectory(base.resolve(dir))) continue;
            try (Stream<Path> s = Files.walk(base.resolve(dir))) { s.filter(Files::isRegularFile).sorted().forEach(inputs::add); }
        }
        // Only each path, its size and its modification time are hashed, not file contents.
        // Touching a file forces a rerun. The script itself is included, so editing the fixes also
        // forces one.
        for (Path p : inputs) {
            md.update(p.toString().getBytes(StandardCharsets.UTF_8));
            // Files.size throws if an input such as the manifest is missing.
            md.update(Long.toString(Files.size(p)).getBytes());
            md.update(Long.toString(Files.getLastModifiedTime(p).toMillis()).getBytes());
        }
        return HexFormat.of().formatHex(md.digest());
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order deletes children before their parent directories.
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }
}
