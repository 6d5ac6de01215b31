// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package Ice;

/** The connection closed while a request was in flight, or before it could be sent. */
public class ConnectionLostException extends SocketException {
    public ConnectionLostException(String message) {
        super(message);
    }
}
