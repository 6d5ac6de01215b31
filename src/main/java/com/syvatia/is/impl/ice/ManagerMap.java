/*
 * Keeps one Manager per container DN. Both methods synchronize on the instance, a DN that was
 * never set gives null, and setting a DN again replaces its manager.
 */
package com.syvatia.is.impl.ice;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Description: 人员容器DN与容器管理员的对应表</p>
 */
public class ManagerMap {
	private Map managers = new HashMap();

	public synchronized void setManager(String containerDN, Manager manager) {
		managers.put(containerDN, manager);
	}

	public synchronized Manager getManager(String containerDN) {
		return (Manager) managers.get(containerDN);
	}
}
