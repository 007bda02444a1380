/*
 * Holds one news item as two strings, its HTML body and its update time, with no logic of its own.
 */
package com.go2.amm.entity;

/**
 * One news item of a supplier (api/public/dynamicnew).
 */
public class MerchantDynamic {

    private String content;//HTML
    private String update_time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
