package com.go2.amm.entity;

import org.litepal.crud.DataSupport;

/**
 * Unread push messages of one type; the columns are type and mUnreadCount.
 */
public class JPushMessage extends DataSupport {

    private String type;
    private int mUnreadCount;

    public JPushMessage(String type) {
        this.type = type;
    }

    public void setUnreadCount(int unreadCount) {
        this.mUnreadCount = unreadCount;
    }
}
