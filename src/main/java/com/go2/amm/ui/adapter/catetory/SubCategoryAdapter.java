/*
 * Lists sub-categories by name, colouring the one whose id equals mCurSubCategory's id with the
 * highlight colour and the rest with the normal text colour. It follows the same scheme as
 * CategoryAdapter but adds no click listener and offers no getter for the selection.
 */
package com.go2.amm.ui.adapter.catetory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.R;
import com.go2.amm.entity.Category;

public class SubCategoryAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {
    public SubCategoryAdapter() {
        super(R.layout.layout_subcategory_item);
    }

    private Category mCurSubCategory;

    public void setCurSubCategory(Category curSubCategory) {
        mCurSubCategory = curSubCategory;
    }

    @Override
    protected void convert(BaseViewHolder helper, Category item) {
        helper.setText(R.id.tvSubCategory, item.getName());
        // A null selection sets no colour, so recycled rows keep their previous colour.
        if (mCurSubCategory != null) {
            if (item.getId().equals(mCurSubCategory.getId())) {
                helper.setTextColor(R.id.tvSubCategory, mContext.getResources().getColor(R.color.price_color_2b));
            } else {
                helper.setTextColor(R.id.tvSubCategory, mContext.getResources().getColor(R.color.importance_txt_color));
            }
        }
    }

}
