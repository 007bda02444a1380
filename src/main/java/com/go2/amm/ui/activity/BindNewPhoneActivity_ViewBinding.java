/*
 * Attaches BindNewPhoneActivity's annotated views and click handlers to its layout and releases
 * them on unbind. The single-argument constructor searches from the window's decor view. Each
 * required view is found by id and cast, failing with an exception if it is absent or of another
 * type. The confirm view and the btn_sms_security view get debouncing click listeners that call
 * bindMobile and getVerificationCode. Both views are kept so unbind can detach them.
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

public class BindNewPhoneActivity_ViewBinding implements Unbinder {
    private BindNewPhoneActivity target;

    private View view2131296358;
    private View view2131297340;

    @UiThread
    public BindNewPhoneActivity_ViewBinding(BindNewPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindNewPhoneActivity_ViewBinding(final BindNewPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.etNewTel = Utils.findRequiredViewAsType(source, R.id.etNewTel, "field 'etNewTel'", EditText.class);
        target.etNewCode = Utils.findRequiredViewAsType(source, R.id.etNewCode, "field 'etNewCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'bindMobile'");
        target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", RoundTextView.class);
        view2131297340 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindMobile();
            }
        });
        target.cdvSecond = Utils.findRequiredViewAsType(source, R.id.cdvSecond, "field 'cdvSecond'", CountdownView.class);
        // The field verificationCode is bound to the id btn_sms_security. The description string
        // names both the field and the method, for the error message raised if the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.btn_sms_security, "field 'verificationCode' and method 'getVerificationCode'");
        target.verificationCode = Utils.castView(view, R.id.btn_sms_security, "field 'verificationCode'", TextView.class);
        view2131296358 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getVerificationCode();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindNewPhoneActivity target = this.target;
        // Calling unbind twice throws, because target is nulled on the first call. The fields and
        // listeners are then cleared so the activity keeps no view references.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etNewTel = null;
        target.etNewCode = null;
        target.tvSure = null;
        target.cdvSecond = null;
        target.verificationCode = null;

        view2131297340.setOnClickListener(null);
        view2131297340 = null;
        view2131296358.setOnClickListener(null);
        view2131296358 = null;
    }
}
