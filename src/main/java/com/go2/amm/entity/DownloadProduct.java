/*
 * Holds one download-log row with plain getters and setters and no logic of its own.
 */
package com.go2.amm.entity;

/**
 * One row of the download log (/seller/api/seller/downloads); id is the log row, product_id the product.
 */
public class DownloadProduct {

    /**
     * No equals is defined, so two objects for the same row are equal only by reference.
     */
    private String id;
    private String product_id;
    private String index_image;
    private String showName;
    /**
     * Kept as parsed; nothing here parses it into a date.
     */
    private String create_time;
    /**
     * The only numeric field; a missing price reads as 0.0 rather than null.
     */
    private double price;
    private String state;//-1 已删除 0 已下架
    /**
     * Kept as a string, so a missing value is null rather than false.
     */
    private String is_leftover;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIs_leftover() {
        return is_leftover;
    }

    public void setIs_leftover(String is_leftover) {
        this.is_leftover = is_leftover;
    }
}
