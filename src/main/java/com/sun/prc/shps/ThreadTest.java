/*
 * Runs a background loop that checks every 30 seconds whether the primary login URL answers a
 * credential post with a 302 redirect, and publishes the result in ServerStatus: 0 when it does, 1
 * when it does not. The login and logout URLs are built once from platform properties, in the same
 * way as AMURL's primary URLs, and kept in static fields. Each probe goes through TimedConnection,
 * which reads the credentials that AMURL loaded.
 */
package com.sun.prc.shps;

import com.iplanet.am.util.SystemProperties;

import java.net.URL;
import java.util.Properties;

import org.apache.commons.httpclient.HttpStatus;
import org.apache.log4j.Logger;

public class ThreadTest extends Thread {

	/**
	 * Starts at 3, meaning not yet probed. The field is volatile, so readers on other threads see
	 * each update.
	 */
	public volatile int ServerStatus = 3;

	private Logger _log = null;

	private static Properties platformProperties = null;

	private static String server_host = null;

	private static String server_port = null;

	private static String server_proto = null;

	private static final String SERVER_HOST = "com.iplanet.am.server.host";

	private static final String SERVER_PORT = "com.iplanet.am.server.port";

	private static final String SERVER_PROTO = "com.iplanet.am.server.protocol";

	private static final String NAMING_SERVICE = "com.iplanet.am.naming.url";

	private static final String NAMING_SERVICE_FAILOVER_URL = "com.iplanet.am.naming.failover.url";

	private static final String SERVICE_DEPLOYMENT_DESCRIPTOR = "com.iplanet.am.services.deploymentDescriptor";

	/**
	 * Stays null until ConstructURL succeeds, which makes run retry the build on each pass.
	 */
	private static String url = null;

	private static String outurl = null;

	private static boolean threadstatus = true;

	public ThreadTest(Logger log) {
		_log = log;
	}

	public void run() {
		while (threadstatus) {
			// If ConstructURL throws, url stays null and the build is tried again on the next
			// pass.
			if (url == null) {
				try {
					ConstructURL();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// A probe against a server that does not answer can block for about 20 seconds, so
			// passes may be up to about 50 seconds apart.
			if (testHTTPURL(url, outurl)) {
				setServerStatus(0);
			} else {
				setServerStatus(1);
			}
			try {
				Thread.sleep(30000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public int getServerStatus() {
		return ServerStatus;
	}

	public void setServerStatus(int i) {
		ServerStatus = i;
	}

	/**
	 * Unlike AMURL's version, this one logs nothing; a timeout or any other exception just gives
	 * false.
	 */
	private boolean testHTTPURL(String url, String outurl) {
		boolean ret = false;
		try {
			TimedConnection connection = new TimedConnection(url,outurl);
			if (connection.ret == HttpStatus.SC_MOVED_TEMPORARILY) {
				ret = true;
			} 
		} catch (Exception e) {
		}
		return ret;
	}

	private static void loadProperties() {
		if (platformProperties == null) {
			platformProperties = new Properties();
			try {
				platformProperties = SystemProperties.getPlatform();
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
		}
	}

	/**
	 * Uses the same derivation as AMURL's primary URLs, without failover or access-denied URLs.
	 */
	private static void ConstructURL() throws Exception {
		loadProperties();
		String namingURL = null;

		// Assign defaults for server and port keys
		server_host = platformProperties.getProperty(SERVER_HOST, "");
		server_port = platformProperties.getProperty(SERVER_PORT, "");
		server_proto = platformProperties.getProperty(SERVER_PROTO, "");

		namingURL = platformProperties.getProperty(NAMING_SERVICE, "");

		if ("".equals(server_host) || "".equals(server_port) || "".equals(server_proto)) {
			// Fall back to the naming service URL for protocol, host and port
			URL tmpURL = new URL(namingURL);
			server_proto = tmpURL.getProtocol();
			server_host = tmpURL.getHost();
			server_port = String.valueOf(tmpURL.getPort() == -1
					? tmpURL.getDefaultPort() : tmpURL.getPort());
		}

		String servicedeploymentDescriptor = platformProperties.getProperty(
				SERVICE_DEPLOYMENT_DESCRIPTOR, "");

		url = server_proto + "://" + server_host + ":" + server_port
				+ servicedeploymentDescriptor + "/UI/Login";
		
		outurl = server_proto + "://" + server_host + ":" + server_port
				+ servicedeploymentDescriptor + "/UI/Logout";
	}

}
