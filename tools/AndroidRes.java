// Build helper for an Android app built by Maven and tested under Robolectric (no Gradle, no SDK).
// Run with the JDK's source launcher:  java tools/AndroidRes.java <mode> key=value...
//
//  res  : called by the pom (exec-maven-plugin, generate-sources). Takes the AAR lists written by
//         dependency:build-classpath, unzips each AAR's classes.jar (+ libs/*.jar) into target/classes
//         (test-only AARs into target/test-classes), rewrites the app's and the AARs' res/ (and the manifest)
//         from aapt2 dialect to aapt v1 (see fixXml), runs aapt once (app R.java, R.txt, resources.ap_),
//         writes an R class per library package from the library's R.txt with the final ids, compiles all
//         R classes into target/classes, and writes com/android/tools/test_config.properties for Robolectric.
//         Skips itself when no input changed.
//         classesOnly=path/part,...: AARs (pre-AndroidX support libraries) whose resources clash with AndroidX: classes only.
//         rPackages=a.b,c.d: further R classes with the app's symbols (modules that share the one res set).
//  sources : the compile set. Links every file under src= into out=, less those listed in leftOut= (paths relative
//         to src=, one a line, # comments); kotlinc and javac then compile out=.
//  deps : dev aid. Prints a flat, Gradle-like ("highest version wins", androidx groups aligned) list of
//         <dependency> lines (<type>aar</type> where needed, all transitives excluded) for g:a:v roots.
//         Options: scope=test  drop=g:a,...  pin=g:a:v,...  align=group,...  (reads POMs from ~/.m2, fetching
//         missing ones with `mvn dependency:get`).
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

public class AndroidRes {
  /**
   * Holds every key=value argument; bare arguments go under the key roots instead, joined by
   * single spaces, so "deps scope=test a:b:1 c:d:2" yields scope=test and roots="a:b:1 c:d:2".
   */
  static Map<String, String> opt = new HashMap<>();

  /**
   * Arguments from index 1 on are parsed into opt before any mode runs, so each mode reads its
   * settings only through o(); args[0] selects the mode.
   */
  public static void main(String[] args) throws Exception {
    for (int i = 1; i < args.length; i++) {
      int eq = args[i].indexOf('=');
      // eq > 0 requires at least one character before '=', so an argument starting with '=' counts
      // as a root rather than an option.
      if (eq > 0) opt.put(args[i].substring(0, eq), args[i].substring(eq + 1));
      else opt.merge("roots", args[i], (x, y) -> x + " " + y);
    }
    if (args.length > 0 && args[0].equals("deps")) deps();
    else if (args.length > 0 && args[0].equals("res")) res();
    else if (args.length > 0 && args[0].equals("sources")) sources();
    else throw new IllegalArgumentException("usage: res key=value... | deps [scope=test] g:a:v...");
  }

  /**
   * Returns def when the key was not given; with a null default, as the package lookup uses, the
   * caller must handle null.
   */
  static String o(String k, String def) { return opt.getOrDefault(k, def); }

  // -------------------------------------------------------------------------------------- sources
  static void sources() throws Exception {
    // All three paths have defaults, so a bare "sources" call works from the project root.
    Path src = Paths.get(o("src", "src/main/java")), out = Paths.get(o("out", "target/src-main")), list = Paths.get(o("leftOut", "left-out-sources.txt"));
    Set<String> leftOut = new HashSet<>();
    // Blank lines and lines starting with # are skipped; kept entries are stripped, and they must
    // match the relativized path string exactly, using the platform's separator.
    if (Files.exists(list)) for (String l : Files.readAllLines(list)) if (!l.isBlank() && !l.startsWith("#")) leftOut.add(l.strip());
    // The output tree is wiped first so files deleted or newly left out in src do not linger in
    // the compile set.
    deleteTree(out);
    int n = 0, left = 0;
    try (Stream<Path> s = Files.walk(src)) {
      // Casting the method reference to Iterable lets a for-each loop run over the stream, so
      // checked IOExceptions can escape the body.
      for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
        String rel = src.relativize(p).toString();
        if (leftOut.contains(rel)) { left++; continue; }
        Path d = out.resolve(rel);
        Files.createDirectories(d.getParent());
        // A hard link avoids copying; where the file system refuses links, a plain copy is made
        // instead.
        try { Files.createLink(d, p); } catch (IOException | UnsupportedOperationException e) { Files.copy(p, d); }
        n++;
      }
    }
    System.out.printf("[sources] %d files in the compile set, %d left out (%s)%n", n, left, list.getFileName());
  }

  // ------------------------------------------------------------------------------------------ res
  static void res() throws Exception {
    // Defaults follow a Maven layout; every path can be overridden with a key=value option.
    Path out = Paths.get(o("out", "target/android")), classes = Paths.get(o("classes", "target/classes"));
    Path testClasses = Paths.get(o("testClasses", "target/test-classes"));
    Path manifest = Paths.get(o("manifest", "src/main/AndroidManifest.xml")), appRes = Paths.get(o("res", "src/main/res"));
    Path appAssets = Paths.get(o("assets", "src/main/assets"));
    String framework = o("framework", "/usr/share/android-framework-res/framework-res.apk");
    int maxApi = Integer.parseInt(o("maxApi", "29"));
    // Both AAR lists default to files inside the output directory; a missing list gives an empty
    // list rather than an error.
    List<Path> aars = readList(Paths.get(o("aars", out + "/aars.txt")));
    List<Path> testAars = readList(Paths.get(o("testAars", out + "/test-aars.txt")));
    // An AAR on both lists is treated as a main AAR only, so its classes go to target/classes and
    // its resources are kept.
    testAars.removeAll(aars);
    // The manifest's package attribute wins; the package option serves only when the manifest
    // lacks one.
    String appPkg = Optional.ofNullable(attr(Files.readString(manifest), "package")).orElse(o("package", null));
    if (appPkg == null || appPkg.isBlank()) throw new IllegalArgumentException("no package= in " + manifest + " and no package=<namespace> option");
    Path apk = out.resolve("resources.ap_"), config = testClasses.resolve("com/android/tools/test_config.properties");
    // The compiled app R class is one of the outputs whose absence forces a rebuild even when the
    // stamp matches.
    Path rClass = classes.resolve(appPkg.replace('.', '/') + "/R.class");

    // up-to-date check over every input
    StringBuilder fp = new StringBuilder(String.join(" ", opt.values()));
    // Each AAR, the manifest and this tool's own source add their path plus modification time and
    // size, or "-" when missing, so editing the tool also invalidates the stamp.
    for (Path p : concat(aars, testAars, List.of(manifest, Paths.get(o("self", "tools/AndroidRes.java")))))
      fp.append(p).append(Files.exists(p) ? Files.getLastModifiedTime(p) + ":" + Files.size(p) : "-");
    // Resource and asset trees are walked in sorted order so the fingerprint string is stable;
    // adding, removing or touching any file changes it.
    for (Path d : List.of(appRes, appAssets)) if (Files.isDirectory(d))
      try (Stream<Path> s = Files.walk(d)) { for (Path p : (Iterable<Path>) s.sorted()::iterator) fp.append(p).append(Files.getLastModifiedTime(p)); }
    String stamp = sha(fp.toString());
    Path stampFile = out.resolve("stamp");
    // The early exit needs both a matching stamp and all three outputs, so deleting any output
    // forces a full run.
    if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(apk) && Files.exists(rClass) && Files.exists(config)) {
      System.out.println("[android-res] up to date");
      return;
    }
    long t0 = System.currentTimeMillis();
    // AAR classes are re-extracted only when the AAR set changed; files of a previous extraction are removed first
    Path extracted = out.resolve("extracted.txt"), classStampFile = out.resolve("classes.stamp");
    StringBuilder cfp = new StringBuilder(classes + " " + testClasses);
    for (Path p : concat(aars, testAars)) cfp.append(p).append(Files.exists(p) ? Files.getLastModifiedTime(p) + ":" + Files.size(p) : "-");
    String classStamp = sha(cfp.toString());
    // Besides matching the stamp, only the first file recorded in extracted.txt is checked for
    // existence, as a sign that the earlier extraction is still in place.
    boolean extractClasses = !(Files.exists(classStampFile) && Files.readString(classStampFile).equals(classStamp) && Files.exists(extracted)
        && Files.readAllLines(extracted).stream().limit(1).allMatch(f -> Files.exists(Paths.get(f))));
    // Files written by the previous extraction are removed so classes from AARs that left the set
    // do not remain.
    if (extractClasses && Files.exists(extracted)) for (String f : Files.readAllLines(extracted)) Files.deleteIfExists(Paths.get(f));
    // These intermediate trees are rebuilt from scratch on every non-skipped run.
    deleteTree(out.resolve("aar-res")); deleteTree(out.resolve("r-src")); deleteTree(out.resolve("assets"));
    Files.createDirectories(out);
    List<String> written = new ArrayList<>();
    // Needs aapt on the path; the resulting attribute names decide which android: attributes
    // fixXml keeps.
    Set<String> fwAttrs = frameworkAttrs(framework);
    // the app's manifest and res get the same aapt2 -> aapt v1 rewrite as the libraries' (copies in target/android)
    Path mergedManifest = out.resolve("AndroidManifest.xml");
    String mf = fixXml(Files.readString(manifest), false, Map.of(), fwAttrs);
    // When no package attribute exists, one is inserted right after the opening manifest tag,
    // since aapt reads the package from there.
    if (attr(mf, "package") == null) mf = mf.replaceFirst("<manifest\\b", "<manifest package=\"" + appPkg + "\"");
    Files.writeString(mergedManifest, mf);

    // 1. classes + resources of every AAR
    List<Path> resDirs = new ArrayList<>();
    // The app's res is copied and added first, so it is the first -S directory aapt sees.
    if (Files.isDirectory(appRes)) { copyTree(appRes, out.resolve("aar-res/app/res")); resDirs.add(out.resolve("aar-res/app/res")); }
    Map<String, String> macros = new HashMap<>();
    Map<Path, Path> rTxt = new LinkedHashMap<>();
    Map<Path, String> rPkg = new HashMap<>();
    if (Files.isDirectory(appAssets)) copyTree(appAssets, out.resolve("assets"));
    int n = 0;
    // An empty option yields an empty list because blank parts are filtered out.
    List<String> classesOnly = Arrays.stream(o("classesOnly", "").split(",")).filter(x -> !x.isBlank()).collect(Collectors.toList());
    for (Path aar : concat(aars, testAars)) {
      // A classesOnly entry matches when it appears between slashes in the AAR's path, for example
      // "com/android/support" against a path under the local repository.
      boolean test = testAars.contains(aar), noRes = test || classesOnly.stream().anyMatch(x -> aar.toString().contains("/" + x + "/"));
      // The three-digit index keeps directories in list order and apart when two AARs share a file
      // name, e.g. 000-core-1.9.0.
      Path resDir = out.resolve("aar-res").resolve(String.format("%03d-%s", n++, aar.getFileName().toString().replaceAll("\\.aar$", "")));
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String name = e.getName();
          if (e.isDirectory()) continue;
          if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
            // Class jars are unpacked only when the class stamp changed; test-only AARs go to the
            // test output.
            if (extractClasses) unzipJar(z.getInputStream(e), test ? testClasses : classes, written);
          }
          else if (noRes) continue;
          else if (name.equals("AndroidManifest.xml")) {
            // The library's package decides which R class its symbols end up in later.
            String pkg = attr(new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8), "package");
            rPkg.put(aar, pkg);
          } else if (name.startsWith("res/")) {
            Path dst = resDir.resolve(name);
            Files.createDirectories(dst.getParent());
            try (InputStream in = z.getInputStream(e)) { Files.copy(in, dst, StandardCopyOption.REPLACE_EXISTING); }
          } else if (name.startsWith("assets/")) {
            Path dst = out.resolve(name);
            // An existing asset is never overwritten, so the app's assets, copied earlier, and
            // earlier AARs take precedence over later AARs.
            if (!Files.exists(dst)) { Files.createDirectories(dst.getParent()); try (InputStream in = z.getInputStream(e)) { Files.copy(in, dst); } }
          } else if (name.equals("R.txt")) {
            Path dst = resDir.resolve("R.txt");
            Files.createDirectories(resDir);
            try (InputStream in = z.getInputStream(e)) { Files.copy(in, dst, StandardCopyOption.REPLACE_EXISTING); }
            // An empty R.txt is kept on disk but not registered, so no R class is produced from
            // it.
            if (Files.size(dst) > 0) rTxt.put(aar, dst);
          }
        }
      }
      // Only AARs that actually contained res/ files contribute an -S directory.
      if (Files.isDirectory(resDir.resolve("res"))) resDirs.add(resDir.resolve("res"));
    }
    // The list of written files and the class stamp are saved only after a full extraction,
    // pairing them for the next run's check.
    if (extractClasses) { Files.write(extracted, written); Files.writeString(classStampFile, classStamp); }
    // 2. make the resources digestible for aapt v1
    for (Path r : resDirs) {
      try (DirectoryStream<Path> ds = Files.newDirectoryStream(r)) {
        for (Path d : ds) { // drop configurations newer than the framework we link against
          // Matches qualifiers like values-v31 or values-night-v31; with maxApi 29 both
          // directories are deleted, while values-v21 stays.
          Matcher m = Pattern.compile("-v(\\d+)(-|$)").matcher(d.getFileName().toString());
          if (m.find() && Integer.parseInt(m.group(1)) > maxApi) deleteTree(d);
        }
      }
      for (Path f : xmlFiles(r)) {
        // Latin-1 maps each byte to one char, so rewriting and writing back keeps non-ASCII UTF-8
        // bytes unchanged.
        String s = Files.readString(f, L1);
        // Macros are gathered from all resource directories before any rewrite, so a macro defined
        // in one library resolves in any other; a later directory overrides an earlier one with
        // the same name.
        Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">(.*?)</macro>\\s*", Pattern.DOTALL).matcher(s);
        boolean any = false;
        while (m.find()) { macros.put(m.group(1), m.group(2).trim()); any = true; }
        // The file is rewritten only when it held a macro, dropping each definition and the
        // whitespace after it.
        if (any) Files.writeString(f, m.replaceAll(""), L1);
      }
    }
    for (Path r : resDirs) for (Path f : xmlFiles(r)) {
      // The values flag is set for any directory whose name starts with values, including
      // qualified ones like values-night.
      String s = Files.readString(f, L1), t = fixXml(s, f.getParent().getFileName().toString().startsWith("values"), macros, fwAttrs);
      if (!t.equals(s)) Files.writeString(f, t, L1);
    }
    // 3. aapt: R.java for the app and every library package, plus the binary resources for Robolectric
    Path rSrc = out.resolve("r-src");
    Files.createDirectories(rSrc);
    // -m writes R.java into package directories under -J, --output-text-symbols writes R.txt into
    // out, and --auto-add-overlay lets later -S directories add resources not present in earlier
    // ones.
    List<String> cmd = new ArrayList<>(List.of(o("aapt", "aapt"), "package", "-f", "-m", "--auto-add-overlay",
        "-M", mergedManifest.toString(), "-I", framework, "--min-sdk-version", o("minSdk", "21"), "--target-sdk-version", o("targetSdk", "35"),
        "-J", rSrc.toString(), "--output-text-symbols", out.toString(), "-F", apk.toString()));
    // The -S order matches resDirs: the app first, then the AARs in list order.
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    if (Files.isDirectory(out.resolve("assets"))) { cmd.add("-A"); cmd.add(out.resolve("assets").toString()); }
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    // Output is drained before waitFor so aapt cannot block on a full pipe.
    String log = new String(p.getInputStream().readAllBytes());
    if (p.waitFor() != 0) {
      // The exact command is saved for rerunning by hand before failing.
      Files.writeString(out.resolve("aapt-command.txt"), String.join(" ", cmd));
      throw new RuntimeException("aapt failed (command in " + out.resolve("aapt-command.txt") + "):\n" + log);
    }
    // 4. an R class per library package holding the symbols of its R.txt with the app's final ids (as AGP does)
    Map<String, String> fin = new HashMap<>();
    // An R.txt line such as "int string app_name 0x7f0f001b" splits into four fields, giving
    // fin["string app_name"] = "0x7f0f001b".
    for (String l : Files.readAllLines(out.resolve("R.txt"))) { String[] f = l.split(" ", 4); if (f.length == 4) fin.put(f[1] + " " + f[2], f[3]); }
    // A null key comes from an AAR with R.txt but no package found in its manifest; the null-first
    // comparator keeps the TreeMap from failing on it.
    Map<String, Set<String>> libSyms = new TreeMap<>(Comparator.nullsFirst(Comparator.naturalOrder()));
    for (Map.Entry<Path, Path> e : rTxt.entrySet()) {
      List<String> miss = new ArrayList<>();
      for (String l : Files.readAllLines(e.getValue())) {
        String[] f = l.split(" ", 4);
        if (f.length < 4) continue;
        String v = fin.get(f[1] + " " + f[2]);
        if (v == null) miss.add(f[1] + "." + f[2]);
        else libSyms.computeIfAbsent(rPkg.get(e.getKey()), k -> new TreeSet<>()).add(f[1] + " " + f[0] + " " + f[2] + " = " + v);
      }
      // Shows at most four missing names as examples.
      if (!miss.isEmpty()) System.out.println("[android-res] note: " + e.getKey().getFileName() + ": " + miss.size() + " R.txt symbols are not in the final R, e.g. " + miss.subList(0, Math.min(4, miss.size())));
    }
    for (Map.Entry<String, Set<String>> e : libSyms.entrySet()) {
      // The app package is skipped because aapt already wrote its R.java.
      if (e.getKey() == null || e.getKey().equals(appPkg)) continue;
      StringBuilder b = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
      String type = null;
      for (String sym : e.getValue()) {
        String[] f = sym.split(" ", 2);
        // On each change of resource type, the previous nested class is closed and a new one is
        // opened.
        if (!f[0].equals(type)) { b.append(type == null ? "" : "  }\n").append("  public static final class ").append(f[0]).append(" {\n"); type = f[0]; }
        b.append("    public static final ").append(f[1]).append(";\n");
      }
      // The file path mirrors the package, so javac places the class in the matching directory.
      Path j = rSrc.resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(j.getParent());
      Files.writeString(j, b.append(type == null ? "" : "  }\n").append("}\n"));
    }
    // 4b. module R classes that share the app's resources
    String appR = Files.readString(rSrc.resolve(appPkg.replace('.', '/')).resolve("R.java"));
    for (String pkg : o("rPackages", "").split(",")) {
      // A package that already got a library R class is not overwritten by the app's copy.
      if (pkg.isBlank() || libSyms.containsKey(pkg)) continue;
      Path j = rSrc.resolve(pkg.replace('.', '/')).resolve("R.java");
      Files.createDirectories(j.getParent());
      // Only the package declaration changes; the quoted pattern keeps dots in the app package
      // literal.
      Files.writeString(j, appR.replaceFirst("package " + Pattern.quote(appPkg) + ";", "package " + pkg + ";"));
    }
    // 5. compile the R classes straight into target/classes (kotlinc and javac then see them as classes)
    List<File> srcs;
    // Collects every R.java under r-src: the app's, the libraries' and the extra module copies.
    try (Stream<Path> s = Files.walk(rSrc)) { srcs = s.filter(x -> x.toString().endsWith(".java")).map(Path::toFile).collect(Collectors.toList()); }
    JavaCompiler jc = ToolProvider.getSystemJavaCompiler();
    try (StandardJavaFileManager fm = jc.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
      Files.createDirectories(classes);
      // -proc:none and -implicit:none keep javac from running annotation processors or emitting
      // other classes; --release defaults to 17.
      if (!jc.getTask(null, fm, null, List.of("-d", classes.toString(), "-nowarn", "-proc:none", "-implicit:none", "--release", o("release", "17")),
          null, fm.getJavaFileObjectsFromFiles(srcs)).call()) throw new RuntimeException("javac failed on generated R classes");
    }
    // 6. tell Robolectric where the binary resources are (read from the class path by RobolectricTestRunner)
    Files.createDirectories(config.getParent());
    // Absolute paths are written so the tests find the files whatever their working directory.
    Files.writeString(config, "android_merged_manifest=" + mergedManifest.toAbsolutePath() + "\nandroid_resource_apk=" + apk.toAbsolutePath()
        + "\nandroid_custom_package=" + appPkg + "\n");
    // The stamp is written last, so a failure in any earlier step leaves no matching stamp and the
    // next run redoes the work.
    Files.writeString(stampFile, stamp);
    System.out.printf("[android-res] %d AARs (%d test-only)%s, %d res dirs, %d R classes, %d ms%n", aars.size() + testAars.size(), testAars.size(),
        extractClasses ? ", classes extracted" : "", resDirs.size(), srcs.size(), System.currentTimeMillis() - t0);
  }

  /** Rewrites aapt2-only constructs into aapt v1 ones. */
  static String fixXml(String s, boolean values, Map<String, String> macros, Set<String> fwAttrs) {
    // A macro name with no collected definition stays as written.
    if (s.contains("@macro/")) s = replace(s, "@macro/([A-Za-z0-9_.]+)", m -> macros.getOrDefault(m.group(1), m.group()));
    // Handles both the self-closing and the empty-body form of the id element.
    s = s.replaceAll("<id name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)", "<item type=\"id\" name=\"$1\"/>");                // <id> tag
    // Only percentage values qualify, e.g. <dimen name="w">50%</dimen> or 25%p; a plain value like
    // 16dp does not match and is left alone.
    s = s.replaceAll("<dimen name=\"([^\"]+)\">\\s*(-?[0-9.]+%p?)\\s*</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
    // <attr name="android:x" format=".."/> in a styleable re-declares a framework attr: v1 refuses the format
    s = replace(s, "<attr (?:format=\"[^\"]*\"\\s+)?name=\"android:([A-Za-z0-9_]+)\"(?:\\s+format=\"[^\"]*\")?\\s*/>", m ->
        fwAttrs.contains(m.group(1)) ? "<attr name=\"android:" + m.group(1) + "\"/>"
            // unknown to this framework (e.g. lStar below API 31): declare a local attr, the R field keeps its name
            : "<attr name=\"android_" + m.group(1) + "\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>");
    // Inside values files, a style item naming an android: attribute missing from fwAttrs is
    // removed together with its leading whitespace.
    if (values) { // style items setting framework attrs this framework lacks
      s = replace(s, "\\s*<item name=\"android:([A-Za-z0-9_]+)\"[^>]*>[^<]*</item>", m -> fwAttrs.contains(m.group(1)) ? m.group() : "");
    } else {
      s = s.replace("\"@id/", "\"@+id/");                                   // aapt2 resolves forward id references
      // In layouts and other non-values XML, android: attributes missing from fwAttrs are removed
      // along with their leading whitespace.
      s = replace(s, "\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"", m -> fwAttrs.contains(m.group(1)) ? m.group() : "");
    }
    return s;
  }

  static Set<String> frameworkAttrs(String framework) throws Exception {
    // Lists every resource of the framework APK; attribute entries show up as "
    // android:attr/name:" in the dump.
    Process p = new ProcessBuilder(o("aapt", "aapt"), "dump", "resources", framework).redirectErrorStream(true).start();
    Set<String> r = new HashSet<>();
    Matcher m = Pattern.compile(" android:attr/([A-Za-z0-9_]+):").matcher(new String(p.getInputStream().readAllBytes()));
    while (m.find()) r.add(m.group(1));
    // The exit code is not checked; the count test below decides success.
    p.waitFor();
    // Finding fewer than 1000 attribute names is treated as a failed read of the framework.
    if (r.size() < 1000) throw new RuntimeException("aapt could not read framework resources of " + framework);
    return r;
  }

  static void unzipJar(InputStream jar, Path dir, List<String> written) throws IOException {
    // Copies each entry of a nested jar into dir, overwriting earlier files of the same name, and
    // records every written path so the next extraction can remove them.
    ZipInputStream z = new ZipInputStream(jar);
    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
      String n = e.getName();
      // Module descriptors, multi-release versions and the jar manifest are skipped; only plain
      // entries land in the class output.
      if (e.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/") || n.equals("META-INF/MANIFEST.MF")) continue;
      Path dst = dir.resolve(n);
      Files.createDirectories(dst.getParent());
      // Copies only the current entry's bytes, since the stream ends at the entry's boundary.
      Files.copy(z, dst, StandardCopyOption.REPLACE_EXISTING);
      written.add(dst.toString());
    }
  }

  // ----------------------------------------------------------------------------------------- deps
  static final String M2 = System.getProperty("user.home") + "/.m2/repository";
  /**
   * Caches parsed POMs by g:a:v, so each is read or fetched at most once per run.
   */
  static Map<String, Object[]> poms = new HashMap<>();

  /** [packaging, List<String[]{g,a,v}>] of compile+runtime, non-optional dependencies. */
  static Object[] pom(String g, String a, String v) throws Exception {
    // The cache key matches the artifact coordinate passed to Maven.
    String key = g + ":" + a + ":" + v;
    if (poms.containsKey(key)) return poms.get(key);
    Path f = Paths.get(M2, g.replace('.', '/'), a, v, a + "-" + v + ".pom");
    // A POM missing locally is fetched through Maven with output discarded; success is judged only
    // by the file existing afterwards.
    if (!Files.exists(f)) new ProcessBuilder("mvn", "-q", "-B", "dependency:get", "-Dartifact=" + key + ":pom", "-Dtransitive=false")
        .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
    // An unfetchable POM is cached with packaging "missing" and no dependencies; the align step
    // checks for that marker.
    if (!Files.exists(f)) { System.err.println("no POM for " + key); poms.put(key, new Object[]{"missing", List.of()}); return poms.get(key); }
    // Comments and dependencyManagement are removed first so managed entries are not mistaken for
    // real dependencies.
    String x = Files.readString(f).replaceAll("(?s)<!--.*?-->", "").replaceAll("(?s)<dependencyManagement>.*?</dependencyManagement>", "");
    // project.version is seeded with the POM's own version, so ${project.version} resolves.
    Map<String, String> props = new HashMap<>(Map.of("project.version", v));
    Matcher pm = Pattern.compile("(?s)<properties>(.*?)</properties>").matcher(x);
    // Only simple properties in this POM are read, each trimmed.
    if (pm.find()) { Matcher e = Pattern.compile("<([\\w.-]+)>([^<]*)</\\1>").matcher(pm.group(1)); while (e.find()) props.put(e.group(1), e.group(2).trim()); }
    List<String[]> ds = new ArrayList<>();
    // Exclusion blocks are removed before matching, so their groupId and artifactId are not read
    // as the dependency's own.
    Matcher dm = Pattern.compile("(?s)<dependency>(.*?)</dependency>").matcher(x.replaceAll("(?s)<exclusions>.*?</exclusions>", ""));
    while (dm.find()) {
      String d = dm.group(1), scope = tag(d, "scope", "compile");
      // Only compile and runtime scopes pass, with compile as the default; optional dependencies
      // are skipped.
      if (!(scope.equals("compile") || scope.equals("runtime")) || tag(d, "optional", "false").equals("true")) continue;
      // Any ${name} without a known property is left as written.
      String dv = replace(tag(d, "version", ""), "\\$\\{([^}]+)\\}", m -> props.getOrDefault(m.group(1), m.group()));
      // Range brackets are removed and the first bound kept, so "[1.2.0,2.0)" becomes 1.2.0.
      ds.add(new String[]{tag(d, "groupId", ""), tag(d, "artifactId", ""), dv.replaceAll("[\\[\\]()]", "").split(",")[0]});
    }
    // Packaging is read after removing the parent, dependencies, build and profiles blocks, so a
    // nested packaging element elsewhere is not picked up; the default is jar.
    Object[] r = {tag(x.replaceAll("(?s)<(parent|dependencies|build|profiles)>.*?</\\1>", ""), "packaging", "jar"), ds};
    poms.put(key, r);
    return r;
  }

  /**
   * pom() returns Object[], so the dependency list is cast back to List<String[]>.
   */
  @SuppressWarnings("unchecked")
  static void deps() throws Exception {
    // Each root "g:a:v" becomes {g, a, v}.
    List<String[]> roots = Arrays.stream(o("roots", "").trim().split("\\s+")).map(s -> s.split(":")).collect(Collectors.toList());
    Set<String> align = new HashSet<>(Arrays.asList(o("align", "androidx.lifecycle,androidx.collection,androidx.core,androidx.activity,androidx.fragment,androidx.savedstate,androidx.room,androidx.work,androidx.compose.ui,androidx.compose.runtime,androidx.compose.foundation,androidx.compose.animation").split(",")));
    Map<String, String> pins = new HashMap<>(), fixed = new HashMap<>();
    // pin entries go into fixed, which outranks both declared and aligned versions.
    for (String pin : o("pin", "").split(",")) if (!pin.isBlank()) { String[] x = pin.split(":"); fixed.put(x[0] + ":" + x[1], x[2]); }
    Set<String> drop = new HashSet<>(Arrays.asList(o("drop", "").split(",")));
    Map<String, String> chosen = new TreeMap<>();
    // pins holds versions chosen to align groups; the walk repeats until an alignment pass adds no
    // new pin.
    for (Map<String, String> before = null; !pins.equals(before); ) { // repeat until each 'align' group sits on its highest version
      before = new HashMap<>(pins);
      chosen.clear();
      // Re-walks from the roots until a pass changes no version, because raising one version can
      // pull in POMs that raise others.
      for (boolean changed = true; changed; ) {
        changed = false;
        Deque<String[]> todo = new ArrayDeque<>(roots);
        Set<String> seen = new HashSet<>();
        while (!todo.isEmpty()) {
          String[] d = todo.pop();
          // Precedence: a fixed pin, then an align pin, then the version the parent declared.
          String ga = d[0] + ":" + d[1], v = fixed.getOrDefault(ga, pins.getOrDefault(ga, d[2])), cur = chosen.get(ga);
          if (drop.contains(ga)) continue;
          boolean pinned = fixed.containsKey(ga) || pins.containsKey(ga);
          // A pinned artifact is forced to its pin; any other keeps the highest version seen,
          // compared with cmp.
          if (pinned ? !v.equals(cur) : cur == null || cmp(v, cur) > 0) { chosen.put(ga, v); changed = true; }
          // The walk continues with the chosen version, not the declared one.
          v = chosen.get(ga);
          // seen stops revisiting the same g:a:v within a pass, which also ends dependency cycles.
          if (!seen.add(ga + ":" + v)) continue;
          for (String[] c : (List<String[]>) pom(d[0], d[1], v)[1]) todo.push(c);
        }
      }
      // keep only what the chosen versions still reach
      Set<String> reach = new HashSet<>();
      Deque<String[]> todo = new ArrayDeque<>(roots);
      while (!todo.isEmpty()) {
        String[] d = todo.pop();
        String ga = d[0] + ":" + d[1];
        // reach.add ensures each g:a is expanded once; its dependencies come from the chosen
        // version's POM.
        if (!drop.contains(ga) && reach.add(ga)) todo.addAll((List<String[]>) pom(d[0], d[1], chosen.get(ga))[1]);
      }
      chosen.keySet().retainAll(reach);
      for (String g : align) {
        // Finds the highest version within a group, e.g. androidx.core:core 1.9.0 and
        // androidx.core:core-ktx 1.12.0 give 1.12.0, and pins the others to it.
        String max = chosen.entrySet().stream().filter(e -> e.getKey().startsWith(g + ":")).map(Map.Entry::getValue).max(AndroidRes::cmp).orElse(null);
        if (max != null) for (String k : chosen.keySet()) if (k.startsWith(g + ":") && !max.equals(chosen.get(k))) {
          String[] ga = k.split(":");
          // A new pin changes pins, which triggers another outer pass.
          if (!pom(ga[0], ga[1], max)[0].equals("missing")) pins.put(k, max);
          else System.err.println("warning: " + k + ":" + max + " (to align " + g + ") is not served; kept " + chosen.get(k) + " (use pin= or drop=)");
        }
      }
    }
    // order: dependents before their dependencies (aapt -S order = overlay priority)
    Map<String, List<String>> edges = new HashMap<>();
    // Edges keep only chosen dependencies and are sorted so the output order is deterministic.
    for (Map.Entry<String, String> e : chosen.entrySet()) {
      String[] ga = e.getKey().split(":");
      edges.put(e.getKey(), ((List<String[]>) pom(ga[0], ga[1], e.getValue())[1]).stream().map(c -> c[0] + ":" + c[1]).filter(chosen::containsKey).sorted().collect(Collectors.toList()));
    }
    List<String> order = new ArrayList<>();
    Set<String> vis = new HashSet<>();
    // Post-order puts dependencies before dependents; reversing gives dependents first, matching
    // aapt's -S overlay priority.
    for (String k : chosen.keySet()) topo(k, edges, vis, order);
    Collections.reverse(order);
    for (String ga : order) {
      String v = chosen.get(ga), pk = (String) pom(ga.split(":")[0], ga.split(":")[1], v)[0];
      // Kotlin Multiplatform roots (x -> x-android / x-jvm) and pom-only artifacts carry no classes
      if (pk.equals("pom") || chosen.containsKey(ga + "-android") || chosen.containsKey(ga + "-jvm") || ga.startsWith("org.jetbrains.kotlin:kotlin-stdlib")) continue;
      String[] p = ga.split(":");
      // Every line excludes all transitives, since the full set is already listed; the scope
      // element appears only when scope= was given.
      System.out.printf("    <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>%s%s<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>%n",
          p[0], p[1], v, pk.equals("aar") ? "<type>aar</type>" : "", opt.containsKey("scope") ? "<scope>" + o("scope", "") + "</scope>" : "");
    }
  }

  /**
   * Depth-first post-order; marking a node before recursing ends cycles.
   */
  static void topo(String n, Map<String, List<String>> edges, Set<String> vis, List<String> order) {
    if (!vis.add(n)) return;
    for (String m : edges.getOrDefault(n, List.of())) topo(m, edges, vis, order);
    order.add(n);
  }

  /**
   * Compares version strings part by part, split on dots and dashes.
   */
  static int cmp(String a, String b) {
    String[] x = a.split("[.-]"), y = b.split("[.-]");
    for (int i = 0; i < Math.max(x.length, y.length); i++) {
      String p = i < x.length ? x[i] : "", q = i < y.length ? y[i] : "";
      boolean pn = p.matches("\\d+"), qn = q.matches("\\d+");
      // Numeric parts compare as numbers (10 > 9); a number beats a word; a missing part beats a
      // qualifier, so "1.0.0" > "1.0.0-rc01" because "" meets "rc01" and gives 4 - 0 > 0.
      int c = pn && qn ? Long.compare(Long.parseLong(p), Long.parseLong(q)) : pn ? 1 : qn ? -1 : p.isEmpty() || q.isEmpty() ? q.length() - p.length() : p.compareTo(q);
      if (c != 0) return c;
    }
    return 0;
  }

  // ---------------------------------------------------------------------------------------- utils
  static String tag(String x, String t, String def) { Matcher m = Pattern.compile("<" + t + ">\\s*([^<]*?)\\s*</" + t + ">").matcher(x); return m.find() ? m.group(1) : def; }
  /**
   * Requires whitespace before the name, so "package" does not match inside "android:package";
   * returns the first match or null.
   */
  static String attr(String xml, String a) { Matcher m = Pattern.compile("\\s" + a + "=\"([^\"]+)\"").matcher(xml); return m.find() ? m.group(1) : null; }
  /**
   * quoteReplacement makes any $ or \ in the computed text literal in the output.
   */
  static String replace(String s, String re, java.util.function.Function<MatchResult, String> f) {
    return Pattern.compile(re).matcher(s).replaceAll(m -> Matcher.quoteReplacement(f.apply(m)));
  }
  /**
   * Splits on the path separator, as the classpath format uses; the list is mutable because res()
   * calls removeAll on it.
   */
  static List<Path> readList(Path f) throws IOException {
    if (!Files.exists(f)) return new ArrayList<>();
    return Arrays.stream(Files.readString(f).trim().split(File.pathSeparator)).filter(s -> !s.isBlank()).map(Paths::get).collect(Collectors.toCollection(ArrayList::new));
  }
  @SafeVarargs static <T> List<T> concat(List<T>... ls) { List<T> r = new ArrayList<>(); for (List<T> l : ls) r.addAll(l); return r; }
  /**
   * Latin-1 decodes every byte to exactly one char and encodes back the same byte.
   */
  static final java.nio.charset.Charset L1 = StandardCharsets.ISO_8859_1; // byte-preserving for regex rewrites
  /**
   * Also descends into directories whose names do not start with raw, including values and layout.
   */
  static List<Path> xmlFiles(Path d) throws IOException { // res/raw*/ files are packaged verbatim: not rewritten
    try (Stream<Path> s = Files.walk(d)) { return s.filter(p -> p.toString().endsWith(".xml") && !p.getParent().getFileName().toString().startsWith("raw")).collect(Collectors.toList()); }
  }
  /**
   * Reverse-sorted paths put children before their parents, so each directory is already empty
   * when deleted.
   */
  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (Stream<Path> s = Files.walk(d)) { for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p); }
  }
  static void copyTree(Path from, Path to) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      // The walk visits a directory before its contents, so target directories exist before files
      // are copied into them.
      for (Path p : (Iterable<Path>) s::iterator) { Path d = to.resolve(from.relativize(p).toString()); if (Files.isDirectory(p)) Files.createDirectories(d); else Files.copy(p, d, StandardCopyOption.REPLACE_EXISTING); }
    }
  }
  static String sha(String s) throws Exception {
    // The digest is written as lowercase hex, so the stamp files compare as plain strings.
    return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
  }
}
