package com.datas;

/**
 * A row of an option list: its label (key), its value, and its status: 0 for the chosen row,
 * anything else for the others.
 */
public final class DetailsRvItem {
    public final String key;
    public final String val;
    public int status;
    public final Object extra;

    public DetailsRvItem(String key, String val, int status, Object extra) {
        this.key = key;
        this.val = val;
        this.status = status;
        this.extra = extra;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVal() {
        return val;
    }
}
