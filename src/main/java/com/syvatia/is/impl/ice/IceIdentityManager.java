/*
 * Wraps a remote identity-management service reached through ZeroC Ice, adapting each call to the
 * local IdentityManager interface. The constructor loads a property file, creates the Ice
 * communicator, reads per-container manager credentials, resolves the service proxy and logs in to
 * get a client ID. Every public method then checks that the proxy exists, passes the client ID as
 * the first remote argument, and converts remote Group, Attribute, SSOToken and Identity values to
 * or from the local types. Most methods catch failures, print the stack trace and return an empty
 * or null result. shutdown() ends the remote session and destroys the communicator.
 */
package com.syvatia.is.impl.ice;

import Ice.Communicator;
import Ice.ConnectFailedException;
import Ice.LocalException;
import Ice.ObjectPrx;
import Ice.Properties;
import Ice.Util;

import com.syvatia.is.Attribute;
import com.syvatia.is.Identity;
import com.syvatia.is.IdentityManager;
import com.syvatia.is.SSOToken;
import com.syvatia.is.idstar.AuthIdentity;
import com.syvatia.is.idstar.Group;
import com.syvatia.is.idstar.IdentityManagerPrx;
import com.syvatia.is.idstar.IdentityManagerPrxHelper;
import com.syvatia.is.impl.BaseGroup;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A null ids field is the "not connected" state, and every public method tests it first. Without a
 * connection, methods return false, an empty array or list, an empty string or null, depending on
 * the method.
 */
public class IceIdentityManager implements IdentityManager {
	/**
	 * Remote proxy. It stays null when setup fails, and init sets it back to null when login
	 * returns no client ID.
	 */
	IdentityManagerPrx ids = null;
	/**
	 * Ice runtime that owns the proxy's connections. It is destroyed on failed setup, failed login
	 * or shutdown().
	 */
	Communicator communicator = null;
	/**
	 * Session ID returned by setAuthIdentity in init. It is the first argument to every remote
	 * call, and shutdown() passes it to destroyAtuthIdentity.
	 */
	private String clientID = null;
	/**
	 * Maps a normalized container DN (lower-cased, with whitespace removed by trim) to the manager
	 * name and password read from configuration. The people-container and service-registration
	 * methods use it.
	 */
	private ManagerMap managerMap = new ManagerMap();

	/**
	 * Thread whose run() calls the enclosing instance's shutdown(), so the release sequence can
	 * run on its own thread.
	 */
	class ShutdownHook extends Thread {
		public void run() {
			shutdown();
		}
	}

	/**
	 * Setup runs in this order: load the properties from configFile, build the communicator from
	 * them, then call init. When the status is nonzero, the communicator is destroyed and ids
	 * cleared. Only Ice LocalException is caught here, so other runtime exceptions from init
	 * propagate to the caller.
	 */
	public IceIdentityManager(String configFile) {
		int status = 0;

		String[] args = {};

		try {
			Properties properties = Util.createProperties(args);
			properties.load(configFile);
			communicator = Util.initializeWithProperties(args, properties);

			status = init(args, communicator);
		} catch (LocalException ex) {
			ex.printStackTrace();
			status = 1;
		}
		// The communicator != null test matters because an exception thrown while loading
		// properties leaves communicator unset.
		if (status != 0 && communicator != null) {
			communicator.destroy();
			ids = null;
		}
	}

	/**
	 * The remote call returns an empty string both for a missing user and for a user with an empty
	 * name. An empty result therefore triggers a second isUserExist call: a missing user gives
	 * null, and an existing user gives "".
	 */
	public String getUserNameByID(String id) {
		try {
			if (ids != null) {
				String ret = ids.getUserNameByID(clientID, id);
				if (ret.length()==0) {
					if (!ids.isUserExist(clientID, id)) {
						return null;
					}
				}
				return ret;
			} else {
				System.out.println("尚未和服务器建立连接");
				

				return null;
			}

		}

		catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	public boolean isUserExist(String id) {
		try {
			if (ids != null) {
				boolean ret = ids.isUserExist(clientID, id);
				return ret;
			} else {
				System.out.println("尚未和服务器建立连接");
				return false;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	/**
	 * A null remote result becomes an empty array. A thrown exception gives null instead, so
	 * callers see different results for "no values" and "call failed".
	 */
	public String[] getUserAttribute(String id, String attrName) {
		try {
			if (ids != null) {
				String[] ret = ids.getUserAttribute(clientID, id, attrName);
				if (ret == null) {
					ret = new String[0];
				}
				return ret;
			} else {
				System.out.println("尚未和服务器建立连接");
				return new String[0];
			}

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Each remote Group becomes a BaseGroup holding only its id and name, in server order. A
	 * missing connection or an empty result gives an empty list, and an exception gives null.
	 */
	public List getUserGroup(String id) {
		try {
			LinkedList list = new LinkedList();
			if (ids != null) {
				Group[] ret = ids.getUserGroup(clientID, id);

				if (ret == null || ret.length == 0) {
					return list;
				}
				for (int i = 0; i < ret.length; i++) {
					BaseGroup subGroup = new BaseGroup();
					subGroup.setId(ret[i].getId());
					subGroup.setName(ret[i].getName());
					list.addLast(subGroup);
				}
				return list;
			} else {
				System.out.println("尚未和服务器建立连接");
				return list;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	public boolean checkPassword(String id, String password) {
		try {
			if (ids != null) {
				boolean ret = ids.checkPassword(clientID, id, password);
				return ret;
			} else {
				System.out.println("尚未和服务器建立连接");
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	/**
	 * Same conversion as getUserGroup, applied to every group the service returns for this client.
	 */
	public List getGroups() {
		try {
			LinkedList list = new LinkedList();
			if (ids != null) {
				Group[] ret = ids.getGroups(clientID);
				if (ret == null || ret.length == 0) {
					return list;
				}

				for (int i = 0; i < ret.length; i++) {
					BaseGroup group = new BaseGroup();
					group.setId(ret[i].getId());
					group.setName(ret[i].getName());
					list.addLast(group);
				}
				return list;
			} else {
				System.out.println("尚未和服务器建立连接");
				return list;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * When not connected, this returns a new BaseGroup with no id or name set rather than null.
	 * null comes only from a remote group that is missing or has a null id, or from an exception.
	 */
	public com.syvatia.is.Group getRootGroup() {
		try {
			BaseGroup group = new BaseGroup();
			if (ids != null) {
				Group ret = ids.getRootGroup(clientID);
				if (ret == null || ret.getId() == null) {
					return null;
				}
				group.setId(ret.getId());
				group.setName(ret.getName());
				return group;
			} else {
				System.out.println("尚未和服务器建立连接");
				return group;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Only group.getId() is sent to the server. A null group throws inside the try, so the method
	 * returns null.
	 */
	public List getSubGroups(com.syvatia.is.Group group) {
		try {
			LinkedList list = new LinkedList();
			if (ids != null) {
				Group[] ret = ids.getSubGroups(clientID, group.getId());
				if (ret == null || ret.length == 0) {
					return list;
				}

				for (int i = 0; i < ret.length; i++) {
					BaseGroup tmp = new BaseGroup();
					tmp.setId(ret[i].getId());
					tmp.setName(ret[i].getName());
					list.addLast(tmp);
				}
				return list;
			} else {
				System.out.println("尚未和服务器建立连接");
				return list;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * The server may return several groups for one name, so the result is a list.
	 */
	public List getGroupByName(String groupName) {
		try {
			LinkedList list = new LinkedList();
			if (ids != null) {
				Group[] ret = ids.getGroupByName(clientID, groupName);
				if (ret == null || ret.length == 0) {
					return list;
				}

				for (int i = 0; i < ret.length; i++) {
					BaseGroup subGroup = new BaseGroup();
					subGroup.setId(ret[i].getId());
					subGroup.setName(ret[i].getName());
					list.addLast(subGroup);
				}
				return list;
			} else {
				System.out.println("尚未和服务器建立连接");
				return list;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Same contract as getRootGroup, except that exceptions are swallowed without printing a stack
	 * trace.
	 */
	public com.syvatia.is.Group getGroupByID(String id) {
		try {
			BaseGroup group = new BaseGroup();
			if (ids != null) {
				Group ret = ids.getGroupByID(clientID, id);
				if (ret == null || ret.getId() == null) {
					return null;
				}
				group.setId(ret.getId());
				group.setName(ret.getName());
				return group;
			} else {
				System.out.println("尚未和服务器建立连接");
				return group;
			}

		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * Empty-string IDs are skipped. For example, a remote ["u1","","u2"] gives [u1, u2].
	 */
	public List getUserByGroup(com.syvatia.is.Group group) {
		try {
			LinkedList list = new LinkedList();
			if (ids != null) {
				String[] ret = ids.getUserByGroup(clientID, group.getId());
				if (ret == null || ret.length == 0) {
					return list;
				}
				int number = ret.length;
				for (int i = 1; i <= number; i++) {
					if (ret[i - 1].length() > 0) {
						list.addLast(ret[i - 1]);
					}
				}
				return list;
			} else {
				System.out.println("尚未和服务器建立连接");
				return list;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Unlike getUserByGroup, empty entries are kept, so the list has exactly one element per
	 * remote value.
	 */
	public List getUserNameByGroup(com.syvatia.is.Group group) {
		try {
			LinkedList list = new LinkedList();
			if (ids != null) {
				String[] ret = ids.getUserNameByGroup(clientID, group.getId());
				if (ret == null || ret.length == 0) {
					return list;
				}
				int number = ret.length;
				for (int i = 1; i <= number; i++) {
					list.addLast(ret[i - 1]);
				}
				return list;
			} else {
				System.out.println("尚未和服务器建立连接");
				return list;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Both the not-connected case and a failure give "", so callers cannot tell those apart from a
	 * session with no user.
	 */
	public String getCurrentUser(String cookieValue) {
		try {
			if (ids != null) {
				String ret = ids.getCurrentUser(clientID, cookieValue);
				return ret;
			} else {
				System.out.println("尚未和服务器建立连接");
				return "";
			}

		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

	}

	/**
	 * Reads the people-container credentials, resolves and checks the proxy, then logs in. It
	 * returns 1 for a missing proxy property, a proxy that could not be obtained, or a login call
	 * that throws. It returns 0 otherwise, including when login yields no client ID.
	 */
	private int init(String[] args, Communicator communicator) {
		String id = null;
		String password = null;

		Properties properties = communicator.getProperties();
		// Ice returns 0 for an unset integer property, so no containers are registered in that
		// case. With a value of 2, keys ids.peopleContainer1.* and ids.peopleContainer2.* are
		// read.
		int containerNumber = properties
				.getPropertyAsInt("ids.peopleContainerNumber");
		for (int i = 1; i <= containerNumber; i++) {
			String containerDN = properties
					.getProperty("ids.peopleContainer" + i + ".containerDN");
			String containerManagerName = properties
					.getProperty("ids.peopleContainer" + i
							+ ".containerManagerUserName");
			String containerManagerPwd = properties
					.getProperty("ids.peopleContainer" + i
							+ ".containerManagerPassword");
			Manager manager = new Manager();
			manager.setName(containerManagerName);
			manager.setPwd(containerManagerPwd);
			// The key is normalized so later lookups ignore case and spacing. For example,
			// "OU=People, DC=x" is stored as "ou=people,dc=x".
			managerMap.setManager(trim(containerDN.toLowerCase()), manager);
		}

		String proxyProperty = "IdentityManager.Proxy";

		// Ice returns an empty string for an unset property, which is what the length check
		// detects.
		String proxy = properties.getProperty(proxyProperty);
		if (proxy.length() == 0) {
			System.err.println("property `" + proxyProperty + "' not set");
			return 1;
		}
		try {
			ObjectPrx base = communicator.stringToProxy(proxy);
			// checkedCast asks the server whether the object supports the interface and returns
			// null if it does not. The proxy is set to two-way, with no timeout (-1) and without
			// the secure transport requirement.
			ids = IdentityManagerPrxHelper.checkedCast(base
					.ice_twoway().ice_timeout(-1).ice_secure(false));
		} catch (ConnectFailedException e) {
			System.out.println("ddddd");
			e.printStackTrace();
		}

		// The service login credentials come from the ids.UserName and ids.Password properties.
		AuthIdentity authIdentity = new AuthIdentity();
		authIdentity.setUserName(properties.getProperty("ids.UserName"));
		authIdentity.setPassword(properties.getProperty("ids.Password"));

		if (ids == null) {
			System.err.println("invalid proxy");
			return 1;
		}
		try {
			// clientID is still null here, so the login is sent without a prior session.
			clientID = ids.setAuthIdentity(clientID, authIdentity);

			// On an empty or null client ID, the communicator is destroyed and ids cleared here.
			// Because 0 is still returned, the constructor does not destroy the communicator a
			// second time.
			if (clientID == null || clientID.equals("")) {
				System.err.println("登录失败,检查配置文件中的用户名和密码是否正确");
				this.communicator.destroy();
				ids = null;
			}
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			return 1;
		}

	}

	public String getLoginURL() {
		try {
			if (ids == null) {
				System.out.println("尚未和服务器建立连接");
				return "";
			}
			// Not connected gives "", while an exception gives null.
			return ids.getLoginURL();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	public String getLogoutURL() {
		try {
			if (ids == null) {
				System.out.println("尚未和服务器建立连接");
				return "";
			}
			return ids.getLogoutURL();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	public String[] getEntryAttribute(String dn, String attrName) {
		try {
			if (ids == null) {
				System.out.println("尚未和服务器建立连接");
				return new String[0];
			}
			// The server's array is returned unchanged. Only the not-connected case substitutes an
			// empty array.
			return ids.getEntryAttribute(clientID, dn, attrName);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * The remote session is ended first. The finally block destroys the communicator even when
	 * that call throws. ids and clientID are left unchanged.
	 */
	public void shutdown() {
		if (ids == null) {
			System.out.println("尚未和服务器建立连接");

		} else {
			try {
				ids.destroyAtuthIdentity(clientID);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				communicator.destroy();
			}
		}
	}

	/**
	 * The local Attribute's name and values are copied into the remote Attribute type before
	 * sending.
	 */
	public boolean addUserAttribute(String id, Attribute attr) {
		try {
			if (ids == null) {
				System.out.println("尚未和服务器建立连接");
				return false;
			}
			com.syvatia.is.idstar.Attribute attribute = new com.syvatia.is.idstar.Attribute();
			attribute.setName(attr.getName());
			attribute.setValues(attr.getValues());

			return ids.addUserAttribute(clientID, id, attribute);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	/**
	 * The returned remote token is copied into a local SSOToken with its value and user ID. A null
	 * token from the server raises an exception inside the try, so the result is null.
	 */
	public SSOToken createStoken(String userId, String password) {
		try {
			if (ids == null) {
				System.out.println("尚未和服务器建立连接");
				return null;
			}
			com.syvatia.is.idstar.SSOToken token = ids.createStoken(clientID,
					userId, password);
			SSOToken tokenNew = new SSOToken();
			tokenNew.setTokenValue(token.getTokenValue());
			tokenNew.setUserId(token.getUserId());

			return tokenNew;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	public boolean deleteUserAttribute(String id, Attribute attr) {
		try {
			if (ids == null) {
				System.out.println("尚未和服务器建立连接");
				return false;
			}
			com.syvatia.is.idstar.Attribute attribute = new com.syvatia.is.idstar.Attribute();
			attribute.setName(attr.getName());
			attribute.setValues(attr.getValues());
			return ids.deleteUserAttribute(clientID, id, attribute);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	public void destroyToken(String tokenValue) {
		try {
			if (ids == null) {
				System.out.println("尚未和服务器建立连接");
				return;
			}
			ids.destroyToken(clientID, tokenValue);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The map comes straight from the remote call without conversion.
	 */
	public Map getUserAttributes(String id, String[] attrName) {
		try {
			if (ids == null) {
				System.out.println("尚未和服务器建立连接");
				return null;
			}
			Map map = ids.getUserAttributes(clientID, id, attrName);
			return map;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * identity is created before the call so the catch block has an object to fill. After a remote
	 * failure, the result is an Identity with empty fingure and orgName rather than null. Only the
	 * not-connected case returns null.
	 */
	public Identity getUserFirstIdentity(String id) {
		com.syvatia.is.idstar.Identity identity = new com.syvatia.is.idstar.Identity();

		try {
			if (ids == null) {
				System.out.println("尚未和服务器建立连接");
				return null;
			}
			identity = ids.getUserFirstIdentity(clientID, id);
		} catch (Exception e) {
			e.printStackTrace();
			identity.setFingure("");
			identity.setOrgName("");

		}
		Identity identityNew = new Identity();
		identityNew.setFingure(identity.getFingure());
		identityNew.setOrgName(identity.getOrgName());
		return identityNew;
	}

	/**
	 * Each remote Identity is copied field by field into a local Identity, keeping the server's
	 * order.
	 */
	public List getUserIdentites(String id) {
		try {
			if (ids == null) {
				System.out.println("尚未和服务器建立连接");
				return null;
			}
			com.syvatia.is.idstar.Identity[] identities = ids.getUserIdentities(
					clientID, id);
			LinkedList list = new LinkedList();
			if (identities == null || identities.length <= 0) {
				return list;
			}
			for (int i = 0; i < identities.length; i++) {
				Identity identity = new Identity();
				identity.setOrgName(identities[i].getOrgName());
				identity.setFingure(identities[i].getFingure());
				list.addLast(identity);
			}
			return list;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * The connection check is outside the try, so a null group throws to the caller while
	 * connected. Remote failures give false without printing.
	 */
	public boolean isUserInGroup(String id, com.syvatia.is.Group group) {
		if (ids == null) {
			System.out.println("尚未和服务器建立连接");
			return false;
		}
		boolean flag = false;
		Group idGroup = new Group();
		idGroup.setId(group.getId());
		idGroup.setName(group.getName());
		try {
			flag = ids.isUserInGroup(clientID, id, idGroup);
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	/**
	 * Copies the validated remote token into a local SSOToken. A null result or a failure gives
	 * null.
	 */
	public SSOToken validateToken(String tokenValue) {
		if (ids == null) {
			System.out.println("尚未和服务器建立连接");
			return null;
		}
		try {
			com.syvatia.is.idstar.SSOToken stoken = ids.validateToken(clientID,
					tokenValue);
			SSOToken tokenNew = new SSOToken();
			tokenNew.setTokenValue(stoken.getTokenValue());
			tokenNew.setUserId(stoken.getUserId());
			return tokenNew;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Both not connected and an exception give an empty array, so this method never returns null
	 * itself.
	 */
	public String[] getOrgAttribute(String orgDN, String attrName) {
		if (ids == null) {
			System.out.println("尚未和服务器建立连接");
			return new String[0];
		}
		try {
			String[] values = ids.getOrgAttribute(clientID, orgDN, attrName);
			return values;
		} catch (Exception e) {
			e.printStackTrace();
			return new String[0];
		}

	}

	/**
	 * The local group's id and name are copied into a remote Group. The parameter is named
	 * groupDN, but it is a Group object.
	 */
	public boolean addUserToGroup(String userID, com.syvatia.is.Group groupDN) {
		try {
			if (ids == null) {
				System.out.println("尚未和服务器建立连接");
				return false;
			}
			Group idGroup = new Group();
			idGroup.setId(groupDN.getId());
			idGroup.setName(groupDN.getName());
			boolean flag = ids.addUserToGroup(clientID, userID, idGroup);
			return flag;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	/**
	 * The whole userIDs array is sent in one remote call, and the single boolean covers the whole
	 * batch.
	 */
	public boolean addUsersToGroup(String[] userIDs, com.syvatia.is.Group groupDN) {
		try {
			if (ids == null) {
				System.out.println("尚未和服务器建立连接");
				return false;
			}
			Group idGroup = new Group();
			idGroup.setId(groupDN.getId());
			idGroup.setName(groupDN.getName());
			boolean flag = ids.addusersToGroup(clientID, userIDs, idGroup);
			return flag;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	/**
	 * Maps to the remote deleteUsersFromGroup, sending every ID in one call.
	 */
	public boolean deleteUsersToGroup(String[] userIDs,
			com.syvatia.is.Group groupDN) {
		try {
			if (ids == null) {
				System.out.println("尚未和服务器建立连接");
				return false;
			}
			Group idGroup = new Group();
			idGroup.setId(groupDN.getId());
			idGroup.setName(groupDN.getName());
			boolean flag = ids.deleteUsersFromGroup(clientID, userIDs, idGroup);
			return flag;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	/**
	 * Maps to the remote deleteUserFromGroup for a single user.
	 */
	public boolean deleteUserToGroup(String userID, com.syvatia.is.Group groupDN) {

		try {
			if (ids == null) {
				System.out.println("尚未和服务器建立连接");
				return false;
			}
			Group idGroup = new Group();
			idGroup.setId(groupDN.getId());
			idGroup.setName(groupDN.getName());
			boolean flag = ids.deleteUserFromGroup(clientID, userID, idGroup);
			return flag;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	/**
	 * Sends the converted group together with the target container name as a plain string.
	 */
	public boolean addGroupToContainer(com.syvatia.is.Group group,
			String groupContainer) {
		try {
			if (ids == null) {
				System.out.println("尚未和服务器建立连接");
				return false;
			}
			Group idGroup = new Group();
			idGroup.setId(group.getId());
			idGroup.setName(group.getName());
			boolean flag = ids.addGroupToContainer(clientID, idGroup,
					groupContainer);
			return flag;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	public boolean deleteGroupFromContainer(com.syvatia.is.Group group) {
		try {
			if (ids == null) {
				System.out.println("尚未和服务器建立连接");
				return false;
			}
			Group idGroup = new Group();
			idGroup.setId(group.getId());
			idGroup.setName(group.getName());
			boolean flag = ids.deleteGroupFromContainer(clientID, idGroup);
			return flag;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	/**
	 * Both the old and the new value are sent, so the server can target one value of a
	 * multi-valued attribute.
	 */
	public boolean updateUserAttribute(String id, String attrName,
			String oldValue, String newValue) {
		try {
			if (ids == null) {
				System.out.println("尚未和服务器建立连接");
				return false;
			}
			return ids.updateUserAttribute(clientID, id, attrName, oldValue,
					newValue);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	/**
	 * Unlike getGroups, not connected gives null here, not an empty list.
	 */
	public List getOrgAllGroups(String Orgnizaiton) {
		try {
			if (ids == null) {
				System.out.println("尚未和服务器建立连接");
				return null;
			}
			Group[] ret = ids.getOrgAllGroups(clientID, Orgnizaiton);
			LinkedList list = new LinkedList();
			if (ret == null || ret.length == 0) {
				return list;
			}

			for (int i = 0; i < ret.length; i++) {
				BaseGroup group = new BaseGroup();
				group.setId(ret[i].getId());
				group.setName(ret[i].getName());
				list.addLast(group);
			}

			return list;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	public List getOrgFirstLevelGroup(String Orgnizaiton) {
		try {
			if (ids == null) {
				System.out.println("尚未和服务器建立连接");
				return null;
			}
			Group[] ret = ids.getOrgFirstLevelGroup(clientID, Orgnizaiton);
			LinkedList list = new LinkedList();
			if (ret == null || ret.length == 0) {
				return list;
			}

			for (int i = 0; i < ret.length; i++) {
				BaseGroup group = new BaseGroup();
				group.setId(ret[i].getId());
				group.setName(ret[i].getName());
				list.addLast(group);
			}

			return list;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public boolean addUserToPeopleContainer(String userID, Map attrMap,
			String containerDN) {
		try {
			if (ids == null) {
				System.out.println("尚未和服务器建立连接");
				return false;
			}
			// Normalizing the DN the same way as in init makes the lookup match despite case or
			// spacing differences. The server still receives the caller's original containerDN.
			Manager manager = managerMap.getManager(trim(containerDN
					.toLowerCase()));
			// Without configured credentials for the container, no remote call is made and the
			// method returns false.
			if (manager != null) {
				boolean result = ids.addUserToPeopleContainer(clientID, userID,
						attrMap, containerDN, manager.getName(), manager
								.getPwd());
				return result;
			} else {
				System.out.println("没有容器管理员信息");
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	public boolean deleteUserFromPeopleContainer(String userID,
			String containerDN) {
		try {
			if (ids == null) {
				System.out.println("尚未和服务器建立连接");
				return false;
			}
			// The same normalized-DN lookup and credential passing as addUserToPeopleContainer.
			Manager manager = managerMap.getManager(trim(containerDN
					.toLowerCase()));
			if (manager != null) {
				boolean result = ids.deleteUserFromPeopleContainer(clientID,
						userID, containerDN, manager.getName(), manager
								.getPwd());
				return result;
			} else {
				System.out.println("没有容器管理员信息");
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	public boolean registerServiceForUser(String userID, String serviceName) {
		try {
			if (ids == null) {
				System.out.println("尚未和服务器建立连接");
				return false;
			}
			// The user's container is derived from the first value of the user's "dn" attribute.
			// An empty result makes userDN[0] throw, and the catch returns false.
			String[] userDN = getUserAttribute(userID, "dn");
			// Drops the first component of the DN. For example, "uid=u1,ou=people,dc=x" becomes
			// "ou=people,dc=x". A DN with no comma gives indexOf -1, so the whole string is kept.
			String containerDN = userDN[0].substring(userDN[0].indexOf(",") + 1);
			Manager manager = managerMap.getManager(trim(containerDN
					.toLowerCase()));
			if (manager != null) {
				boolean result = ids.registerServiceForUser(clientID, userID,
						serviceName, manager.getName(), manager.getPwd());
				return result;
			} else {
				System.out.println("没有容器管理员信息");
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}
	
	// Removes every whitespace character from the string.
	private String trim(String str) {
		// Each one-character substring goes through String.trim, which drops any character at or
		// below U+0020, and the rest are joined. For example, "ou=a, dc=b" becomes "ou=a,dc=b". An
		// empty input returns "" at once.
		int strL=str.length();
		String tmpS="";
		if (strL<1) return tmpS;
		for (int i=0;i<strL;i++) {
			tmpS+=str.substring(i,i+1).trim();
		}
		return tmpS;
		
	}

}
