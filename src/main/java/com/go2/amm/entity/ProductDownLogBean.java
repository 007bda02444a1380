package com.go2.amm.entity;

import java.util.List;

/**
 * "data" of /api/seller/logs: one page of the download log and the total count.
 */
public class ProductDownLogBean {

    private int total;
    private List<ProductDownLog> downLogs;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ProductDownLog> getDownLogs() {
        return downLogs;
    }

    public void setDownLogs(List<ProductDownLog> downLogs) {
        this.downLogs = downLogs;
    }
}
