// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package Ice;

/** The communicator has been destroyed. */
public class CommunicatorDestroyedException extends LocalException {
    public CommunicatorDestroyedException() {
    }
}
