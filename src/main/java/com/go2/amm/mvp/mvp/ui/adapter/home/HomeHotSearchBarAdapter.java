/*
 * Supplies one fixed row, a hot-search header bar, to a vlayout DelegateAdapter. It always reports
 * one item of VIEW_TYPE_BAR, placed by a SingleLayoutHelper, and binds no data. The row therefore
 * shows exactly what item_home_hotsearch_bar inflates, and no HotSearch items are read here.
 */
package com.go2.amm.mvp.mvp.ui.adapter.home;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.go2.amm.R;
import com.go2.amm.mvp.mvp.model.entity.HotSearch;
import com.go2.amm.mvp.mvp.ui.adapter.base.AmmDelegateAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.base.DelegateViewHolder;

public class HomeHotSearchBarAdapter extends AmmDelegateAdapter<HotSearch, DelegateViewHolder> {

    public static final int VIEW_TYPE_BAR = 5;

    public HomeHotSearchBarAdapter(Context context) {
        super(context);
    }

    @Override
    public void addItemType() {
        addItemLayout(VIEW_TYPE_BAR, R.layout.item_home_hotsearch_bar);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        return singleLayoutHelper;
    }

    @Override
    public DelegateViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return super.onCreateViewHolder(viewGroup, viewType);
    }

    /**
     * Nothing to bind, since the bar's content is static in its layout.
     */
    @Override
    public void onBindViewHolder(DelegateViewHolder delegateViewHolder, int position) {

    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_BAR;
    }

    /**
     * Fixed at one so the bar appears once whatever the data holds.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

}
