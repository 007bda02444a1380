// Generated code from Butter Knife. Do not modify!
package com.go2.amm.ui.activity.b2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.flyco.roundview.RoundTextView;
import com.go2.amm.R;
import com.go2.indexbar.IndexBar.widget.IndexBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding that assigns four views from the layout to ContactListActivity: the list,
 * an IndexBar, its hint view and the refresh layout. unbind nulls them all. No click handlers are
 * set.
 */
public class ContactListActivity_ViewBinding implements Unbinder {
  private ContactListActivity target;

  @UiThread
  public ContactListActivity_ViewBinding(ContactListActivity target) {
    // Delegates with the window's decor view as the search root, which requires the content view
    // to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactListActivity_ViewBinding(ContactListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // A missing id or a view of another type throws here, with the quoted text naming the field.
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    // The hint is bound as a RoundTextView, so the layout's view with this id must be of that
    // type.
    target.indexBarHint = Utils.findRequiredViewAsType(source, R.id.indexBarHint, "field 'indexBarHint'", RoundTextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactListActivity target = this.target;
    // unbind is one-shot: the target is cleared first, and any second call fails on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.indexBar = null;
    target.indexBarHint = null;
    target.mRefreshLayout = null;
  }
}
