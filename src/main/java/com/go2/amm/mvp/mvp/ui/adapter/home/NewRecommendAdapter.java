/*
 * Shows recommended products as a two-column grid in a vlayout DelegateAdapter, using an
 * ImageLoader the caller passes in. For each position, onBindViewHolder loads the product's index
 * image with a loading placeholder and writes the supplier and article number. It then hands the
 * counts, price and tags to the custom number, price and tag views. Rows follow the base class's
 * mData list.
 */
package com.go2.amm.mvp.mvp.ui.adapter.home;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.go2.amm.R;
import com.go2.amm.entity.RecommendProduct;
import com.go2.amm.mvp.mvp.ui.adapter.base.AmmDelegateAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.base.DelegateViewHolder;
import com.go2.amm.ui.widgets.app.PriceTextView;
import com.go2.amm.ui.widgets.app.ProductNumbTextView;
import com.go2.amm.ui.widgets.app.TagFlowLayout;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;

public class NewRecommendAdapter extends AmmDelegateAdapter<RecommendProduct, DelegateViewHolder> {

    public static final int VIEW_TYPE = 4;
    private ImageLoader mImageLoader;

    public NewRecommendAdapter(Context context, ImageLoader imageLoader) {
        super(context);
        mImageLoader = imageLoader;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Two columns. setGap then sets both gaps, so the earlier setVGap is replaced by the same
        // 5dp (15px at density 3).
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2, 2);
        gridLayoutHelper.setVGap(ArmsUtils.dip2px(mContext, 5));
        gridLayoutHelper.setGap(ArmsUtils.dip2px(mContext, 5));
        gridLayoutHelper.setIgnoreExtra(true);
        gridLayoutHelper.setAutoExpand(false);
        return gridLayoutHelper;
    }

    @Override
    public void onBindViewHolder(DelegateViewHolder delegateViewHolder, int position) {
        RecommendProduct mProduct = mData.get(position);

        // The placeholder shows until the product image loads, so a recycled cell does not keep
        // the previous product's picture meanwhile.
        mImageLoader.loadImage(mContext, ImageConfigImpl.builder()
                .url(mProduct.getIndexImage())
                .imageView(delegateViewHolder.getView(R.id.ivImage))
                .placeholder(R.drawable.public_loading_image)
                .build());
        // Supplier "S1" and article "A12" give "S1&A12"; a null part prints as "null".
        delegateViewHolder.setText(R.id.tvName, String.format("%s&%s", mProduct.getSupplierName(), mProduct.getArticleNumber()));
        ProductNumbTextView tvNumber = delegateViewHolder.getView(R.id.tvNumber);
        PriceTextView tvPrice = delegateViewHolder.getView(R.id.tvPrice);
        TagFlowLayout flTags = delegateViewHolder.getView(R.id.flTags);
        // The three counts and the hide flag go to ProductNumbTextView together in one call, so
        // that view alone decides what it displays.
        tvNumber.setNumber(mProduct.getDownloadCount(), mProduct.getPublishCount(), mProduct.getSales(), mProduct.getIsHideStats());
        tvPrice.setPrice(mProduct.getPrice());
        flTags.setTags(mProduct.getTags());
    }

    @Override
    public void addItemType() {
        addItemLayout(VIEW_TYPE, R.layout.item_product_grid_new);
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE;
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

}
