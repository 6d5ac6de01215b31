// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package Ice;

import IceInternal.BasicStream;
import IceInternal.NonRepeatable;
import IceInternal.Outgoing;
import IceInternal.Reference;

import java.util.Map;

/** Delegate that sends each call over TCP. Generated delegates extend it. */
public class _ObjectDelM implements _ObjectDel {
    protected Reference __reference;

    void __setup(Reference ref) {
        __reference = ref;
    }

    protected Outgoing getOutgoing(String operation, OperationMode mode, Map ctx) {
        return new Outgoing(__reference, operation, mode, ctx);
    }

    /** Outgoings are not pooled, so there is nothing to give back. */
    protected void reclaimOutgoing(Outgoing og) {
    }

    public boolean ice_isA(String id, Map ctx) throws NonRepeatable {
        Outgoing og = getOutgoing("ice_isA", OperationMode.Normal, ctx);
        try {
            og.os().writeString(id);
            boolean ok = og.invoke();
            try {
                BasicStream is = og.is();
                if (!ok) {
                    try {
                        is.throwException();
                    } catch (UserException ex) {
                        throw new UnknownUserException();
                    }
                }
                return is.readBool();
            } catch (LocalException ex) {
                throw new NonRepeatable(ex);
            }
        } finally {
            reclaimOutgoing(og);
        }
    }
}
