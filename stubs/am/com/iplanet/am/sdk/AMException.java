// Stand-in for Sun Access Manager's SDK, written for this project (Security).
package com.iplanet.am.sdk;

import com.unboundid.ldap.sdk.LDAPException;

/** A directory operation that failed. */
public class AMException extends Exception {

    private static final long serialVersionUID = 1L;

    public AMException(String message) {
        super(message);
    }

    AMException(LDAPException e) {
        super(e.getResultCode() + ": " + e.getMessage(), e);
    }
}
