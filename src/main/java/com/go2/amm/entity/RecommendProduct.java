/*
 * Holds one product row for the list screens; it has no setters, so its fields can only be filled
 * by reflection when the JSON is parsed, and a key missing from the reply leaves the Java default,
 * null, 0 or 0.0.
 */
package com.go2.amm.entity;

import java.util.List;

/**
 * A product row of /api/base/recommend, /api/base/firsthand and /api/base/search (read with Gson).
 */
public class RecommendProduct {

    private String id;
    private String indexImage;
    private String supplierName;
    private String articleNumber;
    private int downloadCount;
    private int publishCount;
    private int sales;
    /**
     * A string rather than a boolean, so whatever marker the server sends must be compared as
     * text.
     */
    private String isHideStats;
    private double price;
    private List<String> tags;

    public String getId() {
        return id;
    }

    public String getIndexImage() {
        return indexImage;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getArticleNumber() {
        return articleNumber;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public int getPublishCount() {
        return publishCount;
    }

    public int getSales() {
        return sales;
    }

    public String getIsHideStats() {
        return isHideStats;
    }

    public double getPrice() {
        return price;
    }

    public List<String> getTags() {
        return tags;
    }
}
