// Stand-in for Sun Access Manager's SSO API, written for this project (Security).
package com.iplanet.sso;

/** A session that is unknown, ended or out of reach. */
public class SSOException extends Exception {

    private static final long serialVersionUID = 1L;

    public SSOException(String message) {
        super(message);
    }
}
