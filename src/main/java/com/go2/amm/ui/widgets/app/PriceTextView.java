package com.go2.amm.ui.widgets.app;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.go2.tool.Utils;

/**
 * Shows a price as "￥" and the amount with two decimals, e.g. 12.5 as "￥12.50".
 */
public class PriceTextView extends AppCompatTextView {

    public PriceTextView(Context context) {
        this(context, null);
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPrice(double price) {
        setText(String.format("￥%s", Utils.saveDecimals(2, price)));
    }
}
