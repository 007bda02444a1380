package com.go2.amm.entity;

import org.litepal.crud.DataSupport;

/**
 * A search word the user typed, with the time it was last used (columns keyword, date).
 */
public class SearchKeyword extends DataSupport {

    private String keyword;
    private long date;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
