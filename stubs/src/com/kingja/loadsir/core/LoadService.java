// Stand-in for LoadSir's LoadService (not served): shows the content view or one status page over it.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadService {
    private final FrameLayout mLoadLayout;
    private final View mTarget;
    private final List<Callback> mCallbacks;
    private final Callback.OnReloadListener mOnReloadListener;
    private final Map<Class<?>, View> mStatusViews = new HashMap<>();

    LoadService(View target, List<Callback> callbacks, Callback.OnReloadListener onReloadListener) {
        mTarget = target;
        mCallbacks = callbacks;
        mOnReloadListener = onReloadListener;
        mLoadLayout = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(mLoadLayout, index, params);
        }
        mLoadLayout.addView(target, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public View getLoadLayout() {
        return mLoadLayout;
    }

    public void showSuccess() {
        show(mTarget);
    }

    public void showCallback(Class<? extends Callback> callbackClass) {
        View statusView = mStatusViews.get(callbackClass);
        if (statusView == null) {
            statusView = findCallback(callbackClass).inflate(mLoadLayout);
            statusView.setOnClickListener(v -> {
                if (mOnReloadListener != null) {
                    mOnReloadListener.onReload(v);
                }
            });
            mLoadLayout.addView(statusView);
            mStatusViews.put(callbackClass, statusView);
        }
        show(statusView);
    }

    private Callback findCallback(Class<? extends Callback> callbackClass) {
        for (Callback callback : mCallbacks) {
            if (callback.getClass() == callbackClass) {
                return callback;
            }
        }
        throw new IllegalArgumentException(callbackClass.getName() + " is not added to LoadSir");
    }

    private void show(View view) {
        for (int i = 0; i < mLoadLayout.getChildCount(); i++) {
            View child = mLoadLayout.getChildAt(i);
            child.setVisibility(child == view ? View.VISIBLE : View.GONE);
        }
    }
}
