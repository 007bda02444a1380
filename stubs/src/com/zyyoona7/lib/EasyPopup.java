// Stand-in for EasyPopup (com.zyyoona7.lib, not served): a PopupWindow around a content view, shown under an anchor, optionally dimming the screen behind it.
package com.zyyoona7.lib;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {
    /** Horizontal gravity 0 centres the popup under its anchor; other values align their left edges. */
    public static final int CENTER = 0;

    private final Activity mActivity;
    private PopupWindow mPopupWindow;
    private View mContentView;
    private boolean mFocusable = true;
    private boolean mOutsideTouchable = true;
    private boolean mFocusAndOutsideEnable;
    private boolean mBackgroundDimEnable;
    private float mDimValue = 0.7f;
    private int mHorizontalGravity = -1;
    private ColorDrawable mDim;

    public EasyPopup(Activity activity) {
        mActivity = activity;
    }

    public EasyPopup setContentView(View contentView) {
        mContentView = contentView;
        return this;
    }

    public EasyPopup setFocusable(boolean focusable) {
        mFocusable = focusable;
        return this;
    }

    public EasyPopup setOutsideTouchable(boolean outsideTouchable) {
        mOutsideTouchable = outsideTouchable;
        return this;
    }

    /** When true, a touch outside the popup dismisses it. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        mFocusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        mBackgroundDimEnable = enable;
        return this;
    }

    /** How dark the screen behind turns, from 0 (not at all) to 1 (black). */
    public EasyPopup setDimValue(float dimValue) {
        mDimValue = dimValue;
        return this;
    }

    public EasyPopup setHorizontalGravity(int gravity) {
        mHorizontalGravity = gravity;
        return this;
    }

    public EasyPopup createPopup() {
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(mFocusable);
        mPopupWindow.setOutsideTouchable(mOutsideTouchable || mFocusAndOutsideEnable);
        if (mFocusAndOutsideEnable) {
            // A background lets the window see touches outside it.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mPopupWindow.setOnDismissListener(this::clearDim);
        return this;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public void showAsDropDown(View anchor) {
        if (mPopupWindow == null) {
            createPopup();
        }
        int xOff = 0;
        if (mHorizontalGravity == CENTER) {
            mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            xOff = (anchor.getWidth() - mContentView.getMeasuredWidth()) / 2;
        }
        applyDim();
        mPopupWindow.showAsDropDown(anchor, xOff, 0);
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    private void applyDim() {
        if (!mBackgroundDimEnable || mDim != null || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return;
        }
        ViewGroup root = (ViewGroup) mActivity.getWindow().getDecorView().getRootView();
        mDim = new ColorDrawable(Color.BLACK);
        mDim.setBounds(0, 0, root.getWidth(), root.getHeight());
        mDim.setAlpha((int) (255 * mDimValue));
        root.getOverlay().add(mDim);
    }

    private void clearDim() {
        if (mDim != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ((ViewGroup) mActivity.getWindow().getDecorView().getRootView()).getOverlay().remove(mDim);
        }
        mDim = null;
    }
}
