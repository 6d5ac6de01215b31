// Stand-in for Sun Access Manager's AuthContext, written for this project (Security):
// signs in through the server's /UI/Login page and hands back the session as an SSOToken.
package com.sun.identity.authentication;

import amstub.SessionClient;
import amstub.SessionToken;

import com.iplanet.am.util.SystemProperties;
import com.iplanet.sso.SSOException;
import com.iplanet.sso.SSOToken;
import com.iplanet.sso.SSOTokenManager;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;

public class AuthContext {

    public enum IndexType {
        MODULE_INSTANCE
    }

    public enum Status {
        NOT_STARTED, IN_PROGRESS, SUCCESS, FAILED, COMPLETED
    }

    private final String orgName;
    private String serverURL;
    private Callback[] requirements;
    private Status status = Status.NOT_STARTED;
    private SSOToken token;

    public AuthContext(String orgName) {
        this.orgName = orgName;
    }

    /** Starts a sign-in with the LDAP module on the server the current settings name. */
    public void login(IndexType type, String moduleName) {
        serverURL = SessionClient.serverURL(SystemProperties.getPlatform());
        token = null;
        if (type == IndexType.MODULE_INSTANCE && "LDAP".equalsIgnoreCase(moduleName)) {
            requirements = new Callback[] {new NameCallback("User Name:"),
                new PasswordCallback("Password:", false)};
            status = Status.IN_PROGRESS;
        } else {
            requirements = null;
            status = Status.FAILED;
        }
    }

    public boolean hasMoreRequirements() {
        return status == Status.IN_PROGRESS && requirements != null;
    }

    public Callback[] getRequirements() {
        return hasMoreRequirements() ? requirements : null;
    }

    /** Posts the name and password to the login page; SUCCESS when it starts a session. */
    public void submitRequirements(Callback[] callbacks) {
        if (status != Status.IN_PROGRESS) {
            return;
        }
        requirements = null;
        String name = null;
        String password = null;
        if (callbacks != null) {
            for (Callback c : callbacks) {
                if (c instanceof NameCallback) {
                    name = ((NameCallback) c).getName();
                } else if (c instanceof PasswordCallback) {
                    char[] p = ((PasswordCallback) c).getPassword();
                    password = p == null ? null : new String(p);
                }
            }
        }
        status = Status.FAILED;
        if (name == null || password == null) {
            return;
        }
        try {
            String sid = SessionClient.login(serverURL, orgName, name, password);
            if (sid != null) {
                token = SessionToken.lookUp(serverURL, sid);
                status = Status.SUCCESS;
            }
        } catch (IOException | SSOException e) {
            token = null;
        }
    }

    public Status getStatus() {
        return status;
    }

    /** The session of a successful sign-in, else null. */
    public SSOToken getSSOToken() {
        return status == Status.SUCCESS ? token : null;
    }

    /** Ends the session of a successful sign-in. */
    public void logout() {
        if (status == Status.SUCCESS && token != null) {
            try {
                SSOTokenManager.getInstance().destroyToken(token);
            } catch (SSOException e) {
                // already ended, or the server is gone
            }
        }
        status = Status.COMPLETED;
    }
}
