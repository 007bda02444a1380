/*
 * Groups a list of StoreInfo items under a type label. Two groups are equal when their type
 * strings match, and hashCode follows the same string, so collections find a group by type alone.
 */
package com.go2.amm.entity;

import java.util.ArrayList;
import java.util.List;

public class StoreType {
    private String type;

    public StoreType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public List<StoreInfo> getList() {
        return mList;
    }

    public void setList(List<StoreInfo> list) {
        mList = list;
    }

    private List<StoreInfo> mList = new ArrayList<>();

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof StoreType){
            return this.type.equals(((StoreType) obj).getType());
        }else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        return type != null ? type.hashCode() : 0;
    }
}
