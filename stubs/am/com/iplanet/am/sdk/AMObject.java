// Stand-in for Sun Access Manager's SDK, written for this project (Security):
// what every directory object (user, organization, container, group) can do.
package com.iplanet.am.sdk;

import com.iplanet.sso.SSOException;
import com.unboundid.ldap.sdk.DN;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;
import com.unboundid.ldap.sdk.SearchScope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class AMObject {

    public static final int UNKNOWN_OBJECT_TYPE = -1;
    public static final int USER = 1;
    public static final int ORGANIZATION = 2;
    public static final int ORGANIZATIONAL_UNIT = 3;
    public static final int PEOPLE_CONTAINER = 4;
    public static final int GROUP_CONTAINER = 5;
    public static final int GROUP = 6;
    public static final int ASSIGNABLE_DYNAMIC_GROUP = 7;
    public static final int DYNAMIC_GROUP = 11;

    final AMStoreConnection store;
    final String dn;
    private final Map<String, Set<String>> pending = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    AMObject(AMStoreConnection store, String dn) {
        this.store = store;
        this.dn = dn;
    }

    public String getDN() {
        return dn;
    }

    /** The values as a new Set the caller may change; empty when the entry has none. */
    public Set<String> getAttribute(String name) throws AMException, SSOException {
        store.check();
        return values(entry(), name);
    }

    /** Name to values, for the names the entry has. */
    public Map<String, Set<String>> getAttributes(Set<?> names) throws AMException, SSOException {
        store.check();
        Entry e = entry();
        Map<String, Set<String>> m = new HashMap<>();
        for (Object n : names) {
            String name = String.valueOf(n);
            if (e.hasAttribute(name)) {
                m.put(name, values(e, name));
            }
        }
        return m;
    }

    /** The first value, or "" when there is none. */
    public String getStringAttribute(String name) throws AMException, SSOException {
        Set<String> v = getAttribute(name);
        return v.isEmpty() ? "" : v.iterator().next();
    }

    /** Kept until store(), which replaces each named attribute by the values given. */
    public void setAttributes(Map<?, ?> attributes) throws AMException, SSOException {
        for (Map.Entry<?, ?> a : attributes.entrySet()) {
            pending.put(String.valueOf(a.getKey()), strings(a.getValue()));
        }
    }

    /** Writes the values given to setAttributes. */
    public void store() throws AMException, SSOException {
        store.check();
        List<Modification> mods = new ArrayList<>();
        for (Map.Entry<String, Set<String>> a : pending.entrySet()) {
            mods.add(new Modification(ModificationType.REPLACE, a.getKey(),
                    a.getValue().toArray(new String[0])));
        }
        store.modify(dn, mods);
        pending.clear();
    }

    /** Removes the named attributes at once; names the entry does not have are passed over. */
    public void removeAttributes(Set<?> names) throws AMException, SSOException {
        store.check();
        Entry e = entry();
        List<Modification> mods = new ArrayList<>();
        for (Object n : names) {
            String name = String.valueOf(n);
            if (e.hasAttribute(name)) {
                mods.add(new Modification(ModificationType.DELETE, name));
            }
            pending.remove(name);
        }
        store.modify(dn, mods);
    }

    // ------------------------------------------------------------ helpers

    Entry entry() throws AMException {
        Entry e = store.read(dn);
        if (e == null) {
            throw new AMException("no such entry: " + dn);
        }
        return e;
    }

    static Set<String> values(Entry e, String name) {
        String[] v = e.getAttributeValues(name);
        return v == null ? new LinkedHashSet<>() : new LinkedHashSet<>(Arrays.asList(v));
    }

    /** A Set, other collection, array or single value as strings. */
    static Set<String> strings(Object v) {
        Set<String> s = new LinkedHashSet<>();
        if (v instanceof Collection) {
            for (Object o : (Collection<?>) v) {
                s.add(String.valueOf(o));
            }
        } else if (v instanceof Object[]) {
            for (Object o : (Object[]) v) {
                s.add(String.valueOf(o));
            }
        } else if (v != null) {
            s.add(String.valueOf(v));
        }
        return s;
    }

    /** Level 1 is one level below, 2 the whole subtree. */
    static SearchScope scope(int level) throws AMException {
        if (level == 1) {
            return SearchScope.ONE;
        }
        if (level == 2) {
            return SearchScope.SUB;
        }
        throw new AMException("unknown search level " + level);
    }

    /** attr=pattern: * stands for anything, "" for no entry; other special characters match as such. */
    static Filter pattern(String attr, Object pattern) throws AMException {
        String p = pattern == null ? "*" : String.valueOf(pattern);
        StringBuilder b = new StringBuilder();
        for (char c : p.toCharArray()) {
            if (c == '*') {
                if (b.length() == 0 || b.charAt(b.length() - 1) != '*') {
                    b.append('*');
                }
            } else if (c == '\\' || c == '(' || c == ')' || c == '\0') {
                b.append(String.format("\\%02x", (int) c));
            } else {
                b.append(c);
            }
        }
        return parse("(" + attr + "=" + b + ")");
    }

    /** All attr=value pairs of the map, values as patterns. */
    static List<Filter> pairs(Map<?, ?> avPairs) throws AMException {
        List<Filter> f = new ArrayList<>();
        if (avPairs != null) {
            for (Map.Entry<?, ?> a : avPairs.entrySet()) {
                for (String v : strings(a.getValue())) {
                    f.add(pattern(String.valueOf(a.getKey()), v));
                }
            }
        }
        return f;
    }

    static Filter parse(String filter) throws AMException {
        try {
            return Filter.create(filter);
        } catch (LDAPException e) {
            throw new AMException(e);
        }
    }

    static boolean sameDN(String a, String b) {
        try {
            return DN.equals(a, b);
        } catch (LDAPException e) {
            return a.equalsIgnoreCase(b);
        }
    }

    /** AMException unless dn lies beneath this entry. */
    void requireBeneath(String child) throws AMException {
        boolean beneath;
        try {
            beneath = DN.isDescendantOf(child, dn, false);
        } catch (LDAPException e) {
            throw new AMException(e);
        }
        if (!beneath) {
            throw new AMException(child + " is not beneath " + dn);
        }
    }

    /** Deletes the named groups, each of which must lie beneath this entry and have no subgroups. */
    void deleteGroupsBeneath(Set<?> dns) throws AMException, SSOException {
        store.check();
        for (Object o : dns) {
            String g = String.valueOf(o);
            requireBeneath(g);
            Entry e = store.read(g);
            if (e == null) {
                throw new AMException("no such entry: " + g);
            }
            if (!e.hasAttribute("memberURL")) {
                throw new AMException(g + " is not a group");
            }
            store.delete(g);
        }
    }
}
