package com.googletranslationer.db.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * Languages for the translation of channel and group names.
 */
public final class TransUtils {
    // The device's language, the language names are translated into; def when it has none.
    public static String getDstLang(Context context, String def) {
        String lang = context.getResources().getConfiguration().locale.getLanguage();
        return TextUtils.isEmpty(lang) ? def : lang;
    }
}
