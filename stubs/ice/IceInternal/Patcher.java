// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package IceInternal;

/** Receives a class instance once BasicStream.readPendingObjects() has decoded it (or null). */
public interface Patcher {
    /** Stores v; throws Ice.MarshalException when v is not of the expected class. */
    void patch(Ice.Object v);
}
