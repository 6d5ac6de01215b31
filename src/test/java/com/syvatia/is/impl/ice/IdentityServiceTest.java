/*
 * Exercises the identity service end to end against one server shared by all tests. start brings
 * up the Access Manager from AMConfig, then the IdentityServer, then a client, and waits until the
 * server answers with the primary's address; stop tears them down in reverse. Because the tests
 * share the directory data, those that add users, groups, memberships or attribute values remove
 * them again before they finish. Helpers turn DNs into BaseGroup objects and group lists into sets
 * of ids, so the checks do not depend on order.
 */
package com.syvatia.is.impl.ice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import amstub.AccessManagerServer;

import com.syvatia.is.Attribute;
import com.syvatia.is.Group;
import com.syvatia.is.Identity;
import com.syvatia.is.SSOToken;
import com.syvatia.is.Servers;
import com.syvatia.is.impl.BaseGroup;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The identity service as its users run it: the Access Manager stand-in, the IdentityServer
 * from bin/startAuth.sh, and an IceIdentityManager built from client/client.properties.
 */
public class IdentityServiceTest {
    /**
     * This is a relative path that resolves only from bin/, the working directory that Servers
     * assumes. FailoverTest reuses it.
     */
    static final String CLIENT = "../client/client.properties";
    static final String ORG = "dc=syvatia,dc=com";
    /**
     * Group DNs nest by suffix. For example, TEACHERS is
     * cn=Teachers,cn=Staff,cn=idsRoot,ou=Groups,dc=syvatia,dc=com, a child of STAFF and a
     * grandchild of ROOT.
     */
    static final String ROOT = "cn=idsRoot,ou=Groups," + ORG;
    static final String STAFF = "cn=Staff," + ROOT;
    static final String TEACHERS = "cn=Teachers," + STAFF;
    static final String STUDENTS = "cn=Students," + ROOT;
    /**
     * FACULTY sits beside idsRoot rather than under it, which is why getOrgFirstLevelGroup answers
     * it together with ROOT.
     */
    static final String FACULTY = "cn=Faculty,ou=Groups," + ORG;
    static final String PEOPLE = "ou=People," + ORG;

    static AccessManagerServer am;
    static IceIdentityManager ids;

    @BeforeClass
    public static void start() throws Exception {
        // The Access Manager starts first so that the server reaches the primary. The client is
        // built only after startIdentityServer has seen the port open.
        am = AccessManagerServer.start("AMConfig");
        Servers.startIdentityServer();
        ids = new IceIdentityManager(CLIENT);
        awaitPrimary();
    }

    /** Until ThreadTest's first probe has found the primary, the server looks for the failover. */
    static void awaitPrimary() throws Exception {
        // This polls every 200 ms for up to 30 seconds. Until then, getLoginURL may answer the
        // failover's address on port 18081, as FailoverTest expects, or "" while the server cannot
        // answer.
        Servers.waitFor(() -> ids.getLoginURL().contains(":18080/"), 30000);
    }

    @AfterClass
    public static void stop() throws Exception {
        // ids is null if its construction failed in start; shutdown is skipped then, but the
        // servers are still stopped.
        if (ids != null) {
            ids.shutdown();
        }
        Servers.stopIdentityServer();
        am.stop();
    }

    static BaseGroup group(String dn) {
        BaseGroup g = new BaseGroup();
        g.setId(dn);
        // The name is the text between "cn=" and the first comma, so group(TEACHERS) gets the name
        // Teachers. This assumes a three-character prefix and at least one comma.
        g.setName(dn.substring(3, dn.indexOf(',')));
        return g;
    }

    /**
     * Compares groups by id alone, so order and names do not matter. An element that is not a
     * Group throws ClassCastException.
     */
    static Set ids(List groups) {
        Set s = new HashSet();
        for (Object g : groups) {
            s.add(((Group) g).getId());
        }
        return s;
    }

    /**
     * For example, set("one", "two") equals set("two", "one"). Duplicates collapse, so repeated
     * values go unnoticed.
     */
    static Set set(Object... values) {
        return new HashSet(Arrays.asList(values));
    }

    @Test
    public void serverDownGivesEmptyAnswersAndARestartedServerKnowsTheClient() throws Exception {
        // This stops the shared server inside a test, so the finally must restart it or every
        // later test would fail.
        Servers.stopIdentityServer();
        try {
            // A client built while the server is down still constructs. Each call then falls back
            // to an empty answer: null, an empty array or list, false, or "".
            IceIdentityManager offline = new IceIdentityManager(CLIENT);
            assertNull(offline.getUserNameByID("alice"));
            assertEquals(0, offline.getUserAttribute("alice", "cn").length);
            assertTrue(offline.getGroups().isEmpty());
            assertFalse(offline.checkPassword("alice", "alice123"));
            assertEquals("", offline.getLoginURL());
            // The client built while the server was up gives the same empty answers once the
            // server is gone.
            assertNull(ids.getUserNameByID("alice"));
        } finally {
            Servers.startIdentityServer();
        }
        // Restarting alone is not enough; the later tests expect the primary's addresses, so this
        // waits for the new server to reach the primary.
        awaitPrimary();
        // The new server has no context for this client; it rebuilds one from the client ID, for
        // the container manager's calls as well.
        Map attrs = new HashMap();
        attrs.put("sn", new String[] {"Qian"});
        attrs.put("objectclass", new String[] {"top", "inetOrgPerson"});
        assertTrue(ids.addUserToPeopleContainer("erin", attrs, PEOPLE));
        // erin is removed straight away, so the directory is left as it was.
        assertTrue(ids.deleteUserFromPeopleContainer("erin", PEOPLE));
        assertEquals("Alice Wang", ids.getUserNameByID("alice"));
    }

    @Test
    public void looksUpUsers() {
        assertEquals("Alice Wang", ids.getUserNameByID("alice"));
        assertTrue(ids.isUserExist("alice"));
        assertArrayEquals(new String[] {"Alice Wang"}, ids.getUserAttribute("alice", "cn"));
        // dn is answered like an attribute: the entry's full DN.
        assertArrayEquals(new String[] {"uid=alice," + PEOPLE}, ids.getUserAttribute("alice", "dn"));
        Map attrs = ids.getUserAttributes("alice", new String[] {"cn", "eduPersonAffiliation", "nosuch"});
        assertArrayEquals(new String[] {"teacher"}, (String[]) attrs.get("eduPersonAffiliation"));
        // Requested names with no value are left out of the map; they are not given empty arrays.
        assertFalse(attrs.containsKey("nosuch"));
        // getEntryAttribute reads any entry by its DN, here an organization, not only users.
        assertArrayEquals(new String[] {"1001"}, ids.getEntryAttribute("o=Physics," + ORG, "eduOrgID"));
        // Another client signing off leaves this client's entry reads working.
        IceIdentityManager other = new IceIdentityManager(CLIENT);
        assertEquals("Alice Wang", other.getUserNameByID("alice"));
        other.shutdown();
        assertArrayEquals(new String[] {"1001"}, ids.getEntryAttribute("o=Physics," + ORG, "eduOrgID"));

        assertNull(ids.getUserNameByID("nobody"));
        assertFalse(ids.isUserExist("nobody"));
        assertEquals(0, ids.getUserAttribute("nobody", "cn").length);
        // An unknown user gives empty arrays, not null, for an ordinary attribute and for dn
        // alike.
        assertEquals(0, ids.getUserAttribute("nobody", "dn").length);
        assertTrue(ids.getUserAttributes("nobody", new String[] {"cn"}).isEmpty());
        // A null id arrives as "", which names no user.
        assertNull(ids.getUserNameByID(""));
        assertFalse(ids.isUserExist(""));
    }

    @Test
    public void findsAUsersIdentities() {
        Identity first = ids.getUserFirstIdentity("alice");
        assertEquals("o=Physics," + ORG, first.getOrgName());
        assertEquals("teacher", first.getFingure());

        // The identities are compared as orgName/fingure strings in a set, so their order does not
        // matter.
        Set found = new HashSet();
        for (Object o : ids.getUserIdentites("alice")) {
            Identity i = (Identity) o;
            found.add(i.getOrgName() + "/" + i.getFingure());
        }
        assertEquals(set("o=Physics," + ORG + "/teacher", "o=Mathematics," + ORG + "/advisor"), found);
        // An unknown user gives an empty list, not null.
        assertTrue(ids.getUserIdentites("nobody").isEmpty());
    }

    @Test
    public void checksPasswordsByUidAndAlias() {
        assertTrue(ids.checkPassword("alice", "alice123"));
        // alicew resolves to the same entry as alice, so alice's password is accepted for it.
        assertTrue(ids.checkPassword("alicew", "alice123"));
        assertFalse(ids.checkPassword("alice", "wrong"));
        assertFalse(ids.checkPassword("nobody", "alice123"));
    }

    @Test
    public void browsesGroupsWithoutTheAdminGroups() {
        Group root = ids.getRootGroup();
        assertEquals(ROOT, root.getId());
        // The root group's name is "root", not its cn value idsRoot, so the name cannot be read
        // off the DN here.
        assertEquals("root", root.getName());

        Set all = ids(ids.getGroups());
        assertTrue(all.containsAll(set(STAFF, TEACHERS, STUDENTS)));
        // Group listings leave out DomainAdministrators under ROOT.
        assertFalse(all.contains("cn=DomainAdministrators," + ROOT));

        // Only direct children are listed: TEACHERS, one level below STAFF, is not.
        assertEquals(set(STAFF, STUDENTS), ids(ids.getSubGroups(root)));
        assertEquals(set(TEACHERS), ids(ids.getGroupByName("Teachers")));
        assertTrue(ids.getGroupByName("NoSuchGroup").isEmpty());
        assertEquals("Teachers", ids.getGroupByID(TEACHERS).getName());

        // This reaches FACULTY, which lies outside ROOT, as well as nested groups such as
        // TEACHERS.
        Set orgAll = ids(ids.getOrgAllGroups(ORG));
        assertTrue(orgAll.containsAll(set(ROOT, TEACHERS, FACULTY)));
        assertFalse(orgAll.contains("cn=DomainAdministrators," + ROOT));
        assertEquals(set(ROOT, FACULTY), ids(ids.getOrgFirstLevelGroup(ORG)));
        assertArrayEquals(new String[] {"1002"}, ids.getOrgAttribute("o=Mathematics," + ORG, "eduOrgID"));
    }

    @Test
    public void answersGroupMembership() {
        // The set equality shows that getUserGroup answers only TEACHERS for alice, even though
        // the dynamic FACULTY group includes her.
        assertEquals(set(TEACHERS), ids(ids.getUserGroup("alice")));
        assertTrue(ids.getUserByGroup(group(TEACHERS)).contains("alice"));
        // getUserNameByGroup answers display names, where getUserByGroup answers uids.
        assertTrue(ids.getUserNameByGroup(group(TEACHERS)).contains("Alice Wang"));
        assertTrue(ids.isUserInGroup("alice", group(TEACHERS)));
        assertFalse(ids.isUserInGroup("bob", group(TEACHERS)));
        // Faculty is a dynamic group: its members are whoever its filter picks.
        assertTrue(ids.isUserInGroup("alice", group(FACULTY)));
        assertFalse(ids.isUserInGroup("bob", group(FACULTY)));
    }

    @Test
    public void changesGroupMembership() {
        Group students = group(STUDENTS);
        // Add, check, remove, check: carol leaves STUDENTS as she found it.
        assertTrue(ids.addUserToGroup("carol", students));
        assertTrue(ids.isUserInGroup("carol", students));
        assertTrue(ids.deleteUserToGroup("carol", students));
        assertFalse(ids.isUserInGroup("carol", students));
        // Adding a user that does not exist is answered with false, not an exception.
        assertFalse(ids.addUserToGroup("nobody", students));

        Group staff = group(STAFF);
        assertTrue(ids.addUsersToGroup(new String[] {"carol", "alice"}, staff));
        assertTrue(ids.getUserByGroup(staff).containsAll(set("carol", "alice")));
        assertTrue(ids.deleteUsersToGroup(new String[] {"carol", "alice"}, staff));
        // STAFF is expected to be empty after both are removed, so it must hold no other static
        // members to begin with.
        assertTrue(ids.getUserByGroup(staff).isEmpty());
        // An empty array of users is refused with false.
        assertFalse(ids.addUsersToGroup(new String[0], staff));
    }

    @Test
    public void makesAndRemovesGroupsWithTheirSubgroups() {
        BaseGroup temp = new BaseGroup();
        temp.setName("Temp");
        // The new group's DN is built from its name under the container, here
        // cn=Temp,cn=idsRoot,ou=Groups,dc=syvatia,dc=com. No id is set on temp.
        assertTrue(ids.addGroupToContainer(temp, ROOT));
        List made = ids.getGroupByName("Temp");
        assertEquals(1, made.size());
        Group tempGroup = (Group) made.get(0);
        assertEquals("cn=Temp," + ROOT, tempGroup.getId());

        BaseGroup sub = new BaseGroup();
        sub.setName("TempSub");
        assertTrue(ids.addGroupToContainer(sub, tempGroup.getId()));
        assertEquals(1, ids.getSubGroups(tempGroup).size());

        // Deleting Temp removes TempSub with it, so this one call cleans up both groups.
        assertTrue(ids.deleteGroupFromContainer(tempGroup));
        assertTrue(ids.getGroupByName("Temp").isEmpty());
        assertTrue(ids.getGroupByName("TempSub").isEmpty());
    }

    @Test
    public void editsAUsersAttributesAndPassword() {
        Attribute attr = new Attribute();
        attr.setName("description");
        attr.setValues(new String[] {"one", "two"});
        assertTrue(ids.addUserAttribute("carol", attr));
        // Exactly one and two are present afterwards, so carol has no other description values
        // here.
        assertEquals(set("one", "two"), set((Object[]) ids.getUserAttribute("carol", "description")));

        // Only the old value is replaced: one becomes three, and two stays.
        assertTrue(ids.updateUserAttribute("carol", "description", "one", "three"));
        assertEquals(set("two", "three"), set((Object[]) ids.getUserAttribute("carol", "description")));
        // An empty new value is refused with false.
        assertFalse(ids.updateUserAttribute("carol", "description", "two", ""));

        attr.setValues(new String[] {"two"});
        assertTrue(ids.deleteUserAttribute("carol", attr));
        assertArrayEquals(new String[] {"three"}, ids.getUserAttribute("carol", "description"));
        attr.setValues(new String[] {"three"});
        assertTrue(ids.deleteUserAttribute("carol", attr));
        assertEquals(0, ids.getUserAttribute("carol", "description").length);

        attr.setValues(new String[0]);
        // Adding an attribute with no values is refused.
        assertFalse(ids.addUserAttribute("carol", attr));

        // No old value is given for userpassword. The finally sets carol123 again so the account
        // ends as it started.
        assertTrue(ids.updateUserAttribute("carol", "userpassword", null, "carol456"));
        try {
            assertTrue(ids.checkPassword("carol", "carol456"));
            assertFalse(ids.checkPassword("carol", "carol123"));
            // An empty password is refused.
            assertFalse(ids.updateUserAttribute("carol", "userpassword", null, ""));
        } finally {
            ids.updateUserAttribute("carol", "userpassword", null, "carol123");
        }
    }

    @Test
    public void issuesChecksAndEndsTokens() throws Exception {
        SSOToken token = ids.createStoken("bob", "bob123");
        // createStoken answers the uid as given, but validateToken on the same value answers the
        // full DN, as the next check shows.
        assertEquals("bob", token.getUserId());
        String value = token.getTokenValue();
        assertFalse(value.isEmpty());
        assertEquals("uid=bob," + PEOPLE, ids.validateToken(value).getUserId());
        assertEquals("bob", ids.getCurrentUser(value));

        ids.destroyToken(value);
        // An ended token still validates to an object, only with an empty tokenValue.
        assertEquals("", ids.validateToken(value).getTokenValue());
        assertEquals("", ids.getCurrentUser(value));

        // A wrong password gives a token with an empty value, not null and not an exception.
        assertEquals("", ids.createStoken("bob", "wrong").getTokenValue());

        // The cookie that the login page sets is a token of the same kind.
        String cookie = loginPageCookie("bob", "bob123");
        assertEquals("bob", ids.getCurrentUser(cookie));
        // validateToken repeats a live token's own value, so comparing it with the input tells
        // whether the token is still valid.
        assertEquals(cookie, ids.validateToken(cookie).getTokenValue());
        ids.destroyToken(cookie);
        assertEquals("", ids.getCurrentUser(cookie));
    }

    @Test
    public void aUsersNewTokenEndsTheFirstInSingleSession() {
        // The first token comes through the name alicew and the second through alice. Both resolve
        // to one entry, so the second sign-on ends the first.
        String first = ids.createStoken("alicew", "alice123").getTokenValue();
        assertEquals(first, ids.validateToken(first).getTokenValue());
        String second = ids.createStoken("alice", "alice123").getTokenValue();
        assertNotEquals(first, second);
        assertEquals(second, ids.validateToken(second).getTokenValue());

        assertEquals("", ids.getCurrentUser(first));
        assertEquals("", ids.validateToken(first).getTokenValue());
        assertEquals("alice", ids.getCurrentUser(second));
        // The token is ended here so that the session does not outlast the test.
        ids.destroyToken(second);
    }

    @Test
    public void answersThePrimarysAddresses() {
        // 18080 is the primary's port; FailoverTest expects 18081 when only the failover is
        // running.
        assertEquals("http://127.0.0.1:18080/amserver/UI/Login", ids.getLoginURL());
        assertEquals("http://127.0.0.1:18080/amserver/UI/Logout", ids.getLogoutURL());
    }

    @Test
    public void provisionsUsersWithTheContainerManager() {
        Map attrs = new HashMap();
        attrs.put("cn", new String[] {"Dave Zhao"});
        attrs.put("sn", new String[] {"Zhao"});
        attrs.put("userPassword", new String[] {"dave123"});
        attrs.put("objectclass", new String[] {"top", "inetOrgPerson"});
        // PEOPLE has a manager in client.properties, which the client sends with the call.
        assertTrue(ids.addUserToPeopleContainer("dave", attrs, PEOPLE));
        try {
            assertEquals("Dave Zhao", ids.getUserNameByID("dave"));
            assertTrue(ids.checkPassword("dave", "dave123"));
            assertTrue(ids.registerServiceForUser("dave", "iPlanetAMWebAgentService"));
            assertTrue(Arrays.asList(ids.getUserAttribute("dave", "assignedService"))
                    .contains("iPlanetAMWebAgentService"));
        } finally {
            // The delete is asserted in the finally, so dave is removed even when a check above
            // fails.
            assertTrue(ids.deleteUserFromPeopleContainer("dave", PEOPLE));
        }
        assertFalse(ids.isUserExist("dave"));

        // A container that client.properties names no manager for is refused.
        assertFalse(ids.addUserToPeopleContainer("eve", attrs, "ou=Others," + ORG));
        assertFalse(ids.isUserExist("eve"));
        // The directory refuses an entry whose uid is empty.
        assertFalse(ids.addUserToPeopleContainer(null, attrs, PEOPLE));
        assertFalse(ids.isUserExist(""));

        // Straight to the server, with a client ID it has not seen (client.properties's account):
        // a manager that cannot sign on, and a user that is not there, are answered with false.
        String client = "Client_0:aWRzYWRtaW4=:aWRzYWRtaW4xMjM=";
        String manager = "cGVvcGxlbWdy";
        // ids.ids takes aiID and the manager's name and password explicitly, in the same order as
        // _IdentityManagerDel's methods.
        assertFalse(ids.ids.addUserToPeopleContainer(client, "eve", attrs, PEOPLE, manager, "d3Jvbmc="));
        assertFalse(ids.ids.deleteUserFromPeopleContainer(client, "nobody", PEOPLE, manager, "cGVvcGxlbWdyMTIz"));
        assertFalse(ids.ids.registerServiceForUser(client, "nobody", "iPlanetAMWebAgentService", manager,
                "cGVvcGxlbWdyMTIz"));
        // Ends what the server holds for this client ID once the calls above are done.
        ids.ids.destroyAtuthIdentity(client);
    }

    /** Signs on at the login page as a browser does, and returns the iPlanetDirectoryPro cookie. */
    static String loginPageCookie(String uid, String password) throws Exception {
        // Posts the login form to the address that getLoginURL answers. Redirects are not followed
        // so that the 302's Set-Cookie header can still be read.
        HttpURLConnection c = (HttpURLConnection) new URL(ids.getLoginURL()).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        c.getOutputStream().write(("Login.Token1=" + uid + "&Login.Token2=" + password)
                .getBytes(StandardCharsets.UTF_8));
        assertEquals(302, c.getResponseCode());
        String cookie = c.getHeaderField("Set-Cookie");
        // Takes the text between the first '=' and the first ';', so "iPlanetDirectoryPro=ABC;
        // Path=/" gives ABC.
        return cookie.substring(cookie.indexOf('=') + 1, cookie.indexOf(';'));
    }
}
