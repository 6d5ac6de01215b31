/*
 * Holds four independent strings: login, logout and access-denied addresses, and a configuration
 * name. There are no checks or defaults. Each getter returns null until its setter is called, and
 * calling a setter again simply replaces the value.
 */
package com.syvatia.is.util;

/**
 * <p>Description: SSO服务器的登录、注销、拒绝访问URL及所用的AM配置文件名</p>
 */
public class URLS {
	private String loginURL;
	private String logoutURL;
	private String accessDeniedURL;
	private String configName;

	public String getLoginURL() {
		return loginURL;
	}

	public void setLoginURL(String loginURL) {
		this.loginURL = loginURL;
	}

	public String getLogoutURL() {
		return logoutURL;
	}

	public void setLogoutURL(String logoutURL) {
		this.logoutURL = logoutURL;
	}

	public String getAccessDeniedURL() {
		return accessDeniedURL;
	}

	public void setAccessDeniedURL(String accessDeniedURL) {
		this.accessDeniedURL = accessDeniedURL;
	}

	public String getConfigName() {
		return configName;
	}

	public void setConfigName(String configName) {
		this.configName = configName;
	}
}
