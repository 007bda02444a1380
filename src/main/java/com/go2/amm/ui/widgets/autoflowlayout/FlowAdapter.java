package com.go2.amm.ui.widgets.autoflowlayout;

import android.view.View;

import java.util.List;

/**
 * Gives an AutoFlowLayout one view per item of its list.
 */
public abstract class FlowAdapter<T> {
    private final List<T> mList;

    public FlowAdapter(List<T> list) {
        mList = list;
    }

    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    public abstract View getView(int position);
}
