/*
 * A plain holder for one row of the publish log, filled field by field through its setters and
 * read back through its getters; it has no logic of its own and no link to the other types.
 */
package com.go2.amm.entity;

/**
 * One publish of a product by a VIP member (/api/seller/item).
 */
public class ProductPushLog {

    /**
     * All seven values are held as strings, the time and the level included, so a caller that
     * sorts by time or compares levels has to parse them itself; a value that is never set stays
     * null.
     */
    private String productId;
    private String index_image;
    private String articleNumber;
    private String authUserNick;
    private String publishWay;
    private String createTime;
    private String taobaoLevel;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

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

    public String getAuthUserNick() {
        return authUserNick;
    }

    public void setAuthUserNick(String authUserNick) {
        this.authUserNick = authUserNick;
    }

    public String getPublishWay() {
        return publishWay;
    }

    public void setPublishWay(String publishWay) {
        this.publishWay = publishWay;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTaobaoLevel() {
        return taobaoLevel;
    }

    public void setTaobaoLevel(String taobaoLevel) {
        this.taobaoLevel = taobaoLevel;
    }
}
