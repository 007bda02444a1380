/*
 * Fetches a user's public profile and turns it into both a chat UserInfo and a locally stored
 * UserInfoBean. getUserInfo posts the user id. On success it parses the reply's data object inside
 * an RxJava Observable on the io scheduler, refreshing RongIM's user cache and saving the bean
 * before emitting it on the main thread. The caller's HttpCallBack sees start at subscription,
 * then a success Result with the bean, then finish. A missing data object becomes an empty error
 * followed by finish.
 */
package com.go2.amm.model;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.go2.amm.entity.UserInfoBean;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.listener.HttpCallBack;
import com.go2.tool.listener.Result;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * 用户模块数据层
 */
public class UserModel {

    /**
     * 设置聊天窗口的用户信息
     *
     * @param userId   用户ID
     * @param callBack 接口回调
     */
    public void setRongUserInfo(Object tag, String userId, final HttpCallBack callBack) {
        // Delegates unchanged. The chat cache refresh happens inside getUserInfo's success path.
        getUserInfo(tag, userId, callBack);
    }

    /**
     * 获取用户信息
     *
     * @param userId   用户ID
     * @param callBack 接口回调
     */
    public void getUserInfo(Object tag, String userId, final HttpCallBack callBack) {
        // Posts user_id. The caller's tag, not a Context, is the first HttpRequest argument.
        String url = CommonUtils.getUrl("/api/public/avatar");
        HttpParams httpParams = new HttpParams();
        httpParams.put("user_id", userId);
        HttpRequest httpRequest = new HttpRequest(tag, url, httpParams);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onSuccess(final Response<JSONObject> response) {
                // Parsing, the chat cache refresh and the database write run on the io scheduler
                // because of subscribeOn. Results return to the main thread through observeOn.
                Observable.create((ObservableOnSubscribe<UserInfoBean>) e -> {
                    JSONObject rongDataJson = response.body().getJSONObject("data");

                    if (rongDataJson == null) {
                        // A missing data object ends the stream with an error. The observer
                        // reports it as an empty error followed by finish.
                        e.onError(new RuntimeException());
                    } else {
                        Uri rongUrl = null;
                        String rongName = rongDataJson.getString("brand");

                        // avatar is parsed to a Uri only when non-empty; otherwise the UserInfo
                        // gets a null portrait Uri.
                        if (!TextUtils.isEmpty(rongDataJson.getString("avatar"))) {
                            rongUrl = Uri.parse(rongDataJson.getString("avatar"));
                        }

                        UserInfo userInfo;
                        // The display name is brand, falling back to nickname when brand is empty,
                        // and only is_vip equal to "1" adds the （会员） suffix. For example, an empty
                        // brand with nickname N and is_vip "1" gives "N（会员）", while brand B with
                        // is_vip "0" gives "B".
                        if ("1".equals(rongDataJson.getString("is_vip"))) {
                            if (TextUtils.isEmpty(rongName)) {
                                rongName = String.format("%s（会员）", rongDataJson.getString("nickname"));
                            } else {
                                rongName = String.format("%s（会员）", rongName);
                            }
                            userInfo = new UserInfo(userId, rongName, rongUrl);
                        } else {
                            if (TextUtils.isEmpty(rongName)) {
                                rongName = rongDataJson.getString("nickname");
                            }
                            userInfo = new UserInfo(userId, rongName, rongUrl);
                        }
                        // The chat cache gets the decorated name, while the stored bean below
                        // keeps the raw brand and nickname fields.
                        RongIM.getInstance().refreshUserInfoCache(userInfo);

                        UserInfoBean userInfoBean = new UserInfoBean(userId);
                        userInfoBean.setMobile(rongDataJson.getString("mobile"));
                        userInfoBean.setType(rongDataJson.getString("type"));
                        userInfoBean.setPhotoUrl(rongDataJson.getString("avatar"));
                        userInfoBean.setNickName(rongDataJson.getString("nickname"));
                        userInfoBean.setAddress(rongDataJson.getString("address"));
                        userInfoBean.setBrand(rongDataJson.getString("brand"));
                        userInfoBean.setIs_vip(rongDataJson.getString("is_vip"));
                        // saveOrUpdate with the userid condition keeps the stored record tied to
                        // this user id when the same user is fetched again.
                        userInfoBean.saveOrUpdate("userid=?", userId);

                        e.onNext(userInfoBean);
                        e.onComplete();
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<UserInfoBean>() {

                            Disposable mDisposable;

                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                mDisposable = d;

                                // Start is signalled at subscription, before the parsing work
                                // begins.
                                CommonUtils.onStartCallBack(callBack);
                            }

                            @Override
                            public void onNext(@NonNull UserInfoBean userInfo) {

                                CommonUtils.onCallBack(new Result.Builder<UserInfoBean>().buildSuccess(userInfo), callBack);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // Both ending paths dispose the subscription and finish with the
                                // finish callback, so the caller gets finish on success and on
                                // error alike.
                                mDisposable.dispose();
                                CommonUtils.onCallBack(new Result.Builder<>().buildEmptyError(), callBack);
                                CommonUtils.onFinishCallBack(callBack);
                            }

                            @Override
                            public void onComplete() {
                                mDisposable.dispose();
                                CommonUtils.onFinishCallBack(callBack);
                            }
                        });
            }

            @Override
            public void onError(Response<JSONObject> response) {
                // An HTTP failure sends only an empty error. No Observable is created on this
                // path, so the caller receives no start or finish notification.
                super.onError(response);
                CommonUtils.onCallBack(new Result.Builder<>().buildEmptyError(), callBack);
            }
        });
        httpRequest.exeAsyncPost();
    }
}
