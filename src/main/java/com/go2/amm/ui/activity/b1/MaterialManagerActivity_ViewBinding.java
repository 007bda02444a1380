/*
 * Connects MaterialManagerActivity to its layout: the constructor finds the tvApply, tvPlan and
 * fragment_content views under a source view, stores them in the activity's fields and routes
 * clicks on both tabs to the activity's onClick. unbind later clears those fields and listeners.
 * The one-argument constructor uses the window's decor view as source.
 */
package com.go2.amm.ui.activity.b1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.go2.amm.R;

public class MaterialManagerActivity_ViewBinding implements Unbinder {
    private MaterialManagerActivity target;

    private View tvApplyView;
    private View tvPlanView;

    @UiThread
    public MaterialManagerActivity_ViewBinding(MaterialManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaterialManagerActivity_ViewBinding(final MaterialManagerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method, when the id is absent; the view is
        // also kept in tvApplyView so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.tvApply, "field 'tvApply' and method 'onClick'");
        target.tvApply = Utils.castView(view, R.id.tvApply, "field 'tvApply'", TextView.class);
        tvApplyView = view;
        // The debouncing listener ignores a quick repeated tap before passing the click on to
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPlan, "field 'tvPlan' and method 'onClick'");
        target.tvPlan = Utils.castView(view, R.id.tvPlan, "field 'tvPlan'", TextView.class);
        tvPlanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_content, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialManagerActivity target = this.target;
        // unbind may run only once; a second call throws because target has already been set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvApply = null;
        target.tvPlan = null;
        target.frameLayout = null;

        tvApplyView.setOnClickListener(null);
        tvApplyView = null;
        tvPlanView.setOnClickListener(null);
        tvPlanView = null;
    }
}
