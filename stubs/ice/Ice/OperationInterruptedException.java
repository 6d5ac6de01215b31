// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package Ice;

/** The calling thread was interrupted while it waited for a reply. */
public class OperationInterruptedException extends LocalException {
    public OperationInterruptedException() {
    }
}
