// Written for this project in the style of the Slice-generated files beside it.
package com.syvatia.is.idstar;

import java.util.Map;

/**
 * The servant side of IdentityManager: every operation, each with the Current of the request.
 * _IdentityManagerDisp decodes requests into these calls; IdentityManagerI implements them.
 */
public interface IdentityManager extends Ice.Object {
    /**
     * Apart from getLoginURL and getLogoutURL, every operation here takes aiID as its first
     * argument, ahead of its own parameters.
     */
    boolean addGroupToContainer(String aiID, Group groupName, String groupContainerDN,
            Ice.Current __current);

    /**
     * Takes an id, an attribute name and a String[] result shape like getEntryAttribute and
     * getUserAttribute.
     */
    boolean addUserAttribute(String aiID, String id, Attribute attr, Ice.Current __current);

    boolean addUserToGroup(String aiID, String userID, Group groupDN, Ice.Current __current);

    /**
     * This one, deleteUserFromPeopleContainer and registerServiceForUser are the three that also
     * take managerName and managerPwd, placed just before the Current.
     */
    boolean addUserToPeopleContainer(String aiID, String userID, Map map, String containerDN,
            String managerName, String managerPwd, Ice.Current __current);

    /**
     * Array form of addUserToGroup: several user ids, one Group.
     */
    boolean addusersToGroup(String aiID, String[] userIDs, Group groupDN, Ice.Current __current);

    boolean checkPassword(String aiID, String id, String password, Ice.Current __current);

    SSOToken createStoken(String aiID, String userId, String password, Ice.Current __current);

    boolean deleteGroupFromContainer(String aiID, Group groupName, Ice.Current __current);

    boolean deleteUserAttribute(String aiID, String id, Attribute attr, Ice.Current __current);

    boolean deleteUserFromGroup(String aiID, String userID, Group groupDN, Ice.Current __current);

    boolean deleteUserFromPeopleContainer(String aiID, String userID, String containerDn,
            String managerName, String managerPwd, Ice.Current __current);

    /**
     * Array form of deleteUserFromGroup, taking the group as a Group struct like the single form.
     */
    boolean deleteUsersFromGroup(String aiID, String[] userIDs, Group groupDN, Ice.Current __current);

    boolean destroyAtuthIdentity(String aiID, Ice.Current __current);

    /**
     * The only operation with a void result.
     */
    void destroyToken(String aiID, String tokenValue, Ice.Current __current);

    String getCurrentUser(String aiID, String cookieValue, Ice.Current __current);

    String[] getEntryAttribute(String aiID, String dn, String attrName, Ice.Current __current);

    Group getGroupByID(String aiID, String id, Ice.Current __current);

    /**
     * Group lookups by name return Group[], while getGroupByID and getRootGroup return a single
     * Group.
     */
    Group[] getGroupByName(String aiID, String groupName, Ice.Current __current);

    Group[] getGroups(String aiID, Ice.Current __current);

    String getLoginURL(Ice.Current __current);

    String getLogoutURL(Ice.Current __current);

    Group[] getOrgAllGroups(String aiID, String Orgnization, Ice.Current __current);

    String[] getOrgAttribute(String aiID, String id, String attrName, Ice.Current __current);

    Group[] getOrgFirstLevelGroup(String aiID, String Orgnizaiton, Ice.Current __current);

    Group[] getOrgGroup(String aiID, String Orgnization, Ice.Current __current);

    Group getRootGroup(String aiID, Ice.Current __current);

    /**
     * Here, and in getUserByGroup and getUserNameByGroup, the group is a String id;
     * addUserToGroup, deleteUserFromGroup, their array forms and isUserInGroup take a Group struct
     * instead.
     */
    Group[] getSubGroups(String aiID, String GroupID, Ice.Current __current);

    String[] getUserAttribute(String aiID, String id, String attrName, Ice.Current __current);

    /**
     * Raw Map result from an array of names, where getUserAttribute takes a single attrName and
     * returns String[].
     */
    Map getUserAttributes(String aiID, String id, String[] attrNames, Ice.Current __current);

    String[] getUserByGroup(String aiID, String GroupID, Ice.Current __current);

    /**
     * One Identity here; getUserIdentities returns an Identity[].
     */
    Identity getUserFirstIdentity(String aiID, String id, Ice.Current __current);

    Group[] getUserGroup(String aiID, String id, Ice.Current __current);

    Identity[] getUserIdentities(String aiID, String id, Ice.Current __current);

    String[] getUserNameByGroup(String aiID, String groupID, Ice.Current __current);

    String getUserNameByID(String aiID, String id, Ice.Current __current);

    boolean isUserExist(String aiID, String id, Ice.Current __current);

    boolean isUserInGroup(String aiID, String id, Group groupName, Ice.Current __current);

    boolean registerServiceForUser(String aiID, String userID, String serviceName, String managerName,
            String managerPwd, Ice.Current __current);

    /**
     * The only operation taking an AuthIdentity struct; unlike destroyAtuthIdentity, which returns
     * boolean, it returns a String.
     */
    String setAuthIdentity(String aiID, AuthIdentity ai, Ice.Current __current);

    /**
     * oldValue and newValue both travel in one request, after the id and the attribute name.
     */
    boolean updateUserAttribute(String aiID, String id, String attrName, String oldValue,
            String newValue, Ice.Current __current);

    SSOToken validateToken(String aiID, String tokenValue, Ice.Current __current);
}
