/*
 * Binds FindProductFragmentMain's views from the inflated layout and wires clicks on flSearch,
 * flBack, tvTitle and flMenu to its handlers through debouncing listeners. Each clicked view is
 * kept in a field so unbind can detach its listener. unbind also clears the target's view fields;
 * a second call throws IllegalStateException.
 */
package com.go2.amm.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.go2.amm.R;

public class FindProductFragmentMain_ViewBinding implements Unbinder {
  private FindProductFragmentMain target;

  /**
   * Kept only so unbind can remove the click listener set on flSearch.
   */
  private View view2131296512;

  private View view2131296498;

  private View view2131297346;

  private View view2131296508;

  @UiThread
  public FindProductFragmentMain_ViewBinding(final FindProductFragmentMain target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, using this text to name the
    // field and method in the error.
    view = Utils.findRequiredView(source, R.id.flSearch, "field 'flSearch' and method 'btnSearch'");
    target.flSearch = view;
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.flBack, "field 'flBack' and method 'btnBack'");
    target.flBack = view;
    view2131296498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
    // ivMenu is only assigned and gets no listener; menu clicks go to the flMenu container
    // instead.
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'btnClickTitle'");
    // The title view is cast to TextView after lookup, so a different view type under this id
    // fails here.
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view2131297346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClickTitle();
      }
    });
    // flMenu has no field in the fragment, so only the view reference needed for unbind is stored.
    view = Utils.findRequiredView(source, R.id.flMenu, "method 'btnMenu'");
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnMenu();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindProductFragmentMain target = this.target;
    // Clearing target first makes this check reject a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flSearch = null;
    target.flBack = null;
    target.ivMenu = null;
    target.tvTitle = null;

    // Each stored view has its listener removed, so it no longer points back to the fragment.
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131296498.setOnClickListener(null);
    view2131296498 = null;
    view2131297346.setOnClickListener(null);
    view2131297346 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
  }
}
