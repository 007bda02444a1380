/*
 * Logs in again with the stored account and password, then replays the waiting HttpRequest. On a
 * successful login it copies the renewed encrypted token into the profile read before the login,
 * saves that profile by userId and sets it as the current user. The replay runs whether or not the
 * login succeeded, and HttpRequest's retry cap ends the loop.
 */
package com.go2.amm.http;

import com.go2.amm.entity.UserInfoBean;
import com.go2.amm.manager.UserManager;
import com.go2.amm.model.LoginModel;
import com.go2.tool.listener.HttpCallBack;
import com.go2.tool.listener.Result;

public class HttpToken {

    private HttpRequest mHttpRequest;
    private Object mTag;

    public HttpToken(HttpRequest httpRequest, Object tagObject) {
        this.mHttpRequest = httpRequest;
        this.mTag = tagObject;
    }

    public void getToken() {
        // Read before login, so this object still holds the old token and the other profile fields
        // that are saved back below.
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
        new LoginModel().login(mTag, userInfoBean.getAccount(), userInfoBean.getPwd(), false, new HttpCallBack() {
            @Override
            public void onResult(Result result) {
                if (result.getCode() == Result.ResultCode.SUCCESS) {
                    // login kept only the new token: the profile stays with it (requests send the encrypted one)
                    UserInfoBean renewed = UserManager.getInstance().getUserInfo();
                    userInfoBean.setEncryptToken(renewed.getEncryptToken());
                    userInfoBean.saveOrUpdate("userId=?", userInfoBean.getUserId());
                    UserManager.getInstance().setUserInfo(userInfoBean);
                }
                // Replays with the saved mode and method and leaves mRetry alone, so the replay
                // counts toward the cap and genParams reads the stored token again.
                mHttpRequest.request(mHttpRequest.mHttpModel, mHttpRequest.mMethod);
            }
        });
    }

}
