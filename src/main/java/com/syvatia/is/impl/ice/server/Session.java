/*
 * Holds one user's session: its identifier, its token, and its creation and last-visit times in
 * epoch milliseconds, with a refresh method and an idle-expiry test that CertSession uses.
 */
package com.syvatia.is.impl.ice.server;

import com.iplanet.sso.SSOToken;

/** 
 * <p>Description: Single Sesion ID class</p> 
 */
class Session {
    public String SessionID;
    public long SessionCreateTime;
    public long SessionLastVisitTime;
    public String userid;
    public SSOToken token;
    
    public Session(long time, String cookie, String uid, SSOToken token) {
        SessionCreateTime = time;
        SessionID = cookie;
        SessionLastVisitTime = time;
        userid = uid;
        this.token = token;
    }

    public void refresh() {
        SessionLastVisitTime = (new java.util.Date()).getTime();
    }

    /**
     * itime is in minutes; with 30, a session last visited 1,800,001 ms ago is unavailable, while
     * one visited exactly 1,800,000 ms ago still counts.
     */
    public boolean isAvailability(int itime){
          long now;
          now=(new java.util.Date()).getTime();
          if((now-SessionLastVisitTime) > (itime*60*1000))
             return false;
          return true;            
    }
}
