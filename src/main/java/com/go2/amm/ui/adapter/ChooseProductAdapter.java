/*
 * Binds selectable products to list rows showing image, shop, price, sizes and colors, and uses
 * the state and leftover flags to decide whether a product can be added. State -1 marks a deleted
 * product and 0 one taken off sale, and each gets a status badge. Any other state counts as on
 * sale.
 */
package com.go2.amm.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.entity.ChooseProduct;
import com.go2.amm.ui.widgets.app.PriceTextView;

import java.util.List;

public class ChooseProductAdapter extends BaseQuickAdapter<ChooseProduct, BaseViewHolder> {

    private Activity mActivity;

    public ChooseProductAdapter(Activity activity) {
        super(R.layout.item_choose_product);
        mActivity = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, ChooseProduct item) {
        // Images load against the activity passed to the constructor.
        ImageView ivImage = helper.getView(R.id.ivImage);
        GlideImageLoader.loadDrawable(mActivity, item.getIndex_image(), ivImage);
        helper.setText(R.id.tvBrand, item.getShopName());

        RoundTextView tvStatus = helper.getView(R.id.tvStatus);
        boolean isOnSale = true;
        if ("-1".equals(item.getState())) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("已删除");
            isOnSale = false;
        } else if ("0".equals(item.getState())) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("已下架");
            isOnSale = false;
        } else {
            tvStatus.setVisibility(View.GONE);
        }

        boolean isNotLeftover = true;
        if ("1".equals(item.getIs_leftover())) {//是尾货
            helper.setGone(R.id.tvLeftover, true);
            isNotLeftover = false;
        } else {
            helper.setGone(R.id.tvLeftover, false);
        }

        // Add is offered only for a product that is on sale and is not leftover stock; a deleted
        // leftover item, for example, hides it.
        if (isOnSale && isNotLeftover) {
            helper.setGone(R.id.tvAdd, true);  //是否可以添加
        } else {
            helper.setGone(R.id.tvAdd, false);
        }

        List<String> sizeList = item.getSize();
        // Sizes are joined with commas and the trailing comma is cut, so S and M give 尺码：S,M. The
        // empty check makes sure there is a comma to cut.
        if (sizeList != null && !sizeList.isEmpty()) {
            StringBuffer buffer = new StringBuffer();
            buffer.append("尺码：");
            for (String size : sizeList) {
                buffer.append(size).append(",");
            }
            buffer.delete(buffer.length() - 1, buffer.length());
            helper.setText(R.id.tvSize, buffer.toString());
        }

        List<String> colorList = item.getColor();
        if (colorList != null && !colorList.isEmpty()) {
            StringBuffer buffer = new StringBuffer();
            buffer.append("颜色：");
            for (String color : colorList) {
                buffer.append(color).append(",");
            }
            buffer.delete(buffer.length() - 1, buffer.length());
            helper.setText(R.id.tvColor, buffer.toString());
        }

        PriceTextView tvPrice = helper.getView(R.id.tvPrice);
        tvPrice.setPrice(item.getPrice());
        // Delete, row body and add taps go to the adapter's child click listener, which tells them
        // apart by view id.
        helper.addOnClickListener(R.id.tvDelete);
        helper.addOnClickListener(R.id.rl_content);
        helper.addOnClickListener(R.id.tvAdd);
    }
}
