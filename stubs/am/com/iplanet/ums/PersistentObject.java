// Stand-in for Sun Access Manager's UMS, written for this project (Security).
package com.iplanet.ums;

import com.iplanet.services.ldap.Attr;
import com.unboundid.ldap.sdk.Entry;

/** A directory entry as read by UMSObject.getObjectHandle. */
public class PersistentObject {

    private final Entry entry;

    PersistentObject(Entry entry) {
        this.entry = entry;
    }

    /** The attribute, or null when the entry has none of that name. */
    public Attr getAttribute(String name) {
        String[] v = entry.getAttributeValues(name);
        return v == null ? null : new Attr(v);
    }
}
