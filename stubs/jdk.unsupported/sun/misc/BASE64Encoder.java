/*
 * Stand-in for the JDK's sun.misc.BASE64Encoder, which left the JDK after Java 8.
 * Patched into the module jdk.unsupported (--patch-module); hands on to java.util.Base64.
 */
package sun.misc;

import java.util.Base64;

public class BASE64Encoder {
    public String encode(byte[] b) {
        // One unbroken line, unlike the JDK class, which breaks its output every 76 characters.
        return Base64.getEncoder().encodeToString(b);
    }
}
