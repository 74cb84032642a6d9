package com.linklib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.coolcat.tv.cr.R;
import com.utils.AppMain;

/**
 * Where the servers are. Each host is a setting, with its default in the resources.
 */
public final class HostUtil {
    public static final String PREFS = "hosts";
    public static final String KEY_ACCT_HOST = "acct_host";
    public static final String KEY_DATA_HOST = "data_host";

    private static final HostUtil INS = new HostUtil();

    public static HostUtil Ins() {
        return INS;
    }

    public String getAcctHost() {
        return prefs().getString(KEY_ACCT_HOST, AppMain.res().getString(R.string.def_acct_host));
    }

    // The content server: catalogue, details, images and subtitles.
    public String getCurDataHost() {
        return prefs().getString(KEY_DATA_HOST, AppMain.res().getString(R.string.def_data_host));
    }

    // Where the play URLs are; the content server serves the media too.
    public String getCurVodHost() {
        return getCurDataHost();
    }

    public SharedPreferences prefs() {
        return AppMain.ctx().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
