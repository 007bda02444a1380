/*
 * Shows one booked ad's dates, order time, slot and price together with its current product, lets
 * the user pick a replacement product and submits the pairing. initView calls the overridable
 * showAdInfo, which fills adId and draws the screen through showAd and showProduct. Tapping the
 * image starts the product picker, and onActivityResult stores the pick in mAdProduct. The confirm
 * button posts adId with the product id, then calls the onProductSet hook and closes.
 */
package com.go2.amm.ui.activity.b1.ad;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperTextView;
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.entity.AdProduct;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseActivity;
import com.go2.amm.ui.fragment.b1.ad.AdProductListFragment;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.Utils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * 设置广告产品 (订单详情入口): key_ad_info 是订单行的 JSON, 广告取自 adOrderItems[0]。
 * 点图片选产品 (AdProductListFragment), 确定后提交到 /api/ad/set。
 */
public class SettingAdProductOrderDetailActivity extends BaseActivity {

    /**
     * Intent extra holding the ad; its type depends on the class: a JSON string here, a parcelable
     * in the subclass.
     */
    public static final String KEY_AD_INFO = "key_ad_info";
    /**
     * Request code matched in onActivityResult to recognise the picker's result.
     */
    public static final int RC_SELECT_AD_PRODUCT = 1;

    @BindView(R.id.tvAdTime)
    SuperTextView tvAdTime;
    @BindView(R.id.tvOrderTime)
    SuperTextView tvOrderTime;
    @BindView(R.id.tvAdLocation)
    SuperTextView tvAdLocation;
    @BindView(R.id.tvAdPrice)
    SuperTextView tvAdPrice;
    @BindView(R.id.tvProductId)
    TextView tvProductId;
    @BindView(R.id.tvProductPrice)
    TextView tvProductPrice;
    @BindView(R.id.tvProductPriceLab)
    TextView tvProductPriceLab;
    @BindView(R.id.tvLook)
    TextView tvLook;
    @BindView(R.id.iv_add)
    ImageView iv_add;

    /**
     * 广告 id, 提交时发送
     */
    String adId;
    /**
     * Set only by a successful picker result; while null, btnSettingProduct refuses to submit.
     */
    AdProduct mAdProduct;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_ad_product_order_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle("设置广告产品");
        // The price label stays hidden until a product is picked, because showProduct fills no
        // price for the ad's current product.
        tvProductPriceLab.setVisibility(View.GONE);
        showAdInfo();
    }

    protected void showAdInfo() {
        // Takes the first element of adOrderItems as the ad; any later items are ignored.
        JSONObject order = JSON.parseObject(getIntent().getStringExtra(KEY_AD_INFO));
        JSONObject item = order.getJSONArray("adOrderItems").getJSONObject(0);
        adId = item.getString("id");
        showAd(item.getString("beginDate"), item.getString("endDate"), item.getString("createDate"),
                item.getString("adCode"), item.getString("amount"));
        showProduct(item.getString("prodcut_image"), item.getString("targetName"));
    }

    protected void showAd(String beginDate, String endDate, String orderTime, String adCode, String price) {
        tvAdTime.setRightString(String.format("%s至%s", beginDate, endDate));
        tvOrderTime.setRightString(orderTime);
        // Only the code mm2_u maps to 用户中心; every other value, including null, shows 一手货源.
        tvAdLocation.setRightString("mm2_u".equals(adCode) ? "用户中心" : "一手货源");
        tvAdPrice.setRightString(String.format("￥%s", price));
    }

    /**
     * 当前推广的产品
     */
    protected void showProduct(String image, String name) {
        // Empty values leave the layout's defaults in place rather than clearing them.
        if (!TextUtils.isEmpty(image)) {
            GlideImageLoader.loadDrawable(this, image, iv_add);
        }
        if (!TextUtils.isEmpty(name)) {
            tvProductId.setText(name);
        }
    }

    @OnClick(R.id.iv_add)
    public void onClick(View view) {
        CommonUtils.startCommon1BForResult(this, AdProductListFragment.class, RC_SELECT_AD_PRODUCT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code changes nothing, so a product chosen earlier
        // stays selected.
        if (resultCode == RESULT_OK && requestCode == RC_SELECT_AD_PRODUCT) {
            mAdProduct = data.getParcelableExtra(AdProductListFragment.KEY_AD_PRODUCT_INFO);
            GlideImageLoader.loadDrawable(this, mAdProduct.getIndex_image(), iv_add);
            tvProductId.setText(String.format("货号: %s", mAdProduct.getArticle_number()));
            tvProductPriceLab.setVisibility(View.VISIBLE);
            tvProductPrice.setText(String.format("￥%s", Utils.saveDecimals(2, mAdProduct.getPrice())));
            tvLook.setText("点击图片更换产品");
        }
    }

    @OnClick(R.id.tvConfirm)
    public void btnSettingProduct() {
        // Refusing here also keeps the success callback from passing null to onProductSet.
        if (mAdProduct == null) {
            App.toast("请选择广告产品");
            return;
        }
        showProgressDialog();
        HttpParams params = new HttpParams();
        // id identifies the ad and productId the chosen product.
        params.put("id", adId);
        params.put("productId", mAdProduct.getId());
        HttpRequest httpRequest = new HttpRequest(this, CommonUtils.getUrl("/api/ad/set"), params);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                App.toast("设置广告产品成功");
                // The hook runs before finish so a subclass can react while this screen still
                // exists. Failure only toasts and leaves the screen open for another try.
                onProductSet(mAdProduct);
                finish();
            }

            @Override
            public void onError(Response<JSONObject> response) {
                CommonUtils.toast(response.body(), "设置广告产品失败");
            }

            @Override
            public void onFinish() {
                // Runs after either success or error, so the dialog closes on both paths.
                closeProgressDialog();
            }
        });
        httpRequest.exeAsyncPost();
    }

    /**
     * 设置成功后、关闭前调用
     */
    protected void onProductSet(AdProduct adProduct) {
    }
}
