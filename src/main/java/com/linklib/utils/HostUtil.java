package com.linklib.utils;

import android.content.SharedPreferences;

import com.coolcat.tv.cr.R;
import com.utils.AppMain;

/**
 * Where the servers are. Each host is a setting, with its default in the resources.
 */
public final class HostUtil {
    public static final String PREFS = "hosts";
    public static final String KEY_ACCT_HOST = "acct_host";

    private static final HostUtil INS = new HostUtil();

    public static HostUtil Ins() {
        return INS;
    }

    public String getAcctHost() {
        return prefs().getString(KEY_ACCT_HOST, AppMain.res().getString(R.string.def_acct_host));
    }

    public SharedPreferences prefs() {
        return AppMain.ctx().getSharedPreferences(PREFS, 0);
    }
}
