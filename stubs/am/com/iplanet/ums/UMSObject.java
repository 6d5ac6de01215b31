// Stand-in for Sun Access Manager's UMS, written for this project (Security):
// reads any entry of the directory that the current settings name.
package com.iplanet.ums;

import amstub.DirectoryClient;

import com.iplanet.am.util.SystemProperties;
import com.iplanet.sso.SSOException;
import com.iplanet.sso.SSOToken;
import com.iplanet.sso.SSOTokenManager;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.LDAPException;

public final class UMSObject {

    private UMSObject() {
    }

    /** The entry named by guid; SSOException for a token that is not valid. */
    public static PersistentObject getObjectHandle(SSOToken token, Guid guid)
            throws UMSException, SSOException {
        if (token == null || !SSOTokenManager.getInstance().isValidToken(token)) {
            throw new SSOException("invalid SSO token");
        }
        Entry e;
        try {
            e = DirectoryClient.pool(SystemProperties.getPlatform()).getEntry(guid.getDn());
        } catch (LDAPException x) {
            throw new UMSException(x.getMessage(), x);
        }
        if (e == null) {
            throw new UMSException("no such entry: " + guid.getDn());
        }
        return new PersistentObject(e);
    }
}
