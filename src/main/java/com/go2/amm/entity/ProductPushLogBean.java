package com.go2.amm.entity;

import java.util.List;

/**
 * "data" of /api/seller/item: one page of the publish log and the total count.
 */
public class ProductPushLogBean {

    private int total;
    private List<ProductPushLog> pushLogs;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ProductPushLog> getPushLogs() {
        return pushLogs;
    }

    public void setPushLogs(List<ProductPushLog> pushLogs) {
        this.pushLogs = pushLogs;
    }
}
