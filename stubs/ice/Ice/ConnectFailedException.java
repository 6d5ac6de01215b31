// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package Ice;

/** The connection to the server could not be made. */
public class ConnectFailedException extends SocketException {
    public ConnectFailedException(String message) {
        super(message);
    }
}
