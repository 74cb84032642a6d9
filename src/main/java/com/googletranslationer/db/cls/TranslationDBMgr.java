/*
 * Keeps translations in an SQLite table with one row per source text and language. Ins creates the
 * single helper on the app context at first use, under a lock. A lookup gives null on a miss, and
 * saving a pair that is already kept overwrites its translation.
 */
package com.googletranslationer.db.cls;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.utils.AppMain;

/**
 * Translations already fetched, kept on the device so a name is sent to the service once per
 * language.
 */
public final class TranslationDBMgr extends SQLiteOpenHelper {
    private static TranslationDBMgr instance;

    public static synchronized TranslationDBMgr Ins() {
        if (instance == null) {
            instance = new TranslationDBMgr(AppMain.ctx());
        }
        return instance;
    }

    public TranslationDBMgr(Context context) {
        // At version 1 onUpgrade does nothing, so the table is made only when the database file is
        // first created.
        super(context, "translations.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The key (src, lang) gives the same text one translation per language, and a second save
        // of that pair hits this key.
        db.execSQL("CREATE TABLE translation (src TEXT NOT NULL, lang TEXT NOT NULL, dst TEXT NOT NULL, PRIMARY KEY (src, lang))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // The translation of text into lang, or null when none is kept.
    public String getTranslationEntryQuery(String text, String lang) {
        // The values are bound as arguments, and the cursor is closed when the block ends.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT dst FROM translation WHERE src = ? AND lang = ?",
                new String[]{text, lang})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    public void saveTranslationEntry(String text, String lang, String translation) {
        ContentValues values = new ContentValues();
        values.put("src", text);
        values.put("lang", lang);
        values.put("dst", translation);
        getWritableDatabase().insertWithOnConflict("translation", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
