package com.go2.amm.mvp.mvp.model.entity;

/**
 * One value of an attribute of /api/base/attrs; pid is its attribute.
 */
public class ProductAttrChild {

    private String id;
    private String pid;
    private String name;

    public ProductAttrChild(String id, String pid, String name) {
        this.id = id;
        this.pid = pid;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }
}
