/*
 * Holds one hot word's search parameters; with no setters, the values come only from the parsed
 * reply and are read-only to the rest of the app.
 */
package com.go2.amm.mvp.mvp.model.entity;

/**
 * One hot search word of /api/product/hot-words (read with Gson) with the search it starts.
 */
public class HotSearch {

    private String name;
    private String keyword;
    /**
     * A key missing from the reply leaves its field null, so callers of these getters must allow
     * null.
     */
    private String categoryId;
    private String category_type;
    private String market;
    private String ppath;
    private String sort;

    public String getName() {
        return name;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategory_type() {
        return category_type;
    }

    public String getMarket() {
        return market;
    }

    public String getPpath() {
        return ppath;
    }

    public String getSort() {
        return sort;
    }
}
