// Stand-in for Sun Access Manager's SystemProperties, written for this project (Security):
// the current settings set (AMConfig.properties at first) read from the class path.
package com.iplanet.am.util;

import amstub.Settings;

import java.io.IOException;
import java.util.Properties;

public final class SystemProperties {

    private static volatile Properties current = loadFirst();

    private SystemProperties() {
    }

    private static Properties loadFirst() {
        try {
            return Settings.load("AMConfig");
        } catch (IOException e) {
            System.err.println("SystemProperties: " + e.getMessage());
            return new Properties();
        }
    }

    /**
     * Switches to name.properties (e.g. "AMConfig-sub"). A new set replaces the old one, so a
     * set handed out before keeps its values.
     */
    public static synchronized void initializeProperties(String name) {
        try {
            current = Settings.load(name);
        } catch (IOException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /** The current set. */
    public static Properties getPlatform() {
        return current;
    }
}
