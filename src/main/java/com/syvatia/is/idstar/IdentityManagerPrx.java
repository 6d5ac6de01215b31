// Written for this project in the style of the Slice-generated files beside it.
package com.syvatia.is.idstar;

import java.util.Map;

/** Client-side proxy of IdentityManager: the operations the client calls. */
public interface IdentityManagerPrx extends Ice.ObjectPrx {
    /**
     * Same operations as the servant interface minus its Ice.Current parameter;
     * IdentityManagerPrxHelper fills the delegate's last argument with null instead.
     */
    boolean addGroupToContainer(String aiID, Group groupName, String groupContainerDN);

    boolean addUserAttribute(String aiID, String id, Attribute attr);

    boolean addUserToGroup(String aiID, String userID, Group groupDN);

    /**
     * The manager name and password follow the operation's own arguments, as in the servant
     * interface.
     */
    boolean addUserToPeopleContainer(String aiID, String userID, Map map, String containerDN,
            String managerName, String managerPwd);

    /**
     * Takes an array of user ids where addUserToGroup takes one.
     */
    boolean addusersToGroup(String aiID, String[] userIDs, Group groupDN);

    boolean checkPassword(String aiID, String id, String password);

    SSOToken createStoken(String aiID, String userId, String password);

    /**
     * Takes only a Group, with no container argument, unlike addGroupToContainer.
     */
    boolean deleteGroupFromContainer(String aiID, Group groupName);

    boolean deleteUserAttribute(String aiID, String id, Attribute attr);

    boolean deleteUserFromGroup(String aiID, String userID, Group groupDN);

    boolean deleteUserFromPeopleContainer(String aiID, String userID, String containerDn,
            String managerName, String managerPwd);

    boolean deleteUsersFromGroup(String aiID, String[] userIDs, Group groupDN);

    boolean destroyAtuthIdentity(String aiID);

    /**
     * destroyToken is the one void operation, so the helper has to return explicitly after calling
     * it.
     */
    void destroyToken(String aiID, String tokenValue);

    String getCurrentUser(String aiID, String cookieValue);

    String[] getEntryAttribute(String aiID, String dn, String attrName);

    Group getGroupByID(String aiID, String id);

    Group[] getGroupByName(String aiID, String groupName);

    Group[] getGroups(String aiID);

    /**
     * getLoginURL and getLogoutURL are the only operations without an aiID argument.
     */
    String getLoginURL();

    String getLogoutURL();

    Group[] getOrgAllGroups(String aiID, String Orgnization);

    String[] getOrgAttribute(String aiID, String id, String attrName);

    Group[] getOrgFirstLevelGroup(String aiID, String Orgnizaiton);

    Group getRootGroup(String aiID);

    Group[] getSubGroups(String aiID, String GroupID);

    String[] getUserAttribute(String aiID, String id, String attrName);

    /**
     * Raw Map: callers cast keys and values themselves.
     */
    Map getUserAttributes(String aiID, String id, String[] attrNames);

    String[] getUserByGroup(String aiID, String GroupID);

    Identity getUserFirstIdentity(String aiID, String id);

    /**
     * Group[] here, while the client-facing IdentityManager in com.syvatia.is returns a raw List
     * from its getUserGroup.
     */
    Group[] getUserGroup(String aiID, String id);

    Identity[] getUserIdentities(String aiID, String id);

    /**
     * Takes the group as an id string, not a Group struct.
     */
    String[] getUserNameByGroup(String aiID, String groupID);

    String getUserNameByID(String aiID, String id);

    boolean isUserExist(String aiID, String id);

    boolean isUserInGroup(String aiID, String id, Group groupName);

    boolean registerServiceForUser(String aiID, String userID, String serviceName, String managerName,
            String managerPwd);

    /**
     * The only operation taking an AuthIdentity; it returns a String.
     */
    String setAuthIdentity(String aiID, AuthIdentity ai);

    boolean updateUserAttribute(String aiID, String id, String attrName, String oldValue,
            String newValue);

    SSOToken validateToken(String aiID, String tokenValue);
}
