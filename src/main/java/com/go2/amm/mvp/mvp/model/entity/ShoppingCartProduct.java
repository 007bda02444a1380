/*
 * Gson bean for one purchase-list product. Identity rests on id alone, so the same product sent
 * twice counts once in sets and in contains checks.
 */
package com.go2.amm.mvp.mvp.model.entity;

import android.text.TextUtils;

/**
 * A product of the purchase list (/seller/api/seller/selected-list, read with Gson). Two are equal when their ids match.
 */
public class ShoppingCartProduct {

    private String id;
    private String state;//-1 已删除 0 已下架
    private String index_image;
    private String is_leftover;
    private String shopName;
    /**
     * A primitive double, so a missing "price" key reads as 0.0 rather than null.
     */
    private double price;

    public String getId() {
        return id;
    }

    public String getState() {
        return state;
    }

    public String getIndex_image() {
        return index_image;
    }

    public String getIs_leftover() {
        return is_leftover;
    }

    public String getShopName() {
        return shopName;
    }

    public double getPrice() {
        return price;
    }

    @Override
    public boolean equals(Object obj) {
        // TextUtils.equals treats two null ids as equal, so two products without an id match.
        return obj instanceof ShoppingCartProduct && TextUtils.equals(id, ((ShoppingCartProduct) obj).id);
    }

    @Override
    public int hashCode() {
        // Matches equals: a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }
}
