/*
 * Bean whose identity rests on user_id alone. Flags such as is_follow and is_black stay strings as
 * sent, and is_black is the only field with a setter, so a list entry can be changed in place.
 */
package com.go2.amm.mvp.mvp.model.entity;

import android.text.TextUtils;

/**
 * A followed or blacklisted supplier of /seller/api/seller/suppliers (read with Gson). Two suppliers are equal when their user ids match.
 */
public class MySupplier {

    private String user_id;
    private String title;
    private String avatar;
    private String is_follow;
    private String hot;
    private String publish_num;
    private String download_num;
    private String qq;
    private String mobile;
    private String phone;
    private String is_black;

    /**
     * With only user_id set, this object works as a lookup key. Because equals compares user_id
     * alone, new MySupplier(id) finds the matching entry through list contains or indexOf.
     */
    public MySupplier(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getTitle() {
        return title;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public String getHot() {
        return hot;
    }

    public String getPublish_num() {
        return publish_num;
    }

    public String getDownload_num() {
        return download_num;
    }

    public String getQq() {
        return qq;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhone() {
        return phone;
    }

    public String getIs_black() {
        return is_black;
    }

    /**
     * The only mutator, which lets a cached entry be updated without reloading it.
     */
    public void setIs_black(String is_black) {
        this.is_black = is_black;
    }

    @Override
    public boolean equals(Object obj) {
        // TextUtils.equals treats two nulls as equal, so two suppliers without a user_id count as
        // the same supplier.
        return obj instanceof MySupplier && TextUtils.equals(user_id, ((MySupplier) obj).user_id);
    }

    @Override
    public int hashCode() {
        // Matches equals: a null user_id hashes to 0, and equal ids give equal hashes.
        return user_id == null ? 0 : user_id.hashCode();
    }
}
