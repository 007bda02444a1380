/*
 * Shows one push-log entry per row: the index image, article number, the authorising user's
 * nickname, publish way, creation time, and a level drawn by LevelFlowLayout.
 */
package com.go2.amm.ui.adapter.product;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.entity.ProductPushLog;
import com.go2.amm.ui.widgets.app.LevelFlowLayout;
import com.go2.tool.Utils;

public class ProductPushLogAdapter extends BaseQuickAdapter<ProductPushLog, BaseViewHolder> {
    public ProductPushLogAdapter() {
        super(R.layout.layout_product_pushlog_item_1b);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductPushLog item) {
        ImageView head = helper.getView(R.id.ivHead);
        GlideImageLoader.loadDrawable(mContext,item.getIndex_image(),head);
        helper.setText(R.id.tvArticleNumber,item.getArticleNumber());
        helper.setText(R.id.tvVipId,item.getAuthUserNick());
        // The publish way gets 用户 appended, so a value "A" renders as "A用户".
        helper.setText(R.id.tvPushWay,item.getPublishWay()+"用户");
        helper.setText(R.id.tvPushTime,item.getCreateTime());
        LevelFlowLayout flLevel = helper.getView(R.id.flLevel);
        // The level arrives as a string and is turned into a number by Utils.tryParse before
        // setLevel draws it. For example "3" becomes 3.
        flLevel.setLevel(Utils.tryParse(item.getTaobaoLevel()));
    }

}
