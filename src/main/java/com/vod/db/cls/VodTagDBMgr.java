package com.vod.db.cls;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.utils.AppMain;
import com.vod.db.datas.VODPlayUrl;
import com.vod.db.datas.VodMovie;

import java.util.ArrayList;
import java.util.List;

/**
 * The VOD part's database on the device: history, favourites, the position stored for each play
 * URL, and the movies of each listing kept for recommendations. A movie is stored whole as gson
 * JSON (its field names are the keys); the columns beside it are what the queries select and
 * order by.
 */
public final class VodTagDBMgr {
    private static final String DB_NAME = "vod_tag.db";
    private static final int DB_VERSION = 1;

    // vodId is UNIQUE rather than the rowid, so a replaced row gets a new, higher rowid: it
    // breaks ties between rows stamped in the same millisecond.
    private static final String[] SCHEMA = {
            "CREATE TABLE history (vodId INTEGER NOT NULL UNIQUE, insertTs INTEGER NOT NULL, movie TEXT NOT NULL)",
            "CREATE TABLE fav (vodId INTEGER NOT NULL UNIQUE, insertTs INTEGER NOT NULL, movie TEXT NOT NULL)",
            "CREATE TABLE movies (queryKey TEXT NOT NULL, vodId INTEGER NOT NULL, insertTs INTEGER NOT NULL,"
                    + " movie TEXT NOT NULL, UNIQUE (queryKey, vodId))",
            "CREATE TABLE play_url (vodId INTEGER NOT NULL, url TEXT NOT NULL, progress INTEGER NOT NULL,"
                    + " total INTEGER NOT NULL, UNIQUE (vodId, url))",
    };

    private static final VodTagDBMgr INS = new VodTagDBMgr();
    private static final Gson GSON = new Gson();

    private Helper helper;

    public static VodTagDBMgr Ins() {
        return INS;
    }

    // Opened on the app's context; a new app instance (as each test starts one) gets its own.
    private synchronized SQLiteDatabase db() {
        Context ctx = AppMain.ctx();
        if (helper == null || helper.ctx != ctx) {
            helper = new Helper(ctx);
        }
        return helper.getWritableDatabase();
    }

    /** Movies kept under a listing's key: order 0 newest first, 1 in random order. */
    public List<VodMovie> queryMovies(String queryKey, int order, int limit) {
        String sql = "SELECT movie, insertTs FROM movies WHERE queryKey = ? ORDER BY "
                + (order == 1 ? "RANDOM()" : "insertTs DESC, rowid DESC") + " LIMIT ?";
        return readMovies(db().rawQuery(sql, new String[]{queryKey, String.valueOf(limit)}));
    }

    /** Keeps a listing's movies, each tagged with the listing's key. */
    public void saveMovies(String queryKey, List<VodMovie> movies) {
        SQLiteDatabase db = db();
        long now = System.currentTimeMillis();
        db.beginTransaction();
        try {
            for (VodMovie movie : movies) {
                movie.setQueryKey(queryKey);
                ContentValues values = row(movie, now);
                values.put("queryKey", queryKey);
                db.insertWithOnConflict("movies", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Writes the movie (e.g. its new exDesc) over its favourite row; nothing when not a favourite. */
    public void updateFavMovies(VodMovie movie) {
        ContentValues values = new ContentValues();
        values.put("movie", GSON.toJson(movie));
        db().update("fav", values, "vodId = ?", new String[]{String.valueOf(movie.getVodId())});
    }

    public void insertCachePlayUrl(VODPlayUrl url) {
        ContentValues values = new ContentValues();
        values.put("vodId", url.getVodId());
        values.put("url", url.getUrl());
        values.put("progress", url.getPlayProgress());
        values.put("total", url.getPlayTotalProgress());
        db().insertWithOnConflict("play_url", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteCachePlayUrl(int vodId, String url) {
        db().delete("play_url", "vodId = ? AND url = ?", new String[]{String.valueOf(vodId), url});
    }

    /** The position stored for the URL in ms, 0 when none. */
    public int queryCachePlayUrl(int vodId, String url) {
        try (Cursor c = db().rawQuery("SELECT progress FROM play_url WHERE vodId = ? AND url = ?",
                new String[]{String.valueOf(vodId), url})) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public List<VodMovie> queryHistoryMovies() {
        return readMovies(db().rawQuery("SELECT movie, insertTs FROM history ORDER BY insertTs DESC, rowid DESC", null));
    }

    public List<VodMovie> queryFavMovies() {
        return readMovies(db().rawQuery("SELECT movie, insertTs FROM fav ORDER BY insertTs DESC, rowid DESC", null));
    }

    /** Inserts or replaces the movie's history row, stamped now (on the movie too). */
    public void insertHistory(VodMovie movie) {
        movie.setInsertTs(System.currentTimeMillis());
        db().insertWithOnConflict("history", null, row(movie, movie.getInsertTs()), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The movie's history row, null when none. */
    public VodMovie queryHistory(int vodId) {
        List<VodMovie> found = readMovies(db().rawQuery("SELECT movie, insertTs FROM history WHERE vodId = ?",
                new String[]{String.valueOf(vodId)}));
        return found.isEmpty() ? null : found.get(0);
    }

    public boolean isFavorite(int vodId) {
        try (Cursor c = db().rawQuery("SELECT 1 FROM fav WHERE vodId = ?", new String[]{String.valueOf(vodId)})) {
            return c.moveToFirst();
        }
    }

    /** Adds or replaces the favourite, stamped now (on the movie too). */
    public void addFav(VodMovie movie) {
        movie.setInsertTs(System.currentTimeMillis());
        db().insertWithOnConflict("fav", null, row(movie, movie.getInsertTs()), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delFav(int vodId) {
        db().delete("fav", "vodId = ?", new String[]{String.valueOf(vodId)});
    }

    private static ContentValues row(VodMovie movie, long insertTs) {
        ContentValues values = new ContentValues();
        values.put("vodId", movie.getVodId());
        values.put("insertTs", insertTs);
        values.put("movie", GSON.toJson(movie));
        return values;
    }

    // Columns: movie JSON, insertTs. The column's insertTs is the one that counts.
    private static List<VodMovie> readMovies(Cursor c) {
        List<VodMovie> movies = new ArrayList<>();
        try (c) {
            while (c.moveToNext()) {
                VodMovie movie = GSON.fromJson(c.getString(0), VodMovie.class);
                movie.setInsertTs(c.getLong(1));
                movies.add(movie);
            }
        }
        return movies;
    }

    private static final class Helper extends SQLiteOpenHelper {
        final Context ctx;

        Helper(Context ctx) {
            super(ctx, DB_NAME, null, DB_VERSION);
            this.ctx = ctx;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (String sql : SCHEMA) {
                db.execSQL(sql);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only version 1 exists so far.
        }
    }
}
