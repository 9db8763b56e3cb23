package reliance.jiobeatplannerx.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Runtime integrity check of SecurityChecker: hooking frameworks loaded into the app.
 */
public class IntegrityChecker {

    private static final String[] HOOK_CLASSES = {
            "de.robv.android.xposed.XposedBridge",
            "com.saurik.substrate.MS$2"};

    private static final String[] HOOK_LIBRARIES = {"frida", "xposed", "substrate"};

    public IntegrityChecker() {
    }

    /**
     * What was found (a hooking class or library mapped into the process); empty when none is.
     */
    public String checkRunTimeIntegrity() {
        for (String name : HOOK_CLASSES) {
            try {
                Class.forName(name, false, IntegrityChecker.class.getClassLoader());
                return "class " + name;
            } catch (ClassNotFoundException | LinkageError e) {
                // not loaded: fine
            }
        }
        File maps = new File("/proc/self/maps");
        if (maps.canRead()) {
            try (BufferedReader reader = new BufferedReader(new FileReader(maps))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    String lower = line.toLowerCase();
                    for (String library : HOOK_LIBRARIES) {
                        if (lower.contains(library)) {
                            return "library " + line.trim();
                        }
                    }
                }
            } catch (Exception e) {
                FileLogger.error("IntegrityChecker", "checkRunTimeIntegrity() : " + e, false);
            }
        }
        return "";
    }
}
