package com.go2.amm.entity;

import java.util.List;

/**
 * "data" of /api/seller/vip-list: one page of members and the total count.
 */
public class UserVipBean {

    private int total;
    private List<UserVip> userVips;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<UserVip> getUserVips() {
        return userVips;
    }

    public void setUserVips(List<UserVip> userVips) {
        this.userVips = userVips;
    }
}
