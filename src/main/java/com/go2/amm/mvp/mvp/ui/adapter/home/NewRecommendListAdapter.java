/*
 * Shows recommended products as a vertical list in a vlayout DelegateAdapter. Each row is bound
 * the same way as in NewRecommendAdapter, but with the item_product_list_new layout. Unlike that
 * adapter, it gets its ImageLoader from the app component reached through the given context, so
 * that context must lead to the component. Rows follow the base class's mData list.
 */
package com.go2.amm.mvp.mvp.ui.adapter.home;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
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

public class NewRecommendListAdapter extends AmmDelegateAdapter<RecommendProduct, DelegateViewHolder> {

    public static final int VIEW_TYPE = 4;
    private ImageLoader mImageLoader;

    public NewRecommendListAdapter(Context context) {
        super(context);
        // Looked up once here and reused for every bind.
        mImageLoader = ArmsUtils.obtainAppComponentFromContext(context).imageLoader();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The argument is the gap between rows: 1dp, or 3px at density 3.
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper(ArmsUtils.dip2px(mContext, 1));
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(DelegateViewHolder delegateViewHolder, int position) {
        RecommendProduct mProduct = mData.get(position);

        // The placeholder shows until the image loads, so a recycled row does not keep the
        // previous product's picture meanwhile.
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
        // The three counts and the hide flag go to ProductNumbTextView in one call, leaving that
        // view to decide what it displays.
        tvNumber.setNumber(mProduct.getDownloadCount(), mProduct.getPublishCount(), mProduct.getSales(), mProduct.getIsHideStats());
        tvPrice.setPrice(mProduct.getPrice());
        flTags.setTags(mProduct.getTags());
    }

    @Override
    public void addItemType() {
        addItemLayout(VIEW_TYPE, R.layout.item_product_list_new);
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
