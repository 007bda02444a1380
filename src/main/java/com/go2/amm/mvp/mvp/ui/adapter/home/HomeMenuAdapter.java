/*
 * Fills one section of the vlayout delegate list with the home menu entries in a four-column grid,
 * using 10dp padding and row gaps on a white background. The entries are fixed when the adapter is
 * built. Each bound cell gets its TabEntity as a tag and the one shared listener from
 * setOnClickListener, so that listener must be set before binding for cells to respond.
 */
package com.go2.amm.mvp.mvp.ui.adapter.home;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.go2.amm.R;
import com.go2.amm.entity.comm.TabEntity;
import com.go2.amm.mvp.factory.MenuFactory;
import com.go2.amm.mvp.mvp.ui.adapter.base.AmmDelegateAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.base.DelegateViewHolder;
import com.jess.arms.utils.ArmsUtils;

/**
 * The home menu: the entries of MenuFactory.createHomeMenu as icons with titles, four to a row.
 * A tapped cell carries its TabEntity as the view's tag.
 */
public class HomeMenuAdapter extends AmmDelegateAdapter<TabEntity, DelegateViewHolder> {

    public static final int VIEW_TYPE = 1;
    /**
     * Shared by every cell, so the clicked view's tag is what identifies the entry.
     */
    private View.OnClickListener mOnClickListener;

    public HomeMenuAdapter(Context context) {
        super(context);
        // Menu items are loaded once here, and nothing else in this class changes them.
        mData.addAll(MenuFactory.createHomeMenu(context));
    }

    @Override
    public void addItemType() {
        addItemLayout(VIEW_TYPE, R.layout.item_home_menu);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
        // 10dp converted to pixels for this device's density, used for the top and bottom padding
        // and for the gap between rows.
        int gap = ArmsUtils.dip2px(mContext, 10);
        gridLayoutHelper.setPaddingTop(gap);
        gridLayoutHelper.setPaddingBottom(gap);
        gridLayoutHelper.setVGap(gap);
        gridLayoutHelper.setBgColor(mContext.getResources().getColor(R.color.white));
        return gridLayoutHelper;
    }

    @Override
    public void onBindViewHolder(DelegateViewHolder holder, int position) {
        TabEntity item = mData.get(position);
        // Each tab entry is shown with its selected icon.
        holder.setImageResource(R.id.ivIcon, item.getTabSelectedIcon());
        holder.setText(R.id.tvTitle, item.getTabTitle());
        holder.itemView.setTag(item);
        // Read at bind time, so a listener set later reaches only cells bound after it was set.
        holder.itemView.setOnClickListener(mOnClickListener);
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}
