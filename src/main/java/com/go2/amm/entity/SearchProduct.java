/*
 * Holds one search result with getters and setters for every server value. Besides those it keeps
 * one flag of screen state, show, which lives on the row object itself, so it stays with that
 * product rather than with whichever view draws it.
 */
package com.go2.amm.entity;

import java.util.List;

/**
 * A product row of /api/base/search.
 */
public class SearchProduct {

    private String id;
    private String indexImage;
    private String title;
    private String articleNumber;
    private int downloadCount;
    private int publishCount;
    private int sales;
    /**
     * Kept as a string like the other product rows, so it must be compared as text.
     */
    private String isHideStats;
    private double price;
    private List<String> tags;
    /**
     * Starts false, so every freshly built result has its menu closed; a new search that creates
     * new objects closes any menu left open.
     */
    private boolean show;//更多菜单是否展开，不是服务器字段

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIndexImage() {
        return indexImage;
    }

    public void setIndexImage(String indexImage) {
        this.indexImage = indexImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArticleNumber() {
        return articleNumber;
    }

    public void setArticleNumber(String articleNumber) {
        this.articleNumber = articleNumber;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public int getPublishCount() {
        return publishCount;
    }

    public void setPublishCount(int publishCount) {
        this.publishCount = publishCount;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public String getIsHideStats() {
        return isHideStats;
    }

    public void setIsHideStats(String isHideStats) {
        this.isHideStats = isHideStats;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
