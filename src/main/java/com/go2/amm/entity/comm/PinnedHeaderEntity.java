package com.go2.amm.entity.comm;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of a list with pinned group headers: a header (its name shown) or an item carrying its data.
 */
public class PinnedHeaderEntity implements MultiItemEntity {

    private Object data;
    private int itemType;
    private String pinnedHeaderName;

    public PinnedHeaderEntity(Object data, int itemType, String pinnedHeaderName) {
        this.data = data;
        this.itemType = itemType;
        this.pinnedHeaderName = pinnedHeaderName;
    }

    public Object getData() {
        return data;
    }

    public int getItemType() {
        return itemType;
    }

    public String getPinnedHeaderName() {
        return pinnedHeaderName;
    }
}
