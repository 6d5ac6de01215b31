// Written for this project in the style of the Slice-generated files beside it.
package com.syvatia.is.idstar;

import java.util.Map;

/**
 * A delegate that carries IdentityManager calls: over the wire (_IdentityManagerDelM) or to a
 * collocated servant (_IdentityManagerDelD).
 */
public interface _IdentityManagerDel extends Ice._ObjectDel {
    /**
     * Every method but getLoginURL and getLogoutURL takes aiID first, and every method takes the
     * Ice request context last. A delegate throws NonRepeatable to tell the proxy that a failed
     * call must not be retried transparently, because the request may already have reached the
     * servant.
     */
    boolean addGroupToContainer(String aiID, Group groupName, String groupContainerDN, Map __ctx)
        throws IceInternal.NonRepeatable;

    boolean addUserAttribute(String aiID, String id, Attribute attr, Map __ctx)
        throws IceInternal.NonRepeatable;

    boolean addUserToGroup(String aiID, String userID, Group groupDN, Map __ctx)
        throws IceInternal.NonRepeatable;

    /**
     * map holds the new entry's attributes, each name mapped to a String[] as attrMapHelper
     * carries it, and a null map travels as empty. The entry goes under containerDN, and the
     * container manager's name and password travel with the call. The tests show false, not an
     * exception, when the manager cannot sign on or the entry is refused.
     */
    boolean addUserToPeopleContainer(String aiID, String userID, Map map, String containerDN,
            String managerName, String managerPwd, Map __ctx)
        throws IceInternal.NonRepeatable;

    /**
     * An empty userIDs array is answered with false.
     */
    boolean addusersToGroup(String aiID, String[] userIDs, Group groupDN, Map __ctx)
        throws IceInternal.NonRepeatable;

    boolean checkPassword(String aiID, String id, String password, Map __ctx)
        throws IceInternal.NonRepeatable;

    /**
     * A wrong password still yields a token, but one whose tokenValue is empty. Callers must
     * therefore test the value, not the reference.
     */
    SSOToken createStoken(String aiID, String userId, String password, Map __ctx)
        throws IceInternal.NonRepeatable;

    boolean deleteGroupFromContainer(String aiID, Group groupName, Map __ctx)
        throws IceInternal.NonRepeatable;

    boolean deleteUserAttribute(String aiID, String id, Attribute attr, Map __ctx)
        throws IceInternal.NonRepeatable;

    boolean deleteUserFromGroup(String aiID, String userID, Group groupDN, Map __ctx)
        throws IceInternal.NonRepeatable;

    boolean deleteUserFromPeopleContainer(String aiID, String userID, String containerDn,
            String managerName, String managerPwd, Map __ctx)
        throws IceInternal.NonRepeatable;

    boolean deleteUsersFromGroup(String aiID, String[] userIDs, Group groupDN, Map __ctx)
        throws IceInternal.NonRepeatable;

    boolean destroyAtuthIdentity(String aiID, Map __ctx)
        throws IceInternal.NonRepeatable;

    /**
     * After this call, validateToken on the same value answers a token with an empty tokenValue,
     * and getCurrentUser answers "".
     */
    void destroyToken(String aiID, String tokenValue, Map __ctx)
        throws IceInternal.NonRepeatable;

    /**
     * cookieValue is the same kind of value as an SSOToken's tokenValue. The answer is the uid,
     * for example "bob", or "" for a token that is unknown or has ended.
     */
    String getCurrentUser(String aiID, String cookieValue, Map __ctx)
        throws IceInternal.NonRepeatable;

    String[] getEntryAttribute(String aiID, String dn, String attrName, Map __ctx)
        throws IceInternal.NonRepeatable;

    Group getGroupByID(String aiID, String id, Map __ctx)
        throws IceInternal.NonRepeatable;

    Group[] getGroupByName(String aiID, String groupName, Map __ctx)
        throws IceInternal.NonRepeatable;

    Group[] getGroups(String aiID, Map __ctx)
        throws IceInternal.NonRepeatable;

    String getLoginURL(Map __ctx)
        throws IceInternal.NonRepeatable;

    String getLogoutURL(Map __ctx)
        throws IceInternal.NonRepeatable;

    Group[] getOrgAllGroups(String aiID, String Orgnization, Map __ctx)
        throws IceInternal.NonRepeatable;

    String[] getOrgAttribute(String aiID, String id, String attrName, Map __ctx)
        throws IceInternal.NonRepeatable;

    Group[] getOrgFirstLevelGroup(String aiID, String Orgnizaiton, Map __ctx)
        throws IceInternal.NonRepeatable;

    Group[] getOrgGroup(String aiID, String Orgnization, Map __ctx)
        throws IceInternal.NonRepeatable;

    Group getRootGroup(String aiID, Map __ctx)
        throws IceInternal.NonRepeatable;

    Group[] getSubGroups(String aiID, String GroupID, Map __ctx)
        throws IceInternal.NonRepeatable;

    String[] getUserAttribute(String aiID, String id, String attrName, Map __ctx)
        throws IceInternal.NonRepeatable;

    /**
     * Answers a map of attribute name to String[]. Requested names with no value are left out of
     * the map rather than mapped to an empty array, and an unknown user gives an empty map.
     */
    Map getUserAttributes(String aiID, String id, String[] attrNames, Map __ctx)
        throws IceInternal.NonRepeatable;

    String[] getUserByGroup(String aiID, String GroupID, Map __ctx)
        throws IceInternal.NonRepeatable;

    Identity getUserFirstIdentity(String aiID, String id, Map __ctx)
        throws IceInternal.NonRepeatable;

    Group[] getUserGroup(String aiID, String id, Map __ctx)
        throws IceInternal.NonRepeatable;

    /**
     * The array is read with IdentitySeqHelper, so its elements are null until readPendingObjects
     * has run.
     */
    Identity[] getUserIdentities(String aiID, String id, Map __ctx)
        throws IceInternal.NonRepeatable;

    String[] getUserNameByGroup(String aiID, String groupID, Map __ctx)
        throws IceInternal.NonRepeatable;

    String getUserNameByID(String aiID, String id, Map __ctx)
        throws IceInternal.NonRepeatable;

    boolean isUserExist(String aiID, String id, Map __ctx)
        throws IceInternal.NonRepeatable;

    boolean isUserInGroup(String aiID, String id, Group groupName, Map __ctx)
        throws IceInternal.NonRepeatable;

    boolean registerServiceForUser(String aiID, String userID, String serviceName, String managerName,
            String managerPwd, Map __ctx)
        throws IceInternal.NonRepeatable;

    String setAuthIdentity(String aiID, AuthIdentity ai, Map __ctx)
        throws IceInternal.NonRepeatable;

    /**
     * Only oldValue is replaced by newValue; any other values stay. For userpassword the tests
     * pass a null oldValue, and an empty newValue is answered with false.
     */
    boolean updateUserAttribute(String aiID, String id, String attrName, String oldValue,
            String newValue, Map __ctx)
        throws IceInternal.NonRepeatable;

    /**
     * For a live token the answer repeats tokenValue, but userId is the full DN, not the uid that
     * createStoken answers. For example, bob's token validates to
     * uid=bob,ou=People,dc=syvatia,dc=com. An ended token gives an empty tokenValue.
     */
    SSOToken validateToken(String aiID, String tokenValue, Map __ctx)
        throws IceInternal.NonRepeatable;
}
