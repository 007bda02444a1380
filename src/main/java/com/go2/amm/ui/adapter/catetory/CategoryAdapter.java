/*
 * Binds each Category to a row showing its name, makes the name clickable as a child view, and
 * colours it by comparing the item's id with the selection held in curCategory. The selection is
 * set from outside, and colours change only when rows are bound again, since convert reads
 * curCategory at bind time.
 */
package com.go2.amm.ui.adapter.catetory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.R;
import com.go2.amm.entity.Category;

public class CategoryAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {
    public CategoryAdapter() {
        super(R.layout.layout_category_item);
    }
    private Category curCategory;

    public Category getCurCategory() {
        return curCategory;
    }

    public void setCurCategory(Category curCategory) {
        this.curCategory = curCategory;
    }

    @Override
    protected void convert(BaseViewHolder helper, Category item) {
        helper.setText(R.id.tvCategory,item.getName());
        helper.addOnClickListener(R.id.tvCategory);
        // With no selection no colour is set at all, so a recycled row keeps whatever colour it
        // was last given.
        if(curCategory!=null){
            // Ids are compared with equals on the item's id, so every item needs a non-null id
            // once a selection exists.
            if(item.getId().equals(curCategory.getId())){
                helper.setTextColor(R.id.tvCategory,mContext.getResources().getColor(R.color.price_color_2b));
            }else{
                helper.setTextColor(R.id.tvCategory,mContext.getResources().getColor(R.color.importance_txt_color));
            }
        }

    }

}
