/*
 * Holds per-connection authentication state: an identity and its id, plus AuthContext and
 * ConnectionMap objects filed by configuration name. Container authentication contexts sit in a
 * two-level map, first by configuration name and then by container name. The plain
 * per-configuration context and the connection map are single-level. Every public accessor is
 * synchronized on the instance, though getConnMap hands out the map object itself.
 */
package com.syvatia.is.impl.ice.server;

import com.sun.identity.authentication.AuthContext;
import com.syvatia.is.idstar.AuthIdentity;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Description: 与IdentityManager交换信息的会话类</p> 
 */
public class IdentityContext {
    private String auID = null; 
    private AuthIdentity auIdentity = null;
    private AuthContext authContext = null;
    private Map connMap = new HashMap(); //map节点与map的对应表

    private Map containerConnectionMap = new HashMap(); //config container 与map的对应表

    private Map containAuthConMap = new HashMap(); //k:config , v:containerAuthCon

    private Map connAuthConMap = new HashMap(); //k:config , v:authContext

    public IdentityContext() {
    }

    /**
     * Throws NullPointerException when no container map exists yet for configname, so
     * setContainAuthContext must already have been called for that configuration.
     */
    public synchronized AuthContext getContainAuthContext(String containname, String configname) {
        return (AuthContext)((Map)containAuthConMap.get(configname)).get(containname);
    }

    /**
     * Creates the inner container map on first use for a configuration; later calls add to it or
     * overwrite entries in it.
     */
    public synchronized void setContainAuthContext(String containname, AuthContext ic, String configname) {
        Map aa = (Map)containAuthConMap.get(configname);
        if (aa == null) {
            aa = new HashMap();
        }
        aa.put(containname, ic);
        containAuthConMap.put(configname, aa);
    }

    public synchronized String getAuID() {
        return auID;
    }

    public synchronized com.syvatia.is.idstar.AuthIdentity getAuIdentity() {
        return auIdentity;
    }

    public synchronized void setAuID(String string) {
        auID = string;
    }

    public synchronized void setAuIdentity(com.syvatia.is.idstar.AuthIdentity identity) {
        auIdentity = identity;
    }

    public synchronized AuthContext getAuthContext(String configname) {
        return (AuthContext)connAuthConMap.get(configname);
    }

    public synchronized void setAuthContext(AuthContext context, String configname) {
        connAuthConMap.put(configname, context);
    }

    public synchronized Map getConnMap() {
        return connMap;
    }

    public synchronized void setConnMap(Map map) {
        connMap = map;
    }

    public synchronized ConnectionMap getContainerConnectionMap(String config) {
        return (ConnectionMap)containerConnectionMap.get(config);
    }

    public synchronized void setContainerConnectionMap(String config, ConnectionMap map) {
        containerConnectionMap.put(config, map);
    }

}
