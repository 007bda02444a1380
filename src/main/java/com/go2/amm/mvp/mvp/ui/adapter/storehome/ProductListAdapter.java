/*
 * Shows the same Product fields as the grid adapter, one product per row in a single vertical
 * column. The constructor fetches the app image loader, and addItemType registers the list row
 * layout. onCreateLayoutHelper stacks the rows, and onBindViewHolder fills image, name, counts,
 * price and tags from mData by position.
 */
package com.go2.amm.mvp.mvp.ui.adapter.storehome;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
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

public class ProductListAdapter extends AmmDelegateAdapter<Product, DelegateViewHolder> {

    private ImageLoader mImageLoader;

    public ProductListAdapter(Context context) {
        super(context);
        mImageLoader = ArmsUtils.obtainAppComponentFromContext(context).imageLoader();
    }

    @Override
    public void addItemType() {
        addItemLayout(R.layout.item_product_list_new);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The argument is the divider height, so rows are separated by 1dp converted to pixels.
        LinearLayoutHelper helper = new LinearLayoutHelper(ArmsUtils.dip2px(mContext, 1));
        return helper;
    }

    @Override
    public void onBindViewHolder(DelegateViewHolder holder, int position) {
        // Position indexes mData directly, which holds because getItemCount returns mData.size().
        Product item = mData.get(position);
        mImageLoader.loadImage(mContext, ImageConfigImpl.builder()
                .url(item.getIndex_image())
                .imageView(holder.getView(R.id.ivImage))
                .placeholder(R.drawable.public_loading_image)
                .build());

        // Name and article number are joined with "&", e.g. "Shirt" and "A12" become "Shirt&A12".
        holder.setText(R.id.tvName, String.format("%s&%s", item.getTitle(), item.getArticle_number()));

        ProductNumbTextView tvNumber = holder.getView(R.id.tvNumber);
        PriceTextView tvPrice = holder.getView(R.id.tvPrice);
        TagFlowLayout flTags = holder.getView(R.id.flTags);

        // All three counts and the item's hide flag are passed to the widget together; nothing is
        // filtered here.
        tvNumber.setNumber(item.getDownload_num(), item.getPublish_num(), item.getSales(), item.getIsHideStats());

        tvPrice.setPrice(item.getPrice());

        flTags.setTags(item.getTags());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

}
