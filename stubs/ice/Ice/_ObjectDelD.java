// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package Ice;

import IceInternal.Direct;
import IceInternal.NonRepeatable;
import IceInternal.Reference;

import java.util.HashMap;
import java.util.Map;

/**
 * Delegate for collocated calls: the servant lives in an adapter of the proxy's own
 * communicator, so it is called directly, without marshalling. Generated delegates extend it.
 */
public class _ObjectDelD implements _ObjectDel {
    protected Reference __reference;
    protected ObjectAdapter __adapter;

    void __setup(Reference ref, ObjectAdapter adapter) {
        __reference = ref;
        __adapter = adapter;
    }

    protected void __initCurrent(Current current, String op, OperationMode mode, Map ctx) {
        current.adapter = __adapter;
        current.id = __reference.identity;
        current.facet = "";
        current.operation = op;
        current.mode = mode;
        current.ctx = ctx == null ? new HashMap() : ctx;
    }

    public boolean ice_isA(String id, Map ctx) throws NonRepeatable {
        Current current = new Current();
        __initCurrent(current, "ice_isA", OperationMode.Normal, ctx);
        Direct direct = new Direct(current);
        try {
            return direct.facetServant().ice_isA(id, current);
        } catch (LocalException ex) {
            throw new NonRepeatable(ex);
        } finally {
            direct.destroy();
        }
    }
}
