// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package Ice;

/** A socket-level failure (for example, an adapter that cannot listen on its port). */
public class SocketException extends LocalException {
    public SocketException(String message) {
        super(message);
    }
}
