/*
 * Holds the detail row shown under a supplier when its header is expanded: product, user and
 * registration-day counts, tags and a short list of hot products with their images. It is a
 * MultiItemEntity with type 1 and carries a userId like the header.
 */
package com.go2.amm.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The detail row (type 1) of a supplier of /api/supplier/list: counts, tags and hot products.
 */
public class SourceMerchantChild implements MultiItemEntity {

    private String userId;
    private int productCount;
    private int userCount;
    private int regDay;
    /**
     * A string, not a boolean, so it must be compared as text.
     */
    private String isHideStats;
    private List<String> tags;
    private List<HotProduct> hotProducts;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public int getRegDay() {
        return regDay;
    }

    public void setRegDay(int regDay) {
        this.regDay = regDay;
    }

    public String getIsHideStats() {
        return isHideStats;
    }

    public void setIsHideStats(String isHideStats) {
        this.isHideStats = isHideStats;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<HotProduct> getHotProducts() {
        return hotProducts;
    }

    public void setHotProducts(List<HotProduct> hotProducts) {
        this.hotProducts = hotProducts;
    }

    @Override
    public int getItemType() {
        // Fixed at 1 so the adapter tells this row from a SourceMerchant header, which reports 0.
        return 1;
    }

    /**
     * Static, so it can be created on its own without an enclosing SourceMerchantChild; it holds
     * just the id and cover image of one product.
     */
    public static class HotProduct {

        private String productId;
        private String indexImage;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getIndexImage() {
            return indexImage;
        }

        public void setIndexImage(String indexImage) {
            this.indexImage = indexImage;
        }
    }
}
