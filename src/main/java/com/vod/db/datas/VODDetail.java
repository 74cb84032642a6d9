/*
 * Plain holder for one movie's detail: every String field starts as "" and both lists start empty,
 * and the getters hand back the fields themselves, lists included, with no copy. Only imgUrl,
 * bgImgUrl, title and pageTitles have setters. Episode counts come from two places: videoNum and
 * videoTotal as stored, and getPlayUrlNum from the playUrls list.
 */
package com.vod.db.datas;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A movie's detail from the content server: its texts, images and episodes (playUrls). Field
 * names are the server's JSON keys; pageTitles is filled on the device.
 */
public final class VODDetail {
    private String imgUrl = "";
    private String bgImgUrl = "";
    private String title = "";
    private String typeId = "";
    private String vClass = "";
    private String vVersion = "";
    private String language = "";
    private String area = "";
    private String hfImg = "";
    private String director = "";
    private String actor = "";
    private String year = "";
    private String score = "";
    private String vDesc = "";
    private String content = "";
    private int videoNum;
    private int videoTotal;
    private boolean haveSub;
    private List<VODPlayUrl> playUrls = new ArrayList<>();
    private ArrayList<String> pageTitles = new ArrayList<>();

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getvClass() {
        return vClass;
    }

    public String getvVersion() {
        return vVersion;
    }

    public String getLanguage() {
        return language;
    }

    public String getArea() {
        return area;
    }

    public String getHfImg() {
        return hfImg;
    }

    public String getDirector() {
        return director;
    }

    public String getActor() {
        return actor;
    }

    public String getYear() {
        return year;
    }

    public String getScore() {
        return score;
    }

    public String getvDesc() {
        return vDesc;
    }

    public String getContent() {
        return content;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public int getVideoTotal() {
        return videoTotal;
    }

    public boolean isHaveSub() {
        return haveSub;
    }

    public List<VODPlayUrl> getPlayUrls() {
        return playUrls;
    }

    /**
     * Counted from playUrls, not read from videoNum or videoTotal; an empty list gives 0.
     */
    public int getPlayUrlNum() {
        return playUrls.size();
    }

    /**
     * The list itself is returned, so a caller that adds to it changes what isMultiPlayUrls sees.
     */
    public Collection<String> getPageTitles() {
        return pageTitles;
    }

    /**
     * Keeps the given list by reference; with null, getPageTitles returns null and isMultiPlayUrls
     * throws NullPointerException.
     */
    public void setPageTitles(ArrayList<String> pageTitles) {
        this.pageTitles = pageTitles;
    }

    // More than one page of episodes, so the page tabs are shown.
    public boolean isMultiPlayUrls() {
        // Counts page titles, not episodes: two titles give true, one or none give false, however
        // many playUrls there are.
        return pageTitles.size() > 1;
    }
}
