/*
 * Shows one download-log entry per row. It starts loading the entry's index image into ivHead and
 * fills the article number, creation time and user name as plain text. Nothing is formatted and no
 * click listener is registered.
 */
package com.go2.amm.ui.adapter.product;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.entity.ProductDownLog;

public class ProductDownLogAdapter extends BaseQuickAdapter<ProductDownLog, BaseViewHolder> {
    public ProductDownLogAdapter() {
        super(R.layout.layout_product_downlog_item_1b);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDownLog item) {
        ImageView head = helper.getView(R.id.ivHead);
        // The image load is started on every bind, so a recycled row is pointed at the new item's
        // image.
        GlideImageLoader.loadDrawable(mContext,item.getIndex_image(),head);
        helper.setText(R.id.tvArticleNumber,item.getArticleNumber());
        helper.setText(R.id.tvDownTime,item.getCreateTime());
        helper.setText(R.id.tvVipId,item.getUserName());
    }

}
