// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package Ice;

/** A proxy string or an adapter endpoint could not be parsed. */
public class EndpointParseException extends LocalException {
    public EndpointParseException(String message) {
        super(message);
    }
}
