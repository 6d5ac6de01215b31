/*
 * Client-side Ice delegate that turns each identity-manager call into one remote request and
 * decodes the reply. Every method follows the same path: borrow an Outgoing for the named
 * operation, write the in-parameters to its output stream in declared order, call invoke, read the
 * result from the input stream, and finally hand the Outgoing back. A false result from invoke
 * means the reply holds a user exception; none are declared, so it is replaced by
 * UnknownUserException. Ice local failures raised while the reply is handled become NonRepeatable,
 * while failures before or during invoke reach the caller unchanged. The class keeps no state of
 * its own; each Outgoing lives only for one call.
 */
package com.syvatia.is.idstar;

import Ice.LocalException;
import Ice.OperationMode;
import Ice.UnknownUserException;
import Ice.UserException;
import Ice._ObjectDelM;

import IceInternal.BasicStream;
import IceInternal.NonRepeatable;
import IceInternal.Outgoing;

import java.util.Map;

//
// Marshalling delegate: local failures while reading a reply are reported as NonRepeatable.
//
public final class _IdentityManagerDelM extends _ObjectDelM implements _IdentityManagerDel
{
    /**
     * Sends aiID, the Group and groupContainerDN, and returns the boolean the server answers with.
     * The false given to __ret is never what a caller sees: every path that skips readBool leaves
     * by an exception, so the initial value only satisfies definite assignment.
     */
    public boolean
    addGroupToContainer(String aiID, Group groupName, String groupContainerDN, Map __ctx)
        throws NonRepeatable
    {
        // The operation name string is sent as it stands and must match the server's name exactly,
        // including case. Normal mode marks the call as not idempotent, and __ctx travels with the
        // request as its per-call context.
        Outgoing __og = getOutgoing("addGroupToContainer", OperationMode.Normal, __ctx);
        boolean __ret = false;
        try
        {
            BasicStream __os = __og.os();
            // Parameters go out in the order the remote operation declares them, and the server
            // reads them back in that order. Because two strings look alike on the wire, swapping
            // writes gives no error: aiID "a" and DN "b" written in reverse would arrive as aiID
            // "b".
            __os.writeString(aiID);
            // Group is written inline by its own __write rather than as a class reference. A null
            // groupName throws NullPointerException here, before anything is sent; that is not a
            // LocalException, so it is not wrapped, and the finally block still reclaims the
            // Outgoing.
            groupName.__write(__os);
            __os.writeString(groupContainerDN);
            // invoke sends the request and waits for the reply: true means a normal result
            // follows, false means the input stream carries a user exception. A failure thrown by
            // invoke itself sits outside the inner try and so reaches the caller without the
            // NonRepeatable wrapper.
            boolean __ok = __og.invoke();
            try
            {
                // The input stream is only meaningful after invoke has returned; reading it
                // earlier would find no reply data.
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        // throwException decodes the exception object held in the reply and raises
                        // it, so control never falls through to readBool on this path.
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        // The operation declares no user exceptions, so whatever the server raised
                        // is replaced by UnknownUserException and its details are dropped. In Ice
                        // that type is a LocalException, so the catch below also turns it into
                        // NonRepeatable.
                        throw new UnknownUserException();
                    }
                }
                // One boolean is the whole reply body; this read consumes it.
                __ret = __is.readBool();
            }
            catch(LocalException __ex)
            {
                // NonRepeatable tells the calling proxy the request may already have reached the
                // server, so it must not be resent on its own; a resend could run the operation a
                // second time after a lost reply.
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            // Runs on success and on every exception, returning the Outgoing taken from
            // getOutgoing to the base class; without it a failed call would leave that Outgoing
            // unreclaimed.
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Same request and reply shape as the group methods, except that attr is an Attribute sent as
     * a class instance, which needs the two-step object encoding below.
     */
    public boolean
    addUserAttribute(String aiID, String id, Attribute attr, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("addUserAttribute", OperationMode.Normal, __ctx);
        boolean __ret = false;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            __os.writeString(id);
            // writeObject only writes a reference for attr and queues the instance; its data is
            // not yet in the stream.
            __os.writeObject(attr);
            // writePendingObjects encodes the queued instances and must come after the last
            // parameter and before invoke; without it the request would carry a reference with no
            // instance data behind it.
            __os.writePendingObjects();
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                // The reply is a single boolean read after the user-exception check.
                __ret = __is.readBool();
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Wire order is aiID, userID, then the Group written inline; the reply is one boolean. Passing
     * userID and the Group's data in the wrong slots cannot compile here, but aiID and userID can
     * be swapped silently.
     */
    public boolean
    addUserToGroup(String aiID, String userID, Group groupDN, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("addUserToGroup", OperationMode.Normal, __ctx);
        boolean __ret = false;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            __os.writeString(userID);
            // As in addGroupToContainer, a null groupDN fails here with NullPointerException
            // before any send.
            groupDN.__write(__os);
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                __ret = __is.readBool();
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Carries the most inputs of any method: aiID, userID, an attribute map, the container DN and
     * two manager credentials, in that order. The result is the boolean from the reply.
     */
    public boolean
    addUserToPeopleContainer(String aiID, String userID, Map map, String containerDN, String managerName, String managerPwd, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("addUserToPeopleContainer", OperationMode.Normal, __ctx);
        boolean __ret = false;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            __os.writeString(userID);
            // attrMapHelper writes the map as an Ice dictionary, entry count first and then each
            // key and value, so an empty map goes out as a count of zero.
            attrMapHelper.write(__os, map);
            __os.writeString(containerDN);
            // managerName and managerPwd are the last two strings; the server matches them by
            // position, so they must stay after containerDN.
            __os.writeString(managerName);
            __os.writeString(managerPwd);
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                // The boolean is only read once the reply is known to be a normal one.
                __ret = __is.readBool();
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Works on many users in one request: the ids go out as one string sequence between aiID and
     * the Group, and a single boolean comes back for the whole batch.
     */
    public boolean
    addusersToGroup(String aiID, String[] userIDs, Group groupDN, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("addusersToGroup", OperationMode.Normal, __ctx);
        boolean __ret = false;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            // StringSeqHelper writes the element count and then each string; an empty array sends
            // a count of zero and each call still makes one round trip.
            StringSeqHelper.write(__os, userIDs);
            groupDN.__write(__os);
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                __ret = __is.readBool();
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Sends aiID, id and password as three strings and returns the server's boolean answer.
     */
    public boolean
    checkPassword(String aiID, String id, String password, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("checkPassword", OperationMode.Normal, __ctx);
        boolean __ret = false;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            __os.writeString(id);
            __os.writeString(password);
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                // The boolean reply is the only result; false here comes from the server, not from
                // a failure, since failures leave by exception.
                __ret = __is.readBool();
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Returns an SSOToken class instance built from the reply; three strings go out, in the order
     * aiID, userId, password.
     */
    public SSOToken
    createStoken(String aiID, String userId, String password, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("createStoken", OperationMode.Normal, __ctx);
        SSOToken __ret = null;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            __os.writeString(userId);
            __os.writeString(password);
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                // The holder's patcher is the callback through which the stream hands back the
                // decoded instance, since class instances may be decoded after the reference to
                // them.
                SSOTokenHolder __h = new SSOTokenHolder();
                // readObject reads only the reference and registers the patcher; __h.value is not
                // set yet at this point.
                __is.readObject(__h.getPatcher());
                // readPendingObjects decodes the queued instances and runs the patchers, filling
                // __h.value; reading the value before this call would give null. A null reference
                // sent by the server leaves the result null.
                __is.readPendingObjects();
                __ret = __h.value;
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Sends aiID and the Group inline and returns the server's boolean; the shortest of the
     * Group-taking requests.
     */
    public boolean
    deleteGroupFromContainer(String aiID, Group groupName, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("deleteGroupFromContainer", OperationMode.Normal, __ctx);
        boolean __ret = false;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            groupName.__write(__os);
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                // Read after the user-exception branch, which always throws when taken.
                __ret = __is.readBool();
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Request shape matches addUserAttribute exactly, with attr sent as a class instance, so the
     * same writeObject then writePendingObjects order applies.
     */
    public boolean
    deleteUserAttribute(String aiID, String id, Attribute attr, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("deleteUserAttribute", OperationMode.Normal, __ctx);
        boolean __ret = false;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            __os.writeString(id);
            __os.writeObject(attr);
            // The instance data for attr is flushed here, after id and before invoke.
            __os.writePendingObjects();
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                __ret = __is.readBool();
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Mirror of addUserToGroup on the wire: aiID, userID, then the Group inline, with one boolean
     * back.
     */
    public boolean
    deleteUserFromGroup(String aiID, String userID, Group groupDN, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("deleteUserFromGroup", OperationMode.Normal, __ctx);
        boolean __ret = false;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            __os.writeString(userID);
            // Group is written by its own __write after both strings.
            groupDN.__write(__os);
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                __ret = __is.readBool();
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Five strings in fixed order: aiID, userID, containerDn, managerName, managerPwd. Unlike
     * addUserToPeopleContainer there is no attribute map between userID and the DN.
     */
    public boolean
    deleteUserFromPeopleContainer(String aiID, String userID, String containerDn, String managerName, String managerPwd, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("deleteUserFromPeopleContainer", OperationMode.Normal, __ctx);
        boolean __ret = false;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            __os.writeString(userID);
            __os.writeString(containerDn);
            __os.writeString(managerName);
            __os.writeString(managerPwd);
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                // The single boolean reply is read here.
                __ret = __is.readBool();
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Batch form of deleteUserFromGroup: ids go out as one string sequence and one boolean comes
     * back for the whole batch.
     */
    public boolean
    deleteUsersFromGroup(String aiID, String[] userIDs, Group groupDN, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("deleteUsersFromGroup", OperationMode.Normal, __ctx);
        boolean __ret = false;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            // An empty userIDs array still sends a full request with a zero count.
            StringSeqHelper.write(__os, userIDs);
            groupDN.__write(__os);
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                __ret = __is.readBool();
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Sends only aiID and returns the server's boolean.
     */
    public boolean
    destroyAtuthIdentity(String aiID, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("destroyAtuthIdentity", OperationMode.Normal, __ctx);
        boolean __ret = false;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                // The boolean is the whole reply body.
                __ret = __is.readBool();
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Returns nothing, yet still reads the reply status: a server-side user exception must surface
     * to the caller rather than be lost because there is no result to decode.
     */
    public void
    destroyToken(String aiID, String tokenValue, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("destroyToken", OperationMode.Normal, __ctx);
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            __os.writeString(tokenValue);
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                // With no result to read, this check is the only use of the input stream in this
                // method.
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        // As elsewhere, the decoded user exception is replaced and then wrapped by
                        // the outer catch.
                        throw new UnknownUserException();
                    }
                }
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
    }

    /**
     * Sends aiID and cookieValue and returns the string the server sends back.
     */
    public String
    getCurrentUser(String aiID, String cookieValue, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("getCurrentUser", OperationMode.Normal, __ctx);
        String __ret = null;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            __os.writeString(cookieValue);
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                // readString consumes the single string in the reply.
                __ret = __is.readString();
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Sends aiID, dn and attrName, and returns the attribute's values as a string array, which may
     * be empty when the reply carries a count of zero.
     */
    public String[]
    getEntryAttribute(String aiID, String dn, String attrName, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("getEntryAttribute", OperationMode.Normal, __ctx);
        String[] __ret = null;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            __os.writeString(dn);
            __os.writeString(attrName);
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                // StringSeqHelper reads the count, then that many strings.
                __ret = StringSeqHelper.read(__is);
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Returns one Group decoded from the reply; unlike the class-instance results, this value is
     * never null on a normal reply.
     */
    public Group
    getGroupByID(String aiID, String id, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("getGroupByID", OperationMode.Normal, __ctx);
        Group __ret = null;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            __os.writeString(id);
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                // A fresh Group is created and filled in place by __read, so the result is always
                // a new object owned by the caller.
                __ret = new Group();
                __ret.__read(__is);
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Sends aiID and a group name and returns every matching Group as an array, since a name may
     * match more than one.
     */
    public Group[]
    getGroupByName(String aiID, String groupName, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("getGroupByName", OperationMode.Normal, __ctx);
        Group[] __ret = null;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            __os.writeString(groupName);
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                // GroupSeqHelper reads the count and then each Group inline.
                __ret = GroupSeqHelper.read(__is);
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Sends only aiID and returns the full Group array from the reply.
     */
    public Group[]
    getGroups(String aiID, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("getGroups", OperationMode.Normal, __ctx);
        Group[] __ret = null;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                // An empty array results when the reply count is zero.
                __ret = GroupSeqHelper.read(__is);
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Takes no in-parameters besides the context, so the output stream is never fetched before
     * invoke.
     */
    public String
    getLoginURL(Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("getLoginURL", OperationMode.Normal, __ctx);
        String __ret = null;
        try
        {
            // invoke is called straight after getOutgoing; the request carries only the operation
            // name and __ctx.
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                // The reply body is one string.
                __ret = __is.readString();
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Same shape as getLoginURL: no parameters written, one string read back.
     */
    public String
    getLogoutURL(Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("getLogoutURL", OperationMode.Normal, __ctx);
        String __ret = null;
        try
        {
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                // readString takes the single reply value.
                __ret = __is.readString();
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Sends aiID and Orgnization as two strings and returns a Group array read from the reply.
     */
    public Group[]
    getOrgAllGroups(String aiID, String Orgnization, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("getOrgAllGroups", OperationMode.Normal, __ctx);
        Group[] __ret = null;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            __os.writeString(Orgnization);
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                // Groups are read inline in sequence order.
                __ret = GroupSeqHelper.read(__is);
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Same request shape as getUserAttribute, with id and attrName after aiID, and the values come
     * back as a string array.
     */
    public String[]
    getOrgAttribute(String aiID, String id, String attrName, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("getOrgAttribute", OperationMode.Normal, __ctx);
        String[] __ret = null;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            __os.writeString(id);
            __os.writeString(attrName);
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                // The whole reply is one string sequence.
                __ret = StringSeqHelper.read(__is);
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Sends aiID and Orgnizaiton and returns a Group array; the request body matches
     * getOrgAllGroups and getOrgGroup, so only the operation name tells the server which one is
     * meant.
     */
    public Group[]
    getOrgFirstLevelGroup(String aiID, String Orgnizaiton, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("getOrgFirstLevelGroup", OperationMode.Normal, __ctx);
        Group[] __ret = null;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            __os.writeString(Orgnizaiton);
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                // Reads the Group sequence from the normal reply.
                __ret = GroupSeqHelper.read(__is);
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Shares its wire shape with getOrgAllGroups; the operation name string alone selects it on
     * the server.
     */
    public Group[]
    getOrgGroup(String aiID, String Orgnization, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("getOrgGroup", OperationMode.Normal, __ctx);
        Group[] __ret = null;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            __os.writeString(Orgnization);
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                // The Group sequence is the only value read.
                __ret = GroupSeqHelper.read(__is);
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Sends only aiID and returns one Group built in place from the reply, as in getGroupByID.
     */
    public Group
    getRootGroup(String aiID, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("getRootGroup", OperationMode.Normal, __ctx);
        Group __ret = null;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                // A new Group is filled by __read, so a normal reply always gives a non-null
                // result.
                __ret = new Group();
                __ret.__read(__is);
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Sends aiID and GroupID and returns the Group array from the reply.
     */
    public Group[]
    getSubGroups(String aiID, String GroupID, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("getSubGroups", OperationMode.Normal, __ctx);
        Group[] __ret = null;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            __os.writeString(GroupID);
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                // Read after the status check, as in every value-returning method here.
                __ret = GroupSeqHelper.read(__is);
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Sends aiID, id and attrName and returns the values as a string array; each value is its own
     * element.
     */
    public String[]
    getUserAttribute(String aiID, String id, String attrName, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("getUserAttribute", OperationMode.Normal, __ctx);
        String[] __ret = null;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            __os.writeString(id);
            __os.writeString(attrName);
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                // StringSeqHelper reads the reply's count and strings.
                __ret = StringSeqHelper.read(__is);
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Sends a list of attribute names and gets back a dictionary, so many attributes arrive in one
     * round trip instead of one getUserAttribute call per name.
     */
    public Map
    getUserAttributes(String aiID, String id, String[] attrNames, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("getUserAttributes", OperationMode.Normal, __ctx);
        Map __ret = null;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            __os.writeString(id);
            // The names go out as a string sequence after aiID and id.
            StringSeqHelper.write(__os, attrNames);
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                // attrMapHelper reads the dictionary back into a new Map.
                __ret = attrMapHelper.read(__is);
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Sends aiID and GroupID and returns a string array read from the reply.
     */
    public String[]
    getUserByGroup(String aiID, String GroupID, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("getUserByGroup", OperationMode.Normal, __ctx);
        String[] __ret = null;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            __os.writeString(GroupID);
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                // One string sequence makes up the reply body.
                __ret = StringSeqHelper.read(__is);
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Returns an Identity class instance, decoded through a holder and its patcher as in
     * createStoken.
     */
    public Identity
    getUserFirstIdentity(String aiID, String id, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("getUserFirstIdentity", OperationMode.Normal, __ctx);
        Identity __ret = null;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            __os.writeString(id);
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                IdentityHolder __h = new IdentityHolder();
                // readObject registers the patcher; the instance is not decoded yet.
                __is.readObject(__h.getPatcher());
                // After readPendingObjects the patcher has filled __h.value; a null reference from
                // the server gives a null result.
                __is.readPendingObjects();
                __ret = __h.value;
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Sends aiID and id and returns a Group array.
     */
    public Group[]
    getUserGroup(String aiID, String id, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("getUserGroup", OperationMode.Normal, __ctx);
        Group[] __ret = null;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            __os.writeString(id);
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                // The Group sequence is read inline from the normal reply.
                __ret = GroupSeqHelper.read(__is);
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Returns an array of Identity class instances, so decoding needs the pending-object step
     * after the sequence.
     */
    public Identity[]
    getUserIdentities(String aiID, String id, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("getUserIdentities", OperationMode.Normal, __ctx);
        Identity[] __ret = null;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            __os.writeString(id);
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                // IdentitySeqHelper reads the count and one reference per element; the elements
                // are set through patchers, not by this call alone.
                __ret = IdentitySeqHelper.read(__is);
                // Only after readPendingObjects are the array elements filled; returning before it
                // would hand back null entries.
                __is.readPendingObjects();
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Sends aiID and groupID and returns a string array read from the reply.
     */
    public String[]
    getUserNameByGroup(String aiID, String groupID, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("getUserNameByGroup", OperationMode.Normal, __ctx);
        String[] __ret = null;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            __os.writeString(groupID);
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                // The reply is one string sequence.
                __ret = StringSeqHelper.read(__is);
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Sends aiID and id and returns a single string from the reply.
     */
    public String
    getUserNameByID(String aiID, String id, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("getUserNameByID", OperationMode.Normal, __ctx);
        String __ret = null;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            __os.writeString(id);
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                // readString consumes the one reply value.
                __ret = __is.readString();
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Sends aiID and id and returns the server's boolean answer.
     */
    public boolean
    isUserExist(String aiID, String id, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("isUserExist", OperationMode.Normal, __ctx);
        boolean __ret = false;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            __os.writeString(id);
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                // The boolean is the entire reply body.
                __ret = __is.readBool();
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Sends aiID, id and the Group inline, and returns the server's boolean.
     */
    public boolean
    isUserInGroup(String aiID, String id, Group groupName, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("isUserInGroup", OperationMode.Normal, __ctx);
        boolean __ret = false;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            __os.writeString(id);
            // A null groupName fails here before sending, outside the NonRepeatable wrapper.
            groupName.__write(__os);
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                __ret = __is.readBool();
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Five strings in fixed order: aiID, userID, serviceName, managerName, managerPwd; one boolean
     * comes back.
     */
    public boolean
    registerServiceForUser(String aiID, String userID, String serviceName, String managerName, String managerPwd, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("registerServiceForUser", OperationMode.Normal, __ctx);
        boolean __ret = false;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            __os.writeString(userID);
            __os.writeString(serviceName);
            __os.writeString(managerName);
            __os.writeString(managerPwd);
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                // Read only after a normal reply.
                __ret = __is.readBool();
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Sends aiID and an AuthIdentity written inline by its own __write, then returns the string
     * from the reply.
     */
    public String
    setAuthIdentity(String aiID, AuthIdentity ai, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("setAuthIdentity", OperationMode.Normal, __ctx);
        String __ret = null;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            // A null ai fails here with NullPointerException before any send.
            ai.__write(__os);
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                // The string result is the whole reply body.
                __ret = __is.readString();
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Sends five strings with oldValue before newValue; because both are plain strings, swapping
     * them compiles and sends the values in the wrong slots with no error here.
     */
    public boolean
    updateUserAttribute(String aiID, String id, String attrName, String oldValue, String newValue, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("updateUserAttribute", OperationMode.Normal, __ctx);
        boolean __ret = false;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            __os.writeString(id);
            __os.writeString(attrName);
            __os.writeString(oldValue);
            __os.writeString(newValue);
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                // The boolean reply is read after the status check.
                __ret = __is.readBool();
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            reclaimOutgoing(__og);
        }
        return __ret;
    }

    /**
     * Sends aiID and tokenValue and returns an SSOToken decoded through a holder, as in
     * createStoken.
     */
    public SSOToken
    validateToken(String aiID, String tokenValue, Map __ctx)
        throws NonRepeatable
    {
        Outgoing __og = getOutgoing("validateToken", OperationMode.Normal, __ctx);
        SSOToken __ret = null;
        try
        {
            BasicStream __os = __og.os();
            __os.writeString(aiID);
            __os.writeString(tokenValue);
            boolean __ok = __og.invoke();
            try
            {
                BasicStream __is = __og.is();
                if(!__ok)
                {
                    try
                    {
                        __is.throwException();
                    }
                    catch(UserException __ex)
                    {
                        throw new UnknownUserException();
                    }
                }
                SSOTokenHolder __h = new SSOTokenHolder();
                // The reference is read and the patcher registered; the instance follows later in
                // the stream.
                __is.readObject(__h.getPatcher());
                // readPendingObjects fills __h.value, so the assignment after it sees the decoded
                // token or null if the server sent none.
                __is.readPendingObjects();
                __ret = __h.value;
            }
            catch(LocalException __ex)
            {
                throw new NonRepeatable(__ex);
            }
        }
        finally
        {
            // Returns the Outgoing on every path, including when the reply decoding above fails.
            reclaimOutgoing(__og);
        }
        return __ret;
    }
}
