// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package Ice;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Configuration: "key = value" lines, read with load(). A line whose first non-blank character
 * is '#' is a comment ('#' inside a value is kept). Blanks around key and value are dropped.
 */
public final class Properties {
    private final Map<String, String> props = new HashMap<String, String>();

    /** The value, or an empty string when the key is not set. */
    public synchronized String getProperty(String key) {
        String v = props.get(key);
        return v == null ? "" : v;
    }

    /** The value as an int, or 0 when the key is not set or not a number. */
    public synchronized int getPropertyAsInt(String key) {
        try {
            return Integer.parseInt(getProperty(key).trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    public void load(String file) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            boolean first = true;
            while ((line = in.readLine()) != null) {
                if (first && line.startsWith("\uFEFF")) {
                    line = line.substring(1);
                }
                first = false;
                line = line.trim();
                int eq = line.indexOf('=');
                if (line.length() == 0 || line.charAt(0) == '#' || eq <= 0) {
                    continue;
                }
                String key = line.substring(0, eq).trim();
                if (key.length() > 0) {
                    synchronized (this) {
                        props.put(key, line.substring(eq + 1).trim());
                    }
                }
            }
        } catch (IOException ex) {
            throw new FileException("cannot read " + file + ": " + ex);
        }
    }
}
