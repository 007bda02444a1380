/*
 * Holds one VIP member row for the supplier's member list: id, account, mobile, download and
 * publish counts, and whether the member follows or has collected. Nothing here computes or checks
 * a value.
 */
package com.go2.amm.entity;

/**
 * One VIP member of the supplier (/api/seller/vip-list).
 */
public class UserVip {

    private String id;
    private String account;
    private String mobile;
    /**
     * Both counts are strings, so sorting or summing them needs parsing first; they stay null when
     * never set.
     */
    private String logdownloadNums;
    private String taobaoPublishNums;
    /**
     * Booleans default to false, so a member with no value for following or collecting reads as
     * neither.
     */
    private boolean is_follow;
    private boolean is_collection;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLogdownloadNums() {
        return logdownloadNums;
    }

    public void setLogdownloadNums(String logdownloadNums) {
        this.logdownloadNums = logdownloadNums;
    }

    public String getTaobaoPublishNums() {
        return taobaoPublishNums;
    }

    public void setTaobaoPublishNums(String taobaoPublishNums) {
        this.taobaoPublishNums = taobaoPublishNums;
    }

    public boolean is_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public boolean is_collection() {
        return is_collection;
    }

    public void setIs_collection(boolean is_collection) {
        this.is_collection = is_collection;
    }
}
