/*
 * Mutable bean pairing a token value with a user id; both start null until set, and nothing checks
 * them.
 */
package com.syvatia.is;

/**
 * <p>Description: 单点登录令牌</p>
 */
public class SSOToken {
    private String tokenValue;
    private String userId;

    public String getTokenValue() {
        return tokenValue;
    }

    public void setTokenValue(String tokenValue) {
        this.tokenValue = tokenValue;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
