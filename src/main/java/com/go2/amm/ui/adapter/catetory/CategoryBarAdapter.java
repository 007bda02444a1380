/*
 * Shows each Category as a bar item holding only its name. It keeps no selection state and
 * registers no click listeners, so any click handling comes from the adapter's item listeners.
 */
package com.go2.amm.ui.adapter.catetory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.R;
import com.go2.amm.entity.Category;

public class CategoryBarAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {
    public CategoryBarAdapter() {
        super(R.layout.layout_category_bar_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Category item) {
        helper.setText(R.id.tvBarName,item.getName());

    }

}
