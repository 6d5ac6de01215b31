// Stand-in for Sun Access Manager's SDK, written for this project (Security):
// the entry point to the directory for a signed-in user's token.
package com.iplanet.am.sdk;

import amstub.DirectoryClient;

import com.iplanet.am.util.SystemProperties;
import com.iplanet.sso.SSOException;
import com.iplanet.sso.SSOToken;
import com.iplanet.sso.SSOTokenManager;
import com.unboundid.ldap.sdk.DN;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPConnectionPool;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.SearchResult;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchScope;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * Reads and writes the directory that the settings current at construction name
 * (com.iplanet.am.directory.host/port). Handles are not checked for existence; their
 * operations throw AMException when the entry is missing.
 */
public class AMStoreConnection {

    private final SSOToken token;
    private final Properties settings;

    public AMStoreConnection(SSOToken token) throws SSOException {
        this.token = token;
        this.settings = SystemProperties.getPlatform();
        check();
    }

    public AMUser getUser(String dn) throws SSOException {
        check();
        return new AMUser(this, dn);
    }

    public AMPeopleContainer getPeopleContainer(String dn) throws SSOException {
        check();
        return new AMPeopleContainer(this, dn);
    }

    public AMOrganization getOrganization(String dn) throws SSOException {
        check();
        return new AMOrganization(this, dn);
    }

    public AMAssignableDynamicGroup getAssignableDynamicGroup(String dn) throws SSOException {
        check();
        return new AMAssignableDynamicGroup(this, dn);
    }

    public AMDynamicGroup getDynamicGroup(String dn) throws SSOException {
        check();
        return new AMDynamicGroup(this, dn);
    }

    public AMGroupContainer getGroupContainer(String dn) throws SSOException {
        check();
        return new AMGroupContainer(this, dn);
    }

    /** The kind of entry: one of the AMObject constants (DYNAMIC_GROUP is 11). */
    public int getAMObjectType(String dn) throws AMException, SSOException {
        check();
        Entry e = read(dn);
        if (e == null) {
            throw new AMException("no such entry: " + dn);
        }
        if (e.hasAttribute("memberURL")) {
            return AMGroup.isAssignable(e) ? AMObject.ASSIGNABLE_DYNAMIC_GROUP : AMObject.DYNAMIC_GROUP;
        }
        if (e.hasObjectClass("inetOrgPerson") || e.hasObjectClass("person")) {
            return AMObject.USER;
        }
        if (e.hasObjectClass("peopleContainer")) {
            return AMObject.PEOPLE_CONTAINER;
        }
        if (e.hasObjectClass("groupContainer")) {
            return AMObject.GROUP_CONTAINER;
        }
        if (e.hasObjectClass("groupOfUniqueNames") || e.hasObjectClass("groupOfNames")) {
            return AMObject.GROUP;
        }
        if (e.hasObjectClass("organization")) {
            return AMObject.ORGANIZATION;
        }
        if (e.hasObjectClass("organizationalUnit")) {
            return AMObject.ORGANIZATIONAL_UNIT;
        }
        return AMObject.UNKNOWN_OBJECT_TYPE;
    }

    // ------------------------------------------------------------ for the AM objects

    /** SSOException unless the token's session is alive. */
    void check() throws SSOException {
        if (token == null || !SSOTokenManager.getInstance().isValidToken(token)) {
            throw new SSOException("invalid SSO token");
        }
    }

    private LDAPConnectionPool pool() throws AMException {
        try {
            return DirectoryClient.pool(settings);
        } catch (LDAPException e) {
            throw new AMException(e);
        }
    }

    /** The entry, or null when there is none. */
    Entry read(String dn) throws AMException {
        try {
            return pool().getEntry(dn);
        } catch (LDAPException e) {
            throw new AMException(e);
        }
    }

    /** DNs of the entries that match; the base itself left out when asked. */
    Set<String> search(String base, SearchScope scope, Filter filter, boolean withoutBase)
            throws AMException {
        Set<String> dns = new LinkedHashSet<>();
        try {
            SearchResult r = pool().search(base, scope, filter, "1.1");
            DN baseDN = new DN(base);
            for (SearchResultEntry e : r.getSearchEntries()) {
                if (!(withoutBase && e.getParsedDN().equals(baseDN))) {
                    dns.add(e.getDN());
                }
            }
        } catch (LDAPException e) {
            throw new AMException(e);
        }
        return dns;
    }

    /** Adds the entry; as a real directory does, refuses one whose naming value is empty. */
    void add(Entry e) throws AMException {
        try {
            if (Arrays.asList(e.getRDN().getAttributeValues()).contains("")) {
                throw new AMException("empty naming value: " + e.getDN());
            }
            pool().add(e);
        } catch (LDAPException x) {
            throw new AMException(x);
        }
    }

    void modify(String dn, List<Modification> mods) throws AMException {
        if (mods.isEmpty()) {
            return;
        }
        try {
            pool().modify(dn, mods);
        } catch (LDAPException e) {
            throw new AMException(e);
        }
    }

    void delete(String dn) throws AMException {
        try {
            pool().delete(dn);
        } catch (LDAPException e) {
            throw new AMException(e);
        }
    }
}
