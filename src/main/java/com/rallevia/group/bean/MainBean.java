/*
 * Holds one timeline entry with a type code and text fields; MainActivity builds it with Gson from
 * the JSON in each MsgRecord, matching JSON keys to these field names.
 */
package com.rallevia.group.bean;

/**
 * describe:时间线条目，type 见 MainAdapter
 */
public class MainBean {
    private int type;
    private String title;
    private String time;
    private String img;
    private String data;
    private String digest;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getImg() {
        return img;
    }

    public String getData() {
        return data;
    }

    public String getDigest() {
        return digest;
    }
}
