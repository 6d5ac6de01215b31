// Written for this project in the style of the Slice-generated files beside it.
package com.syvatia.is.idstar;

/**
 * One identity of a user: its figure and organization (class). It is sent by reference: writeObject
 * / readObject carry a reference, writePendingObjects / readPendingObjects the members. The reader
 * creates it from its type id.
 */
public class Identity extends Ice.ObjectImpl {
    public String fingure;
    public String orgName;

    public Identity() {
    }

    /**
     * Must stay sorted because ice_isA binary-searches it. "::Ice::Object" sorts before
     * "::com::..." ('I' < 'c'), and any added id must keep that order.
     */
    public static final String[] __ids = {"::Ice::Object",
            "::com::syvatia::is::idstar::Identity"};

    public boolean ice_isA(String s, Ice.Current __current) {
        return java.util.Arrays.binarySearch(__ids, s) >= 0;
    }

    public String[] ice_ids(Ice.Current __current) {
        return __ids;
    }

    public String ice_id(Ice.Current __current) {
        // Index 1 is this type's own id; index 0 is the base.
        return __ids[1];
    }

    public static String ice_staticId() {
        return __ids[1];
    }

    public String getFingure() {
        return fingure;
    }

    public void setFingure(String fingure) {
        this.fingure = fingure;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * Writes fingure, then orgName; __read must consume them in that same order or the stream
     * misreads.
     */
    public void __write(IceInternal.BasicStream __os) {
        __os.writeString(fingure);
        __os.writeString(orgName);
    }

    public void __read(IceInternal.BasicStream __is) {
        fingure = __is.readString();
        orgName = __is.readString();
    }
}
