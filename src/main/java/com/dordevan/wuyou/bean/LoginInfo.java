/*
 * Read-only authorization value and user id: getters but no setters.
 */
package com.dordevan.wuyou.bean;

public class LoginInfo {
    private String authorization;
    private String userId;

    public String getAuthorization() { return authorization; }
    public String getUserId() { return userId; }
}
