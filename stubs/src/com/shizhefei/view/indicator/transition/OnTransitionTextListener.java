// Stand-in for ViewPagerIndicator's OnTransitionTextListener (com.shizhefei.view.indicator.transition, not served): gives tab texts the selected or unselected colour and size (sp).
package com.shizhefei.view.indicator.transition;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

public class OnTransitionTextListener implements Indicator.OnTransitionListener {
    private int mSelectColor, mUnSelectColor;
    private float mSelectSize, mUnSelectSize;
    private boolean mHasColor, mHasSize;

    public OnTransitionTextListener setColorId(Context context, int selectColorId, int unSelectColorId) {
        mSelectColor = ContextCompat.getColor(context, selectColorId);
        mUnSelectColor = ContextCompat.getColor(context, unSelectColorId);
        mHasColor = true;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        mSelectSize = selectSize;
        mUnSelectSize = unSelectSize;
        mHasSize = true;
        return this;
    }

    /** The tab's text view: by default the tab view itself. */
    public TextView getTextView(View tabItemView, int position) {
        // A tab view that is not a TextView gives null here, so that tab is left unstyled, unlike
        // the library, which casts the tab view and throws.
        return tabItemView instanceof TextView ? (TextView) tabItemView : null;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        TextView textView = getTextView(view, position);
        if (textView == null) {
            return;
        }
        if (mHasColor) {
            textView.setTextColor(ColorUtils.blendARGB(mUnSelectColor, mSelectColor, selectPercent));
        }
        if (mHasSize) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mUnSelectSize + (mSelectSize - mUnSelectSize) * selectPercent);
        }
    }
}
