/*
 * Holds a list of title and url pairs; with no setters or constructors, the fields can only be
 * filled by reflection-based deserialization such as Gson.
 */
package com.rallevia.group.bean;

import java.util.List;

/**
 * describe:图文1 的文章列表
 */
public class Imagetext1_itemBean {
    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
