// Stand-in for Sun Access Manager's SDK, written for this project (Security):
// a group whose members are the users whose memberof holds the group's DN.
package com.iplanet.am.sdk;

import com.iplanet.sso.SSOException;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AMAssignableDynamicGroup extends AMGroup {

    AMAssignableDynamicGroup(AMStoreConnection store, String dn) {
        super(store, dn);
    }

    /** DNs of the group's members (the users its memberURL picks). */
    public Set<String> getUserDNs() throws AMException, SSOException {
        store.check();
        return membersByURL("*");
    }

    /** Adds the group's DN to each user's memberof. */
    public void addUsers(Set<?> userDNs) throws AMException, SSOException {
        store.check();
        String group = groupDN();
        for (Object o : userDNs) {
            String user = String.valueOf(o);
            if (memberofValues(user, group).isEmpty()) {
                List<Modification> mods = new ArrayList<>();
                mods.add(new Modification(ModificationType.ADD, "memberof", group));
                store.modify(user, mods);
            }
        }
    }

    /** Takes the group's DN out of each user's memberof. */
    public void removeUsers(Set<?> userDNs) throws AMException, SSOException {
        store.check();
        String group = groupDN();
        for (Object o : userDNs) {
            String user = String.valueOf(o);
            List<String> found = memberofValues(user, group);
            if (!found.isEmpty()) {
                List<Modification> mods = new ArrayList<>();
                mods.add(new Modification(ModificationType.DELETE, "memberof",
                        found.toArray(new String[0])));
                store.modify(user, mods);
            }
        }
    }

    /** Deletes groups beneath this one (each without subgroups of its own). */
    public void deleteAssignableDynamicGroups(Set<?> groupDNs) throws AMException, SSOException {
        deleteGroupsBeneath(groupDNs);
    }

    /** The group's DN as the directory holds it; AMException when it is not a group. */
    private String groupDN() throws AMException {
        Entry e = entry();
        if (!e.hasAttribute("memberURL")) {
            throw new AMException(dn + " is not a group");
        }
        return e.getDN();
    }

    /** The user's memberof values that name the group. */
    private List<String> memberofValues(String user, String group) throws AMException {
        Entry u = store.read(user);
        if (u == null) {
            throw new AMException("no such user: " + user);
        }
        List<String> found = new ArrayList<>();
        for (String v : values(u, "memberof")) {
            if (sameDN(v, group)) {
                found.add(v);
            }
        }
        return found;
    }
}
