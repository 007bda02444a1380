/*
 * Connects the filter fragment to its inflated layout by looking up the required views, casting
 * them into the fragment's fields, and routing clicks to the fragment's button methods. The
 * constructor keeps each clicked view so that unbind can remove its listener. unbind then nulls
 * the fragment's view fields and may run only once per binding.
 */
package com.go2.amm.ui.fragment.b2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.go2.amm.R;
import com.go2.amm.ui.widgets.autoflowlayout.AutoFlowLayout;

public class DownloadProductFilterFragment_ViewBinding implements Unbinder
{
    /**
     * Set in the constructor and nulled in unbind; a null value marks the binding as already
     * cleared.
     */
    private DownloadProductFilterFragment target;

    /**
     * The five clickable views, kept only so unbind can detach their listeners.
     */
    private View view2131297361;
    private View view2131297261;
    private View view2131297216;
    private View view2131297313;
    private View view2131297208;

    @UiThread
    public DownloadProductFilterFragment_ViewBinding(final DownloadProductFilterFragment target, View source)
    {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
        // names the field or method in that error.
        target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvYear, "field 'tvYear' and method 'btnYear'");
        target.tvYear = Utils.castView(view, R.id.tvYear, "field 'tvYear'", RoundTextView.class);
        view2131297361 = view;
        // Debounced listeners drop a repeat click that arrives before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.btnYear();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMonth, "field 'tvMonth' and method 'btnMonth'");
        target.tvMonth = Utils.castView(view, R.id.tvMonth, "field 'tvMonth'", RoundTextView.class);
        view2131297261 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.btnMonth();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDay, "field 'tvDay' and method 'btnDay'");
        target.tvDay = Utils.castView(view, R.id.tvDay, "field 'tvDay'", RoundTextView.class);
        view2131297216 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.btnDay();
            }
        });
        target.mStateFlowLayout = Utils.findRequiredViewAsType(source, R.id.mStateFlowLayout, "field 'mStateFlowLayout'", AutoFlowLayout.class);
        // Reset and confirm have no fields in the fragment; only their clicks are bound.
        view = Utils.findRequiredView(source, R.id.tvReset, "method 'btnReset'");
        view2131297313 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.btnReset();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'btnConfirm'");
        view2131297208 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.btnConfirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        DownloadProductFilterFragment target = this.target;
        // A second unbind throws instead of acting on a cleared fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInput = null;
        target.tvYear = null;
        target.tvMonth = null;
        target.tvDay = null;
        target.mStateFlowLayout = null;

        // Listeners hold the fragment, so each one is removed before its view reference is
        // dropped.
        view2131297361.setOnClickListener(null);
        view2131297361 = null;
        view2131297261.setOnClickListener(null);
        view2131297261 = null;
        view2131297216.setOnClickListener(null);
        view2131297216 = null;
        view2131297313.setOnClickListener(null);
        view2131297313 = null;
        view2131297208.setOnClickListener(null);
        view2131297208 = null;
    }
}
