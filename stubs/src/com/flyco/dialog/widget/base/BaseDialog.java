// Stand-in for FlycoDialog's BaseDialog (com.flyco.dialog, not served): a Dialog whose content comes
// from onCreateView() (built once, on first show) and setUiBeforShow() (run on each show), sized to a
// share of the screen width, with optional show/dismiss animations and fluent setters.
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.flyco.animation.BaseAnimatorSet;

public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    protected Context mContext;
    protected float mWidthScale = 0.88f;
    /** 0 wraps the content. */
    protected float mHeightScale;
    protected String mTitle = "提示";
    protected boolean mTitleShow = true;
    private BaseAnimatorSet mShowAnim;
    private BaseAnimatorSet mDismissAnim;
    private View mContentView;
    private boolean mDismissing;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    public abstract View onCreateView();

    public abstract void setUiBeforShow();

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T title(String title) {
        mTitle = title;
        return self();
    }

    public T isTitleShow(boolean isTitleShow) {
        mTitleShow = isTitleShow;
        return self();
    }

    public T widthScale(float widthScale) {
        mWidthScale = widthScale;
        return self();
    }

    public T heightScale(float heightScale) {
        mHeightScale = heightScale;
        return self();
    }

    public T showAnim(BaseAnimatorSet showAnim) {
        mShowAnim = showAnim;
        return self();
    }

    public T dismissAnim(BaseAnimatorSet dismissAnim) {
        mDismissAnim = dismissAnim;
        return self();
    }

    protected int dp(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window background is set to white here, while FlycoDialog's BaseDialog makes it
        // transparent. As a result, a dialog with rounded corners shows white behind its corners
        // in this stub.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mContentView = onCreateView();
        setContentView(mContentView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        getWindow().setLayout((int) (metrics.widthPixels * mWidthScale), mHeightScale == 0
                ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (metrics.heightPixels * mHeightScale));
        if (mShowAnim != null) {
            mShowAnim.playOn(mContentView, null);
        }
    }

    /** With a dismiss animation the dialog closes when the animation ends. */
    @Override
    public void dismiss() {
        if (mDismissAnim == null || mContentView == null || !isShowing()) {
            super.dismiss();
            return;
        }
        if (!mDismissing) {
            mDismissing = true;
            mDismissAnim.playOn(mContentView, () -> {
                mDismissing = false;
                super.dismiss();
                mContentView.setAlpha(1f);
            });
        }
    }
}
