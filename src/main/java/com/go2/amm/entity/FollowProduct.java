/*
 * Holds one followed product with plain getters and setters and no logic of its own.
 */
package com.go2.amm.entity;

import java.util.List;

/**
 * One followed product of /seller/api/seller/collection (collect_type 2).
 */
public class FollowProduct {

    /**
     * Only the product id is kept; there is no id for the follow record itself.
     */
    private String product_id;
    private String index_image;
    private String shopName;
    /**
     * Publish and download counts are ints, so a missing key reads as 0.
     */
    private int publish_num;
    private int download_num;
    /**
     * A double, so a missing price reads as 0.0.
     */
    private double product_price;
    /**
     * There is no default list, so tags is null when the key is absent and must be checked before
     * iterating.
     */
    private List<String> tags;
    private String state;//-1 已删除 0 已下架

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getIndex_image() {
        return index_image;
    }

    public void setIndex_image(String index_image) {
        this.index_image = index_image;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getPublish_num() {
        return publish_num;
    }

    public void setPublish_num(int publish_num) {
        this.publish_num = publish_num;
    }

    public int getDownload_num() {
        return download_num;
    }

    public void setDownload_num(int download_num) {
        this.download_num = download_num;
    }

    public double getProduct_price() {
        return product_price;
    }

    public void setProduct_price(double product_price) {
        this.product_price = product_price;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
