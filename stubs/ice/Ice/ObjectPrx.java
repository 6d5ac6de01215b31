// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package Ice;

/** A client-side handle on a remote (or collocated) object. */
public interface ObjectPrx {
    /** Calls are always twoway here, so this is the proxy itself. */
    ObjectPrx ice_twoway();

    /** A proxy with this timeout in milliseconds (connect and each reply); -1 means none. */
    ObjectPrx ice_timeout(int timeout);

    /** false keeps the proxy; true is refused, as there are no secure endpoints. */
    ObjectPrx ice_secure(boolean secure);

    /** Asks the object whether it has the given type id. */
    boolean ice_isA(String id);
}
