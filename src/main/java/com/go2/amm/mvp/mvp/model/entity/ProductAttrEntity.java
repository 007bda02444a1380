/*
 * Wraps a list of ProductAttrChild entries as a multi-type adapter item that always reports item
 * type 1. The list starts empty, and setChildList replaces it, null included.
 */
package com.go2.amm.mvp.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class ProductAttrEntity implements MultiItemEntity {
    private List<ProductAttrChild> mChildList = new ArrayList<>();

    public List<ProductAttrChild> getChildList() {
        return mChildList;
    }

    public void setChildList(List<ProductAttrChild> childList) {
        mChildList = childList;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
