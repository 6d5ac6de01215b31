package com.syvatia.is.impl.ice.server;

import Ice.Current;
import Ice.Properties;

import com.iplanet.am.sdk.AMAssignableDynamicGroup;
import com.iplanet.am.sdk.AMDynamicGroup;
import com.iplanet.am.sdk.AMException;
import com.iplanet.am.sdk.AMGroup;
import com.iplanet.am.sdk.AMGroupContainer;
import com.iplanet.am.sdk.AMObject;
import com.iplanet.am.sdk.AMOrganization;
import com.iplanet.am.sdk.AMPeopleContainer;
import com.iplanet.am.sdk.AMStoreConnection;
import com.iplanet.am.sdk.AMUser;
import com.iplanet.am.util.SystemProperties;
import com.iplanet.services.ldap.Attr;
import com.iplanet.sso.SSOException;
import com.iplanet.sso.SSOToken;
import com.iplanet.sso.SSOTokenID;
import com.iplanet.sso.SSOTokenManager;
import com.iplanet.ums.Guid;
import com.iplanet.ums.PersistentObject;
import com.iplanet.ums.UMSObject;
import com.sun.identity.authentication.AuthContext;
import com.sun.prc.shps.AMURL;
import com.syvatia.is.idstar.Attribute;
import com.syvatia.is.idstar.AuthIdentity;
import com.syvatia.is.idstar.Group;
import com.syvatia.is.idstar.Identity;
import com.syvatia.is.idstar._IdentityManagerDisp;
import com.syvatia.is.util.StringUtil;
import com.syvatia.is.util.URLS;

import java.security.Principal;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;

import org.apache.log4j.Logger;

import sun.misc.BASE64Decoder;

/**
 * Store-facing public methods take the client ID first and the Ice Current last, and many turn a
 * failure into an empty array, an empty Group, false or null instead of throwing, so an empty
 * answer does not tell a missing entry from a lookup error.
 */
public class IdentityManagerI extends _IdentityManagerDisp {
    /**
     * The constructor reassigns this to the same class logger, while the constructor's own
     * parameter readout goes through the logger it is passed.
     */
    private Logger _log = Logger.getLogger(IdentityManagerI.class);

    /**
     * DN of the root assignable dynamic group, read from ids.GroupDN; getGroups and getRootGroup
     * start from it, and getGroupByName searches the group container at this DN.
     */
    private String idsGroupDN = "";

	private String idsUserName = "";

	private String idsPassword = "";
	/**
	 * Read from authentication.type; the value single, in any case, makes the constructor build
	 * amURL and lets initURLS, getLoginURL and getLogoutURL consult it, otherwise those fall back
	 * to a fresh URLS or empty strings.
	 */
	private String authType = "";
	/**
	 * Checked in initURLS ahead of authType, with an exact case-sensitive comparison against
	 * single.
	 */
	private String clientAuthType = "";
	/**
	 * Read from the singlesession property; only the exact string true switches on the
	 * one-session-per-user handling in validateToken.
	 */
	private String singlesession = "";

    //idsOrgName 管理员所属的组织结构
	private String idsOrgName = "";

	//amconnection 连接OpenAM的connection
	private AMStoreConnection amConnection = null;
    //连接OpenAM的管理员的SSOtoken
	private SSOToken adminToken = null;

    //AMURL类
	private AMURL amURL = null;

    //认证管理员的context
	private AuthContext authContext = null;

	//管理所有的连接
	private Map identityContext = new HashMap();

	//放有关配置文件的名字
	private Map configNameMap = new HashMap();

	private Map urlInstanceMap = new HashMap();

	/**
	 * Reads the DNs and mode flags from the Ice properties; any exception thrown in the block is
	 * printed and swallowed, leaving the fields not yet read at their initial values.
	 */
	public IdentityManagerI(Properties pro, Logger _l) {
	    super();
        this._log = Logger.getLogger(IdentityManagerI.class);
        try {
            idsGroupDN = pro.getProperty("ids.GroupDN");
            idsOrgName = pro.getProperty("ids.OrgDN");
            authType = pro.getProperty("authentication.type");
            singlesession = pro.getProperty("singlesession");

            // amURL is built only in single mode, and getLoginURL and getLogoutURL call it only
            // after the same mode check.
            if (authType.equalsIgnoreCase("single")) {
                amURL = new AMURL(_l);
            }
            _l.info("读取参数 idsOrgDN = "+idsOrgName);
            _l.info("读取参数 idsGroupDN = "+idsGroupDN);
        } catch (Exception e) {
            e.printStackTrace();
       }
	}

    /**
     * 取得客户端对应配置文件的AM连接，SSOToken失效时重新登录
     */
    private AMStoreConnection getAMStoreConnection(String client,String configName) {
        // Takes the context registered for this client ID; the non-null branch reuses or reopens
        // the connection for configName, the null branch rebuilds the context from the credentials
        // embedded in the ID. InitProperties runs first so the token checks and the login run
        // against the properties of configName.
        IdentityContext idCtx = (IdentityContext) identityContext.get(client);
        if (idCtx != null) {
            //设置连接
            InitProperties(configName);
            //判断连接可用否
            Map connMap = idCtx.getConnMap();
            //判断连接是否为空
            AMStoreConnection amConn = (AMStoreConnection) connMap.get(configName);

            AuthContext authCtx = null;
            // A cached connection is returned only while the SSO token of the AuthContext stored
            // under the same config name is still valid; isValidToken returning false, or any
            // exception, falls through to a fresh login.
            if (amConn != null) {
                authCtx = idCtx.getAuthContext(configName);

                try {
                    //获得SSOToken
					SSOToken ssoToken = authCtx.getSSOToken();
                    //检验ssotoken
					if (SSOTokenManager.getInstance().isValidToken(ssoToken)) {
						_log.info("开始验证AM ssotoken");
						_log.info("AMtokenid" + ssoToken.getTokenID());

						// validateToken throws when the session is no longer valid, and the catch
						// below turns that into a new login instead of handing back a connection
						// with a dead token.
						SSOTokenManager.getInstance().validateToken(
							ssoToken);
						return amConn;
					}

					//如果SSOToken无效或SSOToken中的connection为空，则重新获得SSOToken
                } catch (Exception e) {
					_log.info("SSOToken 已失效");
                }
            }

            // Reached with no cached connection, an invalid token or a failed check; the login
            // uses the decoded admin name and password stored when the client registered.
            AuthIdentity au = idCtx.getAuIdentity();
            _log.info("登录SSO服务器");
            try {
                //建立唯一AuthContext
                AuthContext ac = new AuthContext(idsOrgName);
                // Starts authentication in organization idsOrgName through the module instance
                // named LDAP.
                ac.login(AuthContext.IndexType.MODULE_INSTANCE, "LDAP");
                Callback[] callbacks = null;
                // Each round fills every NameCallback and PasswordCallback with the stored
                // credentials and submits the whole array, leaving other callback types as the
                // server sent them; the loop ends when no requirements remain, and getStatus then
                // tells success from failure.
                while (ac.hasMoreRequirements()) {
                    //获得验证时需要的组件
                    callbacks = ac.getRequirements();

                    if (callbacks != null) {
                        for (int i = 0; i < callbacks.length; i++) {
                            if (callbacks[i] != null) {
                                if (callbacks[i] instanceof NameCallback) {
                                    NameCallback nc = (NameCallback) callbacks[i];
                                    nc.setName(au.getUserName());
                                } else if (callbacks[i] instanceof PasswordCallback) {
                                    PasswordCallback pc = (PasswordCallback) callbacks[i];
                                    pc.setPassword(au.getPassword().toCharArray());
                                }
                            }
                        }
                    }
                    //调用验证组件进行帐号验证
                    ac.submitRequirements(callbacks);
                }

                // On success the token and connection go into the shared adminToken and
                // amConnection fields and into this client's connMap under configName, and the
                // AuthContext is stored under the same name so the next call can check its token.
                if (ac.getStatus() == AuthContext.Status.SUCCESS) {
                    adminToken = ac.getSSOToken();
                    //设置管理员登录AM的authcontext
                    idCtx.setAuthContext(ac, configName);
                    _log.info("AMtokenid" + adminToken.getTokenID());
                    amConnection = new AMStoreConnection(adminToken);
                    //设置连入AM的Connection
                    connMap.put(configName, amConnection);
                    _log.info("登录SSO服务器成功");
                    return amConnection;
                } else {
                    // A failed login returns null, and callers in this class treat a null
                    // connection as an empty answer.
                    _log.info("登录SSO服务器失败");
                    return null;
                }

            } catch (Exception e) {
				_log.error("登录SSO服务器异常：" + e);
                return null;
            }
        } else {
            // No context is registered for this ID, for example after destroyAtuthIdentity removed
            // it. The ID has the form Client_<digits>:<encoded name>:<encoded password>; for
            // Client_T:aaa:bbb, up becomes aaa:bbb, userName aaa and pwd bbb. The time part holds
            // only digits and base64 text contains no colon, so the colons split the parts
            // cleanly.
            _log.info("重新维护客户端的相关信息");
            String up = client.substring(client.indexOf(":") + 1);
			String userName = up.substring(0, up.indexOf(":"));
			String pwd = up.substring(up.indexOf(":") + 1);

			// setAuthIdentity decodes and registers the identity, then calls connectionManager,
			// which re-enters this method through the non-null branch and logs in, so connMap
			// already holds the connection for the config name initURLS returns when it is read
			// below.
			setAuthIdentity(client, userName, pwd);
			IdentityContext idCon = (IdentityContext) identityContext.get(client);
			// Null when decoding failed before the context was put into the map; a failed login
			// instead leaves no entry in connMap, and the get below yields null.
			if (idCon == null) {
				return null;
			}
			return (AMStoreConnection) idCon.getConnMap().get(configName);
        }
    }
    /**
     * Same reuse-or-login flow for people-container work: connections and AuthContexts are keyed
     * by container DN inside a ConnectionMap per config name, and the login uses the manager name
     * and password passed by the caller rather than the client's stored identity.
     */
    private AMStoreConnection getAMStoreConnection(String client,String configName,String containerDN,String Username,String Userpwd) {
        IdentityContext idCtx = (IdentityContext) identityContext.get(client);
        if (idCtx != null) {
            //设置连接
            InitProperties(configName);
            //判断连接可用否
            ConnectionMap connMap = idCtx.getContainerConnectionMap(configName);
            //判断连接是否为空
            if(connMap != null){
                AMStoreConnection amConn = connMap.getConection(containerDN);
                AuthContext authCtx = null;
                if (amConn != null) {
                    authCtx = idCtx.getContainAuthContext(containerDN,configName);
                    try {
                        //获得SSOToken
                        SSOToken ssoToken = authCtx.getSSOToken();
                        //检验ssotoken
                        if (SSOTokenManager.getInstance().isValidToken(ssoToken)) {
                            // These lines only report the token's identifier and its idle and
                            // lifetime figures before validateToken confirms it.
                            _log.info("开始检验ssotken");
                            _log.info("tokenid"+ssoToken.getTokenID());
                            _log.info("maxidletime"+ssoToken.getMaxIdleTime());
                            _log.info("idletime"+ssoToken.getIdleTime());
                            _log.info("timeleft"+ssoToken.getTimeLeft());
                            SSOTokenManager.getInstance().validateToken(
                                ssoToken);
                            return amConn;
                        }
                        //如果SSOToken无效或SSOToken中的connection为空，则重新获得SSOToken
                    } catch (Exception e) {
                      // Exceptions here, and any other Throwable in the next catch, are logged and
                      // fall through to a new login.
                      _log.error("SSOToken 已失效"+e.getMessage());
                    }catch (Throwable f)
                    {
                       _log.error("ssotoken invalid"+f.getMessage());

                    }
                }
            }

            //重新登录
            _log.info("容器管理员登录SSO服务器");
            try {
                //建立唯一AuthContext
                AuthContext ac = new AuthContext(idsOrgName);
                // Logs into idsOrgName over the LDAP module with the container manager
                // credentials; the callback loop works as in the single-identity variant.
                ac.login(AuthContext.IndexType.MODULE_INSTANCE, "LDAP");
                Callback[] callbacks = null;
                while (ac.hasMoreRequirements()) {
                    //获得验证时需要的组件
                    callbacks = ac.getRequirements();

                    if (callbacks != null) {
                        for (int i = 0; i < callbacks.length; i++) {


                            if (callbacks[i] != null) {
                                if (callbacks[i] instanceof NameCallback) {
                                    NameCallback nc = (NameCallback) callbacks[i];
                                    nc.setName(Username);
                                } else if (callbacks[i] instanceof PasswordCallback) {
                                    PasswordCallback pc = (PasswordCallback) callbacks[i];
                                    pc.setPassword(Userpwd.toCharArray());
                                }
                            }
                        }
                    }
                    //调用验证组件进行帐号验证
                    ac.submitRequirements(callbacks);
                }

                if (ac.getStatus() == AuthContext.Status.SUCCESS) {
                    adminToken = ac.getSSOToken();
                    // The AuthContext is stored under container and config before the connection
                    // is built, so the next call finds a context for its token check.
                    idCtx.setContainAuthContext(containerDN,ac,configName);
                    // A fresh token that fails validation throws to the outer catch, and the
                    // method returns null without caching the connection.
                    SSOTokenManager.getInstance().validateToken(
                        adminToken);
                    _log.info("tokenid"+adminToken.getTokenID());
                    amConnection = new AMStoreConnection(adminToken);
                    ConnectionMap aa = idCtx.getContainerConnectionMap(configName);
                    // The first container login for a config creates the ConnectionMap, and it is
                    // written back so later calls for any container of this config find it.
                    if(aa==null)
                    {
                      aa = new ConnectionMap();
                    }
                    aa.setConection(containerDN,amConnection);
                    idCtx.setContainerConnectionMap(configName,aa);
                    _log.info("容器管理员登录SSO服务器成功");
                    return amConnection;
                } else {
                    _log.error("容器管理员登录SSO服务器失败");
                    return null;
                }

            } catch (Exception e) {
                _log.error("容器管理员登录SSO服务器异常：" + e);
                return null;
            }
        } else {
            // Rebuilds the context as in the single-identity variant, then the six-argument
            // setAuthIdentity logs in for containerDN with the manager credentials, and the
            // connection is read from the per-config ConnectionMap.
            _log.info("重新维护客户端的相关信息");
            String up = client.substring(client.indexOf(":") + 1);
			String userName = up.substring(0, up.indexOf(":"));
			String pwd = up.substring(up.indexOf(":") + 1);

			setAuthIdentity(client, userName, pwd,containerDN,Username,Userpwd);
			IdentityContext idCon = (IdentityContext) identityContext.get(client);
			// Both checks are needed: the context is missing if decoding failed, and the map is
			// missing if the container login failed.
			if (idCon == null || idCon.getContainerConnectionMap(configName) == null) {
				return null;
			}
            return idCon.getContainerConnectionMap(configName).getConection(containerDN);
        }
    }

    //根据用户ID从IDS中取得用户
    private AMUser getUserFromIDS(String clientID, String id) {
        // Resolves an ID to a user by searching the people container at idsOrgName; null means no
        // connection, no match or an error.
        try {
            // Only the part of the client ID before the first colon is logged, since the rest
            // holds the encoded credentials.
            _log.info("clientID:"+maskClientID(clientID));
            _log.info("id:"+id);
            AMStoreConnection conn = connectionManager(clientID);
            if (conn == null) {
                return null;
            } else {
                _log.debug("fyw1");

                _log.debug("orgname:"+idsOrgName);
                // The ID is passed as the search pattern with scope argument 2, the same value the
                // other user searches here use.
                Set user = conn.getPeopleContainer(idsOrgName).searchUsers(id, 2);
                _log.debug("fyw2");
                // With several matches the first DN from the set's iterator is taken, so which
                // user comes back follows the set's order; apart from the log line both branches
                // do the same.
                if (user.size() > 1) {
                    _log.info("从DS中得到了" + user.size() +
                              " 个用户，根据得用户ID是： " + id);
                    String dn = (String) user.iterator().next();
                    return conn.getUser(dn);
                } else if (user.size() == 1) {
                    _log.debug("fyw3");
                    String dn = (String) user.iterator().next();
                    _log.debug("fyw4");
                    return conn.getUser(dn);
                } else {
                    return null;
                }

            }
        } catch (Exception e) {
            // Errors clear only the shared amConnection field; the connections cached per client
            // in identityContext stay as they are, so the next call still checks their tokens.
            _log.error("从IDS取得用户异常：" + e);
            amConnection = null;
            return null;
        }

    }

    /**
     * 根据用户id取得用户名称
     * @param id
     * @return 用户名称
     */
    public String getUserNameByID(String clientID, String id,
                                  Ice.Current __current) {
        // Returns the first cn value, or an empty string when the user is missing, has no cn or
        // the lookup throws, so an empty result does not tell these cases apart.
        String UserName = null;
        try {
            AMUser amuser = getUserFromIDS(clientID, id);
            if (amuser != null) {
                Set set = amuser.getAttribute("cn");
                if (set.size() > 1) {
                    UserName = (String) set.iterator().next();
                    return UserName;

                } else if (set.size() == 1) {
                    UserName = (String) set.iterator().next();
                    return UserName;
                } else {
                    // This message is written at info level but only when debug logging is
                    // enabled.
                    if (_log.isDebugEnabled()) {
                        _log.info("DS中不存在用户名称的属性：" + id);
                    }
                    return new String();
                }
            } else {
                _log.error("不能从DS中得到用户：" + id);
                return new String();
            }

        } catch (Exception e) {
            _log.error("得到用户名称异常：" + e);
            amConnection = null;
            return new String(); //返回一个空值
        }

    }

    /**
     * 判断用户是否存在
     * @param id
     * @return boolean
     */
    public boolean isUserExist(String clientID, String id, Ice.Current __current) {
        // Any failure inside getUserFromIDS, including a missing connection, yields false here
        // just like an unknown user.
        if (getUserFromIDS(clientID, id) != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据用户id取用户的属性
     * @param id
     * @param attrName
     * @return 属性值数组 如果是多值,则返回数组,如果是单值,则该数组只有一个元素
     */
    public String[] getUserAttribute(String clientID, String id, String attrName,
                                     Current __current) {
        _log.info("进入getuserattribute");
        // Returns every value of attrName for the user, an empty array for a missing user or
        // attribute, and null only when an exception escapes.
        String[] UserAttribute;
        try {
            AMUser amuser = getUserFromIDS(clientID, id);
            // The pseudo-attribute dn is answered before the null check: for an unknown user the
            // getDN call throws and the catch returns null, which deleteUserFromPeopleContainer
            // and registerServiceForUser test for.
            if ("dn".equalsIgnoreCase(attrName)) {
                UserAttribute = new String[1];
                UserAttribute[0] = amuser.getDN();
                return UserAttribute;
            }

            if (amuser != null) {
                Set set = amuser.getAttribute(attrName);
                // A null attribute set gives an empty array rather than null.
                if (set != null) {
                    UserAttribute = new String[set.size()];
                    set.toArray(UserAttribute);
                } else {
                    UserAttribute = new String[0];
                }
            } else {
                UserAttribute = new String[0];
            }
            return UserAttribute;
        } catch (Exception e) {
            _log.error("读取用户属性异常：" + e);
            amConnection = null;
            return null;
        }
    }

    /**
     *根据用户id 取得用户所属的组
     * @param id 用户ID
     * @return Group结构数组
     */
    public Group[] getUserGroup(String clientID, String id,
                                Current __current) {
        // Lists the assignable dynamic groups the user belongs to, as Group records with the
        // whitespace-free DN as id and the first cn as name; every branch inside the loop fills a
        // slot, so the array length equals the number of group DNs.
        try {
            AMUser amuser = getUserFromIDS(clientID, id);
            // A null connection gives an empty array even when the user lookup found someone,
            // because the group reads below need it.
            AMStoreConnection conn = connectionManager(clientID);
            if(conn ==null)
            {
                return new Group[0];
            }
            if (amuser != null) {
                Set set = amuser.getAssignableDynamicGroupDNs();
                if (set.size() >= 1) {
                    Group[] UserGroup = new Group[set.size()];
                    int i = 0;
                    Iterator it = set.iterator();

                    while (it.hasNext()) {
                        String dn = it.next().toString();
                        // trim removes every whitespace character, so cn=A, ou=B becomes cn=A,ou=B
                        // before the group is fetched and reported.
                        dn = this.trim(dn);
                        _log.info("gn:"+dn);
                        AMGroup amgroup = conn.getAssignableDynamicGroup(dn);
                        // A failure on one group yields a placeholder whose name is the DN
                        // followed by an error marker, so one bad group does not empty the whole
                        // answer.
                        try {
                            Set groupname = amgroup.getAttribute("cn");

                            if (groupname.size() >= 1) {
                                Group tmp = new Group();

                                tmp.setId(dn);
                                tmp.setName((String) groupname.iterator().next());
                                UserGroup[i] = tmp;
                            } else {
                                Group tmp = new Group();
                                tmp.setId(dn);
                                tmp.setName("");
                                UserGroup[i] = tmp;
                            }
                        } catch (Exception e) {
                            Group tmp = new Group();
                            tmp.setId(dn);
                            tmp.setName(dn + ":该组异常");
                            UserGroup[i] = tmp;
                        }
                        i++;
                    }
                    return UserGroup;
                } else {
                    _log.info("用户" + id +
                              "没有所属的用户组");
                    return new Group[0];
                }

            } else {
                _log.info("用户" +
                          id + "不存在");
                return new Group[0];
            }

        } catch (Exception e) {
            _log.error("获得用户组异常：" + e);
            amConnection = null;
            return new Group[0];
        }
    }

    /**
     * 根据用户ID和密码,判断用户密码是否正确
     * @param id String
     * @param password String
     * @return boolean
     */
    public boolean checkPassword(String clientID, String id, String password,
                                 Current __current) {
        // Resolves the given ID to a uid, directly or through the alias list, then runs a full
        // LDAP login with that uid and the given password; the result is true only when the login
        // reports SUCCESS.
        try {

            String userid = id;
            //根据客户端提供的信息取用户
            AMStoreConnection conn = connectionManager(clientID);
            // A null connection makes this call throw, and the catch returns false.
            AMOrganization org1 = conn.getOrganization(idsOrgName);

            //如果按uid查不到，就采用别名查询
            Set a = org1.search(2, "uid=" + escapeFilterValue(id));
            // The ID is escaped before going into the uid and alias filters, so characters such as
            // * and parentheses match only as literal text.
            if (a == null || a.size() == 0) {
                Set b = org1.search(2,
                                    "iplanet-am-user-alias-list=" + escapeFilterValue(id));
                if (b == null || b.size() == 0) {
                    return false;
                } else {
                	// With several alias matches the first element of the result array is used,
                	// and its uid replaces the ID for the login.
                	String dn = (String)b.toArray()[0];
                    String uid = conn.getUser(dn).getStringAttribute("uid");
                    userid = uid;
                }

            }
            //重新登录
            _log.info("登录SSO服务器");
			// The config file for the current URLS is loaded before the AuthContext is created,
			// the same order getAMStoreConnection uses.
			URLS urls = initURLS();
            InitProperties(urls.getConfigName());
            AuthContext ac = new AuthContext(idsOrgName);
            ac.login(AuthContext.IndexType.MODULE_INSTANCE, "LDAP");
            Callback[] callbacks = null;
            while (ac.hasMoreRequirements()) {
                //获得验证时需要的组件
                callbacks = ac.getRequirements();
                if (callbacks != null) {
                    for (int i = 0; i < callbacks.length; i++) {
                        if (callbacks[i] != null) {
                            if (callbacks[i] instanceof NameCallback) {
                                NameCallback nc = (NameCallback) callbacks[i];
                                nc.setName(userid);
                            } else if (callbacks[i] instanceof PasswordCallback) {
                                PasswordCallback pc = (PasswordCallback)
                                    callbacks[i];
                                pc.setPassword(password.toCharArray());
                            }
                        }
                    }
                }
                //调用验证组件进行帐号验证
                ac.submitRequirements(callbacks);
            }
            if (ac.getStatus() == AuthContext.Status.SUCCESS) {
                _log.info("登录SSO服务器成功");
                // Logging out right after success means the check leaves no session behind; a
                // failed login simply returns false.
                ac.logout();
                return true;
            } else {
                _log.info("登录SSO服务器失败");
                return false;
            }
        } catch (Exception e) {
            _log.error("登录SSO服务器异常：" + e);
            amConnection = null;
            return false;
        }
    }

    /**
     * 取得系统中的所有组
     * @return Group数组
     */
    public Group[] getGroups(String clientID, Current __current) {
        // Collects every group under the root group idsGroupDN with scope argument 2 and converts
        // them through set2Groups, which drops the four administrator groups; no DN is passed to
        // skip.
        try {
            AMStoreConnection conn = connectionManager(clientID);
            if(conn == null)
            {
                return new Group[0];
            }
            AMAssignableDynamicGroup rootGroup =
                conn.getAssignableDynamicGroup(idsGroupDN);
            Set groups = rootGroup.getGroupDNs(2);
            return set2Groups(clientID,groups, null);
        } catch (Exception e) {
            _log.error("获取系统中的组异常：" + e);
            amConnection = null;
            return new Group[0];
        }

    }

    /**
     * Describes the root group with its DN from the store as id and the fixed name root; an empty
     * Group comes back when there is no connection or the lookup throws.
     */
    public Group getRootGroup(String clientID, Current __current) {

        try {
            AMStoreConnection conn = connectionManager(clientID);
            if(conn==null)
            {
                return new Group();
            }
            AMAssignableDynamicGroup rootGroup =
                conn.getAssignableDynamicGroup(idsGroupDN);
            Group ret = new Group();
            ret.setId(rootGroup.getDN());
            ret.setName("root");
            return ret;
        } catch (Exception e) {
            _log.error("获得根组异常：" + e);
            amConnection = null;
            return new Group();
        }
    }

    /**
     * Lists the groups one level under GroupID with scope argument 1; GroupID is passed to
     * set2Groups so the group itself is dropped if the search returns it.
     */
    public Group[] getSubGroups(String clientID, String GroupID,
                                Current __current) {
        try {
            AMStoreConnection conn = connectionManager(clientID);
            if(conn == null)
            {
                return new Group[0];
            }
            AMAssignableDynamicGroup group =
                conn.getAssignableDynamicGroup(GroupID);
            Set subgroups = group.getGroupDNs(1);

            if (subgroups.size() != 0) {
                return set2Groups(clientID, subgroups, GroupID);
            } else {
                return new Group[0];
            }
        } catch (Exception e) {
            _log.error("获取子组异常：" + e);
            amConnection = null;
            return new Group[0];

        }
    }

    /**
     * 根据名称取组,如果没有则返回空数组
     * @param groupName String
     * @return Group数组
     */
    public Group[] getGroupByName(String clientID, String groupName,
                                  Current __current) {
        // Searches the group container at idsGroupDN for groups whose cn equals groupName, with
        // pattern * and scope argument 2; several groups may share a cn, hence the array.
        try {
			AMStoreConnection conn = connectionManager(clientID);
            if(conn == null)
            {
                return new Group[0];
            }
			HashMap map = new HashMap();
			Set set = new HashSet();
			set.add(groupName);
			map.put("cn", set);
            Set groupSet = conn.getGroupContainer(idsGroupDN).searchGroups("*", map, 2);
            return set2Groups(clientID, groupSet, null);
        } catch (Exception e) {
            _log.error("根据组名获取组异常：" + e);
            amConnection = null;
            return new Group[0];
        }
    }

    /**
     * 根据组id获取组的相关信息
     * @param id
     * @return Group
     */
    public Group getGroupByID(String clientID, String id, Current __current) {
        // The returned id echoes the argument rather than the DN the store holds; the name is the
        // first cn value or an empty string.
        try {
           AMStoreConnection conn = connectionManager(clientID);
           if (conn == null)
           {
               return new Group();
           }

           AMAssignableDynamicGroup amGroup = conn.getAssignableDynamicGroup(id);
            if (amGroup != null) {
                Group group = new Group();
                group.setId(id);
                Set set = amGroup.getAttribute("cn");
                if (set.size() > 1) {
                    group.setName((String) set.iterator().next());

                } else if (set.size() == 1) {
                    group.setName((String) set.iterator().next());
                } else {
                    group.setName("");
                }
                return group;
            } else {
                return new Group();
            }
        } catch (Exception e) {
            _log.error("根据组DN获取组异常：" + e);
            amConnection = null;
            return new Group();
        }
    }

    /**
     * 根据用户组取用户信息
     * @param GroupID String
     * @return String
     */
    public String[] getUserByGroup(String clientID, String GroupID,
                                   Current __current) {
        // Maps each member DN of the dynamic group, found with searchUsers over *, to its first
        // uid. A member without uid leaves its slot null, a member that fails to load gets its DN
        // plus an error marker, and an error outside the loop returns null instead of an array.
        try {
            AMStoreConnection conn = connectionManager(clientID);
            if (conn == null)
            {
                return new String[0];
            } else {
                AMDynamicGroup amGroup = conn.getDynamicGroup(GroupID);
                Set set = amGroup.searchUsers("*");
                String[] Users;

                if (set.size() >= 1) {
                    int i = 0;
                    Users = new String[set.size()];
                    Iterator it = set.iterator();

                    while (it.hasNext()) {
                        String dn = it.next().toString();
                        try {
                            AMUser amuser = conn.getUser(dn);
                            Set id = amuser.getAttribute("uid");
                            if (id.size() > 1) {
                                _log.error("get " + id.size() + " id");
                                Users[i] = id.iterator().next().toString();
                            } else if (id.size() == 1) {
                                Users[i] = id.iterator().next().toString();
                            }
                        } catch (Exception e) {
                            Users[i] = dn + ":该用户异常";
                        }
                        i++;
                    }
                } else {
                    Users = new String[0];
                }

                return Users;
            }
        } catch (Exception e) {
            _log.error("获取用户组中用户ID异常：" + e);
            amConnection = null;
            return null;
        }
    }

    /**
     *根据用户组取用户姓名
     * @param GroupID String
     * @return String
     */
    public String[] getUserNameByGroup(String clientID, String GroupID,
                                       Current __current) {
        // Reads the member DNs of the assignable group and returns each member's first cn in the
        // same order. There is no catch per member, so one member that fails to load makes the
        // whole call return null; a member with no cn leaves a null slot.
        try {
            AMStoreConnection conn = connectionManager(clientID);
            if (conn == null)
            {
                return new String[0];
            } else {
                AMAssignableDynamicGroup amGroup = conn.getAssignableDynamicGroup(GroupID);
                Set set = amGroup.getUserDNs();
                String[] UsersName;

                if (set.size() >= 1) {
                    int i = 0;
                    UsersName = new String[set.size()];
                    Iterator it = set.iterator();

                    while (it.hasNext()) {
                        String dn = it.next().toString();
                        AMUser amuser = conn.getUser(dn);
                        Set name = amuser.getAttribute("cn");

                        if (name.size() > 1) {
                            _log.error("get " + name.size() + " names");
                            UsersName[i] = (String) name.iterator().next();

                        } else if (name.size() == 1) {
                            UsersName[i] = (String) name.iterator().next();
                        }
                        i++;

                    }
                } else {
                    UsersName = new String[0];
                }

                return UsersName;
            }
        } catch (Exception e) {
            _log.error("获取用户组中用户名称异常：" + e);
            amConnection = null;
            return null;
        }
    }

    /**
     * 根据sso token ID 得到用户ID
     * @param cookieValue
     * @return
     */
    public String getCurrentUser(String clientID,String cookieValue, Ice.Current __current) {
      // Turns an SSO cookie value into the uid held in the DN of the token's principal; an empty
      // string comes back for a null cookie, an invalid token, a DN without uid= or any exception.
      SSOToken ssoToken;
      SSOTokenManager manager;
      URLS urls = null;
      ssoToken = null;
      manager = null;
      String username;

        if(cookieValue!=null)
        {
            try
            {
                urls = initURLS();
                InitProperties(urls.getConfigName());
                manager = SSOTokenManager.getInstance();
                ssoToken = manager.createSSOToken(cookieValue);
                if(ssoToken!=null&&manager.isValidToken(ssoToken))
                {
                    String dn = ssoToken.getPrincipal().getName();
                    // Worked example: for uid=abc,ou=People the value starts at index 4, the comma
                    // search from index 3 finds 7, and substring(4,7) gives abc; with no comma
                    // after the value the rest of the DN is taken.
                    int i = dn.indexOf("uid=");
                    if(i>=0)
                    {
                         int j = dn.indexOf(',', i+3);
                         if(j>0)
                            username = dn.substring(i+4,j);
                         else
                            username = dn.substring(i+4);
                        return username;
                    }
                }
            }catch (Exception e)
            {
                _log.info("根据提供的SSO取TokenID异常" + e.getMessage());
            }
        }
        return new String();

    }

    /**
     * 将组DN集合转换为Group数组，跳过groupDN本身和系统管理组
     */
    private Group[] set2Groups(String clientID, Set groupSet, String groupDN) throws Exception {
        // Builds Group records from a DN set, dropping groupDN itself and the four administrator
        // groups by cn; the array is sized for the whole set and cut down to the count actually
        // filled.
        if (groupSet.size() == 0) {
            return new Group[0];
        }

        Group[] ret = new Group[groupSet.size()];
        int i = 0;
        Iterator it = groupSet.iterator();

        while (it.hasNext()) {
            String dn = it.next().toString();
            dn = this.trim(dn);

            // The comparison runs on the whitespace-stripped DN, so groupDN only matches when
            // given without spaces.
            if (groupDN != null) {
                if (groupDN.equals(dn)) {
                    continue;
                }
            }
            try {
                // connectionManager is called for each DN, so every entry repeats the token check;
                // a null connection throws here and yields the placeholder entry.
                AMAssignableDynamicGroup amgroup = connectionManager(clientID).
                    getAssignableDynamicGroup(dn);
                Set groupname = amgroup.getAttribute("cn");

                if (groupname.size() >= 1) {
                    String cn = (String)groupname.iterator().next();
                    // Only these four cn values are hidden; a group whose first cn is one of them
                    // is skipped entirely, while a group with no cn is kept with an empty name.
                    if (cn.equals("ServiceAdministrators") || cn.equals("ServiceHelpDeskAdministrators") ||
                            cn.equals("DomainAdministrators") || cn.equals("DomainHelpDeskAdministrators"))
                        continue;
                    Group tmp = new Group();

                    tmp.setId(dn);
                    tmp.setName((String) groupname.iterator().next());
                    ret[i++] = tmp;
                } else {
                    Group tmp = new Group();
                    tmp.setId(dn);
                    tmp.setName("");
                    ret[i++] = tmp;
                }
            } catch (Exception e) {
                Group tmp = new Group();
                tmp.setId(dn);
                tmp.setName(dn + "该组异常");
                ret[i++] = tmp;
            }

        }
        // Example: five DNs of which one equals groupDN and one is DomainAdministrators fill three
        // slots, so i is 3 and a three-element copy is returned.
        if (ret.length > i) {
            Group[] tmp = new Group[i];
            for (int j = 0; j < i; j++) {
                tmp[j] = ret[j];
            }
            return tmp;
        } else {
            return ret;
        }

    }

    //去除字符串中的所有空白
    private String trim(String str) {

        // Each one-character substring is trimmed, which empties it when it is whitespace or
        // another character at or below the space character, so a b becomes ab; an empty input
        // returns an empty string.
        int strL = str.length();
        String tmpS = "";

        if (strL < 1) {
            return tmpS;
        }

        for (int i = 0; i < strL; i++) {
            tmpS += str.substring(i, i + 1).trim();
        }

        return tmpS;
    }

    /**
     * Returns the SSO login URL from amURL in single mode, and an empty string otherwise or when
     * fetching it throws.
     */
    public String getLoginURL(Ice.Current __current) {
        // sso login url
        _log.info("进入对象取url");
        String loginURL = new String("");
        if (authType.equalsIgnoreCase("single")) {
            try {
                loginURL = amURL.getURL().getLoginURL();
            } catch (Exception e) {
                _log.error("得到LoginURL异常：", e);

            }
        }
        return loginURL;
    }

    /**
     * Works as getLoginURL does, for the logout URL.
     */
    public String getLogoutURL(Ice.Current __current) {
        // sso logout url
        String logoutURL = new String("");
        if (authType.equalsIgnoreCase("single")) {
            try {
                logoutURL = amURL.getURL().getLogoutURL();
            } catch (Exception e) {
                _log.error("得到LoginURL出现异常：", e);
            }
        }
        return logoutURL;
    }

    /**
     *根据dn,取条目的属性
     */
    public String[] getEntryAttribute(String clientID, String dn, String attrName,
                                      Ice.Current __current) {
        // Reads any attribute of any entry by DN, using the SSO token of the AuthContext this
        // client holds for the current config name. connectionManager runs first so that context
        // exists, rebuilt if needed; any failure, including a missing attribute, gives an empty
        // array.
        try {
            AMStoreConnection conn = connectionManager(clientID);
            IdentityContext idCtx = (IdentityContext) identityContext.get(clientID);
            PersistentObject po = UMSObject.getObjectHandle(
                idCtx.getAuthContext(initURLS().getConfigName()).getSSOToken(), new Guid(dn));
            Attr value = po.getAttribute(attrName);
            return value.getStringValues();
        } catch (Exception e) {
            _log.error("获取Entry属性异常：" + e);
            return new String[0];
        }
    }

    /**
     * Adds the non-empty values of attr to the user's current values of that attribute and stores
     * the result, duplicates merging because the values form a set. It returns false when no
     * values are given and on any error, such as an unknown user.
     */
    public boolean addUserAttribute(String clientID, String id, Attribute attr,
                                    Ice.Current __current) {try
        {
           URLS urls = initURLS();
            InitProperties(urls.getConfigName());
            Map map;
            AMUser amuser = getUserFromIDS(clientID, id);
            map = new HashMap();

            String[] values = attr.getValues();
            // The set returned by getAttribute is extended in place and written back whole through
            // setAttributes, so the existing values are kept.
            Set attrs = amuser.getAttribute(attr.getName());
            if(values != null && values.length > 0)
            {
                for(int i=0;i<values.length;i++)
                {
                    if(values[i] != null && !values[i].equals(""))
                        attrs.add(values[i]);
                }
                map.put(attr.getName(),attrs);
                amuser.setAttributes(map);
                amuser.store();
                return true;
            }else
            {
                return false;
            }

        }catch (Exception e) {
            _log.error("添加用户属性异常：" + e);
            return false;
        }
    }


	/**
	 * Issues an SSO token: resolves the ID to a uid as checkPassword does, logs in with the
	 * password and returns the token id. Unlike checkPassword it does not log out, so the session
	 * stays open for the caller; an empty token means no such user, a failed login or an error.
	 */
	public com.syvatia.is.idstar.SSOToken createStoken(String clientID, String userId,
		String password, Ice.Current __current) {
		com.syvatia.is.idstar.SSOToken token = new com.syvatia.is.idstar.SSOToken();

		try {
            URLS urls = initURLS();
            InitProperties(urls.getConfigName());
            String id = userId;
            _log.info("bid:"+id);
            AMStoreConnection conn = connectionManager(clientID);
            AMOrganization org1 = conn.getOrganization(idsOrgName);

            //如果按uid查不到，就采用别名查询
            Set a = org1.search(2, "uid=" + escapeFilterValue(id));
            // No match by uid or alias returns the empty token before any login is tried.
            if (a == null || a.size() == 0) {
                Set b = org1.search(2,
                                    "iplanet-am-user-alias-list=" + escapeFilterValue(id));
                if (b == null || b.size() == 0) {
                    return token;
                } else {
                	String dn = (String)b.toArray()[0];
                    String uid = conn.getUser(dn).getStringAttribute("uid");
                    id = uid;
                }

            }


			_log.info("eid:"+id);
			//开始登录
			_log.info("登录SSO服务器");
			AuthContext ac = new AuthContext(idsOrgName);
            ac.login(AuthContext.IndexType.MODULE_INSTANCE, "LDAP");
			Callback[] callbacks = null;
			while (ac.hasMoreRequirements()) {
				//获取需要的验证组件
				callbacks = ac.getRequirements();
				if (callbacks != null) {
					for (int i = 0; i < callbacks.length; i++) {
						if (callbacks[i] != null) {
							if (callbacks[i] instanceof NameCallback) {
								NameCallback nc = (NameCallback) callbacks[i];
								nc.setName(id);
                            } else if (callbacks[i] instanceof PasswordCallback) {
								PasswordCallback pc = (PasswordCallback)
									callbacks[i];
								pc.setPassword(password.toCharArray());
                            }

						}
					}
				}
                //调用验证组件进行帐号验证

				ac.submitRequirements(callbacks);
			}
			if (ac.getStatus() == AuthContext.Status.SUCCESS) {
				_log.info("登录SSO服务器成功");
				SSOToken ssotoken = ac.getSSOToken();
                //获得OpenAM的SSOToken登录信息
				SSOTokenID tokenValue = ssotoken.getTokenID();
				SSOTokenManager manager = SSOTokenManager.getInstance();
				//查询SSOTOKEN的有效性
				if (manager.isValidToken(ssotoken)) {
					// userId is the ID as the caller passed it, which may be an alias rather than
					// the resolved uid; a token that is already invalid leaves both fields unset.
					token.setUserId(userId);
					token.setTokenValue(tokenValue.toString());
				}
				return token;
            } else {
				_log.info("登录SSO服务器失败");
				return token;
			}
		} catch (Exception e) {
			_log.error("登录SSO服务器异常：" + e);
			amConnection = null;
			return new com.syvatia.is.idstar.SSOToken();
		}
	}

	/**
	 * Removes the listed values, trimmed, by deleting the whole attribute and then writing back
	 * whatever remains, so removing every value deletes the attribute itself. A null name returns
	 * false, and null values or an unknown user throw and return false.
	 */
	public boolean deleteUserAttribute(String clientID, String id,
		Attribute attr, Ice.Current __current) {
        try
        {
            URLS urls = initURLS();
            InitProperties(urls.getConfigName());
            Map map;
            AMUser amuser = getUserFromIDS(clientID, id);
            String name = attr.getName();
            map =  new HashMap();
            if(name!=null)
            {
                // The current values are read before removeAttributes runs, so the remaining set
                // survives the deletion.
                Set valueSet = amuser.getAttribute(name);
                for(int j=0;j<attr.getValues().length;j++)
                {
                    valueSet.remove(attr.getValues()[j].trim());
                }
                Set set = new HashSet();
                set.add(name);

                amuser.removeAttributes(set);
                if(valueSet.size()>0)
                {
                    map.put(attr.getName(),valueSet);
                    amuser.setAttributes(map);
                    amuser.store();
                }
                return true;
            }else
            {
                return false;
            }

        }catch (Exception e) {
            _log.error("删除用户属性异常：" + e);
            return false;
        }
    }

	/**
	 * Destroys the session for tokenValue only if it is still valid; an unknown or expired token
	 * is ignored and any error is only logged.
	 */
	public void destroyToken(String clientID, String tokenValue,
		Ice.Current __current) {

		try {
			URLS urls = initURLS();
            InitProperties(urls.getConfigName());
            SSOTokenManager manager = SSOTokenManager.getInstance();
			SSOToken stoken = manager.createSSOToken(tokenValue);
			if(manager.isValidToken(stoken))
				manager.destroyToken(stoken);
		}catch (Exception e1) {
			_log.info("根据SSOToken取TokenID出错"+
			          e1.getMessage());
		}
	}

	/**
	 * Treats ou=Groups under the given organization DN as a dynamic group and lists everything
	 * below it with scope argument 2; for o=x the group DN becomes ou=Groups,o=x.
	 */
	public Group[] getOrgAllGroups(String clientID, String Orgnization,
		Ice.Current __current) {
        try {
            AMStoreConnection conn = connectionManager(clientID);
            if(conn == null)
            {
                return new Group[0];
            }
            Orgnization = "ou=Groups,"+Orgnization;
            AMDynamicGroup rootGroup = conn.getDynamicGroup(Orgnization);
            Set groups = rootGroup.getGroupDNs(2);
            return set2Groups(clientID,groups, null);
        } catch (Exception e) {
            _log.error("获取组织中组异常：" + e);
            amConnection = null;
            return new Group[0];
        }

	}

	/**
	 * Returns all values of attrName on the organization at DN id; an empty array when there is no
	 * connection or no organization, and null when the read throws.
	 */
	public String[] getOrgAttribute(String clientID, String id, String attrName,
		Ice.Current __current) {
        try {
            AMStoreConnection conn = connectionManager(clientID);
            if (conn == null)
            {
               return  new String[0];
            }
            AMOrganization organization = conn.getOrganization(id);
            if( organization!=null)
            {
       	        Set valueSet = organization.getAttribute(attrName);
           	    String[] attributes = new String[valueSet.size()];
           	    valueSet.toArray(attributes);
                return attributes;
            }else{
            	_log.info("请求的组织不存在");
            	return new String[0];
            }
        } catch(Exception e) {
			_log.error("获取组织属性异常："+e);
            return null;
        }
	}

	/**
	 * Delegates to getOrgGroup, which lists only the first level of groups.
	 */
	public Group[] getOrgFirstLevelGroup(String clientID, String Orgnization,
		Ice.Current __current) {
		return getOrgGroup(clientID, Orgnization, __current);
	}

	/**
	 * Fetches several attributes at once and maps each requested name to a String array; names
	 * without values are left out, and an unknown user or any error gives an empty map.
	 */
	public java.util.Map getUserAttributes(String clientID, String id,
		String[] attrNames, Ice.Current __current) {
		try {
			AMUser amuser = getUserFromIDS(clientID, id);
			Set attrName = new HashSet();
			for (int i = 0; i < attrNames.length; i++) {
				attrName.add(attrNames[i]);
			}
			Map map = new HashMap();
			if (amuser != null) {
				map = amuser.getAttributes(attrName);

			}

            Map resultMap = new HashMap();
            // Looping over the requested names keeps the result to what was asked for even if the
            // store returns more.
            for (int i = 0; i < attrNames.length; i++) {
                Set set = (Set)map.get(attrNames[i]);
                if(set!=null)
                {
                    String[] attrValues = new String[set.size()];
                    set.toArray(attrValues);
                    resultMap.put(attrNames[i],attrValues);
                }
            }
            return resultMap;
		} catch (Exception e) {
			_log.error("获取用户的属性异常：" + e);
			amConnection = null;
			return new HashMap();
        }

	}

	/**
	 * Builds one Identity from the first eduPersonOrgDN value, resolved as an organization ID
	 * through getOrgDNByOrgID, and the first eduPersonAffiliation value; missing values become
	 * empty strings. Each attribute read repeats the user lookup.
	 */
	public Identity getUserFirstIdentity(String clientID, String id,
		Ice.Current __current) {

        String[] attrOrgDN = getUserAttribute(clientID, id, "eduPersonOrgDN",
            __current);
        String[] attrAffiliation = getUserAttribute(clientID, id,
            "eduPersonAffiliation", __current);
        Identity identity = new Identity();
        if (attrOrgDN != null && attrOrgDN.length > 0) {

            identity.setOrgName(this.getOrgDNByOrgID(clientID, attrOrgDN[0]));
        } else {
            identity.setOrgName("");
        }
        if (attrAffiliation != null && attrAffiliation.length > 0) {
            identity.setFingure(attrAffiliation[0]);
        } else {
            identity.setFingure("");
        }
		return identity;
	}

	/**
	 * Builds one Identity per eduPersonOrgUnitDNA value, splitting each on #: the part at index 0
	 * becomes the figure and the part at index 1 is resolved as an organization ID to a DN. No
	 * values give an empty array.
	 */
	public Identity[] getUserIdentities(String clientID, String id,
		Ice.Current __current) {
		String[] idAttrs = getUserAttribute(clientID,id, "eduPersonOrgUnitDNA",
			__current);
		if (idAttrs != null && idAttrs.length > 0) {
            Identity[] identities = new Identity[idAttrs.length];
			for (int i = 0; i < idAttrs.length; i++) {
				Identity identity = new Identity();
				String orgId = StringUtil.getSubName(idAttrs[i], "#", 1);
				String figure = StringUtil.getSubName(idAttrs[i], "#", 0);
				identity.setFingure(figure);
				identity.setOrgName(this.getOrgDNByOrgID(clientID,orgId));

				identities[i] = identity;
			}

			return identities;
		} else {
			return new Identity[0];
        }
	}

	/**
	 *判断用户id是否在指定的用户组中
	 *@param id 用户ID
	 *@param groupName 组,如果在,则返回true,否则返回false
	 */
	public boolean isUserInGroup(String clientID, String id, Group groupName,
		Ice.Current __current) {
		// Checks membership in one of two ways depending on the object type of the group DN:
		// dynamic groups are searched for members, other groups are compared against the user's
		// memberof values. Any error returns false.
		try {
			AMStoreConnection conn = connectionManager(clientID);
            if(conn == null)
            {
                return false;
            }
			int groupType = conn.getAMObjectType(groupName.getId());
			if (groupType == AMObject.DYNAMIC_GROUP) {

				AMDynamicGroup amGroup = conn.getDynamicGroup(groupName.getId());

                // The prefix search id* can return other users, for id ab also abc, so each hit is
                // loaded and accepted only if its uid set contains id exactly.
                Set set = amGroup.searchUsers(id+"*");
                if (set != null) {
                    Iterator i = set.iterator();
                    while (i.hasNext()) {
                    	AMUser amuser = conn.getUser((String)i.next());
                    	if(amuser.getAttribute("uid").contains(id))
                    		return true;
                    }
					return false;
                } else {
                    return false;
                }
			} else {
                // DNs are compared after trimming their ends and lowercasing both sides; a null
                // attribute array throws and ends as false.
                String[] userGroups = getUserAttribute(clientID, id, "memberof", __current);
                _log.info("gn:"+groupName.getId().trim().toLowerCase());
                for (int i = 0; i < userGroups.length; i++) {
                    _log.info("gn:"+groupName.getId().trim().toLowerCase());
                    if (userGroups[i].trim().toLowerCase().equals(groupName.getId().trim().toLowerCase())) {
						return true;
					}
				}
			}
			return false;
		} catch (Exception e) {
			_log.error("判断用户是否在用户组中异常：" + e);
			return false;
        }
	}

	/**
	 * 验证SSO是否有效
	 * @param tokenValue
	 * @return SSOToken
	 */
	public com.syvatia.is.idstar.SSOToken validateToken(String clientID, String tokenValue, Current __current) {

		// Checks an SSO token and returns its principal name and value, or an empty token when it
		// is invalid or an error occurs. With singlesession true, the stored session ID
		// CertSession gives for the uid is compared with tokenValue: equal returns at once;
		// different destroys the token CertSession holds for the uid if still valid, then passes
		// the new token to createSessionID; with no stored ID createSessionID is called directly.
		com.syvatia.is.idstar.SSOToken token = new com.syvatia.is.idstar.SSOToken();
		CertSession session = CertSession.getInstance();

		try {
			URLS urls = initURLS();
            InitProperties(urls.getConfigName());
            SSOTokenManager manager = SSOTokenManager.getInstance();
			SSOToken stoken = manager.createSSOToken(tokenValue);
            if(manager.isValidToken(stoken)) {
                manager.validateToken(stoken);
                Principal principal = stoken.getPrincipal();
                token.setUserId(principal.getName());
                _log.info("principal.getName():"+principal.getName());
                token.setTokenValue(tokenValue);
                _log.info("tokenid:"+stoken.getTokenID().toString());
                // Example: a user whose stored ID is T1 presents T2; T1 is destroyed if still
                // valid and T2 is handed to createSessionID, so a later call with T1 fails the
                // validity check.
                if(this.singlesession.equals("true")) {
                    if(session.getSessionIDByUid(principal.getName())!=null) {
                        if(session.getSessionIDByUid(principal.getName()).equals(tokenValue)) {
                            return token;
                        }else {
                            _log.info("find session id:"+session.getSessionIDByUid(principal.getName()));
                            if(manager.isValidToken(session.getTokenByUid(principal.getName()))) {
                                manager.destroyToken(session.getTokenByUid(principal.getName()));
                                    _log.info("destory session ok");
                                    session.createSessionID(tokenValue, principal.getName(), stoken);
                            }else {
                                _log.info("remove session already");
                                session.createSessionID(tokenValue, principal.getName(), stoken);
                            }
                        }
                    }else {
                        session.createSessionID(tokenValue, principal.getName(), stoken);

                    }
                }
            }
		}catch (Exception e) {
			_log.info("根据SSOToken取TokenID出错"+e);
		}
		return token;
	}

	/**
	 * 根据组织名取得该组织的下级用户组
	 * @param Orgnization
	 * @return
	 */
	public Group[] getOrgGroup(String clientID, String Orgnization, Current __current) {

        // Works as getOrgAllGroups with scope argument 1, so only the groups directly under
        // ou=Groups of the organization come back.
        try {
            AMStoreConnection conn = connectionManager(clientID);
            if(conn == null)
            {
                return new Group[0];
            }
            Orgnization = "ou=Groups,"+Orgnization;
            AMDynamicGroup rootGroup = conn.getDynamicGroup(Orgnization);
            Set groups = rootGroup.getGroupDNs(1);
            return set2Groups(clientID,groups, null);
        } catch (Exception e) {
			_log.error("获取组织中的组异常：" + e);
			amConnection = null;
            return new Group[0];
        }
	}

    /**
     * Finds the sub-organization of idsOrgName whose eduOrgID equals id, searched with pattern *
     * and scope argument 2, and returns the first DN; an empty string for no match, no connection
     * or an error.
     */
    private String getOrgDNByOrgID(String clientID, String id) {
        String dn = new String();
        try {
            AMStoreConnection conn = connectionManager(clientID);
            if(conn == null) {
                return "";
            }
            AMOrganization organization = conn.getOrganization(idsOrgName);
            Map map = new HashMap();
            Set set = new HashSet();
            set.add(id);
            map.put("eduOrgID", set);
            Set setDN = organization.searchSubOrganizations("*", map,
                2);
            if (setDN != null && setDN.size() > 0) {
                Iterator iterator = setDN.iterator();
                dn = (String) iterator.next();

            } else {
                dn = "";
            }
        } catch (Exception ex) {
             dn = "";
        }
        return dn;
    }

	/**
	 * Ends a client registration: logs out the AuthContexts stored under the config names AMConfig
	 * and AMConfig-sub, clears the cached connections and removes the ID from identityContext, so
	 * a later call with the same ID rebuilds the context from it. An unknown ID still returns
	 * true; false only when a step throws.
	 */
	public boolean destroyAtuthIdentity(String clientID, Current __current) {
        try
        {
            IdentityContext identityCtx = (IdentityContext) identityContext.get(clientID);
            if(identityCtx != null)
            {
                AuthContext authContext = identityCtx.getAuthContext("AMConfig");
                if(authContext != null)  {
                    authContext.logout();
                }
                AuthContext authContext1 = identityCtx.getAuthContext("AMConfig-sub");
                if(authContext1 != null)  {
                    authContext1.logout();
                }
                Map map = identityCtx.getConnMap();
                map.clear();
                identityContext.remove(clientID);
                _log.info("销毁SSO");
            }else
            {
                _log.info("clientid is null");
            }
            return true;
        }catch (Exception e) {
            _log.error("销毁SSO异常："+e);
            return false;
        }
    }

	/**
	 * Registers a client or looks one up. With a non-empty aiID nothing is registered: the stored
	 * ID of that context comes back, or null if there is none. Otherwise the ID is built from
	 * getTime and the encoded name and password before they are decoded, so it carries enough to
	 * rebuild the context later.
	 */
	public String setAuthIdentity(String aiID, AuthIdentity ai, Current __current) {
        IdentityContext ic = new IdentityContext();

        if (aiID != null && !aiID.equals("")) {
            _log.error("set auth clientid:"+maskClientID(aiID));
            IdentityContext registered = (IdentityContext) identityContext.get(aiID);
            return registered == null ? null : registered.getAuID();
        } else {

            _log.info("开始");
            try {
                BASE64Decoder base = new BASE64Decoder();
                // Two registrations with the same encoded credentials in the same second get the
                // same ID, and the second context replaces the first in the map.
                String client = "Client_" + this.getTime() + ":" + ai.UserName +
                                ":" + ai.Password;
            // The decoded values overwrite the fields of the passed AuthIdentity, which the
            // context keeps for later logins.
            ai.UserName = new String(base.decodeBuffer(ai.UserName));
            ai.Password = new String(base.decodeBuffer(ai.Password));
            ic.setAuIdentity(ai);

                ic.setAuID(client);
            identityContext.put(client, ic);
                return client;

            } catch (Exception e) {
                _log.error("初始化客户端对象异常：" + e);
                return null;
            }
        }
    }

	/**
	 * Rebuilds a context from the encoded parts of a client ID and logs in at once through
	 * connectionManager; a decoding error is only logged and leaves no context registered.
	 */
	private void setAuthIdentity(String client,String userName,String pwd)
	{
		IdentityContext ic = new IdentityContext();
		try {
                BASE64Decoder base = new BASE64Decoder();
				AuthIdentity ai = new AuthIdentity();
				ai.UserName = new String(base.decodeBuffer(userName));
				ai.Password = new String(base.decodeBuffer(pwd));

				ic.setAuIdentity(ai);
				ic.setAuID(client);

				identityContext.put(client, ic);
				connectionManager(client);

		}catch (Exception e) {
			_log.error("异常：" + e);
		}
	}

    /**
     * Same rebuild, but the login goes through the container form of connectionManager with the
     * given container DN and manager credentials.
     */
    private void setAuthIdentity(String client,String userName,String pwd,String contain,String containuser,String containpasswd)
    {
            IdentityContext ic = new IdentityContext();
            try {
                    BASE64Decoder base = new BASE64Decoder();
                    AuthIdentity ai = new AuthIdentity();
                    ai.UserName = new String(base.decodeBuffer(userName));
                    ai.Password = new String(base.decodeBuffer(pwd));

                    ic.setAuIdentity(ai);
                    ic.setAuID(client);

                    identityContext.put(client, ic);
                    connectionManager(client,contain,containuser,containpasswd);

            }catch (Exception e) {
                    _log.error("异常：" + e);
            }
    }

    //客户端ID中含有编码后的用户名和密码，日志中只保留第一个冒号之前的部分
    private String maskClientID(String client) {
        // Example: Client_T:aaa:bbb is logged as Client_T; a value without a colon is returned
        // whole and null stays null.
        if (client == null) {
            return null;
        }
        int index = client.indexOf(":");
        if (index >= 0) {
            return client.substring(0, index);
        }
        return client;
    }

    //转义LDAP过滤器值中的特殊字符
    private String escapeFilterValue(String value) {
        // Each character is handled once, so backslash, *, (, ) and NUL become a backslash plus
        // two hex digits without double escaping: a*(b) becomes a\2a\28b\29. Null input returns
        // null.
        if (value == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\5c");
                    break;
                case '*':
                    sb.append("\\2a");
                    break;
                case '(':
                    sb.append("\\28");
                    break;
                case ')':
                    sb.append("\\29");
                    break;
                case '\0':
                    sb.append("\\00");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

	/**
	 * Builds a local timestamp from the year followed by two digits each for month, day, hour,
	 * minute and second; Calendar months start at 0, hence the +1, and each field below 10 gets a
	 * leading zero, so hour 7 becomes 07.
	 */
	private String getTime() {

        Calendar date = new GregorianCalendar();
        int cuYear = date.get(date.YEAR);
        int cuMonth = date.get(date.MONTH) + 1;
        int cuDay = date.get(date.DAY_OF_MONTH);
        int cuHour = date.get(date.HOUR_OF_DAY);
        int cuMinute = date.get(date.MINUTE);
        int cuSecond = date.get(date.SECOND);
        String actionTime = "" + cuYear;
        if (cuMonth <= 9) {
            actionTime = actionTime + "0" + cuMonth;

        } else {
            actionTime = actionTime + cuMonth;
        }
        if (cuDay <= 9) {
            actionTime = actionTime + "0" + cuDay;
        } else {
            actionTime = actionTime + cuDay;
        }
        if (cuHour <= 9) {
            actionTime = actionTime + "0" + cuHour;
        } else {
            actionTime = actionTime + cuHour;
        }
        if (cuMinute <= 9) {
            actionTime = actionTime + "0" + cuMinute;
        } else {
            actionTime = actionTime + cuMinute;
        }
        if (cuSecond <= 9) {
            actionTime = actionTime + "0" + cuSecond;
        } else {
            actionTime = actionTime + cuSecond;
        }
        return actionTime;
    }

    /**
     * Creates one assignable dynamic group in the container, keyed by the group's name, with cn
     * set to that name and iplanet-am-group-subscribable set to true; a non-null result set counts
     * as success and any error as false.
     */
    public boolean addGroupToContainer(String clientID, Group groupName, String groupContainerDN, Current __current) {
        try {
            AMStoreConnection connection = connectionManager(clientID);
            if (connection == null) return false;
            AMGroupContainer groupContainer = connection.getGroupContainer(groupContainerDN);
            Map groupMap = new HashMap();
            Map attrMap = new HashMap();
            Set attrValue = new HashSet();
            attrValue.add(groupName.getName());
            attrMap.put("cn", attrValue);

            attrValue = new HashSet();
            attrValue.add("true");
            attrMap.put("iplanet-am-group-subscribable", attrValue);

            groupMap.put(groupName.getName(), attrMap);
            Set groupSet = groupContainer.createAssignableDynamicGroups(groupMap);
            if (groupSet != null) {
                return true;
            } else
                return false;
        } catch (Exception e) {
            _log.error("添加组异常："+e);
        }
        return false;
    }

    /**
     * Deletes the group's subgroups first through deleteSubGroup, then the group itself from the
     * container; it returns true whatever deleteSubGroup reports, and false only with no
     * connection or when a step throws.
     */
    public boolean deleteGroupFromContainer(String clientID, Group groupName, String groupContainerDN, Current __current) {
        try {
            AMStoreConnection connection = connectionManager(clientID);
            if (connection == null) return false;
            AMGroupContainer groupContainer = connection.getGroupContainer(groupContainerDN);
            Set groupDN = new HashSet();
            groupDN.add(groupName.getId());
            deleteSubGroup(connection, groupName.getId());
            groupContainer.deleteAssignableDynamicGroups(groupDN);
            return true;
        } catch (Exception e) {
            _log.error("删除组异常："+e);
        }
        return false;
    }

    /**
     * Depth-first removal: each direct subgroup's own subtree is handled first, and that subgroup
     * is deleted only if its subtree reported success. A group without subgroups reports true;
     * with subgroups the result is that of the last child visited, and an error reports false.
     */
    private boolean deleteSubGroup(AMStoreConnection conn, String groupDN) {
        try {
            boolean flag = false;
            AMAssignableDynamicGroup amGroup = conn.getAssignableDynamicGroup(groupDN);
            if (amGroup.getNumberOfGroups(1) > 0) {
                Set subGroups = amGroup.getGroupDNs(1);
                Iterator i = subGroups.iterator();
                while(i.hasNext()) {
                    String group = (String)i.next();
                    flag = deleteSubGroup(conn, group);
                    Set deleteGroups = new HashSet();
                    deleteGroups.add(group);
                    if (flag) amGroup.deleteAssignableDynamicGroups(deleteGroups);
                }
                return flag;
            } else {
                return true;
            }

        } catch (Exception e) {
            _log.error("删除子组异常："+e);
        }
        return false;
    }

    /**
     * Adds to the group the first DN found for each ID; IDs with no match are skipped, so true can
     * come back even when nobody was added. A null or empty list returns false, after the
     * connection and group lookups.
     */
    public boolean addusersToGroup(String clientID, String[] userIDs, Group groupDN, Current __current) {
        try {
            AMStoreConnection connection = connectionManager(clientID);
            if (connection == null) return false;
            AMAssignableDynamicGroup group = connection.getAssignableDynamicGroup(groupDN.getId());
            Set userDN = new HashSet();
            if (userIDs == null || userIDs.length <= 0) return false;
            for (int i = 0; i < userIDs.length; i++) {
                Set user = connection.getPeopleContainer(idsOrgName).searchUsers(userIDs[i], 2);
                if (user != null && user.size() > 0)
                    userDN.add(user.iterator().next());
            }
            group.addUsers(userDN);
        } catch (Exception e) {
            _log.error("添加用户到组异常："+e);
            return false;
        }
        return true;
    }

    /**
     * Single-ID form: false when no user matches, true once addUsers returns.
     */
    public boolean addUserToGroup(String clientID, String userID, Group groupDN, Current __current) {
        try {
            AMStoreConnection connection = connectionManager(clientID);
            if (connection == null) return false;
            AMAssignableDynamicGroup group = connection.getAssignableDynamicGroup(groupDN.getId());
            Set userDN = new HashSet();
            Set user = connection.getPeopleContainer(idsOrgName).searchUsers(userID, 2);
            if (user != null && user.size() > 0) {
                userDN.add(user.iterator().next());
                group.addUsers(userDN);
                return true;
            } else
                return false;
        } catch (Exception e) {
            _log.error("添加用户到组异常："+e);
            return false;
        }
    }

    /**
     * A user is queued for removal only if found and isUserInGroup confirms membership;
     * removeUsers is called even with an empty set, and the method still returns true.
     */
    public boolean deleteUserFromGroup(String clientID, String userID, Group groupDN, Current __current) {
        try {
            AMStoreConnection connection = connectionManager(clientID);
            if (connection == null) return false;
            AMAssignableDynamicGroup group = connection.getAssignableDynamicGroup(groupDN.getId());
            Set userDN = new HashSet();
            Set user = connection.getPeopleContainer(idsOrgName).searchUsers(userID, 2);
            if (user != null && user.size() > 0 && isUserInGroup(clientID, userID, groupDN, __current))
                userDN.add(user.iterator().next());
            group.removeUsers(userDN);
            return true;
        } catch (Exception e) {
            _log.error("从组中删除用户异常："+e);
            return false;
        }
    }

    /**
     * Batch form of deleteUserFromGroup: each ID is checked for a match and for membership,
     * non-members are skipped, and true comes back unless a step throws.
     */
    public boolean deleteUsersFromGroup(String clientID, String[] userIDs, Group groupDN, Current __current) {
        try {
            AMStoreConnection connection = connectionManager(clientID);
            if (connection == null) return false;
            AMAssignableDynamicGroup group = connection.getAssignableDynamicGroup(groupDN.getId());
            Set userDN = new HashSet();
            if (userIDs == null || userIDs.length <= 0) return false;
            for (int i = 0; i < userIDs.length; i++) {
                Set user = connection.getPeopleContainer(idsOrgName).searchUsers(userIDs[i], 2);
                if (user != null && user.size() > 0 && isUserInGroup(clientID, userIDs[i], groupDN, __current))
                    userDN.add(user.iterator().next());
            }
            group.removeUsers(userDN);
            return true;
        } catch (Exception e) {
            _log.error("从组中删除用户异常："+e);
            return false;
        }
    }

    /**
     * userpassword, in any case, is replaced outright by the trimmed new value and oldValue is
     * ignored; for other names oldValue is removed from the current set and newValue added, so an
     * oldValue that is not present just adds newValue. A null or empty newValue returns false.
     */
    public boolean updateUserAttribute(String clientID, String id, String attrName, String oldValue, String newValue,
                                       Ice.Current __current) {
        try
        {
            AMUser amuser = getUserFromIDS(clientID, id);
            Map map;
            Set attrs;
            map = new HashMap();
            attrs = new HashSet();
            if(attrName.equalsIgnoreCase("userpassword")){
                try {
                  _log.info("修改用户" + id + "密码");
                  if (newValue == null || newValue.equals("")) return false;
                  attrs.add(newValue.trim());
                  map.put(attrName, attrs);
                  amuser.setAttributes(map);
                  amuser.store();
                  return true;
                } catch (Exception e) {
                  _log.error("修改用户密码属性异常：" + e);
                  return false;
                }
            }
            else{
                if(oldValue != null && newValue != null && !newValue.equals(""))
                {
                    attrs = amuser.getAttribute(attrName);
                    attrs.remove(oldValue);
                    attrs.add(newValue);
                    map.put(attrName, attrs);
                    amuser.setAttributes(map);
                    amuser.store();
                    return true;
                }else
                {
                    return false;
                }
            }
        }catch (Exception e) {
            _log.error("更新用户属性异常："+e);
            return false;
        }
    }

    /**
     * Derives the container from the lowercased group DN, starting at ou=groups:
     * cn=g1,ou=Groups,o=x gives index 6 and container ou=groups,o=x. A DN without ou=groups makes
     * indexOf return -1 and substring throw before anything is deleted.
     */
    public boolean deleteGroupFromContainer(String clientID, Group groupName, Current __current) {
        String groupDN = groupName.getId().toLowerCase();
        int index = groupDN.indexOf("ou=groups");
        return deleteGroupFromContainer(clientID, groupName, groupDN.substring(index), __current);
    }

    /**
     * Returns the URLS whose config name picks the property file for SDK calls: from amURL when
     * clientAuthType or authType is single, otherwise, or when amURL throws, a freshly constructed
     * URLS whose config name connectionManager checks for null.
     */
    private URLS initURLS() {
        URLS urls = new URLS();
        if(this.clientAuthType.equals("single")) {
            try{
                urls = amURL.getURL();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        else{
            if (authType.equalsIgnoreCase("single")) {
                try {
                    urls = amURL.getURL();
                } catch (Exception e) {
                    _log.error("获取URL的时候出现异常！");
                }
            }
        }
        return urls;
    }

    /**
     * Resolves the current config name and hands off to getAMStoreConnection; a null config name
     * is logged and gives a null connection, which callers treat as no connection.
     */
    private AMStoreConnection connectionManager(String client) {
        URLS urls = initURLS();
        AMStoreConnection connection = null;
        if(urls.getConfigName() != null) {
            connection = this.getAMStoreConnection(client,urls.getConfigName());
        }else{
            _log.error("不能得到IS的配置文件名称");
            return null;
        }

        return connection;
    }

    /**
     * Container form: the same config lookup, then the container variant with the manager
     * credentials.
     */
    private AMStoreConnection connectionManager(String client,String container,String Username,String Userpwd) {
        URLS urls = initURLS();
        AMStoreConnection connection = null;
        if(urls.getConfigName() != null) {
            connection = this.getAMStoreConnection(client,urls.getConfigName(),container,Username,Userpwd);
        }else{
            _log.error("不能得到IS的配置文件名称");
            return null;
        }

        return connection;
    }

    /**
     * configNameMap marks which config file is loaded, at most one entry being true. A config that
     * is absent or marked false is loaded, every entry reset to false and it marked true; the
     * current one is not reloaded. Example: loading A gives {A:true}, then B gives {A:false,
     * B:true}, then A reloads and gives {A:true, B:false}. SystemProperties is set through a
     * static call, so the loaded file applies to every client of this servant.
     */
    private void InitProperties(String configName) {
		Boolean fl = new Boolean(false);
		Boolean tl = new Boolean(true);
		Boolean rl = (Boolean) configNameMap.get(configName);
		_log.info("使用配置文件:" + configName);
		if (rl == null) {
			SystemProperties.initializeProperties(configName);
			resetMap(configNameMap, fl);
			configNameMap.put(configName, tl);
		} else {
			if (!rl.booleanValue()) {
				SystemProperties.initializeProperties(configName);
				resetMap(configNameMap, fl);
				configNameMap.put(configName, tl);
            }
        }

	}

	/**
	 * Only the values of existing keys are replaced during the key iteration, which leaves the
	 * HashMap's structure unchanged, so the iterator stays valid; null or empty maps are left
	 * alone.
	 */
	private void resetMap(Map map, Boolean bl) {

		if (map != null && map.size() > 0) {
			Set set = map.keySet();
			Iterator iterator = set.iterator();
			String key;
			while (iterator.hasNext()) {
				key = (String) iterator.next();
				map.put(key, bl);
            }
        }
    }

    /**
     * Creates one user named userID in the people container containerDN, logged in as the
     * container manager. Manager name and password arrive base64-encoded, and a decoding error is
     * ignored so the values are used as received. Each value in map must be a String array, turned
     * into a set per attribute.
     */
    public boolean addUserToPeopleContainer(String clientID, String userID, Map map, String containerDN,String managerName,String managerPwd, Ice.Current __current) {
        if (userID == null) {
            _log.error("输入的UID为空");
            return false;
        }
        BASE64Decoder base = new BASE64Decoder();
        try{
            managerName = new String(base.decodeBuffer(managerName));
            managerPwd = new String(base.decodeBuffer(managerPwd));
        }catch(Exception e) {}
        // The connection is cached per container, so later calls for the same container reuse the
        // manager login while its token stays valid.
        AMStoreConnection conn = connectionManager(clientID,containerDN,managerName,managerPwd);
        if (conn != null)
            try {
                AMPeopleContainer container = conn.getPeopleContainer(containerDN);
                Map userMap = new HashMap();
                Map attrMap = new HashMap();
                Set keySet = map.keySet();
                Iterator iterator = keySet.iterator();
                while (iterator.hasNext()) {
                    String attrName = (String) iterator.next();
                    String attrValue[] = (String[]) map.get(attrName);
                    Set valueSet = new HashSet();
                    for (int i = 0; i < attrValue.length; i++)
                        valueSet.add(attrValue[i]);
                    attrMap.put(attrName, valueSet);
                }

                userMap.put(userID, attrMap);
                if (container != null) {
                    Set results = container.createUsers(userMap);
                    // createUsers returning null counts as failure, any non-null set as success.
                    if (results == null) {
                        return false;
                    } else {
                        return true;
                    }
                }
                else{
                    _log.error("添加用户失败:container null");
                    return false;
                 }
            } catch (SSOException ex) {
                _log.error("添加用户失败SSO异常：" + ex.getMessage());
                return false;
            } catch (AMException ex) {
                _log.error("添加用户失败AM异常:" + ex.getMessage());
                _log.error(ex);
                return false;
            } catch (Exception e) {
                _log.error("创建用户异常!");
                _log.error(e.getMessage());
                return false;
            }
        else {
            _log.error("添加用户失败:connection null");
            return false;
        }
    }

    /**
     * Deletes a user through the container manager's connection, while the user's DN is found
     * through the client's own connection.
     */
    public boolean deleteUserFromPeopleContainer(String clientID, String userID, String containerDN,
                                                 String managerName,String managerPwd, Ice.Current __current) {
        if (userID == null) {
            _log.error("输入的UID为空");
            return false;
        }
        BASE64Decoder base = new BASE64Decoder();
        try{
            managerName = new String(base.decodeBuffer(managerName));
            managerPwd = new String(base.decodeBuffer(managerPwd));
        }catch(Exception e) {}
        AMStoreConnection conn = connectionManager(clientID,containerDN,managerName,managerPwd);

        if (conn != null)
            try {
                AMPeopleContainer container = conn.getPeopleContainer(containerDN);
                // The dn pseudo-attribute yields null for an unknown user, which ends the call
                // with false before anything is deleted.
                String[] userDN = getUserAttribute(clientID, userID, "dn", __current);
                if (userDN == null) {
                    _log.error("不能从DS中得到用户：" + userID);
                    return false;
                }
                Set userSet = new HashSet();
                userSet.add(userDN[0]);
                container.deleteUsers(userSet);
                return true;
            } catch (SSOException e) {
                _log.error("SSO异常：" + e.getMessage());
                return false;
            } catch (AMException ae) {
                _log.error("AM异常:" + ae.getMessage());
                return false;
            }
        else {
            return false;
        }
    }

    /**
     * Assigns serviceName to the user unless it is already assigned, using a connection the
     * manager opens for the user's parent container; true both when assigned now and when already
     * present.
     */
    public boolean registerServiceForUser(String clientID, String userID, String serviceName, String managerName,
                                          String managerPwd, Ice.Current __current) {
        if (userID == null) {
            _log.error("输入的UID为空");
            return false;
        }
        BASE64Decoder base = new BASE64Decoder();
        try{
            managerName = new String(base.decodeBuffer(managerName));
            managerPwd = new String(base.decodeBuffer(managerPwd));
        }catch(Exception e) {}
        String[] userDN = getUserAttribute(clientID, userID, "dn", __current);
        if (userDN == null) {
            _log.error("不能从DS中得到用户：" + userID);
            return false;
        }
        // The parent container is the DN after the first comma: uid=abc,ou=People,o=x gives
        // ou=People,o=x.
        String containerDN = userDN[0].substring(userDN[0].indexOf(",") + 1);
        AMStoreConnection conn = connectionManager(clientID,containerDN,managerName,managerPwd);

        if (conn != null)
            try {
                AMUser amUser = conn.getUser(userDN[0]);
                Set assignedServices = amUser.getAssignedServices();
                if (assignedServices == null || !assignedServices.contains(serviceName)) {
                    Set service = new HashSet(1);
                    service.add(serviceName);
                    amUser.assignServices(service);
                }
                return true;
            } catch (SSOException e) {
                _log.error("SSO异常：" + e.getMessage());
                return false;
            } catch (AMException ae) {
                _log.error("AM异常:" + ae.getMessage());
                ae.printStackTrace();
                return false;
            }
        else {
            return false;
        }
    }
}
