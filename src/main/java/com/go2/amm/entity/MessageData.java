package com.go2.amm.entity;

import org.litepal.crud.DataSupport;

/**
 * One marquee message of the profile (/api/public/baseinfo data.messages), kept with LitePal.
 */
public class MessageData extends DataSupport {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
