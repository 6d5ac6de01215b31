// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package Ice;

/** Data on the wire could not be encoded or decoded. */
public class MarshalException extends LocalException {
    public MarshalException(String message) {
        super(message);
    }
}
