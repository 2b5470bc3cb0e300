/*
 * Wraps the thumb and title of one material item; the tests fill it with Gson.
 */
package com.rallevia.group.bean;

/**
 * describe:素材
 */
public class MaterialBean {

    public static class DataBean {
        private String thumb;
        private String title;

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }
    }
}
