// Stand-in for Sun Access Manager, written for this project (Security):
// the SSOToken the SDK stand-in hands out; it keeps the server that issued it.
package amstub;

import com.iplanet.sso.SSOException;
import com.iplanet.sso.SSOToken;
import com.iplanet.sso.SSOTokenID;

import java.io.IOException;
import java.security.Principal;
import java.util.Map;

public final class SessionToken implements SSOToken {

    private final String serverURL;
    private final String id;
    private final Principal principal;

    private SessionToken(String serverURL, String id, String principalDN) {
        this.serverURL = serverURL;
        this.id = id;
        this.principal = new UserPrincipal(principalDN);
    }

    /** Looks the session up on the server; SSOException when it is unknown or ended. */
    public static SessionToken lookUp(String serverURL, String id) throws SSOException {
        if (id == null || id.trim().isEmpty()) {
            throw new SSOException("no session id");
        }
        Map<String, String> m = ask(serverURL, "info", id.trim());
        return new SessionToken(serverURL, id.trim(), m.get("principal"));
    }

    /** The session's answer for op (info, refresh or destroy); SSOException if it is not live. */
    public Map<String, String> call(String op) throws SSOException {
        return ask(serverURL, op, id);
    }

    private static Map<String, String> ask(String serverURL, String op, String id) throws SSOException {
        Map<String, String> m;
        try {
            m = SessionClient.session(serverURL, op, id);
        } catch (IOException e) {
            throw new SSOException("session service at " + serverURL + " not reachable: " + e.getMessage());
        }
        if (!"destroy".equals(op) && !"true".equals(m.get("valid"))) {
            throw new SSOException("invalid session: " + id);
        }
        return m;
    }

    @Override
    public SSOTokenID getTokenID() {
        return new TokenID(id);
    }

    @Override
    public Principal getPrincipal() {
        return principal;
    }

    @Override
    public long getMaxIdleTime() throws SSOException {
        return number(call("info"), "maxIdleTime");
    }

    @Override
    public long getIdleTime() throws SSOException {
        return number(call("info"), "idleTime");
    }

    @Override
    public long getTimeLeft() throws SSOException {
        return number(call("info"), "timeLeft");
    }

    private static long number(Map<String, String> m, String key) throws SSOException {
        try {
            return Long.parseLong(m.get(key));
        } catch (RuntimeException e) {
            throw new SSOException("session service gave no " + key);
        }
    }

    private static final class TokenID implements SSOTokenID {
        private final String id;

        TokenID(String id) {
            this.id = id;
        }

        @Override
        public String toString() {
            return id;
        }
    }

    private static final class UserPrincipal implements Principal {
        private final String dn;

        UserPrincipal(String dn) {
            this.dn = dn;
        }

        @Override
        public String getName() {
            return dn;
        }

        @Override
        public String toString() {
            return dn;
        }
    }
}
