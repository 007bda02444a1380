/*
 * Drives the screen that creates a new account from a phone number and then binds it to a
 * third-party identity. getSmsCode checks the number, requests a code and runs a 60-second
 * countdown that keeps the code button disabled. registerAccount checks its input and chains four
 * steps: register, then bindAccount, then login, then a user-info fetch. Each step starts only
 * after the previous one reports success. The loading indicator stays up across the chain and is
 * hidden on a failure or when the final result arrives. onDestroy cancels the countdown and nulls
 * mApplication, which the login callbacks check before they touch the view.
 */
package com.go2.amm.mvp.mvp.presenter;

import android.app.Application;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.go2.amm.manager.RongCloudManager;
import com.go2.amm.manager.SettingsManager;
import com.go2.amm.manager.UserManager;
import com.go2.amm.model.LoginModel;
import com.go2.amm.mvp.mvp.contract.BindNewAccountContract;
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
public class BindNewAccountPresenter extends BasePresenter<BindNewAccountContract.Model, BindNewAccountContract.View> {
    /**
     * Countdown length in milliseconds: 1000 * 60 = 60000, which is 60 seconds, counted down in
     * 1000 ms ticks.
     */
    public static final int COUNT_DOWN_TIMER = 1000 * 60;
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    /**
     * Built once in the constructor, started after each successful code request and cancelled in
     * onDestroy.
     */
    private CountDownTimer mCountDownTimer;

    @Inject
    public BindNewAccountPresenter(BindNewAccountContract.Model model, BindNewAccountContract.View rootView,
            RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        mErrorHandler = handler;
        mApplication = application;
        mImageLoader = imageLoader;
        mAppManager = appManager;
        // Each tick passes the remaining milliseconds to the view, counting down roughly 59000,
        // 58000 and so on toward zero.
        mCountDownTimer = new CountDownTimer(COUNT_DOWN_TIMER, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mRootView.countDownTimer(millisUntilFinished);
            }

            // When time runs out, the view's countdown ends and the code button is enabled again.
            // After a successful request, this is the only path that re-enables it.
            @Override
            public void onFinish() {
                mCountDownTimer.cancel();
                mRootView.countDownFinish();
                mRootView.setSmsCodeEnable(true);
            }
        };
    }

    /**
     * Checks run in order and only the first failing one shows a toast. An empty number reports
     * "empty" rather than "wrong format". Only a number that passes RegexUtils.isMobileSimple
     * reaches the network.
     */
    public void getSmsCode(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("手机号不能为空");
        } else if (!RegexUtils.isMobileSimple(mobile)) {
            ToastUtils.showShort("您输入的手机号不正确");
        } else {
            // The button is disabled before the request so further taps cannot start a second one.
            // Each failure path below re-enables it.
            mRootView.setSmsCodeEnable(false);
            // The request runs on the io scheduler and is retried up to 3 times, 2 seconds apart,
            // before onError is reached. Results are observed on the main thread and the chain is
            // bound to the view's lifecycle.
            mModel.getSmsCode(mobile)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(disposable -> {
                        // The disposable is handed to the base presenter for later disposal. The
                        // subscribeOn that follows makes this block, including showLoading, run on
                        // the main thread.
                        addDispose(disposable);
                        mRootView.showLoading();
                    }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> mRootView.hideLoading())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<JsonObject>(mErrorHandler) {
                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            ToastUtils.showShort("获取验证码失败");
                            mRootView.setSmsCodeEnable(true);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // On success, the server message is shown, the view is set to the full
                            // 60000 ms and the timer starts. Otherwise the message is shown and
                            // the button is enabled again at once.
                            if (CommonUtils.isSuccess(jsonObject)) {
                                ToastUtils.showShort(CommonUtils.getMsg(jsonObject));
                                mRootView.countDownTimer(COUNT_DOWN_TIMER);
                                mCountDownTimer.start();
                            } else {
                                ToastUtils.showShort(CommonUtils.getMsg(jsonObject));
                                mRootView.setSmsCodeEnable(true);
                            }
                        }
                    });
        }
    }

    /**
     * Checks run in this order: mobile empty, mobile format, password, then code, and only the
     * first failure is reported. Registration success does not end the flow: it continues into
     * bindAccount, where the same mobile and password become the username and password.
     */
    public void registerAccount(String mobile, String password, String verify_code) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("手机号不能为空");
        } else if (!RegexUtils.isMobileSimple(mobile)) {
            ToastUtils.showShort("您输入的手机号不正确");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("密码不能为空");
        } else if (TextUtils.isEmpty(verify_code)) {
            ToastUtils.showShort("验证码不能空");
        } else {
            // Apart from the user's input, the arguments are fixed literals passed unchanged to
            // the model. Loading is not hidden on success, because the bind and login steps that
            // follow keep it showing.
            mModel.registerAccount("0", "采购商", mobile, password, verify_code, "android")
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(disposable -> {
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
                            ToastUtils.showShort("注册失败");
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            if (CommonUtils.isSuccess(jsonObject)) {
                                bindAccount(mobile, password);
                            } else {
                                mRootView.hideLoading();
                                ToastUtils.showShort(CommonUtils.getMsg(jsonObject));
                            }
                        }
                    });
        }
    }

    /**
     * Binds the just-registered credentials to the third-party identity whose id is read from
     * settings. On success it continues into login with the same credentials.
     */
    private void bindAccount(String userName, String pwd) {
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
                        if (CommonUtils.isSuccess(jsonObject)) {
                            login(userName, pwd);
                        } else {
                            mRootView.hideLoading();
                            // A failed bind takes its message from the nested data object. When
                            // data is absent or JSON null, a fixed failure toast is shown instead.
                            if (jsonObject.get("data") == null || jsonObject.get("data").isJsonNull()) {
                                ToastUtils.showShort("绑定账号失败");
                            } else {
                                ToastUtils.showShort(CommonUtils.getMsg(jsonObject.getAsJsonObject("data")));
                            }
                        }
                    }
                });
    }

    /**
     * Logs in with the bound credentials, connects the chat server, resumes push if it was
     * stopped, then fetches user info. On the success path, loading is hidden only when that fetch
     * returns.
     */
    private void login(String userName, String pwd) {
        LoginModel loginModel = new LoginModel();
        loginModel.login(this, userName, pwd, true, new HttpCallBack() {
            @Override
            public void onResult(Result result) {
                // onDestroy nulls mApplication, so a result that arrives after the screen is gone
                // returns here without touching the view or the managers.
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
                            // This is the last step of the chain, so loading is hidden whatever
                            // the result.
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
                    // A failed login only hides loading; no toast is shown on this path.
                    mRootView.hideLoading();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null mApplication is what the login callbacks test to detect a destroyed presenter.
        mErrorHandler = null;
        mAppManager = null;
        mImageLoader = null;
        mApplication = null;
        // Cancelling the timer stops ticks and onFinish from reaching the view after it is
        // destroyed.
        mCountDownTimer.cancel();
    }
}
