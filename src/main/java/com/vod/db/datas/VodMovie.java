/*
 * Plain holder for one movie that travels two ways: VodTagDBMgr stores it as gson JSON of its
 * fields, and it crosses components as a Parcelable. writeToParcel writes a fixed layout of vodId,
 * an array of 18 strings, an array of 7 ints, then insertTs, and createFromParcel reads it back by
 * the same positions, so adding or moving a field means changing both in step. Strings start as
 * "", so a fresh object has no null strings.
 */
package com.vod.db.datas;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A movie or series as the content server lists it, with what the device adds: the listing it
 * came from (queryKey), the episode last played (playPos) and its position (playProgress, ms),
 * a short text for lists (exDesc) and when it was stored (insertTs). Field names are the content
 * server's JSON keys.
 */
public final class VodMovie implements Parcelable {
    private int vodId;
    private String title = "";
    private String srcTitle = "";
    private String typeId = "";
    private String vClass = "";
    private String vVersion = "";
    private String lang = "";
    private String area = "";
    private String img = "";
    private String bgImg = "";
    private String hfImg = "";
    private String director = "";
    private String actor = "";
    private String year = "";
    private String score = "";
    private String desc = "";
    private int videoNum;
    private int videoTotal;
    /**
     * These three flags have no setters; in this class only createFromParcel assigns them, and
     * haveAudio, haveSubtitle and haveDolby read them.
     */
    private boolean audio;
    private boolean subtitle;
    private boolean dolby;
    /**
     * resolution starts as the string "-1", not empty, and resolution() returns it unchanged.
     */
    private String resolution = "-1";
    /**
     * queryKey is set by VodTagDBMgr.saveMovies to the listing's key before the movie is stored.
     */
    private String queryKey = "";
    private int playPos;
    private int playProgress;
    /**
     * exDesc travels inside the stored JSON, so VodTagDBMgr.updateFavMovies rewrites the whole
     * favourite row to change it.
     */
    private String exDesc = "";
    /**
     * insertTs is stamped by insertHistory and addFav, and readMovies overwrites it with the row's
     * column value.
     */
    private long insertTs;

    /**
     * createFromParcel starts from this constructor and then overwrites every field, so the
     * defaults matter only for objects built directly or from JSON.
     */
    public VodMovie() {
    }

    public int getVodId() {
        return vodId;
    }

    public void setVodId(int vodId) {
        this.vodId = vodId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSrcTitle(String srcTitle) {
        this.srcTitle = srcTitle;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getVClass() {
        return vClass;
    }

    public void setVClass(String vClass) {
        this.vClass = vClass;
    }

    public void setVVersion(String vVersion) {
        this.vVersion = vVersion;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setHfImg(String hfImg) {
        this.hfImg = hfImg;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    public int getVideoTotal() {
        return videoTotal;
    }

    public void setVideoTotal(int videoTotal) {
        this.videoTotal = videoTotal;
    }

    public boolean haveAudio() {
        return audio;
    }

    public boolean haveSubtitle() {
        return subtitle;
    }

    public boolean haveDolby() {
        return dolby;
    }

    public String resolution() {
        return resolution;
    }

    public String getQueryKey() {
        return queryKey;
    }

    public void setQueryKey(String queryKey) {
        this.queryKey = queryKey;
    }

    public int getPlayPos() {
        return playPos;
    }

    public void setPlayPos(int playPos) {
        this.playPos = playPos;
    }

    public int getPlayProgress() {
        return playProgress;
    }

    public void setPlayProgress(int playProgress) {
        this.playProgress = playProgress;
    }

    public String getExDesc() {
        return exDesc;
    }

    public void setExDesc(String exDesc) {
        this.exDesc = exDesc;
    }

    public long getInsertTs() {
        return insertTs;
    }

    public void setInsertTs(long insertTs) {
        this.insertTs = insertTs;
    }

    @Override
    public String toString() {
        // For example vodId 7, title "A" and playPos 2 give "VodMovie{7 A playPos=2}".
        return "VodMovie{" + vodId + " " + title + " playPos=" + playPos + "}";
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(vodId);
        // The index of each string here is its index in createFromParcel: title is 0, resolution
        // 15, exDesc 17.
        out.writeStringArray(new String[]{title, srcTitle, typeId, vClass, vVersion, lang, area, img, bgImg,
                hfImg, director, actor, year, score, desc, resolution, queryKey, exDesc});
        // Flags go in as 1 or 0 beside the counts; createFromParcel reads indexes 2 to 4 as true
        // when nonzero.
        out.writeIntArray(new int[]{videoNum, videoTotal, audio ? 1 : 0, subtitle ? 1 : 0, dolby ? 1 : 0,
                playPos, playProgress});
        // Written last, so it must be read after the int array.
        out.writeLong(insertTs);
    }

    public static final Creator<VodMovie> CREATOR = new Creator<VodMovie>() {
        @Override
        public VodMovie createFromParcel(Parcel in) {
            VodMovie m = new VodMovie();
            m.vodId = in.readInt();
            // createStringArray reads back the length and strings writeStringArray wrote; s has 18
            // entries only when the writer sent 18.
            String[] s = in.createStringArray();
            m.title = s[0];
            m.srcTitle = s[1];
            m.typeId = s[2];
            m.vClass = s[3];
            m.vVersion = s[4];
            m.lang = s[5];
            m.area = s[6];
            m.img = s[7];
            m.bgImg = s[8];
            m.hfImg = s[9];
            m.director = s[10];
            m.actor = s[11];
            m.year = s[12];
            m.score = s[13];
            m.desc = s[14];
            m.resolution = s[15];
            m.queryKey = s[16];
            m.exDesc = s[17];
            // Same order as writeToParcel's int array: counts at 0 and 1, flags at 2 to 4, playPos
            // and playProgress at 5 and 6.
            int[] n = in.createIntArray();
            m.videoNum = n[0];
            m.videoTotal = n[1];
            m.audio = n[2] != 0;
            m.subtitle = n[3] != 0;
            m.dolby = n[4] != 0;
            m.playPos = n[5];
            m.playProgress = n[6];
            m.insertTs = in.readLong();
            return m;
        }

        @Override
        public VodMovie[] newArray(int size) {
            // Used by Parcel to make typed arrays of movies; the entries start null.
            return new VodMovie[size];
        }
    };
}
