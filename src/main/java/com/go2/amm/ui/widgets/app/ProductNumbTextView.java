/*
 * Single-line text view, cut with an ellipsis at the end, that shows a product's download, publish
 * and distribution counts.
 */
package com.go2.amm.ui.widgets.app;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

public class ProductNumbTextView extends AppCompatTextView {

    public ProductNumbTextView(Context context) {
        this(context,null);
    }

    public ProductNumbTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ProductNumbTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setNumber(int downNum,int publishNum,int saleNum,String isShowSale){
        // Only the exact string "1" hides the distribution count; null or any other value shows
        // it, e.g. (3, 5, 7, "0") renders "3下载 5发布 7分销".
        if("1".equals(isShowSale)){
            setText(String.format("%s下载 %s发布 分销数已隐藏",downNum,publishNum));
        }else{
            setText(String.format("%s下载 %s发布 %s分销",downNum,publishNum,saleNum));
        }
    }
}
