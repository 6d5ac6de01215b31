// Stand-in for Sun Access Manager's SDK, written for this project (Security): a user entry.
package com.iplanet.am.sdk;

import com.iplanet.sso.SSOException;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AMUser extends AMObject {

    /** The user-entry attribute that lists the services assigned to the user. */
    static final String SERVICES = "assignedService";

    AMUser(AMStoreConnection store, String dn) {
        super(store, dn);
    }

    /** The groups the user was added to: the user's memberof values. */
    public Set<String> getAssignableDynamicGroupDNs() throws AMException, SSOException {
        return getAttribute("memberof");
    }

    public Set<String> getAssignedServices() throws AMException, SSOException {
        return getAttribute(SERVICES);
    }

    /** Adds the services the user does not have yet. */
    public void assignServices(Set<?> serviceNames) throws AMException, SSOException {
        Set<String> have = getAssignedServices();
        List<String> add = new ArrayList<>();
        for (String s : strings(serviceNames)) {
            if (!have.contains(s)) {
                add.add(s);
            }
        }
        if (!add.isEmpty()) {
            List<Modification> mods = new ArrayList<>();
            mods.add(new Modification(ModificationType.ADD, SERVICES, add.toArray(new String[0])));
            store.modify(dn, mods);
        }
    }
}
