/*
 * Holds one event as parsed from the list response, with every field except id kept as a string.
 * Identity rests only on id: equals and hashCode ignore all other fields, so lists and sets treat
 * two copies of the same event as one.
 */
package com.go2.amm.entity;

/**
 * One special event (招商活动) of /api/special/list. Two events are equal when their ids match.
 */
public class Active {

    private int id;
    private String banner;
    private String title;
    private String start_time;
    private String end_time;
    private String state;//1 报名中 2 审核中 3 进行中 4 已结束
    private String is_joined;
    private String info;

    public Active() {
    }

    /**
     * Builds a probe that matches any event with this id, e.g. for indexOf or remove on a list.
     */
    public Active(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIs_joined() {
        return is_joined;
    }

    public void setIs_joined(String is_joined) {
        this.is_joined = is_joined;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public boolean equals(Object obj) {
        // An event whose title or state has changed still equals its older copy as long as the id
        // is the same.
        return obj instanceof Active && ((Active) obj).getId() == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
