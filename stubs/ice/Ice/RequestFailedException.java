// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package Ice;

/** The request reached the server but could not be dispatched there. */
public abstract class RequestFailedException extends LocalException {
    public Identity id = new Identity();
    public String facet = "";
    public String operation = "";

    public String toString() {
        return getClass().getName() + ": identity `" + id + "', operation `" + operation + "'";
    }
}
