/*
 * Binds the user's own products to list rows showing image, title, stats, price and tags, and
 * registers five tappable child views.
 */
package com.go2.amm.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.entity.Product;
import com.go2.amm.ui.widgets.app.PriceTextView;
import com.go2.amm.ui.widgets.app.ProductNumbTextView;
import com.go2.amm.ui.widgets.app.TagFlowLayout;

public class MyProductAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {

    public MyProductAdapter() {
        super(R.layout.item_my_product_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {
        GlideImageLoader.loadDrawable(mContext, item.getIndex_image(), (ImageView) helper.getView(R.id.ivHead));
        // The title joins brand and article number with an ampersand, so brand A and number 123
        // give A&123.
        helper.setText(R.id.product_title,item.getBrand() + "&" + item.getArticle_number());
        ProductNumbTextView tvNumber = helper.getView(R.id.tvNumber);
        // Download, publish and sales counts go to the number view together with the hide flag,
        // which decides how they show.
        tvNumber.setNumber(item.getDownload_num(),item.getPublish_num(),item.getSales(),item.getIsHideStats());
        PriceTextView tvPrice = helper.getView(R.id.tvPrice);
        tvPrice.setPrice(item.getPrice());
        TagFlowLayout flTags = helper.getView(R.id.flTags);
        flTags.setTags(item.getTags());
        // Each registered id reaches the adapter's child click listener, which tells the actions
        // apart by id.
        helper.addOnClickListener(R.id.ivMore);
        helper.addOnClickListener(R.id.tvShare);
        helper.addOnClickListener(R.id.tvRank);
        helper.addOnClickListener(R.id.tvDelete);
        helper.addOnClickListener(R.id.rl_content);
    }
}
