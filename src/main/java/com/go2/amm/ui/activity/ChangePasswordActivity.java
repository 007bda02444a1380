/*
 * Lets a logged-in user change their password. The confirm button handler checks the network and
 * the three inputs locally, then posts the old password, the new one and its repeat to the
 * password endpoint. On success the new password is written into the in-memory user info from
 * UserManager and, asynchronously, into the locally stored UserInfoBean row for that user id, and
 * then the screen closes. A progress dialog stays up from the request's start callback to its
 * finish callback.
 */
package com.go2.amm.ui.activity;

import android.content.ContentValues;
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
import com.lzy.okgo.request.base.Request;

import org.litepal.crud.DataSupport;

/*
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.etOriginalPwd) EditText etOriginalPwd;
    @BindView(R.id.etNewPwd) EditText etNewPwd;
    @BindView(R.id.etConfirmPwd) EditText etConfirmPwd;
    @BindView(R.id.tvConfirm) RoundTextView tvConfirm;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.change_pwd);

        // Users for whom is1BUser returns false get the alternate primary colour on the status
        // bar, toolbar and confirm button; other users keep the layout's default colours.
        if(!UserManager.getInstance().is1BUser()){
            StatusBarUtil.setColor(this,getResources().getColor(R.color.colorPrimary2b),0);
            mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary2b));
            tvConfirm.getDelegate().setBackgroundColor(getResources().getColor(R.color.colorPrimary2b));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @OnClick(R.id.tvConfirm)
    public void btnModifyPwd(){
        if(!Utils.hasNetwork(this)){
            App.toast(R.string.tip_no_network);
            return;
        }

        final String oldPwd = etOriginalPwd.getText().toString();
        String newPwd = etNewPwd.getText().toString();
        final String confirmPwd = etConfirmPwd.getText().toString();

        // The empty checks trim first, so an input of only spaces counts as empty. The length
        // check below uses the untrimmed new password, so spaces count toward its six characters.
        if(TextUtils.isEmpty(oldPwd.trim())){
            App.toast(R.string.tip_oldpwd_is_null);
            return;
        }

        if(TextUtils.isEmpty(newPwd.trim())){
            App.toast(R.string.tip_newpwd_is_null);
            return;
        }

        if(newPwd.length() < 6){
            App.toast(R.string.tip_newpwd_length_is_error);
            return;
        }

        // The comparison is exact with no trimming, so a trailing space in only one of the two
        // fields fails here.
        if(!newPwd.equals(confirmPwd)){
            App.toast(R.string.tip_confirmpwd_error);
            return;
        }

        Utils.hideSoftInput(etOriginalPwd);

        String url = CommonUtils.getUrl("/api/public/password");
        HttpParams params = new HttpParams();
        params.put("oldPassword",oldPwd);
        params.put("newPassword",newPwd);
        params.put("newPassword2",confirmPwd);
        HttpRequest request = new HttpRequest(this,url,params);
        request.setAutoGetToken(true);

        request.setCallback(new JSONCallBack(){

            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {
                super.onStart(request);
                showProgressDialog();
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                CommonUtils.toast(null,"修改密码成功");
                // The cached user info is updated both in memory and in the database, so later
                // reads from either source see the new password. The update matches rows whose
                // userid column equals this user's id, and listen(null) registers no completion
                // callback.
                UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
                userInfo.setPwd(newPwd);

                ContentValues contentValues = new ContentValues();
                contentValues.put("pwd", newPwd);
                DataSupport.updateAllAsync(UserInfoBean.class, contentValues, "userid=?", userInfo.getUserId())
                        .listen(null);

                // finish runs as soon as the asynchronous database update has been started,
                // without waiting for it to complete.
                finish();
            }

            @Override
            public void onError(Response<JSONObject> response) {
                // The failure toast receives the response body, unlike the success toast above,
                // which passes null.
                CommonUtils.toast(response.body(),"修改密码失败");
            }

            @Override
            public void onFinish() {
                closeProgressDialog();
            }
        });
        request.exeAsyncPost();
    }
}
