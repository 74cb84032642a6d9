package com.googletranslationer.db;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.googletranslationer.db.cls.TranslationDBMgr;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.TranslationService;

/**
 * Translates names through the translation service, kept translations first.
 */
public final class GoogleTranslationer {
    private static final GoogleTranslationer INSTANCE = new GoogleTranslationer();

    public static GoogleTranslationer Ins() {
        return INSTANCE;
    }

    /**
     * text holds names parted by separator; the result maps each name to its translation into
     * dstLang (srcLang empty: the service tells the language). It is an ArrayMap, which the
     * callers merge as a SimpleArrayMap.
     */
    public Map<String, String> translation(String text, String srcLang, String dstLang, String separator) {
        ArrayMap<String, String> result = new ArrayMap<>();
        List<String> missing = new ArrayList<>();
        TranslationDBMgr db = TranslationDBMgr.Ins();
        for (String name : TextUtils.split(text, separator)) {
            if (name.isEmpty() || result.containsKey(name)) continue;
            String kept = db.getTranslationEntryQuery(name, dstLang);
            if (kept == null) {
                missing.add(name);
            }
            result.put(name, kept);
        }
        if (!missing.isEmpty()) {
            List<String> translated = TranslationService.translate(missing, srcLang, dstLang);
            for (int i = 0; i < missing.size(); i++) {
                db.saveTranslationEntry(missing.get(i), dstLang, translated.get(i));
                result.put(missing.get(i), translated.get(i));
            }
        }
        return result;
    }
}
