/*
 * Holds one followed supplier with plain getters and setters and no logic of its own; every field
 * is a string, counts included.
 */
package com.go2.amm.entity;

/**
 * One followed supplier of /seller/api/seller/collection (collect_type 1); the flags are "1" when set.
 */
public class MySupplier {

    private String supplier_user_id;
    private String title;
    private String mobile;
    /**
     * The counts are strings, so a missing key is null, and showing or summing them needs a null
     * check and a parse.
     */
    private String sevendaycount;
    private String publishNum;
    private String downloadNum;
    /**
     * The flags are null when the key is absent, so a test written as "1".equals(value) is false
     * in that case instead of throwing.
     */
    private String is_vip;
    private String is_collected;
    private String is_followed;

    public String getSupplier_user_id() {
        return supplier_user_id;
    }

    public void setSupplier_user_id(String supplier_user_id) {
        this.supplier_user_id = supplier_user_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSevendaycount() {
        return sevendaycount;
    }

    public void setSevendaycount(String sevendaycount) {
        this.sevendaycount = sevendaycount;
    }

    public String getPublishNum() {
        return publishNum;
    }

    public void setPublishNum(String publishNum) {
        this.publishNum = publishNum;
    }

    public String getDownloadNum() {
        return downloadNum;
    }

    public void setDownloadNum(String downloadNum) {
        this.downloadNum = downloadNum;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getIs_collected() {
        return is_collected;
    }

    public void setIs_collected(String is_collected) {
        this.is_collected = is_collected;
    }

    public String getIs_followed() {
        return is_followed;
    }

    public void setIs_followed(String is_followed) {
        this.is_followed = is_followed;
    }
}
