// Stand-in for Sun Access Manager's UMS, written for this project (Security).
package com.iplanet.ums;

/** Names a directory entry by its DN. */
public class Guid {

    private final String dn;

    public Guid(String dn) {
        this.dn = dn;
    }

    public String getDn() {
        return dn;
    }

    @Override
    public String toString() {
        return dn;
    }
}
