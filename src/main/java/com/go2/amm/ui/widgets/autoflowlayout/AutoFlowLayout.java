/*
 * Fills the flow from a FlowAdapter and gives each view a click handler that moves the single
 * selection to it and reports its position. The selected view is held in one field that setAdapter
 * clears, so a selection never carries over to a new adapter.
 */
package com.go2.amm.ui.widgets.autoflowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.go2.amm.ui.widgets.FlowLayout;

/**
 * A flow of the adapter's views where one can be picked at a time: a tap selects that view,
 * unselects the one picked before and tells the listener.
 */
public class AutoFlowLayout extends FlowLayout {
    private View mSelectedView;
    private OnItemClickListener mOnItemClickListener;

    public AutoFlowLayout(Context context) {
        this(context, null);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FlowAdapter adapter) {
        removeAllViews();
        // Cleared together with the removed views, so the field never points at a view that is no
        // longer a child.
        mSelectedView = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View view = adapter.getView(i);
            // The position is captured for each view when it is built. Tapping the view that is
            // already selected selects it again and still calls the listener.
            view.setOnClickListener(v -> {
                if (mSelectedView != null) {
                    mSelectedView.setSelected(false);
                }
                v.setSelected(true);
                mSelectedView = v;
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, v);
                }
            });
            addView(view);
        }
    }

    public View getSelectedView() {
        return mSelectedView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
