// Written for this project in the style of the Slice-generated files beside it.
package com.syvatia.is.idstar;

/**
 * A single sign-on token and the user it belongs to (class). It is sent by reference: writeObject /
 * readObject carry a reference, writePendingObjects / readPendingObjects the members. The reader
 * creates it from its type id.
 */
public class SSOToken extends Ice.ObjectImpl {
    public String tokenValue;
    public String userId;

    public SSOToken() {
    }

    /**
     * ice_isA uses binarySearch, so these ids must stay sorted. "::Ice::Object" sorts first
     * because 'I' comes before 'c'. A new id has to go in its sorted place.
     */
    public static final String[] __ids = {"::Ice::Object",
            "::com::syvatia::is::idstar::SSOToken"};

    public boolean ice_isA(String s, Ice.Current __current) {
        return java.util.Arrays.binarySearch(__ids, s) >= 0;
    }

    public String[] ice_ids(Ice.Current __current) {
        return __ids;
    }

    public String ice_id(Ice.Current __current) {
        // Index 1 is this class's own id. Index 0 is the base id.
        return __ids[1];
    }

    public static String ice_staticId() {
        return __ids[1];
    }

    public String getTokenValue() {
        return tokenValue;
    }

    public void setTokenValue(String tokenValue) {
        this.tokenValue = tokenValue;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The fields go out as tokenValue then userId, and __read takes them in the same order.
     * Swapping the order on one side only swaps the two fields on the other.
     */
    public void __write(IceInternal.BasicStream __os) {
        __os.writeString(tokenValue);
        __os.writeString(userId);
    }

    public void __read(IceInternal.BasicStream __is) {
        tokenValue = __is.readString();
        userId = __is.readString();
    }
}
