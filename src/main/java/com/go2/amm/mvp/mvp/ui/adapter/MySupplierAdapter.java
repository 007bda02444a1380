/*
 * Renders a vlayout delegate list of suppliers, where each row picks one of two layouts from its
 * flags: blacklisted suppliers use the black-list layout and all others use the normal layout.
 * getItemViewType and onBindViewHolder both read the same is_black and is_follow strings from
 * mData, and both check is_black first, so a supplier flagged both ways is treated as blacklisted.
 * Binding fills the avatar, the name, a status badge and, for normal rows, the counts, then
 * registers child click ids for the host to handle. The letter-avatar builder is configured once
 * in the constructor and reused for every row.
 */
package com.go2.amm.mvp.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.roundview.RoundTextView;
import com.go2.amm.R;
import com.go2.amm.mvp.mvp.model.entity.MySupplier;
import com.go2.amm.mvp.mvp.ui.adapter.base.AmmDelegateAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.base.DelegateViewHolder;
import com.go2.amm.tools.SpanUtils;
import com.go2.tool.Utils;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.utils.ArmsUtils;

public class MySupplierAdapter extends AmmDelegateAdapter<MySupplier, DelegateViewHolder> {
    private ImageLoader mImageLoader;
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_BLACK = 1;

    TextDrawable.IShapeBuilder build;

    public MySupplierAdapter(Context context, ImageLoader imageLoader) {
        super(context);
        this.mImageLoader = imageLoader;
        // One shared builder is set up with white bold text at 20sp converted to pixels and
        // upper-casing, so each row only supplies the letter and the background color.
        build = TextDrawable.builder()
                .beginConfig()
                .toUpperCase()
                .fontSize( Utils.spToPx(context, 20))
                .useFont(Typeface.DEFAULT_BOLD)
                .textColor(Color.WHITE)
                .endConfig();
    }

    @Override
    public void addItemType() {
        addItemLayout(TYPE_NORMAL, R.layout.item_my_supplier_list);
        addItemLayout(TYPE_BLACK, R.layout.item_my_supplier_black_list);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();

        // A 1dp divider, converted to pixels, separates the rows.
        layoutHelper.setDividerHeight(ArmsUtils.dip2px(mContext, 1));
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(DelegateViewHolder holder, int position) {
        MySupplier item = mData.get(position);
        // Without an avatar URL, any pending Glide load on the recycled ImageView is cleared first
        // so an earlier row's image cannot land on it later. A round letter drawable is then built
        // from the first character of the title, e.g. title "acme" gives "A" on the yellow color.
        // If the title is empty too, the default head is shown instead.
        if (TextUtils.isEmpty(item.getAvatar())) {
            Glide.with(mContext).clear((ImageView)holder.getView(R.id.ivImage));
            if (!TextUtils.isEmpty(item.getTitle())) {
                holder.setImageDrawable(R.id.ivImage, build.buildRound(item.getTitle().substring(0, 1), mContext.getResources().getColor(R.color.font_yellow)));
            } else {
                holder.setImageResource(R.id.ivImage, R.drawable.default_person_head);
            }
        } else {
           // With a URL, Glide loads the image cropped to a circle and shows the default head
           // until it arrives.
           Glide.with(mContext)
                .load(item.getAvatar())
                .apply(new RequestOptions()
                        .circleCrop()
                       .placeholder(R.drawable.default_person_head)
                )
                .into((ImageView)holder.getView(R.id.ivImage));
        }
        holder.setText(R.id.tv_name, item.getTitle());

        RoundTextView tvStatus = holder.getView(R.id.tvStatus);
        // Blacklist takes priority over follow. For plain rows the badge is hidden with INVISIBLE
        // rather than GONE, so it still takes up its space in the layout.
        if ("1".equals(item.getIs_black())) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("黑名单");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.importance_txt_color));
            tvStatus.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.caaaaaa));
        }else if ("1".equals(item.getIs_follow())) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("已关注");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.white));
            tvStatus.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
            holder.setGone(R.id.tvCancelFollow,true);
        }else {
            tvStatus.setVisibility(View.INVISIBLE);
            holder.setGone(R.id.tvCancelFollow,false);
        }

        // The click ids registered here differ by layout because each layout holds different
        // buttons. clContent is registered for both types after the switch.
        switch (holder.getItemViewType()){
            case TYPE_NORMAL:
                holder.setText(R.id.tv_follow,new SpanUtils()
                        .append("近期有").append(item.getHot()+"").setForegroundColor(mContext.getResources().getColor(R.color.font_yellow))
                        .append("人正在选").create());

                holder.setText(R.id.tvDownPublishNum,new SpanUtils().append("我发布过").append(item.getPublish_num()).setForegroundColor(mContext.getResources().getColor(R.color.colorPrimary))
                .append("  我下载过").append(item.getDownload_num()).setForegroundColor(mContext.getResources().getColor(R.color.colorPrimary)).create());
                holder.addOnClickListener(R.id.ivCall);
                holder.addOnClickListener(R.id.ivMore);
                holder.addOnClickListener(R.id.tv_qq_link);
                holder.addOnClickListener(R.id.tv_black);
                holder.addOnClickListener(R.id.tvCancelFollow);
                holder.addOnClickListener(R.id.ivImage);

                break;
            case TYPE_BLACK:
                holder.addOnClickListener(R.id.tv_remove_black);
                holder.addOnClickListener(R.id.ivImage);
                break;
        }
        holder.addOnClickListener(R.id.clContent);

    }

    @Override
    public int getItemViewType(int position) {
        // Example: is_black "1" gives TYPE_BLACK. Otherwise both the follow branch and the
        // fallback return 0, which is TYPE_NORMAL, so every non-blacklisted row uses the normal
        // layout.
        MySupplier item = mData.get(position);
        if ("1".equals(item.getIs_black())) {
            return TYPE_BLACK;
        } else if ("1".equals(item.getIs_follow())) {
            return TYPE_NORMAL;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
