/*
 * Follows or unfollows a supplier's shop for the signed-in user. Both methods have the same shape.
 * When UserManager reports a login, the supplier id is posted with setAutoGetToken(true), and
 * every callback event is forwarded to the caller's optional JSONCallBack, with toasts when isTip
 * is set. Otherwise the login screen is opened and the caller's callback is never invoked.
 */
package com.go2.amm.model;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.go2.amm.App;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.manager.UserManager;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.activity.LoginActivity;
import com.go2.http.callback.JSONCallBack;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class MerchantModel {

    /**
     * Follows the supplier whose user id is sent as supplier_user_id.
     */
    public void followMerchant(Object tag, String id, final boolean isTip, final JSONCallBack callBack){
        UserManager userManager = UserManager.getInstance();
        if(userManager.isLogin()){
            String url = CommonUtils.getUrl("/seller/api/seller/add-shop-follow");
            HttpParams params = new HttpParams();
            params.put("supplier_user_id", id);
            HttpRequest httpRequest = new HttpRequest(tag, url, params);
            httpRequest.setAutoGetToken(true);
            httpRequest.setCallback(new JSONCallBack() {
                @Override
                public void onStart(Request<JSONObject, ? extends Request> request) {
                    if(callBack != null){
                        callBack.onStart(request);
                    }
                }

                @Override
                public void onSuccess(Response<JSONObject> response) {
                    // The toast is shown before the caller's onSuccess runs.
                    if(isTip){
                        CommonUtils.toast(null, "加入进货单成功");
                    }
                    if(callBack != null){
                        callBack.onSuccess(response);
                    }
                }

                @Override
                public void onError(Response<JSONObject> response) {
                    if(isTip){
                        CommonUtils.toast(response.body(), "加入进货单失败");
                    }
                    if(callBack != null){
                        callBack.onError(response);
                    }
                }

                @Override
                public void onFinish() {
                    if(callBack != null){
                        callBack.onFinish();
                    }
                }
            });
            httpRequest.exeAsyncPost();
        }else{
            //跳转到登录界面
            Intent intent = new Intent(App.getApp(), LoginActivity.class);
            // The login screen is opened with "key_is_auth" set to true.
            intent.putExtra("key_is_auth", true);
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getApp().startActivity(intent);
        }
    }

    /**
     * Unfollows the supplier. The request, event forwarding, toasts and login fallback match
     * followMerchant; only the endpoint differs.
     */
    public void cancelFollowMerchant(Object tag, String id, final boolean isTip, final JSONCallBack callBack) {
        UserManager userManager = UserManager.getInstance();
        if(userManager.isLogin()){
            String url = CommonUtils.getUrl("/seller/api/seller/cancel-shop-follow");
            HttpParams params = new HttpParams();
            params.put("supplier_user_id", id);
            HttpRequest httpRequest = new HttpRequest(tag, url, params);
            httpRequest.setAutoGetToken(true);
            httpRequest.setCallback(new JSONCallBack() {
                @Override
                public void onStart(Request<JSONObject, ? extends Request> request) {
                    if(callBack != null){
                        callBack.onStart(request);
                    }
                }

                @Override
                public void onSuccess(Response<JSONObject> response) {
                    if(isTip){
                        CommonUtils.toast(null, "加入进货单成功");
                    }
                    if(callBack != null){
                        callBack.onSuccess(response);
                    }
                }

                @Override
                public void onError(Response<JSONObject> response) {
                    if(isTip){
                        CommonUtils.toast(response.body(), "加入进货单失败");
                    }
                    if(callBack != null){
                        callBack.onError(response);
                    }
                }

                @Override
                public void onFinish() {
                    if(callBack != null){
                        callBack.onFinish();
                    }
                }
            });
            httpRequest.exeAsyncPost();
        }else{
            //跳转到登录界面
            Intent intent = new Intent(App.getApp(), LoginActivity.class);
            // Same login fallback as followMerchant when nobody is signed in.
            intent.putExtra("key_is_auth", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getApp().startActivity(intent);
        }
    }
}
