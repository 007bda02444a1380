// Stand-in for BRVAH 2.x's MultiItemEntity (com.chad.library, not served): an item that names its row type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
