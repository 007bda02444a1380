/*
 * Drives the screen that binds an existing account to a third-party identity. bindAccount checks
 * the username and password, then sends them with the stored identity id as an AES-encrypted JSON
 * payload. On success it chains into login and then a user-info fetch. The loading indicator shown
 * at subscription stays up through the chain and is hidden on a failure or when the user-info
 * result arrives. onDestroy nulls mApplication, which both login callbacks check before they touch
 * the view.
 */
package com.go2.amm.mvp.mvp.presenter;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.go2.amm.manager.RongCloudManager;
import com.go2.amm.manager.SettingsManager;
import com.go2.amm.manager.UserManager;
import com.go2.amm.model.LoginModel;
import com.go2.amm.mvp.mvp.contract.BindOldAccountContract;
import com.go2.amm.mvp.mvp.ui.activity.BindAccountActivity;
import com.go2.amm.tools.AES;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.activity.LoginActivity;
import com.go2.tool.listener.HttpCallBack;
import com.go2.tool.listener.Result;
import com.google.gson.JsonObject;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.greenrobot.eventbus.EventBus;

@ActivityScope
public class BindOldAccountPresenter extends BasePresenter<BindOldAccountContract.Model, BindOldAccountContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    @Inject
    public BindOldAccountPresenter(BindOldAccountContract.Model model, BindOldAccountContract.View rootView,
            RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        mErrorHandler = handler;
        mApplication = application;
        mImageLoader = imageLoader;
        mAppManager = appManager;
    }

    /**
     * Username is checked before password and only the first failure shows a toast. With both
     * present, the request goes out.
     */
    public void bindAccount(String userName, String pwd) {
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showShort("用户名不能为空");
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showShort("密码不能为空");
        } else {
            SettingsManager settingsManager = SettingsManager.getInstance(mApplication);
            JsonObject jsonObject = new JsonObject();
            // If no id is stored, the default null is passed, which Gson records as a JSON null
            // property.
            jsonObject.addProperty("unionId", settingsManager.getString("sp_wx_qq_unionid", null));
            jsonObject.addProperty("username", userName);
            jsonObject.addProperty("password", pwd);
            // The bind request carries the credentials as an AES-encrypted JSON payload
            mModel.bindAccount(mRootView.getPlatform(), AES.encryptAES(jsonObject.toString()))
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(disposable -> {
                        // The disposable is handed to the base presenter for disposal. The
                        // following subscribeOn moves this block, including showLoading, to the
                        // main thread, while the request itself runs on io with up to 3 retries, 2
                        // seconds apart.
                        addDispose(disposable);
                        mRootView.showLoading();
                    }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<JsonObject>(mErrorHandler) {
                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            mRootView.hideLoading();
                            ToastUtils.showShort("绑定账号失败");
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // Success keeps loading visible and moves straight to login with the
                            // same credentials.
                            if (CommonUtils.isSuccess(jsonObject)) {
                                login(userName, pwd);
                            } else {
                                mRootView.hideLoading();
                                // A failed bind takes its message from the nested data object.
                                // When data is absent or JSON null, a fixed failure toast is shown
                                // instead.
                                if (jsonObject.get("data") == null || jsonObject.get("data").isJsonNull()) {
                                    ToastUtils.showShort("绑定账号失败");
                                } else {
                                    ToastUtils.showShort(CommonUtils.getMsg(jsonObject.getAsJsonObject("data")));
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Runs login, then connects the chat server and resumes push if it was stopped, then fetches
     * user info. A failed login only hides loading.
     */
    private void login(String userName, String pwd) {
        LoginModel loginModel = new LoginModel();
        loginModel.login(this, userName, pwd, true, new HttpCallBack() {
            @Override
            public void onResult(Result result) {
                // A result that arrives after onDestroy finds mApplication null and is dropped
                // without touching the view.
                if (mApplication == null) {
                    return;
                }
                if (result.getCode() == Result.ResultCode.SUCCESS) {
                    RongCloudManager.getInstance(mApplication).connectServer(null);
                    if (JPushInterface.isPushStopped(mApplication)) {
                        JPushInterface.resumePush(mApplication);
                    }
                    loginModel.getUserInfo(this, new HttpCallBack() {
                        @Override
                        public void onResult(Result result) {
                            if (mApplication == null) {
                                return;
                            }
                            // This is the last step of the chain, so loading is hidden on either
                            // outcome.
                            mRootView.hideLoading();
                            if (result.getCode() == Result.ResultCode.SUCCESS) {
                                UserManager.getInstance().setLogin(true);
                                // isAuth decides whether completion is announced over EventBus as
                                // an authorization or as a login.
                                if (mRootView.isAuth()) {
                                    EventBus.getDefault().post(new Intent("action_auth_success"));
                                } else {
                                    EventBus.getDefault().post(new Intent("action_login_success"));
                                }
                                // Closing this screen plus the bind and login activities removes
                                // the whole sign-in flow from the activity stack.
                                mRootView.killMyself();
                                mAppManager.killActivity(BindAccountActivity.class);
                                mAppManager.killActivity(LoginActivity.class);
                            } else {
                                ToastUtils.showShort("绑定账号失败");
                            }
                        }
                    });
                } else {
                    mRootView.hideLoading();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mErrorHandler = null;
        mAppManager = null;
        mImageLoader = null;
        // Nulling mApplication marks the presenter as destroyed for any login callbacks still
        // pending.
        mApplication = null;
    }
}
