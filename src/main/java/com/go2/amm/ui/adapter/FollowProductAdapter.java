/*
 * Binds a followed-products list that has pinned section headers; each entry is either a named
 * header or a data row wrapping a followed product. Data rows show image, shop, publish and
 * download counts, price and tags. The product state decides the status badge and the add button.
 */
package com.go2.amm.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.entity.FollowProduct;
import com.go2.amm.entity.comm.PinnedHeaderEntity;
import com.go2.amm.ui.base.BaseHeaderAdapter;
import com.go2.amm.ui.widgets.app.PriceTextView;
import com.go2.amm.ui.widgets.app.TagFlowLayout;

public class FollowProductAdapter extends BaseHeaderAdapter<PinnedHeaderEntity> {

    @Override
    protected void addItemTypes() {
        // The header and data type constants from the base adapter are mapped here to their
        // layouts.
        addItemType(TYPE_HEADER, R.layout.pinned_header_ad_package);
        addItemType(TYPE_DATA, R.layout.item_follow_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, PinnedHeaderEntity item) {
        switch (item.getItemType()) {
            case TYPE_HEADER:
                TextView tvTitle = helper.getView(R.id.tvTitle);
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.importance_txt_color));
                tvTitle.setText(item.getPinnedHeaderName());
                tvTitle.setBackgroundColor(mContext.getResources().getColor(R.color.background_light_grey));
                break;
            case TYPE_DATA:
                // Data entries must carry a FollowProduct; any other payload fails this cast.
                FollowProduct followProduct = (FollowProduct) item.getData();

                GlideImageLoader.loadDrawable(mContext, followProduct.getIndex_image(), (ImageView) helper.getView(R.id.ivImage));
                helper.setText(R.id.tvBrand, followProduct.getShopName());
                // Counts get a plain suffix, so 12 becomes 12发布.
                helper.setText(R.id.tvPublishNum, followProduct.getPublish_num() + "发布");
                helper.setText(R.id.tvDownNum, followProduct.getDownload_num() + "下载");
                PriceTextView tvPrice = helper.getView(R.id.tvPrice);
                tvPrice.setPrice(followProduct.getProduct_price());
                TagFlowLayout flTags = helper.getView(R.id.flTags);
                flTags.setTags(followProduct.getTags());

                RoundTextView tvStatus = helper.getView(R.id.tvStatus);
                // The badge color is set for each state because rows are recycled: deleted uses
                // gray, off sale uses blue, and on sale hides the badge. For either unavailable
                // state the add button is made invisible, not removed, so the row keeps its shape.
                if ("-1".equals(followProduct.getState())) {
                    helper.setVisible(R.id.tvAdd, false);
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("已删除");
                    tvStatus.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.gray_color));
                } else if ("0".equals(followProduct.getState())) {
                    helper.setVisible(R.id.tvAdd, false);
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("已下架");
                    tvStatus.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.blue_2b));
                } else {
                    helper.setVisible(R.id.tvAdd, true);
                    tvStatus.setVisibility(View.GONE);
                }
                // Add, row body and unfollow taps reach the adapter's child click listener.
                helper.addOnClickListener(R.id.tvAdd);
                helper.addOnClickListener(R.id.rl_content);
                helper.addOnClickListener(R.id.tvCancelFollow);
                break;
        }
    }
}
