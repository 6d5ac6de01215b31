// Stand-in for Sun Access Manager's LDAP attribute, written for this project (Security).
package com.iplanet.services.ldap;

/** An attribute read from a directory entry. */
public class Attr {

    private final String[] values;

    public Attr(String[] values) {
        this.values = values == null ? new String[0] : values.clone();
    }

    public String[] getStringValues() {
        return values.clone();
    }
}
