/*
 * Provides a single tab-bar row for the home list that pins to the screen once the user scrolls
 * past it. Tab entries come from TabFactory at construction, and the listener comes from
 * setOnTabSelectListener. Both are copied into the CommonTabLayout only when the ViewHolder is
 * built, so the listener must be set before the row is first created. Binding does nothing, as the
 * tab bar keeps its own state.
 */
package com.go2.amm.mvp.mvp.ui.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.ScrollFixLayoutHelper;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.go2.amm.R;
import com.go2.amm.common.TabFactory;
import com.jess.arms.utils.ThirdViewUtil;

import java.util.ArrayList;

public class HomeScrollAdapter extends DelegateAdapter.Adapter<HomeScrollAdapter.ViewHolder> {

    private Context mContext;
    private ViewGroup.LayoutParams mLayoutParams;
    /**
     * Raw list from TabFactory, handed unchanged to setTabData.
     */
    private ArrayList mTabEntities;
    private OnTabSelectListener mOnTabSelectListener;

    public static final int VIEW_TYPE = 3;

    public HomeScrollAdapter(Context context) {
        mContext = context;
        mLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTabEntities = TabFactory.genFirstProductCategoryTab();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Align type 0 (top-left) with zero x and y offsets, so the fixed copy sits flush at that
        // corner.
        ScrollFixLayoutHelper layoutHelper = new ScrollFixLayoutHelper(0,0,0);
        // With SHOW_ON_LEAVE, the fixed copy appears only after the row scrolls off screen, so the
        // bar sticks once the user passes it.
        layoutHelper.setShowType(ScrollFixLayoutHelper.SHOW_ON_LEAVE);
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_stick_nav, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mCommonTabLayout)
        CommonTabLayout mCommonTabLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(mLayoutParams);
            ThirdViewUtil.bindTarget(this, itemView);
            // Runs right after binding, which must already have filled mCommonTabLayout.
            // mOnTabSelectListener is read once here, so a later setOnTabSelectListener does not
            // reach a holder that already exists.
            mCommonTabLayout.setTabData(mTabEntities);
            mCommonTabLayout.setOnTabSelectListener(mOnTabSelectListener);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        mOnTabSelectListener = onTabSelectListener;
    }
}
