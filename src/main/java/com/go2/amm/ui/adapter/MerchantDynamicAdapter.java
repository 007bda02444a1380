/*
 * Shows store activity entries in the message list row layout, with a fixed app icon and the label
 * 店铺动态 in place of a store avatar and name.
 */
package com.go2.amm.ui.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.R;
import com.go2.amm.entity.MerchantDynamic;

public class MerchantDynamicAdapter extends BaseQuickAdapter<MerchantDynamic, BaseViewHolder> {

    public MerchantDynamicAdapter() {
        super(R.layout.item_msg_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantDynamic item) {
        helper.setImageResource(R.id.ivHead,R.drawable.ic_2mm);
        helper.setText(R.id.tvStoreName,"店铺动态");
        // Content is parsed as HTML so that its markup renders as styled text.
        helper.setText(R.id.tvNotice, Html.fromHtml(item.getContent()));
        helper.setText(R.id.tvDate, item.getUpdate_time());
    }
}
