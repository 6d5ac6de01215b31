/*
 * Receives calls to the IdentityManager remote interface through the Ice runtime and hands each
 * one to a concrete servant. The operation name of an incoming request is looked up in a sorted
 * table. The index found selects a static helper, which reads the parameters from the request
 * stream, calls the abstract servant method, and writes the result to the reply stream. Subclasses
 * provide the IdentityManager methods, and this class provides type identification and routing.
 * The only shared state is two static string tables, and both binary searches depend on their
 * sorted order. In each helper the reads must follow the exact order in which the client writes
 * the parameters, and class-typed values need a pending-objects step after them.
 */
package com.syvatia.is.idstar;

import java.util.Arrays;
import java.util.Map;

/**
 * Abstract servant base. A subclass that implements the IdentityManager operations becomes
 * dispatchable. Every helper below takes the servant as its IdentityManager argument, and
 * __dispatch always passes this.
 */
public abstract class _IdentityManagerDisp extends Ice.ObjectImpl
        implements
            IdentityManager {
    /**
     * Always throws, so this servant type never copies state from another object.
     */
    protected void ice_copyStateFrom(Ice.Object __obj)
            throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    /**
     * Type ids in ascending order. After the shared "::" prefix, "::Ice::Object" sorts first
     * because 'I' (0x49) comes before 'c' (0x63). ice_isA binary-searches this array, so any added
     * id must keep the order. Index 1 must stay this interface's own id, because ice_id and
     * ice_staticId read it.
     */
    public static final String[] __ids = {"::Ice::Object",
            "::com::syvatia::is::idstar::IdentityManager"};

    /**
     * True only when s matches one of the two ids exactly. For example, "::Ice::Object" is found
     * at index 0 and gives true, while an unknown id gives a negative insertion point and false.
     * The match is case-sensitive and __current is not consulted.
     */
    public boolean ice_isA(String s, Ice.Current __current) {
        return Arrays.binarySearch(__ids, s) >= 0;
    }

    /**
     * Returns the static array itself rather than a copy, so the caller sees the same two entries
     * that ice_isA searches.
     */
    public String[] ice_ids(Ice.Current __current) {
        return __ids;
    }

    /**
     * Index 1 is this interface's id; index 0 is the base id shared by all Ice objects.
     */
    public String ice_id(Ice.Current __current) {
        return __ids[1];
    }

    /**
     * Gives the same id as ice_id but needs no instance.
     */
    public static String ice_staticId() {
        return __ids[1];
    }

    /**
     * Request layout: two strings, aiID then id. Reply: one string. Every helper below follows
     * this pattern, reading in the order the client writes. Reading out of order would hand values
     * to the wrong parameters or misread the stream. Exceptions from the servant are not caught
     * here, so they leave the method before anything is written to the reply.
     */
    public static IceInternal.DispatchStatus ___getUserNameByID(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        String id;
        aiID = __is.readString();
        id = __is.readString();
        String __ret = __obj.getUserNameByID(aiID, id, __current);
        __os.writeString(__ret);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * The attribute is a class instance, so it does not come back from a read call. It arrives
     * through a holder whose patcher fills attr.value once the instance is resolved.
     */
    public static IceInternal.DispatchStatus ___addUserAttribute(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        String id;
        AttributeHolder attr = new AttributeHolder();
        aiID = __is.readString();
        id = __is.readString();
        // readObject only registers the patcher; attr.value is not yet set when this call returns.
        __is.readObject(attr.getPatcher());
        // Resolves the class instances referenced earlier in the stream. attr.value is set only
        // after this, so the servant call must come after it.
        __is.readPendingObjects();
        boolean __ret = __obj.addUserAttribute(aiID, id, attr.value, __current);
        // The servant's boolean outcome is the whole reply.
        __os.writeBool(__ret);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * Same two-string request as getUserNameByID; the reply is a single boolean.
     */
    public static IceInternal.DispatchStatus ___isUserExist(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        String id;
        aiID = __is.readString();
        id = __is.readString();
        boolean __ret = __obj.isUserExist(aiID, id, __current);
        __os.writeBool(__ret);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * Reads three strings in the order aiID, id, attrName, and replies with a string sequence
     * written by StringSeqHelper.
     */
    public static IceInternal.DispatchStatus ___getUserAttribute(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        String id;
        String attrName;
        aiID = __is.readString();
        id = __is.readString();
        attrName = __is.readString();
        String[] __ret = __obj.getUserAttribute(aiID, id, attrName, __current);
        StringSeqHelper.write(__os, __ret);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * The password arrives as the third plain string after aiID and id. This helper only passes it
     * to the servant and writes back the boolean result.
     */
    public static IceInternal.DispatchStatus ___checkPassword(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        String id;
        String password;
        aiID = __is.readString();
        id = __is.readString();
        password = __is.readString();
        boolean __ret = __obj.checkPassword(aiID, id, password, __current);
        __os.writeBool(__ret);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * The Group array is written by GroupSeqHelper with no writePendingObjects call afterward,
     * just as single Groups are written with __write elsewhere in this class.
     */
    public static IceInternal.DispatchStatus ___getUserGroup(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        String id;
        aiID = __is.readString();
        id = __is.readString();
        Group[] __ret = __obj.getUserGroup(aiID, id, __current);
        GroupSeqHelper.write(__os, __ret);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * The attribute names arrive as a sequence, and the reply is a map encoded by attrMapHelper.
     * The Map is raw-typed, so its key and value types are whatever attrMapHelper writes.
     */
    public static IceInternal.DispatchStatus ___getUserAttributes(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        String id;
        String[] attrNames;
        aiID = __is.readString();
        id = __is.readString();
        attrNames = StringSeqHelper.read(__is);
        Map __ret = __obj.getUserAttributes(aiID, id, attrNames, __current);
        attrMapHelper.write(__os, __ret);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * Identity values are class instances, so writePendingObjects must follow the sequence write.
     * Without it the reply would carry references with no instance data behind them.
     */
    public static IceInternal.DispatchStatus ___getUserIdentities(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        String id;
        aiID = __is.readString();
        id = __is.readString();
        Identity[] __ret = __obj.getUserIdentities(aiID, id, __current);
        IdentitySeqHelper.write(__os, __ret);
        __os.writePendingObjects();
        return IceInternal.DispatchStatus.DispatchOK;
    }

    public static IceInternal.DispatchStatus ___getUserFirstIdentity(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        String id;
        aiID = __is.readString();
        id = __is.readString();
        Identity __ret = __obj.getUserFirstIdentity(aiID, id, __current);
        // writeObject only records the reference; the instance data goes out with
        // writePendingObjects on the next line.
        __os.writeObject(__ret);
        __os.writePendingObjects();
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * Reads aiID, userid and password, and replies with an SSOToken instance. The token is written
     * the same way as the result of getUserFirstIdentity: writeObject, then writePendingObjects.
     */
    public static IceInternal.DispatchStatus ___createStoken(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        String userid;
        String password;
        aiID = __is.readString();
        userid = __is.readString();
        password = __is.readString();
        SSOToken __ret = __obj.createStoken(aiID, userid, password, __current);
        __os.writeObject(__ret);
        __os.writePendingObjects();
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * The only helper that never obtains the reply stream. destroyToken returns void, so the
     * request is answered with DispatchOK and no reply data.
     */
    public static IceInternal.DispatchStatus ___destroyToken(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        String aiID;
        String tokenValue;
        aiID = __is.readString();
        tokenValue = __is.readString();
        __obj.destroyToken(aiID, tokenValue, __current);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * Mirrors addUserAttribute: the attribute instance is read through the holder and pending
     * objects are resolved before the servant receives attr.value.
     */
    public static IceInternal.DispatchStatus ___deleteUserAttribute(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        String id;
        AttributeHolder attr = new AttributeHolder();
        aiID = __is.readString();
        id = __is.readString();
        __is.readObject(attr.getPatcher());
        __is.readPendingObjects();
        boolean __ret = __obj.deleteUserAttribute(aiID, id, attr.value, __current);
        __os.writeBool(__ret);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * Group is filled in place by __read on a freshly built instance, with no pending-objects
     * step. This differs from the Attribute holder used by the attribute operations.
     */
    public static IceInternal.DispatchStatus ___isUserInGroup(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        String id;
        Group group = new Group();
        aiID = __is.readString();
        id = __is.readString();
        // The group's fields come after the two strings, so the client must write the group last.
        group.__read(__is);
        boolean __ret = __obj.isUserInGroup(aiID, id, group, __current);
        __os.writeBool(__ret);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * Replies with an SSOToken instance, using the same writeObject plus writePendingObjects
     * sequence as createStoken.
     */
    public static IceInternal.DispatchStatus ___validateToken(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        String tokenValue;
        aiID = __is.readString();
        tokenValue = __is.readString();
        SSOToken __ret = __obj.validateToken(aiID, tokenValue, __current);
        __os.writeObject(__ret);
        __os.writePendingObjects();
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * Five strings in fixed order: aiID, id, attrName, oldValue, newValue. If a client swapped
     * oldValue and newValue, the request would still decode without error but pass the values
     * reversed, since both are plain strings.
     */
    public static IceInternal.DispatchStatus ___updateUserAttribute(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        String id;
        String attrName;
        String oldValue;
        String newValue;
        aiID = __is.readString();
        id = __is.readString();
        attrName = __is.readString();
        oldValue = __is.readString();
        newValue = __is.readString();
        boolean __ret = __obj.updateUserAttribute(aiID, id, attrName, oldValue,
                newValue, __current);
        __os.writeBool(__ret);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * Only aiID is read, and the servant's whole Group array comes back through GroupSeqHelper.
     */
    public static IceInternal.DispatchStatus ___getGroups(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        aiID = __is.readString();
        Group[] __ret = __obj.getGroups(aiID, __current);
        GroupSeqHelper.write(__os, __ret);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * The result is written by calling __write on it directly. If the servant returns null, that
     * call throws NullPointerException before any reply is written.
     */
    public static IceInternal.DispatchStatus ___getRootGroup(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        aiID = __is.readString();
        Group __ret = __obj.getRootGroup(aiID, __current);
        __ret.__write(__os);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * Reads aiID and a DN string, and replies with the servant's Group array.
     */
    public static IceInternal.DispatchStatus ___getSubGroups(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        String _groupDN;
        aiID = __is.readString();
        _groupDN = __is.readString();
        Group[] __ret = __obj.getSubGroups(aiID, _groupDN, __current);
        GroupSeqHelper.write(__os, __ret);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * The reply is an array rather than a single Group, so any number of matches, including zero,
     * can be sent back.
     */
    public static IceInternal.DispatchStatus ___getGroupByName(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        String _groupName;
        aiID = __is.readString();
        _groupName = __is.readString();
        Group[] __ret = __obj.getGroupByName(aiID, _groupName, __current);
        GroupSeqHelper.write(__os, __ret);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * Unlike getGroupByName, this replies with one Group written by __write, so a null result
     * behaves as in getRootGroup.
     */
    public static IceInternal.DispatchStatus ___getGroupByID(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        String _groupDN;
        aiID = __is.readString();
        _groupDN = __is.readString();
        Group __ret = __obj.getGroupByID(aiID, _groupDN, __current);
        __ret.__write(__os);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * Reads aiID and a DN string, and replies with a string sequence. The wire layout is identical
     * to getUserNameByGroup below.
     */
    public static IceInternal.DispatchStatus ___getUserByGroup(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        String _groupDN;
        aiID = __is.readString();
        _groupDN = __is.readString();
        String[] __ret = __obj.getUserByGroup(aiID, _groupDN, __current);
        StringSeqHelper.write(__os, __ret);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * Same layout as getUserByGroup; only the servant method that fills the sequence differs.
     */
    public static IceInternal.DispatchStatus ___getUserNameByGroup(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        String _groupDN;
        aiID = __is.readString();
        _groupDN = __is.readString();
        String[] __ret = __obj.getUserNameByGroup(aiID, _groupDN, __current);
        StringSeqHelper.write(__os, __ret);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * getOrgFirstLevelGroup, getOrgAllGroups and getOrgGroup share one wire layout: aiID and an
     * org name in, a Group sequence out. Only the operation name tells them apart, so a request
     * sent under the wrong name still decodes without error.
     */
    public static IceInternal.DispatchStatus ___getOrgFirstLevelGroup(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        String orgname;
        aiID = __is.readString();
        orgname = __is.readString();
        Group[] __ret = __obj.getOrgFirstLevelGroup(aiID, orgname, __current);
        GroupSeqHelper.write(__os, __ret);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * Same layout as getOrgFirstLevelGroup.
     */
    public static IceInternal.DispatchStatus ___getOrgAllGroups(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        String orgname;
        aiID = __is.readString();
        orgname = __is.readString();
        Group[] __ret = __obj.getOrgAllGroups(aiID, orgname, __current);
        GroupSeqHelper.write(__os, __ret);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * Same layout as getOrgFirstLevelGroup.
     */
    public static IceInternal.DispatchStatus ___getOrgGroup(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        String orgname;
        aiID = __is.readString();
        orgname = __is.readString();
        Group[] __ret = __obj.getOrgGroup(aiID, orgname, __current);
        GroupSeqHelper.write(__os, __ret);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * Three strings, with dn second, and a string sequence in reply. The layout matches
     * getEntryAttribute.
     */
    public static IceInternal.DispatchStatus ___getOrgAttribute(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        String dn;
        String attrName;
        aiID = __is.readString();
        dn = __is.readString();
        attrName = __is.readString();
        String[] __ret = __obj.getOrgAttribute(aiID, dn, attrName, __current);
        StringSeqHelper.write(__os, __ret);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * Passes the cookie value to the servant unchanged and replies with the servant's string.
     */
    public static IceInternal.DispatchStatus ___getCurrentUser(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        String cookieValue;
        aiID = __is.readString();
        cookieValue = __is.readString();
        String __ret = __obj.getCurrentUser(aiID, cookieValue, __current);
        __os.writeString(__ret);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * No parameters are read, so the request stream is never touched; only the reply string is
     * written.
     */
    public static IceInternal.DispatchStatus ___getLoginURL(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __os = __in.os();
        String __ret = __obj.getLoginURL(__current);
        __os.writeString(__ret);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * Like getLoginURL, this reads nothing and writes one string.
     */
    public static IceInternal.DispatchStatus ___getLogoutURL(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __os = __in.os();
        String __ret = __obj.getLogoutURL(__current);
        __os.writeString(__ret);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * Same wire layout as getOrgAttribute.
     */
    public static IceInternal.DispatchStatus ___getEntryAttribute(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        String dn;
        String attrName;
        aiID = __is.readString();
        dn = __is.readString();
        attrName = __is.readString();
        String[] __ret = __obj.getEntryAttribute(aiID, dn, attrName, __current);
        StringSeqHelper.write(__os, __ret);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * AuthIdentity is filled in place by __read after aiID, and the servant's string result is the
     * reply.
     */
    public static IceInternal.DispatchStatus ___setAuthIdentity(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        AuthIdentity authIdentity = new AuthIdentity();
        aiID = __is.readString();
        authIdentity.__read(__is);
        String __ret = __obj.setAuthIdentity(aiID, authIdentity, __current);
        __os.writeString(__ret);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * Takes only aiID. The operation name must match the table entry character for character, so
     * clients must send this exact spelling for the lookup to find it.
     */
    public static IceInternal.DispatchStatus ___destroyAtuthIdentity(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        aiID = __is.readString();
        boolean __ret = __obj.destroyAtuthIdentity(aiID, __current);
        __os.writeBool(__ret);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * The user ID is read before the Group, which is then filled in place. The reply is a boolean.
     */
    public static IceInternal.DispatchStatus ___addUserToGroup(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        String userID;
        Group group = new Group();
        aiID = __is.readString();
        userID = __is.readString();
        group.__read(__is);
        boolean __ret = __obj.addUserToGroup(aiID, userID, group, __current);
        __os.writeBool(__ret);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * The operation name here is lower-case "addusers", and that exact spelling sorts to index 4
     * in __all. It comes after "addUserToPeopleContainer" because 'U' (0x55) sorts before 'u'
     * (0x75).
     */
    public static IceInternal.DispatchStatus ___addusersToGroup(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        String[] userIDs;
        Group group = new Group();
        aiID = __is.readString();
        // The user ID list is read as a whole sequence before the Group. An empty sequence is
        // passed to the servant as-is, with no check here.
        userIDs = StringSeqHelper.read(__is);
        // The Group comes last, after the whole user ID sequence.
        group.__read(__is);
        boolean __ret = __obj.addusersToGroup(aiID, userIDs, group, __current);
        __os.writeBool(__ret);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * Same layout as addUserToGroup: aiID, userID, then the Group.
     */
    public static IceInternal.DispatchStatus ___deleteUserFromGroup(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        String userID;
        Group group = new Group();
        aiID = __is.readString();
        userID = __is.readString();
        group.__read(__is);
        boolean __ret = __obj.deleteUserFromGroup(aiID, userID, group, __current);
        __os.writeBool(__ret);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * Same layout as addusersToGroup: aiID, a user ID sequence, then the Group.
     */
    public static IceInternal.DispatchStatus ___deleteUsersFromGroup(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        String[] userIDs;
        Group group = new Group();
        aiID = __is.readString();
        userIDs = StringSeqHelper.read(__is);
        group.__read(__is);
        boolean __ret = __obj.deleteUsersFromGroup(aiID, userIDs, group, __current);
        __os.writeBool(__ret);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    public static IceInternal.DispatchStatus ___addGroupToContainer(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        Group group = new Group();
        String dn;
        aiID = __is.readString();
        // The Group is read before the container DN here, which is the reverse of the
        // userID-then-group order used by addUserToGroup. The client must marshal in this same
        // order.
        group.__read(__is);
        dn = __is.readString();
        boolean __ret = __obj.addGroupToContainer(aiID, group, dn, __current);
        __os.writeBool(__ret);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * Only aiID and the Group are read; unlike addGroupToContainer, no DN string follows.
     */
    public static IceInternal.DispatchStatus ___deleteGroupFromContainer(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        Group group = new Group();
        aiID = __is.readString();
        group.__read(__is);
        boolean __ret = __obj.deleteGroupFromContainer(aiID, group, __current);
        __os.writeBool(__ret);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * Five strings and one map in total. The manager name and password are the last two strings
     * and go straight to the servant.
     */
    public static IceInternal.DispatchStatus ___addUserToPeopleContainer(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        String userID;
        Map attrs;
        String containerName, managerName, managerPassWord;
        aiID = __is.readString();
        userID = __is.readString();
        // The attribute map is read between the user ID and the container name. All three trailing
        // strings must follow it in this order.
        attrs = attrMapHelper.read(__is);
        containerName = __is.readString();
        managerName = __is.readString();
        managerPassWord = __is.readString();
        boolean __ret = __obj.addUserToPeopleContainer(aiID, userID, attrs,
                containerName, managerName, managerPassWord, __current);
        __os.writeBool(__ret);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * Five strings with no attribute map, in the order aiID, userID, containerDn, managerName,
     * managerPassWord.
     */
    public static IceInternal.DispatchStatus ___deleteUserFromPeopleContainer(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        String userID;
        String containerDn, managerName, managerPassWord;
        aiID = __is.readString();
        userID = __is.readString();
        containerDn = __is.readString();
        managerName = __is.readString();
        managerPassWord = __is.readString();

        boolean __ret = __obj.deleteUserFromPeopleContainer(aiID, userID,
                containerDn, managerName, managerPassWord, __current);

        __os.writeBool(__ret);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * Same five-string shape as deleteUserFromPeopleContainer, with the service string in third
     * place.
     */
    public static IceInternal.DispatchStatus ___registerServiceForUser(
            IdentityManager __obj, IceInternal.Incoming __in,
            Ice.Current __current) {
        IceInternal.BasicStream __is = __in.is();
        IceInternal.BasicStream __os = __in.os();
        String aiID;
        String userID;
        String service;
        String managerName;
        String managerPwd;
        aiID = __is.readString();
        userID = __is.readString();
        service = __is.readString();
        managerName = __is.readString();
        managerPwd = __is.readString();
        boolean __ret = __obj.registerServiceForUser(aiID, userID, service,
                managerName, managerPwd, __current);
        __os.writeBool(__ret);
        return IceInternal.DispatchStatus.DispatchOK;
    }

    /**
     * Operation names in ascending String.compareTo order. Each entry's index must equal the case
     * number that handles it in __dispatch, and binarySearch gives wrong or missing results if the
     * order breaks. Adding an operation means inserting it in sorted position and renumbering
     * every later case. The ice_* names sit between "getUserNameByID" and "isUserExist" because
     * 'g' < 'i' and "ic" < "is".
     */
    private static final String[] __all = {"addGroupToContainer",
            "addUserAttribute", "addUserToGroup", "addUserToPeopleContainer",
            "addusersToGroup", "checkPassword", "createStoken",
            "deleteGroupFromContainer", "deleteUserAttribute",
            "deleteUserFromGroup", "deleteUserFromPeopleContainer",
            "deleteUsersFromGroup", "destroyAtuthIdentity", "destroyToken",
            "getCurrentUser", "getEntryAttribute", "getGroupByID",
            "getGroupByName", "getGroups", "getLoginURL", "getLogoutURL",
            "getOrgAllGroups", "getOrgAttribute", "getOrgFirstLevelGroup",
            "getOrgGroup", "getRootGroup", "getSubGroups", "getUserAttribute",
            "getUserAttributes", "getUserByGroup", "getUserFirstIdentity",
            "getUserGroup", "getUserIdentities", "getUserNameByGroup",
            "getUserNameByID", "ice_facets", "ice_id", "ice_ids", "ice_isA",
            "ice_ping", "isUserExist", "isUserInGroup",
            "registerServiceForUser", "setAuthIdentity", "updateUserAttribute",
            "validateToken"};

    /**
     * Entry point for every request to this servant: the operation name from __current is located
     * in __all, and its index selects the helper.
     */
    public IceInternal.DispatchStatus __dispatch(IceInternal.Incoming in,
            Ice.Current __current) {
        // Example: "checkPassword" is found at index 5, so case 5 runs ___checkPassword. A name
        // absent from the table, including one that differs only in case, gives a negative result.
        int pos = Arrays.binarySearch(__all, __current.operation);
        if (pos < 0) {
            // Unknown operations get this status back rather than an exception thrown here.
            return IceInternal.DispatchStatus.DispatchOperationNotExist;
        }

        // Cases 35 to 39 send the standard ice_* operations to the shared Ice.ObjectImpl helpers;
        // every other case goes to a helper in this class.
        switch (pos) {
            case 0 : {
                return ___addGroupToContainer(this, in, __current);
            }
            case 1 : {
                return ___addUserAttribute(this, in, __current);
            }
            case 2 : {
                return ___addUserToGroup(this, in, __current);
            }
            case 3 : {
                return ___addUserToPeopleContainer(this, in, __current);
            }
            case 4 : {
                return ___addusersToGroup(this, in, __current);
            }
            case 5 : {
                return ___checkPassword(this, in, __current);
            }
            case 6 : {
                return ___createStoken(this, in, __current);
            }
            case 7 : {
                return ___deleteGroupFromContainer(this, in, __current);
            }
            case 8 : {
                return ___deleteUserAttribute(this, in, __current);
            }
            case 9 : {
                return ___deleteUserFromGroup(this, in, __current);
            }
            case 10 : {
                return ___deleteUserFromPeopleContainer(this, in, __current);
            }
            case 11 : {
                return ___deleteUsersFromGroup(this, in, __current);
            }
            case 12 : {
                return ___destroyAtuthIdentity(this, in, __current);
            }
            case 13 : {
                return ___destroyToken(this, in, __current);
            }
            case 14 : {
                return ___getCurrentUser(this, in, __current);
            }
            case 15 : {
                return ___getEntryAttribute(this, in, __current);
            }
            case 16 : {
                return ___getGroupByID(this, in, __current);
            }
            case 17 : {
                return ___getGroupByName(this, in, __current);
            }
            case 18 : {
                return ___getGroups(this, in, __current);
            }
            case 19 : {
                return ___getLoginURL(this, in, __current);
            }
            case 20 : {
                return ___getLogoutURL(this, in, __current);
            }
            case 21 : {
                return ___getOrgAllGroups(this, in, __current);
            }
            case 22 : {
                return ___getOrgAttribute(this, in, __current);
            }
            case 23 : {
                return ___getOrgFirstLevelGroup(this, in, __current);
            }
            case 24 : {
                return ___getOrgGroup(this, in, __current);
            }
            case 25 : {
                return ___getRootGroup(this, in, __current);
            }
            case 26 : {
                return ___getSubGroups(this, in, __current);
            }
            case 27 : {
                return ___getUserAttribute(this, in, __current);
            }
            case 28 : {
                return ___getUserAttributes(this, in, __current);
            }
            case 29 : {
                return ___getUserByGroup(this, in, __current);
            }
            case 30 : {
                return ___getUserFirstIdentity(this, in, __current);
            }
            case 31 : {
                return ___getUserGroup(this, in, __current);
            }
            case 32 : {
                return ___getUserIdentities(this, in, __current);
            }
            case 33 : {
                return ___getUserNameByGroup(this, in, __current);
            }
            case 34 : {
                return ___getUserNameByID(this, in, __current);
            }
            case 35 : {
                return Ice.ObjectImpl.___ice_facets(this, in, __current);
            }
            case 36 : {
                return Ice.ObjectImpl.___ice_id(this, in, __current);
            }
            case 37 : {
                return Ice.ObjectImpl.___ice_ids(this, in, __current);
            }
            case 38 : {
                return Ice.ObjectImpl.___ice_isA(this, in, __current);
            }
            case 39 : {
                return Ice.ObjectImpl.___ice_ping(this, in, __current);
            }
            case 40 : {
                return ___isUserExist(this, in, __current);
            }
            case 41 : {
                return ___isUserInGroup(this, in, __current);
            }
            case 42 : {
                return ___registerServiceForUser(this, in, __current);
            }
            case 43 : {
                return ___setAuthIdentity(this, in, __current);
            }
            case 44 : {
                return ___updateUserAttribute(this, in, __current);
            }
            case 45 : {
                return ___validateToken(this, in, __current);
            }
        }
        // Every index from 0 to 45 has a case, matching the 46 entries of __all. This line is
        // reached only if the table grows without a matching case.
        return IceInternal.DispatchStatus.DispatchOperationNotExist;
    }
}
