/*
 * Shows a single rent or sale listing. initView takes the CategoryInfo passed in the intent, fills
 * the views from it right away through setInfo, then calls loadData. loadData fetches the full
 * record, replaces mInfo, runs setInfo again and loads the HTML description into the WebView. With
 * no extra, nothing is shown or fetched. btnCall dials whichever mobile number mInfo holds at that
 * moment.
 */
package com.go2.amm.ui.activity.b1.category;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.entity.CategoryInfo;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.tools.SpanUtils;
import com.go2.amm.ui.base.BaseActivity;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.Utils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * 租售信息 详情
 */
public class RentDetailActivity extends BaseActivity {
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvTagName)
    TextView tvTagName;
    @BindView(R.id.tvTagDistrict)
    TextView tvTagDistrict;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvPushTime)
    TextView tvPushTime;
    @BindView(R.id.tvGongzi)
    TextView tvGongzi;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_transfer_fee)
    TextView tv_transfer_fee;
    @BindView(R.id.tvExpire)
    TextView tvExpire;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvLinkMan)
    TextView tvLinkMan;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.tvTagPname)
    TextView tvTagPname;

    /**
     * Starts as the intent copy and is replaced by the server copy once loadData succeeds.
     */
    CategoryInfo mInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rent_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState){
        setCustomTitle("详情");
        mInfo=getIntent().getParcelableExtra("key_category_info");
        // Without an intent extra, both the initial fill and the detail request are skipped.
        if(mInfo!=null){
            setInfo();
            loadData();
        }
    }

    /**
     * Can run twice, first with the intent data and then with the server data, so every view is
     * set on both paths, including the hide or show of each tag.
     */
    private void setInfo(){
        GlideImageLoader.loadDrawable(this,mInfo.getIndex_image(),ivImage);
        tvName.setText(mInfo.getTitle());
        if(TextUtils.isEmpty(mInfo.getPname())){
            tvTagPname.setVisibility(View.GONE);
        }else {
            tvTagPname.setVisibility(View.VISIBLE);
            tvTagPname.setText(mInfo.getPname());
        }
        if(TextUtils.isEmpty(mInfo.getName())){
            tvTagName.setVisibility(View.GONE);
        }else {
            tvTagName.setVisibility(View.VISIBLE);
            tvTagName.setText(mInfo.getName());
        }
        if(TextUtils.isEmpty(mInfo.getDistrict())){
            tvTagDistrict.setVisibility(View.GONE);
        }else {
            tvTagDistrict.setVisibility(View.VISIBLE);
            tvTagDistrict.setText(mInfo.getDistrict());
        }
        tvPushTime.setText(String.format("发布时间：%s", mInfo.getCreate_time()));
        tvPhone.setText(mInfo.getMobile());
        tvLinkMan.setText(mInfo.getLinkman());
        // An empty money value, "0" or "1" shows the negotiable label; otherwise the text is money
        // and mode joined, so "2000" with mode "月" gives ￥2000/月.
        if(TextUtils.isEmpty(mInfo.getMoney())||"0".equals(mInfo.getMoney()) || "1".equals(mInfo.getMoney())){
            tvGongzi.setText(new SpanUtils().append("租金：").append("面议").setFontSize(14,true).
                    setForegroundColor(getResources().getColor(R.color.dialog_red)).create());
        }else{
            tvGongzi.setText(new SpanUtils().append("租金：").append(String.format("￥%s/%s",mInfo.getMoney(),mInfo.getRental_mode())).setFontSize(14,true).
                    setForegroundColor(getResources().getColor(R.color.dialog_red)).create());
        }

        // A non-empty area gets the ㎡ suffix, so "50" gives 面积：50㎡; an empty area clears the view.
        if(!TextUtils.isEmpty(mInfo.getArea())){
            tv_area.setText(new SpanUtils().append("面积：").append(mInfo.getArea()+"㎡").setForegroundColor(getResources().getColor(R.color.importance_txt_color)).create());
        }else{
            tv_area.setText("");
        }
        // Any fee that Utils.tryParse turns into zero or less shows the no-fee label; otherwise
        // the raw string is shown.
        tv_transfer_fee.setText(Utils.tryParse(mInfo.getTransfer_fee())<=0?"无转让费":mInfo.getTransfer_fee());
        tvType.setText(new SpanUtils().append("类型：").append(mInfo.getName()==null?"":mInfo.getName()).setForegroundColor(getResources().getColor(R.color.importance_txt_color)).create());

        // The codes -1, 7, 30, 60 and 365 each map to a fixed label; any other value, including
        // null, falls through to "--".
        String expire=mInfo.getExpire();
        if("-1".equals(expire)){
            tvExpire.setText(new SpanUtils().append("有效期：").append("长期有效").setForegroundColor(getResources().getColor(R.color.importance_txt_color)).create());
        }else if("7".equals(expire)){
            tvExpire.setText(new SpanUtils().append("有效期：").append("一周").setForegroundColor(getResources().getColor(R.color.importance_txt_color)).create());
        }else if("30".equals(expire)){
            tvExpire.setText(new SpanUtils().append("有效期：").append("一个月").setForegroundColor(getResources().getColor(R.color.importance_txt_color)).create());
        }else if("60".equals(expire)){
            tvExpire.setText(new SpanUtils().append("有效期：").append("两个月").setForegroundColor(getResources().getColor(R.color.importance_txt_color)).create());
        }else if("365".equals(expire)){
            tvExpire.setText(new SpanUtils().append("有效期：").append("一年").setForegroundColor(getResources().getColor(R.color.importance_txt_color)).create());
        }else{
            tvExpire.setText(new SpanUtils().append("有效期：").append("--").setForegroundColor(getResources().getColor(R.color.importance_txt_color)).create());
        }
        tvAddress.setText(new SpanUtils().append("地址：").append(mInfo.getAddress()==null?"":mInfo.getAddress()).setForegroundColor(getResources().getColor(R.color.importance_txt_color)).create());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds no menu items of its own and defers to the base class.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu item opens the message list; any other item goes to the base class.
        if(item.getItemId()==R.id.menuItem) {
            CommonUtils.startMessageList(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /*加载详情*/
    private void loadData(){
        String url= CommonUtils.getUrl("/api/resale/resale-details");
        HttpParams params=new HttpParams();
        // The id comes from the intent copy of the listing.
        params.put("resaleId",mInfo.getId());
        HttpRequest httpRequest=new HttpRequest(this,url,params);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {
            }
            @Override
            public void onSuccess(Response<JSONObject> response) {
                // If the response has no data object, the screen keeps the intent values and the
                // WebView stays empty.
                JSONObject jsonObject=response.body().getJSONObject("data");
                if(jsonObject!=null){
                    mInfo=jsonObject.toJavaObject(CategoryInfo.class);
                    setInfo();
                    // The description is loaded as HTML with no base URL.
                    mWebView.loadDataWithBaseURL(null,jsonObject.getString("description"),"text/html","utf-8",null);
                }
            }
            // Errors are ignored, so the screen keeps showing the intent data.
            @Override public void onError(Response<JSONObject> response) {
            }
            @Override public void onFinish() {
            }
        });
        httpRequest.exeAsyncPost();
    }

    @OnClick(R.id.btnCall)
    public void btnCall(){
        // Uses the latest mInfo and does nothing when there is no listing or no mobile number.
        if(mInfo!=null && !TextUtils.isEmpty(mInfo.getMobile())){
            CommonUtils.callPhone(this,mInfo.getMobile());
        }
    }
}
