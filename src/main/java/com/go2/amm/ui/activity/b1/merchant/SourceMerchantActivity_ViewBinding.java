// Generated code from Butter Knife. Do not modify!
package com.go2.amm.ui.activity.b1.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.go2.amm.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for SourceMerchantActivity. The constructor looks up five views into the
 * activity's fields and attaches debounced click listeners to four views, all calling
 * target.onClick. unbind reverses both.
 */
public class SourceMerchantActivity_ViewBinding implements Unbinder {
  private SourceMerchantActivity target;

  /**
   * Click-bound views are kept so unbind can remove their listeners; of these, only tvAddress is
   * also an activity field.
   */
  private View view2131230981;

  private View view2131231064;

  private View view2131231065;

  private View view2131231066;

  @UiThread
  public SourceMerchantActivity_ViewBinding(SourceMerchantActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SourceMerchantActivity_ViewBinding(final SourceMerchantActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tv_expand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tv_expand'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.slidTabLayout = Utils.findRequiredViewAsType(source, R.id.slidTabLayout, "field 'slidTabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    view2131230981 = view;
    // The debounced listener drops a rapid repeat click. Because four views share onClick, the
    // activity must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_header = Utils.findRequiredView(source, R.id.rl_header, "field 'rl_header'");
    // flBack, flSearch and flExpand are bound for clicks only, so the activity has no fields for
    // them.
    view = Utils.findRequiredView(source, R.id.flBack, "method 'onClick'");
    view2131231064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flSearch, "method 'onClick'");
    view2131231065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flExpand, "method 'onClick'");
    view2131231066 = view;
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
    SourceMerchantActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_expand = null;
    target.mViewPager = null;
    target.slidTabLayout = null;
    target.tvAddress = null;
    target.rl_header = null;

    // The anonymous listeners capture the activity, so detaching them releases that reference.
    view2131230981.setOnClickListener(null);
    view2131230981 = null;
    view2131231064.setOnClickListener(null);
    view2131231064 = null;
    view2131231065.setOnClickListener(null);
    view2131231065 = null;
    view2131231066.setOnClickListener(null);
    view2131231066 = null;
  }
}
