/*
 * Lists each Category by name and shows the ivArr arrow only for categories whose child list is
 * non-null and non-empty.
 */
package com.go2.amm.ui.adapter.catetory;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.R;
import com.go2.amm.entity.Category;

public class CategoryListAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {
    public CategoryListAdapter() {
        super(R.layout.layout_category_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Category item) {
        helper.setText(R.id.tvName,item.getName());
        // INVISIBLE rather than GONE keeps the arrow's space, so names line up whether or not a
        // row has children. A null child list counts as none.
        if(item.getChilds()!=null&&!item.getChilds().isEmpty()){
            helper.getView(R.id.ivArr).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.ivArr).setVisibility(View.INVISIBLE);
        }

    }

}
