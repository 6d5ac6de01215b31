// Stand-in for Sun Access Manager's SDK, written for this project (Security):
// a group is an entry with a memberURL; its subgroups are the groups beneath it.
package com.iplanet.am.sdk;

import com.iplanet.sso.SSOException;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.LDAPURL;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class AMGroup extends AMObject {

    static final Filter GROUPS = Filter.createPresenceFilter("memberURL");

    AMGroup(AMStoreConnection store, String dn) {
        super(store, dn);
    }

    /** DNs of the groups beneath this entry (level 1: one level, 2: all). */
    public Set<String> getGroupDNs(int level) throws AMException, SSOException {
        store.check();
        return store.search(dn, scope(level), GROUPS, true);
    }

    public int getNumberOfGroups(int level) throws AMException, SSOException {
        return getGroupDNs(level).size();
    }

    /** The users that this group's memberURL picks, whose uid matches the pattern. */
    Set<String> membersByURL(String uidPattern) throws AMException {
        String[] urls = entry().getAttributeValues("memberURL");
        if (urls == null) {
            throw new AMException(dn + " has no memberURL");
        }
        Set<String> users = new LinkedHashSet<>();
        for (String u : urls) {
            LDAPURL url;
            try {
                url = new LDAPURL(u);
            } catch (LDAPException e) {
                throw new AMException(e);
            }
            Filter f = Filter.createANDFilter(url.getFilter(),
                    Filter.createEqualityFilter("objectClass", "inetOrgPerson"),
                    pattern("uid", uidPattern));
            users.addAll(store.search(url.getBaseDN().toString(), url.getScope(), f, false));
        }
        return users;
    }

    /** True when the entry's memberURL picks the users whose memberof holds the entry's own DN. */
    static boolean isAssignable(Entry e) {
        String[] urls = e.getAttributeValues("memberURL");
        if (urls == null) {
            return false;
        }
        for (String u : urls) {
            try {
                Filter f = new LDAPURL(u).getFilter();
                if (f.getFilterType() == Filter.FILTER_TYPE_EQUALITY
                        && f.getAttributeName().equalsIgnoreCase("memberof")
                        && sameDN(f.getAssertionValue(), e.getDN())) {
                    return true;
                }
            } catch (LDAPException x) {
                // not a usable URL
            }
        }
        return false;
    }
}
