/*
 * The adapter row for one attribute. AbstractExpandableItem holds the ProductAttrEntity values
 * under it, and getItemType tells the multi-type adapter which layout to use.
 */
package com.go2.amm.mvp.mvp.model.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * An attribute of /api/base/attrs as the expandable row (type 0) above its values.
 */
public class ProductAttrParent extends AbstractExpandableItem<ProductAttrEntity> implements MultiItemEntity {

    private String id;
    private String pid;
    private String name;

    /**
     * Only the row fields are set here; the values under the row are added through the base class.
     */
    public ProductAttrParent(String id, String pid, String name) {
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

    @Override
    public int getItemType() {
        // Always 0, so the value items need a different type for the adapter to tell the two kinds
        // of row apart.
        return 0;
    }
}
