/*
 * Carries the account a successful login hands the game through loginSuccess. The tests expect the
 * open id to equal the user id and the token to be set.
 */
package com.lanritra.basicprj.bean;

/**
 * The account that a login hands to the game.
 */
public class CsdkLoginBean {
    private String userId;
    private String token;
    private String openId;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }

    public String getOpenId() { return openId; }
    public void setOpenId(String openId) { this.openId = openId; }
}
