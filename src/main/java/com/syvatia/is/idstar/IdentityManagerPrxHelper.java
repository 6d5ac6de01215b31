// Written for this project in the style of the Slice-generated files beside it.
package com.syvatia.is.idstar;

import java.util.Map;

/**
 * Proxy implementation. Each operation runs the same loop: take the delegate (collocated or
 * wire), call it; a NonRepeatable failure (the request may have reached the servant) is rethrown
 * as its LocalException; any other LocalException (nothing was sent) is retried once, on a new
 * delegate and so on a new connection, then rethrown.
 */
public final class IdentityManagerPrxHelper extends Ice.ObjectPrxHelperBase
        implements
            IdentityManagerPrx {
    /**
     * null for null; otherwise asks the object (over the wire, or directly when collocated)
     * whether it is an IdentityManager, and returns a typed proxy if so, null if not.
     */
    public static IdentityManagerPrx checkedCast(Ice.ObjectPrx __b) {
        // Checking null first keeps ice_isA from being called on a null reference, which would
        // throw NullPointerException.
        if (__b == null) {
            return null;
        }
        // checkedCast has no try/catch of its own, so anything ice_isA throws, a connection
        // failure included, reaches the caller; only a false answer yields null.
        if (!__b.ice_isA("::com::syvatia::is::idstar::IdentityManager")) {
            return null;
        }
        // A new, empty helper is built and __copyFrom fills it from __b, so the typed proxy
        // returned refers to the same object as __b.
        IdentityManagerPrxHelper __h = new IdentityManagerPrxHelper();
        __h.__copyFrom(__b);
        return __h;
    }

    /**
     * Every operation below casts __getDelegate() to _IdentityManagerDel, so the delegate this
     * hook supplies must implement that interface or those casts throw ClassCastException.
     */
    protected Ice._ObjectDelM __createDelegateM() {
        return new _IdentityManagerDelM();
    }

    /**
     * Same requirement for the second delegate kind the base class can ask for:
     * _IdentityManagerDelD has to satisfy the same _IdentityManagerDel cast.
     */
    protected Ice._ObjectDelD __createDelegateD() {
        return new _IdentityManagerDelD();
    }

    /**
     * __cnt is a local, so each call starts its retry count at zero and it carries over only
     * between passes of this loop. The loop has no break: it ends by returning the delegate's
     * result or by an exception thrown from __rethrowException or __handleException.
     */
    public boolean addGroupToContainer(String aiID, Group groupName, String groupContainerDN) {
        int __cnt = 0;
        while (true) {
            try {
                // Fetching the delegate inside the try on every pass means a pass after
                // __handleException uses whatever delegate __getDelegate now yields, not the one
                // that just failed; a LocalException from __getDelegate itself lands in the same
                // catch.
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                // The trailing null fills the delegate's last parameter; groupName and
                // groupContainerDN are forwarded unchanged and unchecked, null included.
                return __del.addGroupToContainer(aiID, groupName, groupContainerDN, null);
            } catch (IceInternal.NonRepeatable __ex) {
                // __ex.get() unwraps the LocalException the NonRepeatable carries and
                // __rethrowException throws it, so this branch leaves the loop instead of trying
                // again.
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                // Worked case: the first LocalException arrives with __cnt 0; __handleException
                // either throws or returns the count for the next pass, and by the class rule the
                // second such failure is thrown.
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * No argument is checked here: a null attr goes to the delegate as is, and whatever it throws
     * follows the same two catch branches.
     */
    public boolean addUserAttribute(String aiID, String id, Attribute attr) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.addUserAttribute(aiID, id, attr, null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * A retried pass resends the same userID and groupDN objects; nothing is rebuilt between
     * attempts.
     */
    public boolean addUserToGroup(String aiID, String userID, Group groupDN) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.addUserToGroup(aiID, userID, groupDN, null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * The attribute Map and the manager name and password are sent with each attempt, a retry
     * included, in the order the signature lists them.
     */
    public boolean addUserToPeopleContainer(String aiID, String userID, Map map, String containerDN,
            String managerName, String managerPwd) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.addUserToPeopleContainer(aiID, userID, map, containerDN, managerName, managerPwd, null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * One request carries the whole userIDs array, so a retry resends every id in it, not only
     * some of them.
     */
    public boolean addusersToGroup(String aiID, String[] userIDs, Group groupDN) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.addusersToGroup(aiID, userIDs, groupDN, null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * The boolean comes straight from the delegate; when the call cannot be completed, the caller
     * gets an exception, never a default false.
     */
    public boolean checkPassword(String aiID, String id, String password) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.checkPassword(aiID, id, password, null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * Returns the SSOToken object exactly as the delegate hands it back; the loop neither copies
     * nor inspects it.
     */
    public SSOToken createStoken(String aiID, String userId, String password) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.createStoken(aiID, userId, password, null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * Unlike addGroupToContainer, only the Group is sent, with no container argument; it is
     * forwarded as given.
     */
    public boolean deleteGroupFromContainer(String aiID, Group groupName) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.deleteGroupFromContainer(aiID, groupName, null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * Mirrors addUserAttribute: same argument order, same loop, and the boolean result is passed
     * through untouched.
     */
    public boolean deleteUserAttribute(String aiID, String id, Attribute attr) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.deleteUserAttribute(aiID, id, attr, null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * Forwards one userID with the Group; deleteUsersFromGroup below is the array form of the same
     * request.
     */
    public boolean deleteUserFromGroup(String aiID, String userID, Group groupDN) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.deleteUserFromGroup(aiID, userID, groupDN, null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * Takes containerDn and the manager credentials but, unlike addUserToPeopleContainer, no
     * attribute Map.
     */
    public boolean deleteUserFromPeopleContainer(String aiID, String userID, String containerDn,
            String managerName, String managerPwd) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.deleteUserFromPeopleContainer(aiID, userID, containerDn, managerName, managerPwd, null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * The userIDs array travels in a single request; an empty array is still sent, since nothing
     * here tests its length.
     */
    public boolean deleteUsersFromGroup(String aiID, String[] userIDs, Group groupDN) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.deleteUsersFromGroup(aiID, userIDs, groupDN, null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * Only aiID is passed, and the boolean reply is returned as the delegate gives it.
     */
    public boolean destroyAtuthIdentity(String aiID) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.destroyAtuthIdentity(aiID, null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * The only operation here with no result to return.
     */
    public void destroyToken(String aiID, String tokenValue) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                __del.destroyToken(aiID, tokenValue, null);
                // This return is what ends the loop after a successful void call; without it the
                // while(true) would send the request again.
                return;
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * The cookieValue string is forwarded untouched, and the String result, null included, is
     * returned without checks.
     */
    public String getCurrentUser(String aiID, String cookieValue) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.getCurrentUser(aiID, cookieValue, null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * dn and attrName go through in that order; the String[] reply is returned as is, with no
     * copy.
     */
    public String[] getEntryAttribute(String aiID, String dn, String attrName) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.getEntryAttribute(aiID, dn, attrName, null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * Returns a single Group, where getGroupByName returns an array.
     */
    public Group getGroupByID(String aiID, String id) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.getGroupByID(aiID, id, null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * The Group[] reply is returned exactly as the delegate gives it, with no copy or sort.
     */
    public Group[] getGroupByName(String aiID, String groupName) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.getGroupByName(aiID, groupName, null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * Takes nothing beyond aiID; the whole Group[] reply is returned in one piece.
     */
    public Group[] getGroups(String aiID) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.getGroups(aiID, null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * One of the two operations with no aiID argument; only the null for the delegate's last
     * parameter is passed.
     */
    public String getLoginURL() {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.getLoginURL(null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * Built the same way as getLoginURL: no aiID, and one String back.
     */
    public String getLogoutURL() {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.getLogoutURL(null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * Orgnization is the only argument after aiID; the Group[] reply is returned unchanged.
     */
    public Group[] getOrgAllGroups(String aiID, String Orgnization) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.getOrgAllGroups(aiID, Orgnization, null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * Same shape as getEntryAttribute: an id and an attribute name in, a String[] out.
     */
    public String[] getOrgAttribute(String aiID, String id, String attrName) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.getOrgAttribute(aiID, id, attrName, null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * Returns Group[] just like getOrgAllGroups; the two differ only in the operation the delegate
     * is asked to run.
     */
    public Group[] getOrgFirstLevelGroup(String aiID, String Orgnizaiton) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.getOrgFirstLevelGroup(aiID, Orgnizaiton, null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * Needs only aiID and returns one Group.
     */
    public Group getRootGroup(String aiID) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.getRootGroup(aiID, null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * The group is named by its GroupID string here, not by a Group struct as in the group
     * membership operations.
     */
    public Group[] getSubGroups(String aiID, String GroupID) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.getSubGroups(aiID, GroupID, null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * Takes one attrName and returns a String[]; getUserAttributes below takes an array of names
     * and returns a Map.
     */
    public String[] getUserAttribute(String aiID, String id, String attrName) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.getUserAttribute(aiID, id, attrName, null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * The Map is raw, so the caller must cast its keys and values; nothing here checks their
     * types.
     */
    public Map getUserAttributes(String aiID, String id, String[] attrNames) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.getUserAttributes(aiID, id, attrNames, null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * Takes GroupID as a String and returns a String[], the same shape as getUserNameByGroup.
     */
    public String[] getUserByGroup(String aiID, String GroupID) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.getUserByGroup(aiID, GroupID, null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * Returns one Identity, where getUserIdentities returns an array of them.
     */
    public Identity getUserFirstIdentity(String aiID, String id) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.getUserFirstIdentity(aiID, id, null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * Returns a Group[] for the id given; the loop does nothing to it before returning.
     */
    public Group[] getUserGroup(String aiID, String id) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.getUserGroup(aiID, id, null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * The Identity[] reply comes back unchanged, with no filtering or copy.
     */
    public Identity[] getUserIdentities(String aiID, String id) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.getUserIdentities(aiID, id, null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * Same shape as getUserByGroup: a group id string in, a String[] out.
     */
    public String[] getUserNameByGroup(String aiID, String groupID) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.getUserNameByGroup(aiID, groupID, null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * The String reply is handed back without a null check.
     */
    public String getUserNameByID(String aiID, String id) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.getUserNameByID(aiID, id, null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * A plain boolean query; as elsewhere, a failure surfaces as an exception, not as false.
     */
    public boolean isUserExist(String aiID, String id) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.isUserExist(aiID, id, null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * Pairs a user id with a whole Group struct, unlike getUserByGroup, which takes only a group
     * id string.
     */
    public boolean isUserInGroup(String aiID, String id, Group groupName) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.isUserInGroup(aiID, id, groupName, null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * Like the people-container operations, it passes managerName and managerPwd on each attempt.
     */
    public boolean registerServiceForUser(String aiID, String userID, String serviceName, String managerName,
            String managerPwd) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.registerServiceForUser(aiID, userID, serviceName, managerName, managerPwd, null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * The only operation taking an AuthIdentity struct; the String reply is returned as is.
     */
    public String setAuthIdentity(String aiID, AuthIdentity ai) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.setAuthIdentity(aiID, ai, null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * oldValue and newValue are both sent in one request, after id and attrName.
     */
    public boolean updateUserAttribute(String aiID, String id, String attrName, String oldValue,
            String newValue) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.updateUserAttribute(aiID, id, attrName, oldValue, newValue, null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }

    /**
     * The last operation: tokenValue goes through as is, and the SSOToken reply is returned as the
     * delegate gives it.
     */
    public SSOToken validateToken(String aiID, String tokenValue) {
        int __cnt = 0;
        while (true) {
            try {
                _IdentityManagerDel __del = (_IdentityManagerDel) __getDelegate();
                return __del.validateToken(aiID, tokenValue, null);
            } catch (IceInternal.NonRepeatable __ex) {
                __rethrowException(__ex.get());
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__ex, __cnt);
            }
        }
    }
}
