/*
 * Builds a counter widget from an inflated layout made of a minus view, a number view and a plus
 * view. Taps and setCurrentNumber both go through one method that clamps the value and enables the
 * minus view only when the value is above zero. The tap handler then reports the result to the
 * listener, if one is set.
 */
package com.go2.amm.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.go2.amm.R;

/**
 * A number with a minus and a plus button, never below 0. Each tap tells the listener the new
 * number; setting the number from code does not.
 */
public class AddSubView extends LinearLayout implements View.OnClickListener {
    private TextView tvSub, tvNumber, tvAdd;
    private int mNumber;
    private NumberChangeListener mNumberChangeListener;

    public AddSubView(Context context) {
        this(context, null);
    }

    public AddSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.layout_add_sub_view, this, true);
        tvSub = findViewById(R.id.tvSub);
        tvNumber = findViewById(R.id.tvNumber);
        tvAdd = findViewById(R.id.tvAdd);
        tvSub.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        setCurrentNumber(0);
    }

    public void setCurrentNumber(int number) {
        // Clamping means a negative request ends at 0. For example, setCurrentNumber(-3) shows 0
        // and disables minus, so a tap there cannot ask for -1.
        mNumber = Math.max(0, number);
        tvNumber.setText(String.valueOf(mNumber));
        tvSub.setEnabled(mNumber > 0);
    }

    public void setNumberChangeListener(NumberChangeListener numberChangeListener) {
        mNumberChangeListener = numberChangeListener;
    }

    @Override
    public void onClick(View v) {
        // Any view other than tvAdd counts as minus, because only the two buttons are given this
        // listener.
        setCurrentNumber(v == tvAdd ? mNumber + 1 : mNumber - 1);
        if (mNumberChangeListener != null) {
            mNumberChangeListener.onChange(mNumber);
        }
    }

    public interface NumberChangeListener {
        void onChange(int number);
    }
}
