// Generated code from Butter Knife. Do not modify!
package com.go2.amm.ui.fragment.b1.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.go2.amm.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds llBar and two RecyclerViews, mRecyclerView and rcyBar. There are no click handlers, so
 * unbind only nulls these three fields.
 */
public class CategoryListFragment_ViewBinding implements Unbinder {
  private CategoryListFragment target;

  /**
   * llBar must be a LinearLayout and the other two must be RecyclerViews. A missing view or wrong
   * class throws IllegalStateException.
   */
  @UiThread
  public CategoryListFragment_ViewBinding(CategoryListFragment target, View source) {
    this.target = target;

    target.llBar = Utils.findRequiredViewAsType(source, R.id.llBar, "field 'llBar'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rcyBar = Utils.findRequiredViewAsType(source, R.id.rcyBar, "field 'rcyBar'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw.
    this.target = null;

    target.llBar = null;
    target.mRecyclerView = null;
    target.rcyBar = null;
  }
}
