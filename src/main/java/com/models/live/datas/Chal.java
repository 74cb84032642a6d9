package com.models.live.datas;

import java.util.Objects;

/**
 * A live channel from the playlist. Two channels are equal when their names are: the channel
 * lists find a stored name by a Chal holding only that name.
 */
public final class Chal {
    private int id;
    private String name;
    private String showName;
    private String searchName;
    private String category;
    // Played with the software decoder.
    private boolean soft;
    private String url;
    private String logoUrl;
    private String foreshow;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSoft(boolean soft) {
        this.soft = soft;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setForeshow(String foreshow) {
        this.foreshow = foreshow;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Chal && Objects.equals(name, ((Chal) other).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }
}
