// Stand-in for Sun Access Manager's SDK, written for this project (Security).
package com.iplanet.am.sdk;

import com.unboundid.ldap.sdk.LDAPException;

/** A directory operation that failed; the error code is the LDAP result code when there is one. */
public class AMException extends Exception {

    private static final long serialVersionUID = 1L;

    private final String errorCode;

    public AMException(String message, String errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    AMException(LDAPException e) {
        super(e.getResultCode() + ": " + e.getMessage(), e);
        this.errorCode = String.valueOf(e.getResultCode().intValue());
    }

    public String getErrorCode() {
        return errorCode;
    }
}
