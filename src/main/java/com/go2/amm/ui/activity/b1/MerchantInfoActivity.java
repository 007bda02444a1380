/*
 * Shows a supplier's shop profile: level, product count, service promise, introduction,
 * certifications, logistics, business natures, phones and supplier details. Data comes from a JSON
 * string in the intent under KEY_MERCHANT_INFO or, failing that, from a request using
 * KEY_MERCHANT_ID; both paths end in fillView, which keeps the object in mJSONObject. The call
 * button later reads contact_phones from that stored object, so it can only offer numbers after
 * fillView has run with non-null data.
 */
package com.go2.amm.ui.activity.b1;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseActivity;
import com.go2.amm.ui.widgets.ExpandableTextView;
import com.go2.amm.ui.widgets.app.LevelFlowLayout;
import com.go2.http.callback.JSONCallBack;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * 店铺介绍
 */

public class MerchantInfoActivity extends BaseActivity {

    /**
     * Sent as supplier_user_id when no usable info JSON was passed.
     */
    public static final String KEY_MERCHANT_ID = "key_merchant_id";//供应商ID

    /**
     * JSON text of a full profile object; when it parses, no request is made.
     */
    public static final String KEY_MERCHANT_INFO = "key_merchant_info";

    @BindView(R.id.ll_level)
    ViewGroup ll_level;

    @BindView(R.id.recyclerViewAuth)
    RecyclerView recyclerViewAuth;// 商家认证

    @BindView(R.id.recyclerViewEms)
    RecyclerView recyclerViewEms;

    @BindView(R.id.flLevel)
    LevelFlowLayout flLevel;

    @BindView(R.id.tvNumber)
    TextView tvNumber;

    @BindView(R.id.expand_textview_promise)
    ExpandableTextView expand_textview_promise;// 服务承诺

    @BindView(R.id.expand_textview_des)
    ExpandableTextView expand_textview_des;// 店铺介绍

    @BindView(R.id.tv_manager)
    TextView tv_manager;

    @BindView(R.id.tvPhone)
    TextView tvPhone;// 联系方式

    @BindView(R.id.tvName)
    TextView  tvName;

    @BindView(R.id.tvDistrict)
    TextView tvDistrict;

    @BindView(R.id.tvAddress)
    TextView tvAddress;

    @BindView(R.id.tvCompany)
    TextView  tvCompany;

    @BindView(R.id.tvChanDi)
    TextView  tvChanDi;

    /**
     * Last profile shown by fillView; null until then, which the call button checks.
     */
    JSONObject mJSONObject;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_info;
    }

    /**
     * Both adapters show plain strings with the same item layout, in two-column grids set up in
     * initView.
     */
    BaseQuickAdapter<String, BaseViewHolder> authAdapter = new
            BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_merchant_info_auth) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    helper.setText(R.id.tvAuth, item);
                }
            };

    BaseQuickAdapter<String, BaseViewHolder> logisticsAdapter = new
            BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_merchant_info_auth) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    helper.setText(R.id.tvAuth, item);
                }
            };

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle("店铺介绍");

        recyclerViewAuth.setLayoutManager(new GridLayoutManager(this, 2));
        authAdapter.bindToRecyclerView(recyclerViewAuth);
        recyclerViewEms.setLayoutManager(new GridLayoutManager(this, 2));
        logisticsAdapter.bindToRecyclerView(recyclerViewEms);
    }

    @Override
    protected void fillData(Bundle savedInstanceState) {
        // Parsable info wins; info that is empty or fails to parse falls back to fetching by
        // merchantId; with neither, the screen stays unfilled.
        String info = getIntent().getStringExtra(KEY_MERCHANT_INFO);
        String merchantId = getIntent().getStringExtra(KEY_MERCHANT_ID);
        if (!TextUtils.isEmpty(info)) {
            JSONObject jsonObject = null;
            // A parse error is only printed, leaving jsonObject null so the id fallback applies.
            try {
                jsonObject = JSON.parseObject(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                fillView(jsonObject);
            } else if (!TextUtils.isEmpty(merchantId)) {
                getMerchantInfo(merchantId);
            }
        } else if (!TextUtils.isEmpty(merchantId)) {
            getMerchantInfo(merchantId);
        }
    }

    private void getMerchantInfo(String merchantId) {
        String url = CommonUtils.getUrl("/api/public/supplier-info");
        HttpParams params = new HttpParams();
        params.put("supplier_user_id", merchantId);
        HttpRequest httpRequest = new HttpRequest(this, url, params);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                // A missing data object reaches fillView as null, which leaves the screen
                // unchanged; a failed request does nothing at all.
                JSONObject jsonObject = response.body().getJSONObject("data");
                fillView(jsonObject);
            }

            @Override
            public void onError(Response<JSONObject> response) {
            }
        });
        httpRequest.exeAsyncPost();
    }

    private void fillView(JSONObject jsonObject) {
        // Most sections fall back to txt_no_data when their field is missing or empty; the
        // certification and logistics grids are only refilled when their array has entries.
        if (jsonObject != null) {
            mJSONObject = jsonObject;
            //显示等级
            flLevel.setLevel(mJSONObject.getIntValue("level"));
            //商品数
            tvNumber.setText(mJSONObject.getString("productCount") + "条");
            //服务承诺
            JSONObject promiseJson = mJSONObject.getJSONObject("promise");
            if (promiseJson != null && !TextUtils.isEmpty(promiseJson.getString("content"))) {
                expand_textview_promise.setText(promiseJson.getString("content"));
            } else {
                expand_textview_promise.setText(getString(R.string.txt_no_data));
            }
            //店铺介绍
            JSONObject instro = mJSONObject.getJSONObject("intro");
            if (instro != null) {
                if (TextUtils.isEmpty(instro.getString("content"))) {
                    expand_textview_des.setText(getString(R.string.txt_no_data));
                } else {
                    expand_textview_des.setText(instro.getString("content"));
                }
            } else {
                expand_textview_des.setText(getString(R.string.txt_no_data));
            }
            //商家认证
            JSONArray authArray = mJSONObject.getJSONArray("auths");
            if (authArray != null && authArray.size() > 0) {
                // The list is cleared and refilled in place, then notifyDataSetChanged redraws the
                // grid.
                authAdapter.getData().clear();
                for (int i = 0; i < authArray.size(); i++) {
                    authAdapter.getData().add(authArray.getString(i));
                }
                authAdapter.notifyDataSetChanged();
            }
            //物流
            JSONArray logisticsArray = mJSONObject.getJSONArray("logistics");
            if (logisticsArray != null && logisticsArray.size() > 0) {
                logisticsAdapter.getData().clear();
                for (int i = 0; i < logisticsArray.size(); i++) {
                    logisticsAdapter.getData().add(logisticsArray.getString(i));
                }
                logisticsAdapter.notifyDataSetChanged();
            }

            JSONArray natures = mJSONObject.getJSONArray("natures");

            if (natures != null && natures.size() > 0) {
                // Joins the entries with "、" and deletes the single trailing separator. Example:
                // ["A","B"] builds "A、B、", which becomes "A、B".
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < natures.size(); i++) {

                    sb.append(natures.getString(i)).append("、");
                }
                sb.delete(sb.length()-1,sb.length());
                tv_manager.setText(sb.toString());
            }else {
                tv_manager.setText(R.string.txt_no_data);
            }
            //联系方式
            JSONArray jsonArray = mJSONObject.getJSONArray("contact_phones");
            // Phones are joined the same way for display; onClick reads the raw array again when
            // calling.
            if (jsonArray != null && jsonArray.size() > 0) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < jsonArray.size(); i++) {
                    sb.append(jsonArray.getString(i)).append("、");
                }
                sb.delete(sb.length()-1,sb.length());
                tvPhone.setText(sb.toString());
            }else {
                tvPhone.setText(R.string.txt_no_data);
            }
            //供应商信息
            JSONObject supplierJson = mJSONObject.getJSONObject("supplier");
            // Each supplier field shows its own value or txt_no_data; real_name_auth fills the
            // company line and factoryaddress the production-place line. Without a supplier object
            // these views are left as they were.
            if (supplierJson != null) {
                if (TextUtils.isEmpty(supplierJson.getString("title"))){
                    tvName.setText(R.string.txt_no_data);
                }else {
                    tvName.setText(supplierJson.getString("title"));
                }
                if (TextUtils.isEmpty(supplierJson.getString("district"))){
                    tvDistrict.setText(R.string.txt_no_data);
                }else {
                    tvDistrict.setText(supplierJson.getString("district"));
                }
                if (TextUtils.isEmpty(supplierJson.getString("address"))){
                    tvAddress.setText(R.string.txt_no_data);
                }else {
                    tvAddress.setText(supplierJson.getString("address"));
                }
                if (TextUtils.isEmpty(supplierJson.getString("factoryaddress"))){
                    tvChanDi.setText(R.string.txt_no_data);
                }else {
                    tvChanDi.setText(supplierJson.getString("factoryaddress"));
                }
                if (TextUtils.isEmpty(supplierJson.getString("real_name_auth"))){
                    tvCompany.setText(R.string.txt_no_data);
                }else {
                    tvCompany.setText(supplierJson.getString("real_name_auth"));
                }

            }
        }
    }

    /**
     * With no profile or no phones it shows tip_no_mobile; with one phone it goes straight to
     * CommonUtils.callPhone; with several it lists them in an untitled action sheet and passes the
     * picked one on after dismissing it.
     */
    @OnClick(R.id.fl_call)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_call://电话
                if (mJSONObject == null) {
                    App.toast(R.string.tip_no_mobile);
                    return;
                }
                JSONArray jsonArray = mJSONObject.getJSONArray("contact_phones");
                if (jsonArray == null || jsonArray.size() == 0) {
                    App.toast(R.string.tip_no_mobile);
                    return;
                }
                // The String[] feeds both the action sheet's list and the single-number case
                // through items[0].
                final String[] items = jsonArray.toArray(new String[jsonArray.size()]);
                if (items.length > 1) {
                    final ActionSheetDialog dialog = new ActionSheetDialog(this, items, null);
                    dialog.isTitleShow(false);
                    dialog.setOnOperItemClickL(new OnOperItemClickL() {
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                            dialog.dismiss();
                            // The tapped row's item is the number itself, read back from the sheet
                            // by position.
                            String phone  = (String) parent.getItemAtPosition(position);
                            CommonUtils.callPhone(getApplicationContext(), phone);
                        }
                    });
                    dialog.show();
                } else {
                    CommonUtils.callPhone(this, items[0]);
                }
                break;
            default:
                break;
        }
    }
}
