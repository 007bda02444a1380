/*
 * Carries, for a single shop, the platform name, the seller's id there, the product's id on that
 * platform, the shop name, the last update and whether the product is listed. Nothing here derives
 * or checks a value; the caller interprets each string.
 */
package com.go2.amm.entity;

/**
 * Where a published product stands on one bound shop (/seller/api/seller/publish-details data.publish).
 */
public class PublishPlatformInfo {

    private String plat_form_name;
    private String plat_form_user_id;
    private String third_product_id;
    private String shop_name;
    private String update_time;
    /**
     * The state is a string, so callers must compare it with "1" or "0" as text; any other value,
     * or null when it was never set, matches neither.
     */
    private String publish_state;//0 已下架 1 在售

    public String getPlat_form_name() {
        return plat_form_name;
    }

    public void setPlat_form_name(String plat_form_name) {
        this.plat_form_name = plat_form_name;
    }

    public String getPlat_form_user_id() {
        return plat_form_user_id;
    }

    public void setPlat_form_user_id(String plat_form_user_id) {
        this.plat_form_user_id = plat_form_user_id;
    }

    public String getThird_product_id() {
        return third_product_id;
    }

    public void setThird_product_id(String third_product_id) {
        this.third_product_id = third_product_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getPublish_state() {
        return publish_state;
    }

    public void setPublish_state(String publish_state) {
        this.publish_state = publish_state;
    }
}
