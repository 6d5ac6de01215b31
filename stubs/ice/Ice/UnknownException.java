// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package Ice;

/** The servant failed with an exception that is not an Ice exception. */
public class UnknownException extends LocalException {
    /** Text describing the exception raised on the server. */
    public String unknown = "";

    public String toString() {
        return getClass().getName() + ": " + unknown;
    }
}
