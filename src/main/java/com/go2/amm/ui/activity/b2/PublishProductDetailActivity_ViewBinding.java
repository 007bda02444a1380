// Generated code from Butter Knife. Do not modify!
package com.go2.amm.ui.activity.b2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.go2.amm.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding that assigns PublishProductDetailActivity's single RecyclerView field and
 * clears it in unbind, with no click handling.
 */
public class PublishProductDetailActivity_ViewBinding implements Unbinder {
  private PublishProductDetailActivity target;

  @UiThread
  public PublishProductDetailActivity_ViewBinding(PublishProductDetailActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishProductDetailActivity_ViewBinding(PublishProductDetailActivity target,
      View source) {
    this.target = target;

    // Throws with a message naming mRecyclerView if the id is missing or the view is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishProductDetailActivity target = this.target;
    // A repeat unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
