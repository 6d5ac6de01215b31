// Written for this project in the style of the Slice-generated files beside it.
package com.syvatia.is.idstar;

/**
 * Holder for a Identity read by reference: readObject(getPatcher()) registers it, and value is
 * filled in by readPendingObjects.
 */
public final class IdentityHolder {
    public Identity value;

    public IdentityHolder() {
    }

    public IdentityHolder(Identity value) {
        this.value = value;
    }

    /**
     * This is an inner class, so patch sets the value of the holder that created it.
     */
    public class Patcher implements IceInternal.Patcher {
        public void patch(Ice.Object v) {
            // null is accepted as a null reference; any other type fails during unmarshaling, not
            // later with a ClassCastException.
            if (v != null && !(v instanceof Identity)) {
                throw new Ice.MarshalException("expected " + Identity.ice_staticId() + ", got "
                        + v.ice_id(null));
            }
            value = (Identity) v;
        }
    }

    public Patcher getPatcher() {
        return new Patcher();
    }
}
