package com.linklib.data;

import android.text.TextUtils;

/**
 * The account as the account server last described it. state is the server's answer: 1 when the
 * login is valid, a negative refusal state otherwise (-1 wrong user or password, -3 must be
 * recharged, -4 server not reached, -5 no account yet, -7 account exists); the login page sets
 * -9 when it asks for a user name and password.
 */
public final class UsrInfo {
    public static final int STATE_LOGIN_OK = 1;

    private static final UsrInfo INS = new UsrInfo();

    private int state;
    private String errTipsHead = "";
    private String usrSN = "";
    private String usrPS = "";
    private String expire = "";
    private String token = "";
    private long tokenExpireAt;

    public static UsrInfo Ins() {
        return INS;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isLoginOK() {
        return state == STATE_LOGIN_OK;
    }

    public boolean tokenExpired() {
        return TextUtils.isEmpty(token) || System.currentTimeMillis() >= tokenExpireAt;
    }

    /**
     * Records an accepted login: the account, the days it has left (expire) and the token with
     * the time it runs out.
     */
    public void setLogin(String usrSN, String usrPS, String expire, String token, long tokenExpireAt) {
        this.usrSN = usrSN;
        this.usrPS = usrPS;
        this.expire = expire;
        this.token = token;
        this.tokenExpireAt = tokenExpireAt;
        this.state = STATE_LOGIN_OK;
    }

    public String getErrTipsHead() {
        return errTipsHead;
    }

    public void setErrTipsHead(String errTipsHead) {
        this.errTipsHead = errTipsHead;
    }

    public String getUsrSN() {
        return usrSN;
    }

    public String getUsrPS() {
        return usrPS;
    }

    public String getExpire() {
        return expire;
    }

    public String getToken() {
        return token;
    }
}
