/*
 * Mutable bean pairing a fingure value with an organization name; both fields start null and
 * change only through the setters.
 */
package com.syvatia.is;

/**
 * <p>Description: 用户身份: 所属组织和角色</p>
 */
public class Identity {
    private String fingure;
    private String orgName;

    public String getFingure() {
        return fingure;
    }

    public void setFingure(String fingure) {
        this.fingure = fingure;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
