package com.go2.amm.entity;

import com.go2.indexbar.IndexBar.bean.BaseIndexBean;

/**
 * A supplier in the contact list (/seller/api/seller/collection, collect_type 3).
 */
public class MerchantInfo implements BaseIndexBean {

    private String userId;
    private String shopName;
    private String mobile;
    private String qq;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    /**
     * The contact list is indexed and grouped by the shop name.
     */
    @Override
    public String getTarget() {
        return shopName;
    }
}
