// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package Ice;

/** A configuration file could not be read. */
public class FileException extends LocalException {
    public FileException(String message) {
        super(message);
    }
}
