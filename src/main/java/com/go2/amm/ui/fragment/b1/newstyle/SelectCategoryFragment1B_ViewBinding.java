/*
 * Assigns the four view fields of SelectCategoryFragment1B from the inflated layout by ID, and
 * unbind sets them back to null. findRequiredViewAsType fails when a view is missing or has the
 * wrong type, so a layout without one of these IDs breaks at binding time. The target is cleared
 * on the first unbind, so a second call throws IllegalStateException.
 */
package com.go2.amm.ui.fragment.b1.newstyle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.go2.amm.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SelectCategoryFragment1B_ViewBinding implements Unbinder {
    private SelectCategoryFragment1B target;

    @UiThread
    public SelectCategoryFragment1B_ViewBinding(SelectCategoryFragment1B target, View source) {
        this.target = target;
        target.rcyBar = Utils.findRequiredViewAsType(source, R.id.rcyBar, "field 'rcyBar'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.llBar = Utils.findRequiredViewAsType(source, R.id.llBar, "field 'llBar'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCategoryFragment1B target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields are nulled, which is what makes a repeated
        // unbind hit the check above.
        this.target = null;
        target.rcyBar = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.llBar = null;
    }
}
