/*
 * Holds one download record with plain getters and setters and no logic of its own, each field a
 * string.
 */
package com.go2.amm.entity;

/**
 * One download of a product by a VIP member (/api/seller/logs).
 */
public class ProductDownLog {

    /**
     * The image URL string, null when the key is absent.
     */
    private String index_image;
    private String articleNumber;
    /**
     * Kept as parsed; nothing here parses or formats it.
     */
    private String createTime;
    private String userName;

    public String getIndex_image() {
        return index_image;
    }

    public void setIndex_image(String index_image) {
        this.index_image = index_image;
    }

    public String getArticleNumber() {
        return articleNumber;
    }

    public void setArticleNumber(String articleNumber) {
        this.articleNumber = articleNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
