// Generated code from Butter Knife. Do not modify!
package com.go2.amm.ui.fragment.b1.goodproduct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.roundview.RoundTextView;
import com.go2.amm.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a list, a refresh layout, three RoundTextView controls (rtPrice, rtKind, rtStyle) that are
 * also click targets, and three plain views: rlkind, rlStyle and rlPrice.
 */
public class GoodProductChildFragment_ViewBinding implements Unbinder {
  private GoodProductChildFragment target;

  /**
   * Same object as target.rtPrice. It is kept separately so the listener can still be removed
   * after unbind nulls the fragment field.
   */
  private View view2131231120;

  /**
   * Same object as target.rtKind, kept for the same reason.
   */
  private View view2131231122;

  /**
   * Same object as target.rtStyle, kept for the same reason.
   */
  private View view2131231124;

  /**
   * Requires all eight ids under source. Any missing view, or a click target that is not a
   * RoundTextView, throws IllegalStateException.
   */
  @UiThread
  public GoodProductChildFragment_ViewBinding(final GoodProductChildFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    // One lookup serves both the field and the listener. findRequiredView fetches the view,
    // castView checks that it is a RoundTextView before assigning it to the field, and the same
    // reference is saved for unbind. The description text names both uses, so the error message
    // covers either one.
    view = Utils.findRequiredView(source, R.id.rtPrice, "field 'rtPrice' and method 'onClick'");
    target.rtPrice = Utils.castView(view, R.id.rtPrice, "field 'rtPrice'", RoundTextView.class);
    view2131231120 = view;
    // All three RoundTextViews call target.onClick, so the fragment has to branch on the clicked
    // view's id. Debouncing ignores a tap that arrives before the listener has re-enabled itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtKind, "field 'rtKind' and method 'onClick'");
    target.rtKind = Utils.castView(view, R.id.rtKind, "field 'rtKind'", RoundTextView.class);
    view2131231122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtStyle, "field 'rtStyle' and method 'onClick'");
    target.rtStyle = Utils.castView(view, R.id.rtStyle, "field 'rtStyle'", RoundTextView.class);
    view2131231124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlkind, rlStyle and rlPrice are bound without any class check, so any view class under those
    // ids is accepted.
    target.rlkind = Utils.findRequiredView(source, R.id.rlkind, "field 'rlkind'");
    target.rlStyle = Utils.findRequiredView(source, R.id.rlStyle, "field 'rlStyle'");
    target.rlPrice = Utils.findRequiredView(source, R.id.rlPrice, "field 'rlPrice'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodProductChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line target is null, so a further unbind call throws.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    // Nulling rtPrice, rtKind and rtStyle here does not detach their listeners. That happens
    // below, through the saved view references.
    target.rtPrice = null;
    target.rtKind = null;
    target.rtStyle = null;
    target.rlkind = null;
    target.rlStyle = null;
    target.rlPrice = null;

    // Clearing each listener removes that view's hold on the captured fragment.
    view2131231120.setOnClickListener(null);
    view2131231120 = null;
    view2131231122.setOnClickListener(null);
    view2131231122 = null;
    view2131231124.setOnClickListener(null);
    view2131231124 = null;
  }
}
