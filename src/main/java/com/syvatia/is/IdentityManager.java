/*
 * Declares the identity operations a client program calls, with no aiID or Ice.Current in any
 * signature. Lists come back raw, and ClientExample casts the elements of getUserGroup to Group,
 * while groups are passed in as the Group interface. ClientExample calls shutdown after all its
 * other calls.
 */
package com.syvatia.is;

import java.util.List;
import java.util.Map;

/**
 * <p>Description: 身份管理客户端接口</p>
 */
public interface IdentityManager {
    String getUserNameByID(String id);

    boolean isUserExist(String id);

    String[] getUserAttribute(String id, String attrName);

    Map getUserAttributes(String id, String[] attrName);

    /**
     * ClientExample treats the elements as Group objects; the raw List leaves that cast to the
     * caller.
     */
    List getUserGroup(String id);

    boolean checkPassword(String id, String password);

    List getGroups();

    Group getRootGroup();

    List getSubGroups(Group group);

    List getGroupByName(String groupName);

    Group getGroupByID(String id);

    /**
     * Takes a Group, while the idstar proxy's getUserByGroup takes a group id string.
     */
    List getUserByGroup(Group group);

    List getUserNameByGroup(Group group);

    boolean isUserInGroup(String id, Group group);

    String getCurrentUser(String cookieValue);

    String getLoginURL();

    String getLogoutURL();

    String[] getEntryAttribute(String dn, String attrName);

    String[] getOrgAttribute(String orgDN, String attrName);

    List getOrgAllGroups(String Orgnizaiton);

    List getOrgFirstLevelGroup(String Orgnizaiton);

    Identity getUserFirstIdentity(String id);

    List getUserIdentites(String id);

    boolean addUserAttribute(String id, Attribute attr);

    boolean deleteUserAttribute(String id, Attribute attr);

    boolean updateUserAttribute(String id, String attrName, String oldValue, String newValue);

    /**
     * Returns the SSOToken bean of this package, which holds tokenValue and userId.
     */
    SSOToken createStoken(String userId, String password);

    SSOToken validateToken(String tokenValue);

    void destroyToken(String tokenValue);

    boolean addUserToGroup(String userID, Group groupDN);

    boolean addUsersToGroup(String[] userIDs, Group groupDN);

    boolean deleteUserToGroup(String userID, Group groupDN);

    boolean deleteUsersToGroup(String[] userIDs, Group groupDN);

    boolean addGroupToContainer(Group group, String groupContainer);

    boolean deleteGroupFromContainer(Group group);

    boolean addUserToPeopleContainer(String userID, Map attrMap, String containerDN);

    boolean deleteUserFromPeopleContainer(String userID, String containerDN);

    boolean registerServiceForUser(String userID, String serviceName);

    /**
     * ClientExample makes no further calls on the manager after this one.
     */
    void shutdown();
}
