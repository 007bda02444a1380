/*
 * Wraps a focusable PopupWindow configured through PopupWindowBuilder, whose view, size and dark
 * flag are copied once at create time. When the dark flag is on, showing the popup lowers the
 * alpha of the anchor's activity window and remembers that window. The dismiss listener restores
 * full alpha and forgets the window, so each dimming is paired with an undimming.
 */
package com.go2.amm.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A drop-down popup built with PopupWindowBuilder. A tap outside closes it; with the background
 * dark option the screen behind it is dimmed while it shows.
 */
public class CustomPopWindow {
    private static final float DARK_ALPHA = 0.6f;
    private final PopupWindow mPopupWindow;
    private boolean isBackgroundDark;
    private Window mDimmedWindow;

    private CustomPopWindow(PopupWindowBuilder builder) {
        mPopupWindow = new PopupWindow(builder.mView, builder.mWidth, builder.mHeight, true);
        // A transparent background drawable, together with setOutsideTouchable, lets a touch
        // outside the popup dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        isBackgroundDark = builder.isBackgroundDark;
        // Runs on every dismissal, whether from an outside tap or from dissmiss(). The null check
        // skips the restore when nothing was dimmed, for instance when no activity was found.
        mPopupWindow.setOnDismissListener(() -> {
            if (mDimmedWindow != null) {
                setWindowAlpha(mDimmedWindow, 1f);
                mDimmedWindow = null;
            }
        });
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        if (isBackgroundDark) {
            // The builder may hold the application context, so the window to dim is the one the
            // anchor lives in.
            Activity activity = findActivity(anchor.getContext());
            if (activity != null) {
                mDimmedWindow = activity.getWindow();
                setWindowAlpha(mDimmedWindow, DARK_ALPHA);
            }
        }
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    /**
     * Unwraps ContextWrapper layers until an Activity appears. For an application context, or any
     * chain without an activity, the loop ends and null is returned, so no dimming happens.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static void setWindowAlpha(Window window, float alpha) {
        // With DARK_ALPHA the whole activity window, content included, is drawn 60 percent opaque.
        // The change takes effect only once the attributes are set back on the window.
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    public static class PopupWindowBuilder {
        private View mView;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean isBackgroundDark;

        /**
         * The content view carries its own context; the popup needs none of its own.
         */
        public PopupWindowBuilder(Context context) {
        }

        public PopupWindowBuilder setView(View view) {
            mView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            isBackgroundDark = isDark;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
