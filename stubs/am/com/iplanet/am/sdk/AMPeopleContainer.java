// Stand-in for Sun Access Manager's SDK, written for this project (Security):
// a container of users (uid=<uid>,<container DN>).
package com.iplanet.am.sdk;

import com.iplanet.sso.SSOException;
import com.unboundid.ldap.sdk.DN;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.RDN;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class AMPeopleContainer extends AMObject {

    static final Filter USERS = Filter.createEqualityFilter("objectClass", "inetOrgPerson");

    private static final String[] USER_CLASSES = {"top", "person", "organizationalPerson", "inetOrgPerson"};

    AMPeopleContainer(AMStoreConnection store, String dn) {
        super(store, dn);
    }

    /** DNs of the users beneath whose uid matches the pattern (* wildcards). */
    public Set<String> searchUsers(String pattern, int level) throws AMException, SSOException {
        store.check();
        return store.search(dn, scope(level), Filter.createANDFilter(USERS, pattern("uid", pattern)), true);
    }

    /** Creates uid=<uid>,<container> for each uid, with its attributes; the new DNs. */
    public Set<String> createUsers(Map<?, ?> users) throws AMException, SSOException {
        store.check();
        Set<String> created = new LinkedHashSet<>();
        for (Map.Entry<?, ?> u : users.entrySet()) {
            String uid = String.valueOf(u.getKey());
            Entry e;
            try {
                e = new Entry(new DN(new RDN("uid", uid), new DN(dn)));
            } catch (LDAPException x) {
                throw new AMException(x);
            }
            if (u.getValue() instanceof Map) {
                for (Map.Entry<?, ?> a : ((Map<?, ?>) u.getValue()).entrySet()) {
                    Set<String> v = strings(a.getValue());
                    if (!v.isEmpty()) {
                        e.addAttribute(String.valueOf(a.getKey()), v);
                    }
                }
            }
            e.addAttribute("objectClass", USER_CLASSES);
            e.addAttribute("uid", uid);
            store.add(e);
            created.add(e.getDN());
        }
        return created;
    }

    /** Deletes the users, each of which must lie beneath this container. */
    public void deleteUsers(Set<?> userDNs) throws AMException, SSOException {
        store.check();
        for (Object o : userDNs) {
            String user = String.valueOf(o);
            requireBeneath(user);
            store.delete(user);
        }
    }
}
