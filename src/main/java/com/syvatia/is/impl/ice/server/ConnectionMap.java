/*
 * Keeps one AMStoreConnection per container DN behind the instance's lock. getConection returns
 * null for a DN that was never set, and setConection replaces any connection stored earlier for
 * that DN.
 */
package com.syvatia.is.impl.ice.server;

import com.iplanet.am.sdk.AMStoreConnection;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Description: 容器DN与容器管理员AM连接的对应表</p>
 */
public class ConnectionMap {
    private Map connections = new HashMap();

    public synchronized AMStoreConnection getConection(String containerDN) {
        return (AMStoreConnection) connections.get(containerDN);
    }

    public synchronized void setConection(String containerDN, AMStoreConnection connection) {
        connections.put(containerDN, connection);
    }
}
