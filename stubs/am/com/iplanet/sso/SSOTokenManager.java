// Stand-in for Sun Access Manager's SSO API, written for this project (Security):
// makes, checks and ends tokens through the server's session service.
package com.iplanet.sso;

import amstub.SessionClient;
import amstub.SessionToken;

import com.iplanet.am.util.SystemProperties;

public final class SSOTokenManager {

    private static final SSOTokenManager INSTANCE = new SSOTokenManager();

    private SSOTokenManager() {
    }

    public static SSOTokenManager getInstance() {
        return INSTANCE;
    }

    /** The token of a session id (e.g. a login cookie) on the server the current settings name. */
    public SSOToken createSSOToken(String tokenID) throws SSOException {
        return SessionToken.lookUp(SessionClient.serverURL(SystemProperties.getPlatform()), tokenID);
    }

    /** True while the session is alive; does not count as use. */
    public boolean isValidToken(SSOToken token) {
        try {
            session(token).call("info");
            return true;
        } catch (SSOException e) {
            return false;
        }
    }

    /** Throws SSOException unless the session is alive; counts as use (resets its idle time). */
    public void validateToken(SSOToken token) throws SSOException {
        session(token).call("refresh");
    }

    /** Ends the session. */
    public void destroyToken(SSOToken token) throws SSOException {
        session(token).call("destroy");
    }

    private static SessionToken session(SSOToken token) throws SSOException {
        if (!(token instanceof SessionToken)) {
            throw new SSOException("not a token of this server");
        }
        return (SessionToken) token;
    }
}
