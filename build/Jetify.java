// Build step: rewrites the android.support references of the non-androidx AARs (grantor) to androidx with Google's
// jetifier, so that they run against the androidx libraries. Args: <folder of .aar> <output folder>.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        File[] aars = new File(args[0]).listFiles((dir, name) -> name.endsWith(".aar"));
        File out = new File(args[1]);
        out.mkdirs();
        Set<FileMapping> mappings = new HashSet<>();
        for (File aar : aars) {
            File to = new File(out, aar.getName());
            if (!to.exists() || to.lastModified() < aar.lastModified()) mappings.add(new FileMapping(aar, to));
        }
        if (mappings.isEmpty()) return;
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, true, null);
        processor.transform2(mappings, true, false);
    }
}
