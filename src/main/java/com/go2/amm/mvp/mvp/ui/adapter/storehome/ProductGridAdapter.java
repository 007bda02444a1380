/*
 * Shows Product entries as a two-column grid section of a vlayout page. The constructor fetches
 * the app-wide image loader, addItemType registers the grid cell layout, onCreateLayoutHelper
 * supplies the grid arrangement, and onBindViewHolder fills each cell from mData. It binds the
 * same fields as ProductListAdapter; only the item layout and the layout helper differ.
 */
package com.go2.amm.mvp.mvp.ui.adapter.storehome;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.go2.amm.R;
import com.go2.amm.entity.Product;
import com.go2.amm.mvp.mvp.ui.adapter.base.AmmDelegateAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.base.DelegateViewHolder;
import com.go2.amm.ui.widgets.app.PriceTextView;
import com.go2.amm.ui.widgets.app.ProductNumbTextView;
import com.go2.amm.ui.widgets.app.TagFlowLayout;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;

public class ProductGridAdapter extends AmmDelegateAdapter<Product, DelegateViewHolder> {

    private ImageLoader mImageLoader;

    public ProductGridAdapter(Context context) {
        super(context);

        // Fetched once here so every bind reuses the same loader; the context must be able to
        // reach the app component.
        mImageLoader = ArmsUtils.obtainAppComponentFromContext(context).imageLoader();
    }

    @Override
    public void addItemType() {
        addItemLayout(R.layout.item_product_grid_new);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Two spans, with a 5dp gap converted to pixels for the current density; with auto-expand
        // off, a lone product in the last row keeps one span instead of stretching across the row.
        GridLayoutHelper helper = new GridLayoutHelper(2, 2);
        helper.setVGap(ArmsUtils.dip2px(mContext, 5));
        helper.setGap(ArmsUtils.dip2px(mContext, 5));
        helper.setIgnoreExtra(true);
        helper.setAutoExpand(false);
        return helper;
    }

    @Override
    public void onBindViewHolder(DelegateViewHolder helper, int position) {
        Product item = mData.get(position);

        mImageLoader.loadImage(mContext, ImageConfigImpl.builder()
                .url(item.getIndex_image())
                .imageView(helper.getView(R.id.ivImage))
                .placeholder(R.drawable.public_loading_image)
                .build());

        // Title and article number are joined by an ampersand, e.g. "Shirt" and "A12" give
        // "Shirt&A12"; a null part prints as "null".
        helper.setText(R.id.tvName, String.format("%s&%s", item.getTitle(), item.getArticle_number()));

        ProductNumbTextView tvNumber = helper.getView(R.id.tvNumber);
        PriceTextView tvPrice = helper.getView(R.id.tvPrice);
        TagFlowLayout flTags = helper.getView(R.id.flTags);

        tvNumber.setNumber(item.getDownload_num(), item.getPublish_num(), item.getSales(), item.getIsHideStats());

        tvPrice.setPrice(item.getPrice());

        flTags.setTags(item.getTags());
    }

    @Override
    public int getItemCount() {
        // Each row is one entry of mData, so onBindViewHolder can index mData by position
        // directly.
        return mData.size();
    }

}
