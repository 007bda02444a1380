/*
 * Fills one section of a vlayout delegate list with a single Banner view that holds every banner
 * image, so the item count is 0 or 1 rather than the number of banners. setData replaces the list,
 * and onBindViewHolder builds the image URL list from it and installs a Glide-based loader. A tap
 * on banner index i passes the i-th bean to open, which chooses an action from the bean's type
 * string.
 */
package com.go2.amm.mvp.mvp.ui.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.event.EventObject;
import com.go2.amm.mvp.mvp.model.entity.BannerEntity;
import com.go2.amm.mvp.mvp.ui.adapter.base.AmmDelegateAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.base.DelegateViewHolder;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.activity.FindProductMainActivity;
import com.go2.amm.ui.activity.b1.ServiceActivity;
import com.go2.amm.ui.activity.b1.merchant.SourceMerchantActivity;
import com.go2.amm.ui.fragment.b1.goodproduct.GoodProductFragment;
import com.jess.arms.utils.ArmsUtils;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The home banner: one turning row of the banner images, shown only when there are any. A tap
 * opens what the banner's type names, as the business circle banner does.
 */
public class HomeBannerAdapter extends AmmDelegateAdapter<BannerEntity.BannerBean, DelegateViewHolder> {

    /**
     * View type of this section, kept distinct from HomeMenuAdapter's 1.
     */
    public static final int VIEW_TYPE = 0;

    public HomeBannerAdapter(Context context) {
        super(context);
    }

    @Override
    public void addItemType() {
        addItemLayout(VIEW_TYPE, R.layout.item_home_banner);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A single-item layout, matching the one row that getItemCount reports.
        return new SingleLayoutHelper();
    }

    /**
     * No notify call is made here, so the new list shows only once the adapter is refreshed
     * elsewhere.
     */
    public void setData(List<BannerEntity.BannerBean> data) {
        mData.clear();
        mData.addAll(data);
    }

    @Override
    public void onBindViewHolder(DelegateViewHolder holder, int position) {
        // Rebuilt on every bind so the banner follows the current mData; with 3 beans the list
        // holds their 3 image URLs in the same order, so banner index 2 maps back to mData.get(2).
        List<String> images = new ArrayList<>();
        for (BannerEntity.BannerBean bean : mData) {
            images.add(bean.getImage());
        }
        Banner banner = holder.getView(R.id.banner);
        banner.setImages(images)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // path is one of the strings added to images above, so the cast holds; the
                        // banner placeholder drawable is passed along with it.
                        GlideImageLoader.loadDrawable(mContext, (String) path, imageView, R.drawable.banner_place_holder);
                    }
                })
                .setIndicatorGravity(Banner.CENTER)
                .setOnBannerListener(index -> open(mData.get(index)))
                .start();
    }

    /**
     * Picks the action by the bean's type string; an unknown or null type does nothing, because
     * equals is called on the constant.
     */
    private void open(BannerEntity.BannerBean bean) {
        String type = bean.getType();
        if ("search".equals(type)) {
            Intent intent = new Intent(mContext, FindProductMainActivity.class);
            intent.putExtra("key_search_keyword", bean.getKeyword());
            intent.putExtra("key_is_show_back", true);
            // mContext need not be an Activity, and starting an activity from a non-Activity
            // context requires this flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else if ("firsthand".equals(type)) {
            // Starts no activity itself; it only posts the event for whatever subscriber handles
            // the find-product tag.
            EventBus.getDefault().post(new EventObject("tag_open_find_product"));
        } else if ("tide".equals(type)) {
            CommonUtils.startCommon1BActivity(mContext, GoodProductFragment.class);
        } else if ("service".equals(type)) {
            ArmsUtils.startActivity(ServiceActivity.class);
        } else if ("supplier".equals(type)) {
            ArmsUtils.startActivity(SourceMerchantActivity.class);
        } else if ("url".equals(type)) {
            CommonUtils.startWebActivity(mContext, bean.getUrl());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE;
    }

    @Override
    public int getItemCount() {
        // A non-empty list gives one row holding every banner, and an empty list gives no row,
        // which hides the section.
        return mData.isEmpty() ? 0 : 1;
    }
}
