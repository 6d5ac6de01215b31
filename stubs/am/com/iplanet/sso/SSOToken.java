// Stand-in for Sun Access Manager's SSO API, written for this project (Security).
package com.iplanet.sso;

import java.security.Principal;

/** A signed-in user's session on the Access Manager server. */
public interface SSOToken {

    SSOTokenID getTokenID();

    /** getName() is the user's DN. */
    Principal getPrincipal();

    /** Minutes a session may stay idle. */
    long getMaxIdleTime() throws SSOException;

    /** Seconds since the session was last used. */
    long getIdleTime() throws SSOException;

    /** Seconds until the session reaches its maximum time. */
    long getTimeLeft() throws SSOException;
}
