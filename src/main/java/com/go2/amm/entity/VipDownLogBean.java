package com.go2.amm.entity;

import java.util.List;

/**
 * "data" of /api/seller/statistics: one page of downloads per member and the total count.
 */
public class VipDownLogBean {

    private int total;
    private List<VipDownLog> vipDownLogs;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<VipDownLog> getVipDownLogs() {
        return vipDownLogs;
    }

    public void setVipDownLogs(List<VipDownLog> vipDownLogs) {
        this.vipDownLogs = vipDownLogs;
    }
}
