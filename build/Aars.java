// Build step (run by the pom with Java's source launcher on the jetifier's class path): rewrites the
// support-library AARs to androidx, then unpacks every AAR into its own folder and its classes.jar
// into the class output, since Maven puts no AAR on a class path.
// Arguments: <aars folder> <unpack folder> <classes folder> <AAR file names to jetify...>
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Aars {

    public static void main(String[] args) throws IOException {
        File aars = new File(args[0]);
        Set<FileMapping> mappings = new HashSet<>();
        for (int i = 3; i < args.length; i++) {
            File aar = new File(aars, args[i]);
            File jetified = new File(aars, args[i] + ".jetified");
            mappings.add(new FileMapping(aar, jetified));
        }
        Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, true, null).transform2(mappings, true, false);
        for (FileMapping mapping : mappings) {
            Files.move(mapping.getTo().toPath(), mapping.getFrom().toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        for (File aar : aars.listFiles((dir, name) -> name.endsWith(".aar"))) {
            Path dir = new File(args[1], aar.getName().replaceAll("\\.aar$", "")).toPath();
            unzip(Files.newInputStream(aar.toPath()), dir);
            Path classes = dir.resolve("classes.jar");
            if (Files.exists(classes)) {
                unzip(Files.newInputStream(classes), new File(args[2]).toPath());
            }
        }
    }

    private static void unzip(InputStream in, Path target) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                Path out = target.resolve(entry.getName()).normalize();
                if (entry.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
