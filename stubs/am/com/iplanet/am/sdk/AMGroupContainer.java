// Stand-in for Sun Access Manager's SDK, written for this project (Security):
// an entry that holds groups (cn=<name>,<container DN>).
package com.iplanet.am.sdk;

import com.iplanet.sso.SSOException;
import com.unboundid.ldap.sdk.DN;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.LDAPURL;
import com.unboundid.ldap.sdk.RDN;
import com.unboundid.ldap.sdk.SearchScope;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AMGroupContainer extends AMObject {

    AMGroupContainer(AMStoreConnection store, String dn) {
        super(store, dn);
    }

    /** DNs of the groups beneath whose cn matches the pattern and that hold all the values. */
    public Set<String> searchGroups(String pattern, Map<?, ?> avPairs, int level)
            throws AMException, SSOException {
        store.check();
        List<Filter> f = pairs(avPairs);
        f.add(AMGroup.GROUPS);
        f.add(pattern("cn", pattern));
        return store.search(dn, scope(level), Filter.createANDFilter(f), true);
    }

    /**
     * Creates cn=<name>,<container> for each name, with its attributes and a memberURL that picks
     * the users of the organization whose memberof holds the new DN; the new DNs.
     */
    public Set<String> createAssignableDynamicGroups(Map<?, ?> groups) throws AMException, SSOException {
        store.check();
        String org = organization();
        Set<String> created = new LinkedHashSet<>();
        for (Map.Entry<?, ?> g : groups.entrySet()) {
            String name = String.valueOf(g.getKey());
            Entry e;
            String url;
            try {
                DN groupDN = new DN(new RDN("cn", name), new DN(dn));
                e = new Entry(groupDN);
                url = new LDAPURL("ldap", null, null, new DN(org), null, SearchScope.SUB,
                        Filter.createEqualityFilter("memberof", groupDN.toString())).toString();
            } catch (LDAPException x) {
                throw new AMException(x);
            }
            if (g.getValue() instanceof Map) {
                for (Map.Entry<?, ?> a : ((Map<?, ?>) g.getValue()).entrySet()) {
                    Set<String> v = strings(a.getValue());
                    if (!v.isEmpty()) {
                        e.addAttribute(String.valueOf(a.getKey()), v);
                    }
                }
            }
            e.addAttribute("objectClass", "top", "groupOfURLs");
            e.addAttribute("cn", name);
            e.setAttribute("memberURL", url);
            store.add(e);
            created.add(e.getDN());
        }
        return created;
    }

    /** Deletes groups beneath this container (each without subgroups of its own). */
    public void deleteAssignableDynamicGroups(Set<?> groupDNs) throws AMException, SSOException {
        deleteGroupsBeneath(groupDNs);
    }

    /** The nearest organization at or above the container; the container if there is none. */
    private String organization() throws AMException {
        try {
            for (DN d = new DN(dn); d != null && !d.isNullDN(); d = d.getParent()) {
                Entry e = store.read(d.toString());
                if (e != null && e.hasObjectClass("organization")) {
                    return e.getDN();
                }
            }
        } catch (LDAPException x) {
            throw new AMException(x);
        }
        return dn;
    }
}
