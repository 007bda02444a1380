/*
 * Binds suppliers to list rows with a lettered round avatar, counts of new, published and
 * downloaded products, badges for VIP, collected and followed, and four tappable areas.
 */
package com.go2.amm.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.R;
import com.go2.amm.entity.MySupplier;
import com.go2.amm.tools.SpanUtils;
import com.go2.tool.Utils;

/**
 * Description: 我的供应商
 */

public class MySupplierAdapter extends BaseQuickAdapter<MySupplier, BaseViewHolder> {

    /**
     * Built once in the constructor with a 20sp bold white font converted to pixels, then reused
     * for every avatar.
     */
    TextDrawable.IShapeBuilder build;

    public MySupplierAdapter(Context context) {
        super(R.layout.item_mysupplier);
        build = TextDrawable.builder().beginConfig()
                .fontSize(Utils.spToPx(context,20))/* size in px */
                .useFont(Typeface.DEFAULT_BOLD)
                .textColor(Color.WHITE)
                .endConfig();
    }

    @Override
    protected void convert(BaseViewHolder helper, MySupplier item) {
        // The avatar color follows the row's adapter position, not the supplier, so a supplier
        // that moves to another position changes color.
        int color = ColorGenerator.MATERIAL.getColor(helper.getAdapterPosition());
        // With an empty title the avatar is cleared.
        if (!TextUtils.isEmpty(item.getTitle())) {
            // The avatar shows only the first character of the title.
            helper.setImageDrawable(R.id.ivHead, build.buildRound(item.getTitle().substring(0, 1), color));
        } else {
            helper.setImageDrawable(R.id.ivHead, null);
        }
        helper.setText(R.id.tvName,item.getTitle());

        // Each count is drawn in the price color, while its label keeps the default color.
        helper.setText(R.id.tvDes, new SpanUtils()
                .append("新品 ")
                .append(item.getSevendaycount()).setForegroundColor(mContext.getResources().getColor(R.color.price_color_2b))
                .append("  我发布过的 ")
                .append(item.getPublishNum()).setForegroundColor(mContext.getResources().getColor(R.color.price_color_2b))
                .append("  我下载过的 ")
                .append(item.getDownloadNum()).setForegroundColor(mContext.getResources().getColor(R.color.price_color_2b))
                .create());

        // Each badge is shown only when its flag is exactly 1 and is removed from the layout
        // otherwise.
        if ("1".equals(item.getIs_vip())) {
            helper.setGone(R.id.tvVip, true);
        } else helper.setGone(R.id.tvVip, false);

        if ("1".equals(item.getIs_collected())) {
            helper.setGone(R.id.tvCollect, true);
        } else helper.setGone(R.id.tvCollect, false);

        if ("1".equals(item.getIs_followed())) {
            helper.setGone(R.id.tvFollow, true);
        } else helper.setGone(R.id.tvFollow, false);

        // Taps on the two chat buttons, the call icon and the row reach the adapter's child click
        // listener.
        helper.addOnClickListener(R.id.flChatRong);
        helper.addOnClickListener(R.id.flChatQQ);
        helper.addOnClickListener(R.id.ivCall);
        helper.addOnClickListener(R.id.rl_content);
    }
}
