// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package Ice;

/** No reply came within the proxy's timeout; the connection is closed. */
public class TimeoutException extends LocalException {
    public TimeoutException(String message) {
        super(message);
    }
}
