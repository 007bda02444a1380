// Generated code from Butter Knife. Do not modify!
package com.go2.amm.ui.fragment.b1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.flyco.tablayout.CommonTabLayout;
import com.go2.amm.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills four view fields of ChildrenShoesFragment, a tab layout, a refresh layout, a recycler view
 * and a count text, from the fragment's view, and nulls them in unbind. There are no click
 * bindings, so unbind only clears fields and guards against a second call.
 */
public class ChildrenShoesFragment_ViewBinding implements Unbinder {
  private ChildrenShoesFragment target;

  @UiThread
  public ChildrenShoesFragment_ViewBinding(ChildrenShoesFragment target, View source) {
    this.target = target;

    // Lookups run in order; the first missing or mistyped view throws, leaving the fields after it
    // unset.
    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.mCommonTabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildrenShoesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind throws instead of running again.
    this.target = null;

    target.mCommonTabLayout = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvCount = null;
  }
}
