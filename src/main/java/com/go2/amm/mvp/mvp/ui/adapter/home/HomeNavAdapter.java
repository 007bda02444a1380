/*
 * Renders the home screen's single navigation row, whose text ends with a count of new products.
 * The caller sets the count through setNewCount. onBindViewHolder then builds a styled string from
 * the fixed label, the count in price_color_2b, and a unit suffix. The inner ViewHolder reads the
 * outer adapter's layout params, so it only exists with an adapter instance.
 */
package com.go2.amm.mvp.mvp.ui.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.go2.amm.R;
import com.go2.amm.tools.SpanUtils;
import com.jess.arms.utils.ThirdViewUtil;

public class HomeNavAdapter extends DelegateAdapter.Adapter<HomeNavAdapter.ViewHolder> {
    private Context mContext;
    private ViewGroup.LayoutParams mLayoutParams;
    /**
     * Read only in onBindViewHolder: a value set after the row is bound shows on screen only once
     * the row is bound again.
     */
    private int newCount;
    public static final int VIEW_TYPE = 2;

    public HomeNavAdapter(Context context) {
        mContext = context;
        mLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        return singleLayoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with no parent drops the layout's root params, so the ViewHolder replaces them
        // with mLayoutParams.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_home_nav, null));
    }

    @Override
    public void onBindViewHolder(HomeNavAdapter.ViewHolder viewHolder, int position) {
        // For newCount 12 this yields the label, then "12" in the price colour, then the unit
        // character; only the count takes the colour.
        viewHolder.tvNewCount.setText(new SpanUtils()
                .append("推荐商品 / 厂家直供 / 今日上新")
                .append(String.valueOf(newCount)).setForegroundColor(mContext.getResources().getColor(R.color.price_color_2b))
                .append("款").create());
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public void setNewCount(int newCount) {
        this.newCount = newCount;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvNewCount)
        TextView tvNewCount;

        public ViewHolder(View itemView) {
            super(itemView);
            // Full width and wrap-content height, standing in for the params lost by inflating
            // without a parent.
            itemView.setLayoutParams(mLayoutParams);
            ThirdViewUtil.bindTarget(this, itemView);
        }
    }
}
