// Written for this project in the style of the Slice-generated files beside it.
package com.syvatia.is.idstar;

/**
 * An attribute with its values (class). It is sent by reference: writeObject / readObject
 * carry a reference, writePendingObjects / readPendingObjects the members. The reader creates
 * it from its type id.
 */
public class Attribute extends Ice.ObjectImpl {
    public String name;
    public String[] values;

    public Attribute() {
    }

    /**
     * Must stay sorted because ice_isA binary-searches it. "::Ice::Object" sorts before
     * "::com::..." ('I' < 'c'), and any added id must keep that order.
     */
    public static final String[] __ids = {"::Ice::Object",
            "::com::syvatia::is::idstar::Attribute"};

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String[] getValues() {
        return values;
    }

    public void setValues(String[] values) {
        this.values = values;
    }

    /**
     * Writes name, then values; __read must consume them in that same order or the stream
     * misreads.
     */
    public void __write(IceInternal.BasicStream __os) {
        __os.writeString(name);
        StringSeqHelper.write(__os, values);
    }

    public void __read(IceInternal.BasicStream __is) {
        name = __is.readString();
        values = StringSeqHelper.read(__is);
    }
}
