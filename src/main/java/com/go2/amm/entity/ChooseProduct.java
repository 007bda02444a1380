/*
 * Holds one product as parsed from the purchase list, with plain getters and setters and no logic
 * of its own.
 */
package com.go2.amm.entity;

import java.util.List;

/**
 * One product of the purchase list (/seller/api/seller/selected-list).
 */
public class ChooseProduct {

    /**
     * No equals is defined, so two parsed copies of the same product compare by reference.
     */
    private String id;
    private String index_image;
    private String shopName;
    private String state;//-1 已删除 0 已下架
    private String is_leftover;//1 尾货
    /**
     * There is no default list here, so size and color are null when the key is absent and must be
     * checked before iterating.
     */
    private List<String> size;
    private List<String> color;
    /**
     * A double, unlike the string fields, so a missing price reads as 0.0.
     */
    private double price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public List<String> getSize() {
        return size;
    }

    public void setSize(List<String> size) {
        this.size = size;
    }

    public List<String> getColor() {
        return color;
    }

    public void setColor(List<String> color) {
        this.color = color;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
