// Stand-in for Sun Access Manager's SDK, written for this project (Security):
// an organization (objectClass organization) and the entries beneath it.
package com.iplanet.am.sdk;

import com.iplanet.sso.SSOException;
import com.unboundid.ldap.sdk.Filter;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class AMOrganization extends AMObject {

    AMOrganization(AMStoreConnection store, String dn) {
        super(store, dn);
    }

    /** DNs of the entries beneath that match the LDAP filter ("uid=alice" or "(uid=alice)"). */
    public Set<String> search(int level, String filter) throws AMException, SSOException {
        store.check();
        String f = filter.trim();
        if (!f.startsWith("(")) {
            f = "(" + f + ")";
        }
        return store.search(dn, scope(level), parse(f), true);
    }

    /** DNs of the organizations beneath whose o matches the pattern and that hold all the values. */
    public Set<String> searchSubOrganizations(String pattern, Map<?, ?> avPairs, int level)
            throws AMException, SSOException {
        store.check();
        List<Filter> f = pairs(avPairs);
        f.add(Filter.createEqualityFilter("objectClass", "organization"));
        f.add(pattern("o", pattern));
        return store.search(dn, scope(level), Filter.createANDFilter(f), true);
    }
}
