/*
 * Shows the details of one CategoryInfo item, passed in the intent under "key_category_info", and
 * then refreshes them from the server. initView fills the views from the intent copy at once.
 * loadData then posts the item's id and, on success, replaces mInfo with the returned data, fills
 * the views again and loads the returned HTML description into the WebView. The tvCall click dials
 * the stored mobile number, and the menu item opens the message list.
 */
package com.go2.amm.ui.activity.b1.category;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.go2.amm.R;
import com.go2.amm.entity.CategoryInfo;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.tools.SpanUtils;
import com.go2.amm.ui.base.BaseActivity;
import com.go2.http.callback.JSONCallBack;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class ZhaoPinDetailActivity extends BaseActivity {

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvTagPname)
    TextView tvTagPname;
    @BindView(R.id.tvTagName)
    TextView tvTagName;
    @BindView(R.id.tvTagDistrict)
    TextView tvTagDistrict;
    @BindView(R.id.tvPushTime)
    TextView tvPushTime;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvLinkMan)
    TextView tvLinkMan;
    @BindView(R.id.tvGongzi)
    TextView tvGongzi;

    @BindView(R.id.tvType)//类型
    TextView tvType;
    @BindView(R.id.tvExpire)//有效期
            TextView tvExpire;
    @BindView(R.id.tvAddress)//地址
            TextView tvAddress;

    @BindView(R.id.mWebView)
    WebView mWebView;

    /**
     * Starts as the intent's copy and is later replaced by the server's copy. setInfo and btnCall
     * both read whichever copy is current.
     */
    CategoryInfo mInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhaopin_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle("详情");
        // Without the extra, mInfo stays null, nothing is filled or requested, and btnCall does
        // nothing.
        mInfo = (CategoryInfo) getIntent().getParcelableExtra("key_category_info");
        if (mInfo != null) {
            setInfo();
            loadData();
        }
    }

    /**
     * Runs once with the intent data and again after the server reply, so each tag sets its
     * visibility in both branches rather than only hiding it.
     */
    private void setInfo() {
        tvName.setText(mInfo.getTitle());
        if (TextUtils.isEmpty(mInfo.getPname())) {
            tvTagPname.setVisibility(View.GONE);
        }else{
            tvTagPname.setVisibility(View.VISIBLE);
            tvTagPname.setText(mInfo.getPname());
        }
        if (TextUtils.isEmpty(mInfo.getName())) {
            tvTagName.setVisibility(View.GONE);
        }else{
            tvTagName.setVisibility(View.VISIBLE);
            tvTagName.setText(mInfo.getName());
        }
        if (TextUtils.isEmpty(mInfo.getDistrict())) {
            tvTagDistrict.setVisibility(View.GONE);
        }else{
            tvTagDistrict.setVisibility(View.VISIBLE);
            tvTagDistrict.setText(mInfo.getDistrict());
        }
        tvPushTime.setText(String.format("发布时间：%s", mInfo.getCreate_time()));
        tvPhone.setText(mInfo.getMobile());
        tvLinkMan.setText(mInfo.getLinkman());
        // An empty value, "0" or "1" shows 面议 instead of an amount. Otherwise a money value of
        // "3000" shows ￥3000/ followed by the rental mode text.
        if (TextUtils.isEmpty(mInfo.getMoney()) || "0".equals(mInfo.getMoney()) || "1".equals(mInfo.getMoney())) {
            tvGongzi.setText(new SpanUtils().append("薪资：").append("面议").setFontSize(14, true).setForegroundColor(getResources().getColor(R.color.dialog_red)).create());
        }else{
            tvGongzi.setText(new SpanUtils().append("薪资：").append(String.format("￥%s/%s", mInfo.getMoney(), mInfo.getRental_mode())).setFontSize(14, true).setForegroundColor(getResources().getColor(R.color.dialog_red)).create());
        }

        // A null name or address becomes an empty string, so only the label is shown.
        tvType.setText(new SpanUtils().append("类型：").append(mInfo.getName() == null ? "" : mInfo.getName()).setForegroundColor(getResources().getColor(R.color.importance_txt_color)).create());

        // Maps the expiry code to text: -1 is long-term, 7 is one week, 30 is one month, 60 is two
        // months and 365 is one year. Any other value, including null, shows --.
        String expire = mInfo.getExpire();
        if ("-1".equals(expire)) {
            tvExpire.setText(new SpanUtils().append("有效期：").append("长期有效").setForegroundColor(getResources().getColor(R.color.importance_txt_color)).create());
        } else if ("7".equals(expire)) {
            tvExpire.setText(new SpanUtils().append("有效期：").append("一周").setForegroundColor(getResources().getColor(R.color.importance_txt_color)).create());
        } else if ("30".equals(expire)) {
            tvExpire.setText(new SpanUtils().append("有效期：").append("一个月").setForegroundColor(getResources().getColor(R.color.importance_txt_color)).create());
        } else if ("60".equals(expire)) {
            tvExpire.setText(new SpanUtils().append("有效期：").append("两个月").setForegroundColor(getResources().getColor(R.color.importance_txt_color)).create());
        } else if ("365".equals(expire)) {
            tvExpire.setText(new SpanUtils().append("有效期：").append("一年").setForegroundColor(getResources().getColor(R.color.importance_txt_color)).create());
        } else {
            tvExpire.setText(new SpanUtils().append("有效期：").append("--").setForegroundColor(getResources().getColor(R.color.importance_txt_color)).create());
        }
        tvAddress.setText(new SpanUtils().append("地址：").append(mInfo.getAddress() == null ? "" : mInfo.getAddress()).setForegroundColor(getResources().getColor(R.color.importance_txt_color)).create());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the click as handled; all other items go to the base class.
        if (item.getItemId() == R.id.menuItem) {
            CommonUtils.startMessageList(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadData() {
        String url = CommonUtils.getUrl("/api/resale/resale-details");
        HttpParams params = new HttpParams();
        // The request needs mInfo's id, so loadData must run only after mInfo is set.
        params.put("resaleId", mInfo.getId());
        HttpRequest httpRequest = new HttpRequest(this, url, params);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            // Start, finish and error are all ignored, so on failure the screen keeps the intent
            // data and the WebView stays empty.
            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                // If the reply has no data object, nothing on screen changes.
                JSONObject jsonObject = response.body().getJSONObject("data");
                if (jsonObject != null) {
                    // The parsed object replaces the intent copy entirely, so fields missing from
                    // the reply end up hidden or blank in the views.
                    mInfo = jsonObject.toJavaObject(CategoryInfo.class);
                    setInfo();
                    // The description is HTML text, loaded with no base URL and as UTF-8.
                    mWebView.loadDataWithBaseURL(null, jsonObject.getString("description"), "text/html", "utf-8", null);
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {

            }
        });
        httpRequest.exeAsyncPost();
    }

    @OnClick(R.id.tvCall)
    public void btnCall() {
        // Skips the call when there is no item or no number.
        if (mInfo == null || TextUtils.isEmpty(mInfo.getMobile())) return;
        CommonUtils.callPhone(this, mInfo.getMobile());
    }
}
