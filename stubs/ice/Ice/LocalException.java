// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package Ice;

/** A failure raised by the runtime itself; unchecked. */
public abstract class LocalException extends RuntimeException {
    public LocalException() {
    }

    public LocalException(String message) {
        super(message);
    }
}
