/*
 * Holds a show flag string and the banner list. Each banner keeps image, type, keyword and url as
 * raw strings with no setters, so the values are read only.
 */
package com.go2.amm.mvp.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * "data" of /api/content/banner (read with Gson).
 */
public class BannerEntity {

    private String show;//"1" 显示
    /**
     * The JSON key "banner" fills this field. Without the annotation, Gson would look for
     * "banners".
     */
    @SerializedName("banner")
    private List<BannerBean> banners;

    public String getShow() {
        return show;
    }

    /**
     * Null when the response has no "banner" key, because Gson leaves missing fields unset.
     */
    public List<BannerBean> getBanners() {
        return banners;
    }

    public static class BannerBean {

        private String image;
        private String type;
        private String keyword;
        private String url;

        public String getImage() {
            return image;
        }

        public String getType() {
            return type;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getUrl() {
            return url;
        }
    }
}
