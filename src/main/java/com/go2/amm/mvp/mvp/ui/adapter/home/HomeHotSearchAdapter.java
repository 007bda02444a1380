/*
 * Shows hot-search entries as a four-column grid inside a vlayout DelegateAdapter.
 * onCreateLayoutHelper sizes the grid, addItemType maps the one view type to its item layout, and
 * onBindViewHolder writes each entry's name into the title view. The item count follows the base
 * class's mData list.
 */
package com.go2.amm.mvp.mvp.ui.adapter.home;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.go2.amm.R;
import com.go2.amm.mvp.mvp.model.entity.HotSearch;
import com.go2.amm.mvp.mvp.ui.adapter.base.AmmDelegateAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.base.DelegateViewHolder;
import com.jess.arms.utils.ArmsUtils;

public class HomeHotSearchAdapter extends AmmDelegateAdapter<HotSearch, DelegateViewHolder> {

    public static final int VIEW_TYPE = 6;

    public HomeHotSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public void addItemType() {
        addItemLayout(VIEW_TYPE, R.layout.item_home_hotsearch);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
        // Ten dp converted to pixels, reused for both gaps and for the side and bottom margins. At
        // density 3 it is 30px, so on a 1080px row each of the four cells is (1080 - 2*30 - 3*30)
        // / 4 = 232.5px wide.
        int gap = ArmsUtils.dip2px(mContext, 10);
        gridLayoutHelper.setHGap(gap);
        gridLayoutHelper.setVGap(gap);
        // With auto-expand off, cells keep one column's width even when the last row is short.
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setIgnoreExtra(true);
        gridLayoutHelper.setMarginLeft(gap);
        gridLayoutHelper.setMarginRight(gap);
        gridLayoutHelper.setMarginBottom(gap);
        return gridLayoutHelper;
    }

    @Override
    public void onBindViewHolder(DelegateViewHolder delegateViewHolder, int position) {
        delegateViewHolder.setText(R.id.tvTitle, mData.get(position).getName());
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE;
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

}
