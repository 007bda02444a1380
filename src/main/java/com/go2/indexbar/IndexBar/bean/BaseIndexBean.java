package com.go2.indexbar.IndexBar.bean;

/**
 * A list item that the index bar and the section titles sort and group by the first letter of its
 * target text (a Chinese name counts by its pinyin).
 */
public interface BaseIndexBean {
    String getTarget();
}
