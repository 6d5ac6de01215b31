// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package IceInternal;

/** A collocated call: finds the servant for current.id in current.adapter. */
public final class Direct {
    private final Ice.Object servant;

    public Direct(Ice.Current current) {
        // Unlike Ice's Direct, no servant locator is tried, so destroy has nothing to finish.
        servant = current.adapter.__findServant(current.id);
        if (servant == null) {
            Ice.ObjectNotExistException ex = new Ice.ObjectNotExistException();
            ex.id = current.id;
            ex.facet = current.facet;
            ex.operation = current.operation;
            throw ex;
        }
    }

    public Ice.Object facetServant() {
        return servant;
    }

    /** Nothing is held for a call, so there is nothing to release. */
    public void destroy() {
    }
}
