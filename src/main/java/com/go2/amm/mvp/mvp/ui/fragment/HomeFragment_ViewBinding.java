// Generated code from Butter Knife. Do not modify!
package com.go2.amm.mvp.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.go2.amm.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the home fragment's toolbar, list, refresh layout and chat icon, and wires the chat icon
 * and the search button to the fragment's click methods. Both clicked views are kept in fields so
 * that unbind() can remove their listeners as well as null the fragment's fields.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The chat view, kept only so unbind() can detach its listener.
   */
  private View view2131231126;

  /**
   * The search button view; the fragment has no field for it, so this is the only reference used
   * to detach its listener.
   */
  private View view2131231125;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.flChat, "field 'flChat' and method 'btnClickChat'");
    // The same view serves as both the flChat field and the click source; castView checks that it
    // is an ImageView.
    target.flChat = Utils.castView(view, R.id.flChat, "field 'flChat'", ImageView.class);
    view2131231126 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls btnClickChat once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickChat();
      }
    });
    // Only a click method is bound for the search button, so the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'btnClickSearch'");
    view2131231125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.flChat = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the unbound fragment.
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
    view2131231125.setOnClickListener(null);
    view2131231125 = null;
  }
}
