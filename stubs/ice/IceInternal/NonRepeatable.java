// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package IceInternal;

/**
 * Wraps a LocalException raised after the request may have reached the servant, so the proxy
 * must not send it again: it rethrows get() to the caller instead of retrying.
 */
public class NonRepeatable extends Exception {
    private final Ice.LocalException ex;

    public NonRepeatable(Ice.LocalException ex) {
        super(ex);
        this.ex = ex;
    }

    public Ice.LocalException get() {
        return ex;
    }
}
