/*
 * Connects UnBindActivity's tvService view to its onClick handler through a debouncing click
 * listener, and removes that link on unbind. The one-argument constructor binds against the
 * activity window's decor view.
 */
package com.go2.amm.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.go2.amm.R;

public class UnBindActivity_ViewBinding implements Unbinder {
    private UnBindActivity target;

    /**
     * Holds the bound tvService view so unbind can remove its listener.
     */
    private View view2131297323;

    @UiThread
    public UnBindActivity_ViewBinding(UnBindActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnBindActivity_ViewBinding(final UnBindActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvService, "method 'onClick'");
        view2131297323 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws because target has already been cleared. Removing the listener
        // means the view no longer holds a reference to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131297323.setOnClickListener(null);
        view2131297323 = null;
    }
}
