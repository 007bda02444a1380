/*
 * Lets the user pick one product for an activity and enroll it. The activity id comes from the
 * intent and is passed to the product picker. The picker's result fills mActiveProduct and the
 * preview views. Confirming posts special_id and product_id to /api/special/enroll. On success the
 * screen returns RESULT_OK with the id under "id" and finishes.
 */
package com.go2.amm.ui.activity.b1.active;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.entity.ActiveProduct;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseActivity;
import com.go2.amm.ui.fragment.b1.active.ActiveProductListFragment;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.Utils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * 活动报名: 选一个产品 (ActiveProductListFragment) 报名活动 key_active_id。
 * 成功后返回 RESULT_OK 与活动 id, 活动列表据此把该行标为已报名。
 */
public class SettingActiveProductActivity extends BaseActivity {

    /**
     * The request code that onActivityResult checks to find the picker's reply.
     */
    public static final int RC_SELECT_ACTIVE_PRODUCT = 1;

    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.tvProductId)
    TextView tvProductId;
    @BindView(R.id.tvProductPrice)
    TextView tvProductPrice;

    /**
     * This is null if the intent lacks the extra. It is passed to the picker and the request as it
     * is.
     */
    String activeId;
    /**
     * Stays null until the picker returns a product. btnEnroll refuses to send until it is set.
     */
    ActiveProduct mActiveProduct;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_active_product;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.fun_active);
        activeId = getIntent().getStringExtra(ActiveProductListFragment.KEY_ACTIVE_ID);
    }

    @OnClick(R.id.iv_add)
    public void selectProduct() {
        // 选择页从自己的 intent 读活动 id
        Bundle bundle = new Bundle();
        bundle.putString(ActiveProductListFragment.KEY_ACTIVE_ID, activeId);
        // Starts the picker with this activity's id so it can list products for that activity.
        CommonUtils.startCommon1BForResult(this, ActiveProductListFragment.class, RC_SELECT_ACTIVE_PRODUCT, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or any other request code keeps the current selection and preview.
        if (resultCode == RESULT_OK && requestCode == RC_SELECT_ACTIVE_PRODUCT) {
            mActiveProduct = data.getParcelableExtra(ActiveProductListFragment.KEY_ACTIVE_PRODUCT_INFO);
            GlideImageLoader.loadDrawable(this, mActiveProduct.getIndex_image(), iv_add);
            tvProductId.setText(String.format("货号: %s", mActiveProduct.getArticle_number()));
            // The price goes through Utils.saveDecimals with 2 and gets a ￥ prefix.
            tvProductPrice.setText(String.format("￥%s", Utils.saveDecimals(2, mActiveProduct.getPrice())));
        }
    }

    @OnClick(R.id.tvConfirm)
    public void btnEnroll() {
        // Without a chosen product, no request is made and only a toast is shown.
        if (mActiveProduct == null) {
            App.toast("请选择活动产品");
            return;
        }
        // The dialog opened here is closed in onFinish, which handles both success and error.
        showProgressDialog();
        HttpParams params = new HttpParams();
        params.put("special_id", activeId);
        params.put("product_id", mActiveProduct.getId());
        HttpRequest httpRequest = new HttpRequest(this, CommonUtils.getUrl("/api/special/enroll"), params);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                App.toast("报名成功");
                Intent intent = new Intent();
                // The id is returned after it passes through Utils.tryParse, not as the raw
                // string.
                intent.putExtra("id", Utils.tryParse(activeId));
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(Response<JSONObject> response) {
                // CommonUtils.toast gets the response body and a fallback failure message.
                CommonUtils.toast(response.body(), "报名失败");
            }

            @Override
            public void onFinish() {
                closeProgressDialog();
            }
        });
        // The post is asynchronous, so btnEnroll returns at once and the result arrives in the
        // callbacks above.
        httpRequest.exeAsyncPost();
    }
}
