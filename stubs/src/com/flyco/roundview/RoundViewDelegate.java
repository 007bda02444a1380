// Stand-in for FlycoRoundView's RoundViewDelegate (com.flyco.roundview, not served): gives its view a
// rounded background of the set fill and outline colours. Until a colour is set the view keeps the
// background from its layout, whose plain colour is the starting fill.
package com.flyco.roundview;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RoundViewDelegate {
    private final View mView;
    private int mBackgroundColor;
    private int mStrokeColor;

    public RoundViewDelegate(View view) {
        mView = view;
        if (view.getBackground() instanceof ColorDrawable) {
            mBackgroundColor = ((ColorDrawable) view.getBackground()).getColor();
        }
    }

    public void setBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
        apply();
    }

    public void setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
        apply();
    }

    private void apply() {
        float density = mView.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(mBackgroundColor);
        background.setCornerRadius(4 * density);
        background.setStroke(Math.max(1, Math.round(density)), mStrokeColor);
        mView.setBackground(background);
    }
}
