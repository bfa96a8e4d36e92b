// Run as a single-file program (JDK 11+):  java -cp "<jetifier jars dir>/*" Jetify.java DIR
// Rewrites android.support.* references to androidx.* (classes, layouts, manifest) in every .aar/.jar in DIR,
// in place, with Google's jetifier-processor (the library that the Android Gradle plugin's Jetifier uses).
// Files whose names start with "androidx." or "com.google.android.material." are skipped (already AndroidX).
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

public class Jetify {
    public static void main(String[] args) throws Exception {
        File dir = new File(args[0]);
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        // (config, reversedMode, rewritingSupportLib, useFallbackIfTypeIsMissing, allowAmbiguousPackages,
        //  stripSignatures, dataBindingVersion)
        Processor p = Processor.Companion.createProcessor3(config, false, false, true, false, true, null);
        // listFiles returns null when DIR is not a directory or cannot be read; this is the only
        // check on the argument.
        File[] files = dir.listFiles();
        if (files == null) throw new IllegalArgumentException("no such directory: " + dir);
        int changed = 0;
        for (File f : files) {
            String n = f.getName();
            if (!(n.endsWith(".aar") || n.endsWith(".jar"))) continue;
            if (n.startsWith("androidx.") || n.startsWith("com.google.android.material.")) continue;
            // A hidden stamp per file records a finished run. The file is skipped until it is
            // modified after its stamp, so reruns leave it alone.
            File stamp = new File(dir, "." + n + ".jetified");
            if (stamp.exists() && stamp.lastModified() >= f.lastModified()) continue;
            File out = new File(dir, n + ".tmp");
            // The output goes to a temporary beside the input and replaces the input only once it
            // is complete.
            p.transform2(Collections.singleton(new FileMapping(f, out)), true, false);
            // When no output is written, the input stays as it is and is still stamped.
            if (out.exists()) {
                // mismatch returns -1 for identical contents, so a file the processor left
                // unchanged is not counted.
                boolean same = Files.mismatch(f.toPath(), out.toPath()) == -1;
                if (!same) { changed++; System.out.println("jetify: rewrote " + n); }
                Files.move(out.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            Files.writeString(stamp.toPath(), "");
        }
        System.out.println("jetify: " + changed + " file(s) rewritten in " + dir);
    }
}
