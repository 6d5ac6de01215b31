/*
 * Holds one container manager's name and password as plain settable strings. ManagerMap keeps one
 * of these per container DN.
 */
package com.syvatia.is.impl.ice;

/**
 * <p>Description: 人员容器管理员, 用户名和密码为base64编码</p>
 */
public class Manager {
	private String name;
	private String pwd;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
}
