// Generated code from Butter Knife. Do not modify!
package com.go2.amm.ui.fragment.b2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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
 * Binds fl_head, the refresh layout, the list and ivChat onto the fragment, and routes clicks on
 * ivChat and tvSetting to its single onClick, which tells them apart by the View passed in.
 */
public class MyFragment2B_ViewBinding implements Unbinder {
  private MyFragment2B target;

  /**
   * Keeps the ivChat view so unbind can detach its listener; view2131231145 does the same for
   * tvSetting, which has no fragment field.
   */
  private View view2131231144;

  private View view2131231145;

  @UiThread
  public MyFragment2B_ViewBinding(final MyFragment2B target, View source) {
    this.target = target;

    View view;
    // fl_head is bound as a plain View, so only its presence is checked, not its class.
    target.fl_head = Utils.findRequiredView(source, R.id.fl_head, "field 'fl_head'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the ivChat field and its click listener; castView then throws
    // IllegalStateException if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ivChat, "field 'ivChat' and method 'onClick'");
    target.ivChat = Utils.castView(view, R.id.ivChat, "field 'ivChat'", ImageView.class);
    view2131231144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSetting, "method 'onClick'");
    view2131231145 = view;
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
    MyFragment2B target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_head = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.ivChat = null;

    // Listeners are removed before the references are cleared, so neither view keeps the captured
    // target reachable.
    view2131231144.setOnClickListener(null);
    view2131231144 = null;
    view2131231145.setOnClickListener(null);
    view2131231145 = null;
  }
}
