// Written for this project in the style of the Slice-generated files beside it.
package com.syvatia.is.idstar;

/** A group (struct): written inline, id then name. A null field travels as "". */
public final class Group {
    public String id;
    public String name;

    /**
     * GroupSeqHelper writes a default-built instance for a null element, so both of its fields go
     * out null.
     */
    public Group() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void __write(IceInternal.BasicStream __os) {
        __os.writeString(id);
        __os.writeString(name);
    }

    /**
     * Overwrites both fields; GroupSeqHelper.read fills a new Group this way for each element.
     */
    public void __read(IceInternal.BasicStream __is) {
        id = __is.readString();
        name = __is.readString();
    }
}
