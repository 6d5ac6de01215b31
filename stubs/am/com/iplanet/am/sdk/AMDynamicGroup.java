// Stand-in for Sun Access Manager's SDK, written for this project (Security):
// a group whose memberURL has a filter of its own.
package com.iplanet.am.sdk;

import com.iplanet.sso.SSOException;

import java.util.Set;

public class AMDynamicGroup extends AMGroup {

    AMDynamicGroup(AMStoreConnection store, String dn) {
        super(store, dn);
    }

    /** DNs of the users the memberURL picks whose uid matches the pattern (* wildcards). */
    public Set<String> searchUsers(String pattern) throws AMException, SSOException {
        store.check();
        return membersByURL(pattern);
    }
}
