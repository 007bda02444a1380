package com.go2.amm.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * An attribute group (parent, pid "root_id") or one of its values (pid = the group's id) of the
 * first-hand filter. Two attributes are equal when id and pid match.
 */
public class ProductAttr {

    private String id;
    private String pid;
    private String name;
    private boolean parent;
    private List<ProductAttr> childs = new ArrayList<>();

    public ProductAttr(String id, String pid) {
        this.id = id;
        this.pid = pid;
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

    public void setName(String name) {
        this.name = name;
    }

    public boolean isParent() {
        return parent;
    }

    public void setParent(boolean parent) {
        this.parent = parent;
    }

    public List<ProductAttr> getChilds() {
        return childs;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ProductAttr)) {
            return false;
        }
        ProductAttr other = (ProductAttr) obj;
        return TextUtils.equals(id, other.id) && TextUtils.equals(pid, other.pid);
    }

    @Override
    public int hashCode() {
        return (id == null ? 0 : id.hashCode()) * 31 + (pid == null ? 0 : pid.hashCode());
    }
}
