package com.garderio.beiguagua.entity;

import java.io.Serializable;

/**
 * The logged-in user as the server sends it: token, the session cookie pair key=value, nickname
 * and mobile. Stored serialized by Storage.
 */
public class UserInfo implements Serializable {
    /**
     * Keep this fixed so a stored user still reads back after field changes. A new value makes the
     * stored copy unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String token;
    /**
     * key and value form the cookie key=value that ApiClient sends. An empty key means no session
     * cookie is sent.
     */
    private String key;
    private String value;
    private String nickname;
    private String mobile;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
