/*
 * Stand-in for the JDK's sun.misc.BASE64Decoder, which left the JDK after Java 8.
 * Patched into the module jdk.unsupported (--patch-module); hands on to java.util.Base64.
 */
package sun.misc;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {
    public byte[] decodeBuffer(String s) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(s);
        } catch (IllegalArgumentException e) {
            throw new IOException(e.getMessage());
        }
    }
}
