/*
 * Edits the user's QQ number: after checking for a network connection and a non-empty input, it
 * hides the keyboard, shows a progress dialog and posts the number to the updateqq endpoint. On
 * success it updates the cached UserInfoBean in memory and its database row, then returns the
 * number under KEY_QQ_NUMBER with RESULT_OK, which PersonalInfoActivity reads for its RC_MODIFY_QQ
 * request. When is1BUser() is false, the status bar, toolbar and save button use colorPrimary2b.
 */
package com.go2.amm.ui.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.flyco.roundview.RoundTextView;
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.entity.UserInfoBean;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.manager.UserManager;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseActivity;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.Utils;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.litepal.crud.DataSupport;

public class ModifyQQActivity extends BaseActivity {
    /**
     * Extra read by PersonalInfoActivity.onActivityResult to refresh its displayed QQ number.
     */
    public static final String KEY_QQ_NUMBER = "key_qq_number";

    @BindView(R.id.etInput)
    EditText etInput;

    @BindView(R.id.tvSave)
    RoundTextView tvSave;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle("QQ号码");
        if (!UserManager.getInstance().is1BUser()) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary2b), 0);
            mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary2b));
            // tvSave is a RoundTextView, so its background colour is changed through its delegate.
            tvSave.getDelegate().setBackgroundColor(getResources().getColor(R.color.colorPrimary2b));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_qq;
    }

    @OnClick(R.id.tvSave)
    public void btnSaveQQ() {
        // The network is checked first, so with no connection the empty-input message is never
        // shown.
        if (!Utils.hasNetwork(this)) {
            App.toast(R.string.tip_no_network);
        } else {
            String qq = etInput.getText().toString();
            if (TextUtils.isEmpty(qq)) {
                App.toast("QQ号码不能为空");
            } else {
                Utils.hideSoftInput(etInput);
                showProgressDialog();
                String url = CommonUtils.getUrl("/api/public/updateqq");
                HttpParams params = new HttpParams();
                params.put("qq", qq);
                HttpRequest httpRequest = new HttpRequest(this, url, params);
                httpRequest.setAutoGetToken(true);
                httpRequest.setCallback(new JSONCallBack() {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        App.toast("修改QQ号成功");
                        //修改本地数据
                        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
                        // The in-memory bean is changed first, so code reading UserManager sees
                        // the new number at once, while the database write below finishes later.
                        userInfoBean.setQq(qq);

                        ContentValues values = new ContentValues();
                        values.put("qq", qq);
                        // Changes only the qq column of rows whose userid matches the current
                        // user; listen(null) attaches no completion callback, so the result of the
                        // write is not checked.
                        DataSupport.updateAllAsync(UserInfoBean.class, values, "userid=?", userInfoBean.getUserId()).listen(null);

                        Intent intent = new Intent();
                        intent.putExtra(KEY_QQ_NUMBER, qq);
                        ModifyQQActivity.this.setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(Response<JSONObject> response) {
                        CommonUtils.toast(response.body(), "修改QQ号失败");
                    }

                    @Override
                    public void onFinish() {
                        // The progress dialog shown before the post is closed only here, not in
                        // onSuccess or onError.
                        ModifyQQActivity.this.closeProgressDialog();
                    }
                });
                httpRequest.exeAsyncPost();
            }
        }
    }
}
