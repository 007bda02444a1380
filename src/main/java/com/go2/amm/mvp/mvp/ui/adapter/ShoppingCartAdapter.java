/*
 * Binds shopping-cart products into a vlayout delegate list, with one row per item in mData and
 * 1dp dividers. Each row's look comes from two string flags read in order. First, state decides
 * whether the check box or a status label shows and whether a dimming foreground covers the image;
 * then is_leftover rewrites that same label. Checked rows are those present in checkList, which
 * the adapter only reads; outside code changes it through getCheckList and rebinds. The delete
 * icon is registered as a child click for the host to handle.
 */
package com.go2.amm.mvp.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.go2.amm.R;
import com.go2.amm.mvp.mvp.model.entity.ShoppingCartProduct;
import com.go2.amm.mvp.mvp.ui.adapter.base.AmmDelegateAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.base.DelegateViewHolder;
import com.go2.tool.Utils;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartAdapter extends AmmDelegateAdapter<ShoppingCartProduct, DelegateViewHolder> {
    private ImageLoader mImageLoader;

    /**
     * Membership is tested with List.contains, so it depends on ShoppingCartProduct's equals;
     * duplicates in the list do not change the result.
     */
    private List<ShoppingCartProduct> checkList = new ArrayList<>();

    public List<ShoppingCartProduct> getCheckList() {
        return checkList;
    }
    public ShoppingCartAdapter(Context context, ImageLoader imageLoader) {
        super(context);
        this.mImageLoader = imageLoader;
    }

    @Override
    public void addItemType() {
        addItemLayout(R.layout.item_shopping_cart);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();

        layoutHelper.setDividerHeight(ArmsUtils.dip2px(mContext, 1));
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(DelegateViewHolder holder, int position) {
        ShoppingCartProduct item = mData.get(position);
        ImageView ivImage = holder.getView(R.id.ivImage);
        FrameLayout flImage = holder.getView(R.id.flImage);

        // Deleted ("-1") and off-shelf ("0") items hide the check box, show the status label and
        // get the ic_meng_ceng foreground over the image. Any other state counts as normal.
        if ("-1".equals(item.getState())){
            //商品已经删除
            holder.setVisible(R.id.tvStatus, true);
            holder.setVisible(R.id.ivCheck, false);
            holder.setText(R.id.tvStatus, "已删除");
            holder.setTextColor(R.id.tvStatus,Color.parseColor("#1d81d2"));
            holder.setBackgroundColor(R.id.tvStatus,Color.parseColor("#e7f5ff"));
            Glide.with(mContext).load(item.getIndex_image())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.public_loading_image)
                    )
                    .into(ivImage);
            flImage.setForeground(mContext.getResources().getDrawable(R.drawable.ic_meng_ceng));
        }else if("0".equals(item.getState())){
            //商品已下架
            holder.setVisible(R.id.tvStatus, true);
            holder.setVisible(R.id.ivCheck, false);
            holder.setText(R.id.tvStatus, "已下架");
            holder.setTextColor(R.id.tvStatus,Color.parseColor("#1d81d2"));
            holder.setBackgroundColor(R.id.tvStatus,Color.parseColor("#e7f5ff"));
            Glide.with(mContext).load(item.getIndex_image())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.public_loading_image)
                    )
                    .into(ivImage);
            flImage.setForeground(mContext.getResources().getDrawable(R.drawable.ic_meng_ceng));
        }else {
            holder.setVisible(R.id.tvStatus, false);
            holder.setVisible(R.id.ivCheck, true);
            Glide.with(mContext).load(item.getIndex_image())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.public_loading_image)
                    )
                    .into(ivImage);
            // A fully transparent foreground is set explicitly because a recycled view may still
            // carry the overlay from a deleted or off-shelf row.
            flImage.setForeground(new ColorDrawable(Color.parseColor("#00000000")));
        }

        // This block runs after the state block and overrides its label. A deleted or off-shelf
        // leftover hides both the label and tvDes. A normal leftover shows tvDes and relabels
        // tvStatus in green. A non-leftover hides only tvDes and keeps whatever the state block
        // set.
        if ("1".equals(item.getIs_leftover())){
            //尾货
            if ("-1".equals(item.getState())){
                //被删除
                holder.setVisible(R.id.tvStatus, false);
                holder.setVisible(R.id.tvDes, false);
            }else if ("0".equals(item.getState())){
                holder.setVisible(R.id.tvStatus, false);
                holder.setVisible(R.id.tvDes, false);
            }else {
                //正常状态
                holder.setVisible(R.id.tvDes, true);
                holder.setVisible(R.id.tvStatus, true);
                holder.setTextColor(R.id.tvStatus,Color.parseColor("#00ae4e"));
                holder.setBackgroundColor(R.id.tvStatus,Color.parseColor("#c6ffdf"));
                holder.setText(R.id.tvStatus, "尾货");
            }
        }else {
            //不是尾货
            holder.setVisible(R.id.tvDes, false);
        }

        // Example: if the host has added this product to getCheckList(), the icon is ic_check;
        // after it is removed and the row rebinds, the icon reverts to ic_uncheck.
        if (checkList.contains(item)){
            holder.setImageResource(R.id.ivCheck,R.drawable.ic_check);
        }else {
            holder.setImageResource(R.id.ivCheck,R.drawable.ic_uncheck);
        }
        holder.setText(R.id.tvArticleNumber, String.format("%s", item.getShopName()));
        // The price goes through Utils.saveDecimals with 2 and is prefixed with the yuan sign.
        holder.setText(R.id.tvPrice, String.format("￥%s", Utils.saveDecimals(2, item.getPrice())));
        holder.addOnClickListener(R.id.ivDelete);
    }

    @Override
    public int getItemCount() {
        return  mData.size();
    }
}
