package com.models.live.datas;

import java.util.Objects;

/**
 * A group of live channels: a playlist category or one of the fixed groups. name is its key in
 * the channel lists, showName what the page shows. Kinds are equal when their names are.
 */
public final class Kind {
    private String name;
    private String showName;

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

    @Override
    public boolean equals(Object other) {
        return other instanceof Kind && Objects.equals(name, ((Kind) other).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }
}
