/*
 * Keeps one process-wide, in-memory table of sessions keyed by user id, each holding a session
 * identifier, an SSOToken and creation and last-visit times. Callers reach the single instance
 * through getInstance, create entries with createSessionID, and then look them up, refresh them or
 * remove them by user id. Lookups through getSession drop an entry whose last visit is older than
 * invalidationTime minutes, and checkAvailability sweeps the whole table by the same rule. Access
 * to the map is synchronized on the map itself, not on the CertSession instance.
 */
package com.syvatia.is.impl.ice.server;

import com.iplanet.sso.SSOToken;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.apache.log4j.Category;

/** 
 * <p>Description: SessionID machine</p> 
 */
public class CertSession {
    static Category log = Category.getInstance(CertSession.class.getName());

    /**
     * Idle timeout in minutes, passed to Session.isAvailability; 30 means an entry left unused for
     * more than 1,800,000 ms expires.
     */
    private int invalidationTime = 30;
    /**
     * Maps user id to Session; every reader and writer locks this map object.
     */
    private HashMap SessionSet = new HashMap();
    private static CertSession instance = new CertSession();

    public static CertSession getInstance() {
        return instance;
    }

    private CertSession() {
    }

    /**
     * Replaces any existing session for the user: an old entry is removed first, then a new
     * Session stamped with the current time is stored under userid, and the given cookie is
     * returned as the session identifier.
     */
    public String createSessionID(String cookie, String userid, SSOToken token){
        String sid = getSessionIDByUid(userid);
        if (sid != null) {
            removeSessionID(userid);        
        }
        long time;

        time = (new java.util.Date()).getTime();
        Session ns = new Session(time, cookie, userid, token);
        synchronized (SessionSet) {
            SessionSet.put(ns.userid, ns);
        }
        return ns.SessionID;
    }

    public boolean removeSessionID(String uid){    
        Session ns = getSession(uid);
        if (ns == null)
          return false;
        synchronized(SessionSet) {
            SessionSet.remove(uid);    
        }
        return true;
    }

    /**
     * Scans every value for a matching userid instead of looking up the key directly; expired
     * entries are not filtered here, unlike in getSession.
     */
    public String getSessionIDByUid(String uid) {
        synchronized(SessionSet){
            Iterator iter = SessionSet.keySet().iterator();
            while(iter.hasNext()){
                Session ts = (Session)SessionSet.get(iter.next());
                if(ts.userid.equals(uid))
                  return ts.SessionID;   
            }
            return null;
        }
    }

    public SSOToken getTokenByUid(String uid){
        synchronized(SessionSet){
            Iterator iter = SessionSet.keySet().iterator();
            while(iter.hasNext()){
                Session ts = (Session)SessionSet.get(iter.next());
                if(ts.userid.equals(uid))
                  return ts.token;
            }
            return null;
        }
    }

    /**
     * Builds one line per session as id:createTime:lastVisitTime:userid, with times in epoch
     * milliseconds; returns an empty string when the table is empty.
     */
    public String getSessionInfo(){
        String resultstr = "";
        synchronized(SessionSet){
            Iterator iter = SessionSet.keySet().iterator();
            while(iter.hasNext()){
                Session ts = (Session)SessionSet.get(iter.next());
                resultstr +=ts.SessionID + ":"+ ts.SessionCreateTime+ ":"+ ts.SessionLastVisitTime+":"+ts.userid + "\n";
            }
            return resultstr;
        }    
    }

    /**
     * Succeeds only for a present, unexpired session, and as a side effect extends its life by
     * resetting the last-visit time.
     */
    public boolean verifySessionID(String uid){
        Session ns = getSession(uid);
        if(ns == null)
          return false;
        ns.refresh();
        return true;
    }

    public boolean refresh(String uid){
        Session ns = getSession(uid);
        if(ns == null)
          return false;
        ns.refresh();
        return true;
    }
    /**
     * Returns 0 both when the user has no session and when the session had just expired and was
     * dropped.
     */
    public long getSessoionIDCreateTime(String uid){        
        Session ns = getSession(uid);
        if(ns == null)
          return 0;
        return ns.SessionCreateTime;
    }
    public long getSessionIDLastVisitTime(String uid){        
        Session ns = getSession(uid);
        if(ns == null)                                               
             return 0;
        return ns.SessionLastVisitTime;
    }

    // expired sessions are dropped and treated as missing
    private Session getSession (String uid){
        synchronized(SessionSet) {
            Session ns = (Session)SessionSet.get(uid);
            if(ns != null && !ns.isAvailability(invalidationTime)){
                SessionSet.remove(uid);
                return null;
            }
            return ns;
        }
    }

    /**
     * Expired keys are collected into a list and removed after the iteration, because removing
     * from the map while iterating its key set would throw ConcurrentModificationException.
     */
    public void checkAvailability (){
        synchronized(SessionSet){
            Iterator it = SessionSet.keySet().iterator();
            Vector dremove = new Vector();
            String sessionid = null;
            while (it.hasNext()){
                sessionid = (String)it.next();
                Session ns = (Session)SessionSet.get(sessionid);
                if( ns!= null){
                    if(!ns.isAvailability(invalidationTime))
                        dremove.add(sessionid);
                }
            }
            int num = dremove.size();
            if(num < 1) return;
            for(int i = 0; i < num; i++)
              SessionSet.remove(dremove.get(i));
        }
    }

    /**
     * Base64-encodes the string's bytes in the platform default charset; null in gives null out.
     */
    private String encodeSessionid(String sessionid) {
        if (sessionid == null)
          return null;
        sun.misc.BASE64Encoder e = new sun.misc.BASE64Encoder();
        return e.encode(sessionid.getBytes());
    }

    private String decodeSessionid(String sessionid) {
        if (sessionid == null)
          return null;
        sun.misc.BASE64Decoder b = new sun.misc.BASE64Decoder();
        String res = null;
        try {
            // A decoding IOException leaves res null, so callers get null for undecodable input as
            // well as for null input.
            res = new String(b.decodeBuffer(sessionid));
        } catch (java.io.IOException e) {
        }
        return res;
    }
}
