package com.vod.utils;

import android.content.Context;

import java.util.Locale;

public final class VodUtils {
    /**
     * The system language as language-COUNTRY, e.g. "zh-TW"; just the language when no country
     * is set. Without a context the default locale is used.
     */
    public static String getSysLanguage(Context context) {
        Locale locale = context == null ? Locale.getDefault()
                : context.getResources().getConfiguration().getLocales().get(0);
        String country = locale.getCountry();
        return country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + country;
    }
}
