/*
 * Binds articles to a multi-layout list and picks one of four row layouts by the article's item
 * type: text only, one image, an image grid, or a horizontal image row. Each type fills its own
 * views and a product count badge. Title, summary and read count are then set for every row. Image
 * views in the grid and in the image row are reused across recycled rows, not rebuilt.
 */
package com.go2.amm.ui.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.entity.Article;
import com.go2.amm.ui.widgets.SquareGridLayout;
import com.go2.tool.Utils;

import java.util.List;

public class BusinessCircleAdapter extends BaseMultiItemQuickAdapter<Article, BaseViewHolder> {

    /**
     * Used to load the image in single-image rows and to look up the screen size for the image row
     * layout.
     */
    Activity mActivity;

    public BusinessCircleAdapter(Activity activity) {
        super(null);
        mActivity = activity;
        // These type numbers must match the item types the articles report: 1 text, 2 single
        // image, 3 grid, 4 image row.
        addItemType(1, R.layout.item_business_circle_text);
        addItemType(2, R.layout.item_business_circle_single_img);
        addItemType(3, R.layout.item_business_circle_third_img);
        addItemType(4, R.layout.item_business_circle_six_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, Article item) {

        switch (helper.getItemViewType()) {
            case 1:
                // The badge shows only for a positive count, for example 商品 3; zero or less makes
                // it invisible, so it still takes up space.
                if (item.getProducts() > 0) {
                    helper.setVisible(R.id.tvProductCount, true);
                    helper.setText(R.id.tvProductCount, String.format("商品 %s", item.getProducts()));
                } else {
                    helper.setVisible(R.id.tvProductCount, false);
                }
                break;

            case 2:
                ImageView ivImage = helper.getView(R.id.ivImage);
                // Only the first image is loaded, so this type expects a non-empty image list.
                GlideImageLoader.loadDrawable(mActivity, item.getImages().get(0), ivImage);
                if (item.getProducts() > 0) {
                    helper.setVisible(R.id.tvProductCount, true);
                    helper.setText(R.id.tvProductCount, String.format("商品 %s", item.getProducts()));
                } else {
                    helper.setVisible(R.id.tvProductCount, false);
                }
                break;

            case 3:
                SquareGridLayout gridLayout = helper.getView(R.id.gridLayout);
                List<String> list = item.getImages();
                // Each image goes into the grid child at the same index, so the grid must already
                // hold at least that many ImageViews. Children past the list size are hidden.
                for (int i = 0; i < gridLayout.getChildCount(); i++) {
                    gridLayout.getChildAt(i).setVisibility(i < list.size() ? View.VISIBLE : View.GONE);
                }
                for (int i = 0; i < list.size(); i++) {
                    ImageView imageView = (ImageView) gridLayout.getChildAt(i);
                    GlideImageLoader.loadDrawable(mContext, list.get(i), imageView);
                }
                if (item.getProducts() > 0) {
                    helper.setVisible(R.id.tvProductCount, true);
                    helper.setText(R.id.tvProductCount, String.format("商品 %s", item.getProducts()));
                } else {
                    helper.setVisible(R.id.tvProductCount, false);
                }
                break;

            case 4:
                if (item.getProducts() > 0) {
                    helper.setVisible(R.id.tvProductCount, true);
                    helper.setText(R.id.tvProductCount, String.format("商品 %s", item.getProducts()));
                } else {
                    helper.setVisible(R.id.tvProductCount, false);
                }
                DisplayMetrics displayMetrics = Utils.getScreenPix(mActivity);
                // Four square images fit across the screen once 50dp is taken off; on a 1080px
                // screen at density 3 that is (1080 - 150) / 4 = 232px.
                int width = (displayMetrics.widthPixels - Utils.dipToPx(mContext, 50)) / 4;
                LinearLayout llImages = helper.getView(R.id.llImages);

                List<String> imgList = item.getImages();
                // Views are created only where a child is missing, so recycled rows reuse earlier
                // ImageViews. Extra children beyond the list size are removed.
                for (int i = 0; i < imgList.size(); i++) {
                    View view = llImages.getChildAt(i);
                    ImageView imageView;
                    if (view == null) {
                        imageView = new ImageView(mContext);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
                        // Every image except the last gets a 10dp end margin. The margin is
                        // set on creation and updated when a view is reused.
                        if (i != imgList.size() - 1) {
                            params.setMarginEnd(Utils.dipToPx(mContext, 10));
                        }
                        imageView.setLayoutParams(params);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        llImages.addView(imageView);
                    } else {
                        imageView = (ImageView) view;
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        // A reused view may have been the last one before, so its end margin is
                        // worked out again for its new index.
                        lp.setMarginEnd(i != imgList.size() - 1 ? Utils.dipToPx(mContext, 10) : 0);
                        imageView.setLayoutParams(lp);
                    }
                    GlideImageLoader.loadDrawable(mContext, imgList.get(i), imageView);
                }
                // Removes leftovers when a recycled row held more images than this article has;
                // for example, 4 children and 2 images removes 2 views starting at index 2.
                if (llImages.getChildCount() > imgList.size()) {
                    llImages.removeViews(imgList.size(), llImages.getChildCount() - imgList.size());
                }
                // Taps on the image row reach the adapter's child click listener.
                helper.addOnClickListener(R.id.llImages);
                break;
            default:
                break;
        }
        // These fields are set for every type, unmatched ones included, so all four layouts must
        // contain these views.
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvContent,item.getShortX());
        helper.setText(R.id.tvLookNum, "阅读 " + item.getViewCount());
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
