// Stand-in for Sun Access Manager, written for this project (Security):
// reads a settings set (<name>.properties) from the class path.
package amstub;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class Settings {

    private Settings() {
    }

    /** Loads name.properties (".properties" may already be given) from the class path. */
    public static Properties load(String name) throws IOException {
        String resource = name.endsWith(".properties") ? name : name + ".properties";
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        InputStream in = loader == null ? null : loader.getResourceAsStream(resource);
        if (in == null) {
            in = Settings.class.getClassLoader().getResourceAsStream(resource);
        }
        if (in == null) {
            throw new IOException(resource + " is not on the class path");
        }
        Properties p = new Properties();
        try (InputStream s = in) {
            p.load(s);
        }
        return p;
    }

    /** Minutes as written in the settings (fractions allowed), in milliseconds. */
    static long minutes(Properties p, String key, double fallback) {
        String v = p.getProperty(key, "").trim();
        double m = fallback;
        if (!v.isEmpty()) {
            try {
                m = Double.parseDouble(v);
            } catch (NumberFormatException e) {
                m = fallback;
            }
        }
        return (long) (m * 60000.0);
    }
}
