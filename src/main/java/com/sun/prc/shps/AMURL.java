/*
 * Builds the login, logout and access-denied URLs for a primary server and an optional failover
 * server from platform properties, and returns one set per getURL call based on a background
 * probe. The constructor loads the shared credentials and starts one ThreadTest, which keeps
 * rechecking the primary login URL. getURL builds the URLs once under the class lock. It then
 * returns the primary set when the probe status is 0. Otherwise it probes the failover login URL
 * itself through TimedConnection and returns that set, named AMConfig-sub, only if the probe gets
 * a 302. All URL and property fields are static, so every instance shares them.
 */
package com.sun.prc.shps;

import com.iplanet.am.util.SystemProperties;
import com.syvatia.is.util.URLS;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Properties;

import org.apache.commons.httpclient.HttpStatus;
import org.apache.log4j.Logger;

public class AMURL {

	public final static int URLTYPE_LOGIN = 1;

	public final static int URLTYPE_ACCESSDENIED = 2;

	public final static int URLTYPE_LOGOUT = 3;

	// Platform Service Names
	private static final String SESSION_FAILOVER_ENABLED = "com.iplanet.am.session.failover.enabled";

	private static final String NAMING_SERVICE = "com.iplanet.am.naming.url";

	private static final String NAMING_SERVICE_FAILOVER_URL = "com.iplanet.am.naming.failover.url";

	private static final String SERVICE_DEPLOYMENT_DESCRIPTOR = "com.iplanet.am.services.deploymentDescriptor";

	private static final String ACCESS_DENIED_URL = "com.sun.prc.shps.accessdenied.url";

	private static final String SERVER_HOST = "com.iplanet.am.server.host";

	private static final String SERVER_PORT = "com.iplanet.am.server.port";

	private static final String SERVER_PROTO = "com.iplanet.am.server.protocol";

	/**
	 * Filled once by loadProperties on the first ConstructURL call and reused after that.
	 */
	private static Properties platformProperties = null;

	/**
	 * Set by ConstructURL; getURL tries the failover URLs only when this is true.
	 */
	private static boolean sessionFailOverEnabled = false;

	private static String server_host = null;

	private static String server_port = null;

	private static String server_proto = null;

	/**
	 * These stay copies of the primary values unless failover is enabled, in which case
	 * ConstructURL parses them from the failover naming URL.
	 */
	private static String server_failover_host = null;

	private static String server_failover_port = null;

	private static String server_failover_proto = null;

	/**
	 * Also marks whether the URLs were built, since getURL calls ConstructURL only while this is
	 * null.
	 */
	private static String loginURL = null;

	private static String logoutURL = null;

	private static String loginFailOverURL = null;

	private static String logoutFailOverURL = null;

	private static String accessDeniedURL = null;

	private static String accessDeniedFailOverURL = null;

	/**
	 * Config names given to the caller with the primary set and with the failover set.
	 */
	private static String AMConfig = "AMConfig";

	private static String AMConfig_sub = "AMConfig-sub";

	/**
	 * Every constructor call overwrites these static fields, and TimedConnection's worker thread
	 * reads them directly as base64 text.
	 */
	public static String password = null;

	public static String username = null;

	private Logger _log = null;

	/**
	 * Shared by all instances; getURL reads its status.
	 */
	private static ThreadTest serverThread = null;

	/**
	 * Reads base64-encoded credentials from ../client/client.properties relative to the working
	 * directory, then starts the probe thread that all instances share. A missing file is only
	 * logged, leaving username and password null.
	 */
	public AMURL(Logger log) {
		FileInputStream fin = null;
		_log = log;
		try {
			String file = ".." + File.separator + "client" + File.separator + "client.properties";
			fin = new FileInputStream(file);
			Properties config = new Properties();
			config.load(fin); 
			password = config.getProperty("ids.Password");
			username = config.getProperty("ids.UserName");
		} catch (Exception e) {
			log.error(e.getMessage());
		} finally {
			if (fin != null) {
				try {
					fin.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}
		}
		// The class lock keeps two concurrent constructors from starting two probe threads.
		synchronized (AMURL.class) {
			if (serverThread == null) {
				serverThread = new ThreadTest(log);
				serverThread.start();
			}
		}
	}

	public static void main(String[] args) throws Exception {
		System.exit(0);
	}

	private static void loadProperties() {
		// If getPlatform throws, the empty Properties set on the next line stays, so every later
		// getProperty returns its default.
		if (platformProperties == null) {
			platformProperties = new Properties();
			try {
				platformProperties = SystemProperties.getPlatform();
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
		}
	}

	private static void ConstructURL() throws Exception {
		loadProperties();
		String namingURL = null;
		String namingFailOverURL = null;

		// Assign defaults for server and port keys
		server_host = platformProperties.getProperty(SERVER_HOST, "");
		server_port = platformProperties.getProperty(SERVER_PORT, "");
		server_proto = platformProperties.getProperty(SERVER_PROTO, "");

		namingURL = platformProperties.getProperty(NAMING_SERVICE, "");

		// Any one empty key makes all three come from the naming URL. If that URL has no explicit
		// port, the protocol's default port is used. An empty naming URL makes new URL throw
		// MalformedURLException.
		if ("".equals(server_host) || "".equals(server_port) || "".equals(server_proto)) {
			// Fall back to the naming service URL for protocol, host and port
			URL tmpURL = new URL(namingURL);
			server_proto = tmpURL.getProtocol();
			server_host = tmpURL.getHost();
			server_port = String.valueOf(tmpURL.getPort() == -1
					? tmpURL.getDefaultPort() : tmpURL.getPort());
		}

		// Without failover, the failover URLs end up equal to the primary ones.
		server_failover_host = server_host;
		server_failover_port = server_port;
		server_failover_proto = server_proto;

		String strSessionFailOverEnabled = platformProperties.getProperty(
				SESSION_FAILOVER_ENABLED, "False");
		// Any value other than a case-insensitive "true", including a missing key, disables
		// failover.
		if (strSessionFailOverEnabled.equalsIgnoreCase("True")) {
			sessionFailOverEnabled = true;
		} else {
			sessionFailOverEnabled = false;
		}
		if (sessionFailOverEnabled) {
			// assign the failover host and failover port only if failover is
			// enabled
			namingFailOverURL = platformProperties.getProperty(
					NAMING_SERVICE_FAILOVER_URL, namingURL);
			// With no failover naming URL the primary naming URL is parsed, even when explicit
			// host keys set the primary URLs.
			URL tmpURL = new URL(namingFailOverURL);
			server_failover_proto = tmpURL.getProtocol();
			server_failover_host = tmpURL.getHost();
			server_failover_port = String.valueOf(tmpURL.getPort() == -1
					? tmpURL.getDefaultPort() : tmpURL.getPort());
		}

		String servicedeploymentDescriptor = platformProperties.getProperty(
				SERVICE_DEPLOYMENT_DESCRIPTOR, "");

		// The deployment descriptor is empty by default and sits between the port and the path.
		loginURL = server_proto + "://" + server_host + ":" + server_port
				+ servicedeploymentDescriptor + "/UI/Login";

		logoutURL = server_proto + "://" + server_host + ":" + server_port
				+ servicedeploymentDescriptor + "/UI/Logout";

		loginFailOverURL = server_failover_proto + "://" + server_failover_host + ":"
				+ server_failover_port + servicedeploymentDescriptor + "/UI/Login";
		logoutFailOverURL = server_failover_proto + "://" + server_failover_host + ":"
				+ server_failover_port + servicedeploymentDescriptor + "/UI/Logout";

		accessDeniedURL = server_proto + "://" + server_host + ":" + server_port
				+ servicedeploymentDescriptor + "/access_denied.jsp";
		accessDeniedFailOverURL = server_failover_proto + "://" + server_failover_host + ":"
				+ server_failover_port + servicedeploymentDescriptor + "/access_denied.jsp";

	}

	/**
	 * TimedConnection waits up to about 20 seconds. Only a 302 status counts as reachable. A
	 * timeout or any other exception is logged and gives false.
	 */
	private boolean testHTTPURL(String url, String outurl) {
		boolean ret = false;
		try {
			TimedConnection connection = new TimedConnection(url,outurl);
			if (connection.ret == HttpStatus.SC_MOVED_TEMPORARILY) {
				ret = true;
			} else {
				this._log.debug("无效 URL: " + url);
			}

		} catch (Exception e) {
			this._log.error("测试URL异常" + e);
		}
		return ret;
	}

	public URLS getURL() throws Exception {
		URLS urls = new URLS();
		// If ConstructURL throws, the exception propagates before loginURL is assigned, so the
		// next call tries again.
		synchronized (AMURL.class) {
			if (loginURL == null) {
				ConstructURL();
			}
		}
		if (loginURL == null) {
			_log.debug("不能创建IS服务URL");
			return null;
		}
	
		_log.info("getURL():主IDS状态" + serverThread.getServerStatus());
		// Status 0 means the last probe reached the primary. The initial 3 (no probe finished yet)
		// and 1 both take the failover branch.
		if (serverThread.getServerStatus() == 0) {
			urls.setLoginURL(loginURL);
			urls.setLogoutURL(logoutURL);
			urls.setAccessDeniedURL(accessDeniedURL);
			urls.setConfigName(AMConfig);
		} else {
			// Here the failover server is probed synchronously on every call. If failover is off
			// or the probe fails, this method sets nothing on the returned URLS.
			if (sessionFailOverEnabled && testHTTPURL(loginFailOverURL,logoutFailOverURL)) {
				urls.setLoginURL(loginFailOverURL);
				urls.setLogoutURL(logoutFailOverURL);
				urls.setAccessDeniedURL(accessDeniedFailOverURL);
				urls.setConfigName(AMConfig_sub);
			}
		}
		return urls;
	}

}
