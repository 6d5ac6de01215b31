// Written for this project in the style of the Slice-generated files beside it.
package com.syvatia.is.idstar;

/**
 * sequence<Identity>: size, then a reference per element (null allowed). The instances follow
 * with writePendingObjects; after read(), the caller must call readPendingObjects before the
 * elements are filled in.
 */
public final class IdentitySeqHelper {
    /**
     * A null array is written as size 0, so the reader gets an empty array and cannot tell it from
     * a null one.
     */
    public static void write(IceInternal.BasicStream __os, Identity[] __v) {
        if (__v == null) {
            __os.writeSize(0);
            return;
        }
        __os.writeSize(__v.length);
        for (int __i = 0; __i < __v.length; __i++) {
            // A null element is written as a null reference, and its patcher leaves that slot
            // null.
            __os.writeObject(__v[__i]);
        }
    }

    public static Identity[] read(IceInternal.BasicStream __is) {
        Identity[] __v = new Identity[__is.readSize()];
        for (int __i = 0; __i < __v.length; __i++) {
            // Each slot gets its own patcher because readObject can set it later. The returned
            // array may hold nulls until readPendingObjects runs.
            __is.readObject(new ElementPatcher(__v, __i));
        }
        return __v;
    }

    private static final class ElementPatcher implements IceInternal.Patcher {
        private final Identity[] seq;
        private final int index;

        ElementPatcher(Identity[] seq, int index) {
            this.seq = seq;
            this.index = index;
        }

        public void patch(Ice.Object v) {
            // A null reference is accepted. Any other type fails here with a MarshalException
            // rather than a ClassCastException on the cast below.
            if (v != null && !(v instanceof Identity)) {
                throw new Ice.MarshalException("expected " + Identity.ice_staticId() + ", got "
                        + v.ice_id(null));
            }
            seq[index] = (Identity) v;
        }
    }
}
