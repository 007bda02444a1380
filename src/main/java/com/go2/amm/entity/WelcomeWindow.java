package com.go2.amm.entity;

import org.litepal.crud.DataSupport;

/**
 * When the chat greeting was last sent for a chat partner (columns userId, date).
 */
public class WelcomeWindow extends DataSupport {

    private String userId;
    private long date;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
