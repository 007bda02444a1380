/*
 * Subclass of the order-detail screen that reads its ad from a parcelable OrderAdFinish instead of
 * order JSON. After the server accepts the new product, it copies the chosen product's image and
 * article number onto that same object and broadcasts it.
 */
package com.go2.amm.ui.activity.b1.ad;

import com.go2.amm.entity.AdProduct;
import com.go2.amm.entity.OrderAdFinish;
import com.go2.amm.event.EventObject;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置广告产品 (已订购广告入口): key_ad_info 是 OrderAdFinish。
 * 设置成功后发 "tag_setting_ad_product", 已订购广告列表据此更新该行。
 */
public class SettingAdProductActivity extends SettingAdProductOrderDetailActivity {

    OrderAdFinish mOrderAdFinish;

    @Override
    protected void showAdInfo() {
        mOrderAdFinish = getIntent().getParcelableExtra(KEY_AD_INFO);
        // adId is the parent's field, sent as "id" when the user confirms.
        adId = mOrderAdFinish.getId();
        showAd(mOrderAdFinish.getMinDate(), mOrderAdFinish.getMaxDate(), mOrderAdFinish.getOrderTime(),
                mOrderAdFinish.getAdCode(), mOrderAdFinish.getUnitPrice());
        showProduct(mOrderAdFinish.getIndex_image(), mOrderAdFinish.getTargetName());
    }

    @Override
    protected void onProductSet(AdProduct adProduct) {
        // The posted object is the one read from the intent, now carrying the new image and, in
        // targetName, the product's article number.
        mOrderAdFinish.setIndex_image(adProduct.getIndex_image());
        mOrderAdFinish.setTargetName(adProduct.getArticle_number());
        EventBus.getDefault().post(new EventObject("tag_setting_ad_product").setObject(mOrderAdFinish));
    }
}
