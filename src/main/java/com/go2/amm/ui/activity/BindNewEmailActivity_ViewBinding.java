/*
 * Connects BindNewEmailActivity's annotated fields and click handlers to the views in its layout,
 * and undoes that on unbind. The one-argument constructor uses the window's decor view as the
 * search root. Each required view is looked up by id and cast, and the lookup throws if the view
 * is missing or of the wrong type. The get-code and confirm views also receive debouncing click
 * listeners that call btnGetCode and bindMailbox. Both views are kept in fields so unbind can
 * detach those listeners.
 */
package com.go2.amm.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.flyco.roundview.RoundTextView;
import com.go2.amm.R;

public class BindNewEmailActivity_ViewBinding implements Unbinder {
    private BindNewEmailActivity target;

    /**
     * These hold the two clickable views so unbind can remove their listeners.
     */
    private View view2131297243;
    private View view2131297340;

    @UiThread
    public BindNewEmailActivity_ViewBinding(BindNewEmailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindNewEmailActivity_ViewBinding(final BindNewEmailActivity target, View source) {
        this.target = target;

        View view;
        target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.mCountdownView, "field 'mCountdownView'", CountdownView.class);
        // tvGetCode is both a field and a click target, so it is found as a plain View, kept for
        // unbind, and then cast for the field.
        view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'btnGetCode'");
        target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
        view2131297243 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnGetCode();
            }
        });
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
        target.etMailbox = Utils.findRequiredViewAsType(source, R.id.etMailbox, "field 'etMailbox'", EditText.class);
        target.etPWD = Utils.findRequiredViewAsType(source, R.id.etPWD, "field 'etPWD'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'bindMailbox'");
        target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", RoundTextView.class);
        view2131297340 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindMailbox();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindNewEmailActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call. The fields and
        // listeners are then nulled so the activity no longer holds the views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCountdownView = null;
        target.tvGetCode = null;
        target.etCode = null;
        target.etMailbox = null;
        target.etPWD = null;
        target.tvSure = null;

        view2131297243.setOnClickListener(null);
        view2131297243 = null;
        view2131297340.setOnClickListener(null);
        view2131297340 = null;
    }
}
