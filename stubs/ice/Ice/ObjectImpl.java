// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package Ice;

import IceInternal.BasicStream;
import IceInternal.DispatchStatus;
import IceInternal.Incoming;

/**
 * Base class of servants and of class instances. It serves the built-in operations ice_isA,
 * ice_ping, ice_id, ice_ids and ice_facets, and has no data members of its own.
 */
public abstract class ObjectImpl implements Object {
    public static final String[] __ids = {"::Ice::Object"};

    public boolean ice_isA(String s, Current current) {
        return __ids[0].equals(s);
    }

    public String[] ice_ids(Current current) {
        return __ids;
    }

    public String ice_id(Current current) {
        return __ids[0];
    }

    protected void ice_copyStateFrom(Object obj) throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    public void __write(BasicStream os) {
    }

    public void __read(BasicStream is) {
    }

    public static DispatchStatus ___ice_isA(Object obj, Incoming in, Current current) {
        String id = in.is().readString();
        in.os().writeBool(obj.ice_isA(id, current));
        return DispatchStatus.DispatchOK;
    }

    public static DispatchStatus ___ice_ping(Object obj, Incoming in, Current current) {
        return DispatchStatus.DispatchOK;
    }

    public static DispatchStatus ___ice_id(Object obj, Incoming in, Current current) {
        in.os().writeString(obj.ice_id(current));
        return DispatchStatus.DispatchOK;
    }

    public static DispatchStatus ___ice_ids(Object obj, Incoming in, Current current) {
        writeStrings(in.os(), obj.ice_ids(current));
        return DispatchStatus.DispatchOK;
    }

    /** Only the default facet exists in this runtime, so the list of extra facets is empty. */
    public static DispatchStatus ___ice_facets(Object obj, Incoming in, Current current) {
        writeStrings(in.os(), new String[0]);
        return DispatchStatus.DispatchOK;
    }

    private static void writeStrings(BasicStream os, String[] v) {
        os.writeSize(v.length);
        for (int i = 0; i < v.length; i++) {
            os.writeString(v[i]);
        }
    }

    public DispatchStatus __dispatch(Incoming in, Current current) {
        String op = current.operation;
        if (op.equals("ice_isA")) {
            return ___ice_isA(this, in, current);
        } else if (op.equals("ice_ping")) {
            return ___ice_ping(this, in, current);
        } else if (op.equals("ice_id")) {
            return ___ice_id(this, in, current);
        } else if (op.equals("ice_ids")) {
            return ___ice_ids(this, in, current);
        } else if (op.equals("ice_facets")) {
            return ___ice_facets(this, in, current);
        }
        return DispatchStatus.DispatchOperationNotExist;
    }
}
