// Written for this project in the style of the Slice-generated files beside it.
package com.syvatia.is.idstar;

/**
 * Holder for a SSOToken read by reference: readObject(getPatcher()) registers it, and value is
 * filled in by readPendingObjects.
 */
public final class SSOTokenHolder {
    public SSOToken value;

    public SSOTokenHolder() {
    }

    public SSOTokenHolder(SSOToken value) {
        this.value = value;
    }

    /**
     * This is an inner, non-static class, so patch fills the value of the holder that made it.
     */
    public class Patcher implements IceInternal.Patcher {
        public void patch(Ice.Object v) {
            if (v != null && !(v instanceof SSOToken)) {
                throw new Ice.MarshalException("expected " + SSOToken.ice_staticId() + ", got "
                        + v.ice_id(null));
            }
            // A null reference leaves value null.
            value = (SSOToken) v;
        }
    }

    public Patcher getPatcher() {
        return new Patcher();
    }
}
