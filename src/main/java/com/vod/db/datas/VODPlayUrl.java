/*
 * Plain holder for one episode's URL and playback state; VodTagDBMgr.insertCachePlayUrl stores
 * vodId, url, playProgress and playTotalProgress from it, keyed by vodId and url together.
 */
package com.vod.db.datas;

/**
 * One episode's play URL (relative to the VOD host) with the position stored for it on the
 * device (ms) and whether it was played to the end.
 */
public final class VODPlayUrl {
    private int vodId;
    private String url = "";
    /**
     * urlIndex has no setter, so nothing in this class changes it after construction.
     */
    private int urlIndex;
    private String title = "";
    private int playProgress;
    private int playTotalProgress;
    /**
     * playOver is not among the values insertCachePlayUrl writes, so it is not kept in play_url.
     */
    private boolean playOver;

    public int getVodId() {
        return vodId;
    }

    public void setVodId(int vodId) {
        this.vodId = vodId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getUrlIndex() {
        return urlIndex;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPlayProgress() {
        return playProgress;
    }

    public void setPlayProgress(int playProgress) {
        this.playProgress = playProgress;
    }

    public int getPlayTotalProgress() {
        return playTotalProgress;
    }

    public void setPlayTotalProgress(int playTotalProgress) {
        this.playTotalProgress = playTotalProgress;
    }

    public boolean isPlayOver() {
        return playOver;
    }

    public void setPlayOver(boolean playOver) {
        this.playOver = playOver;
    }

    @Override
    public String toString() {
        // For example vodId 12, index 3, url "a.m3u8" and progress 5000 give "VODPlayUrl{12 #3
        // a.m3u8 at 5000}".
        return "VODPlayUrl{" + vodId + " #" + urlIndex + " " + url + " at " + playProgress + "}";
    }
}
