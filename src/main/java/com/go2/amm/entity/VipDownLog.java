/*
 * Holds one member's download total for the statistics list, with name, mobile and whether the
 * member follows or has collected; it only stores values.
 */
package com.go2.amm.entity;

/**
 * Downloads of one VIP member (/api/seller/statistics).
 */
public class VipDownLog {

    private String userName;
    private String mobile;
    /**
     * A string, so any comparison or total needs parsing first.
     */
    private String num;//下载款数
    /**
     * Both flags start false and read false when never set.
     */
    private boolean isFollow;
    private boolean isCollection;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public boolean getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public boolean getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(boolean isCollection) {
        this.isCollection = isCollection;
    }
}
