/*
 * Runs the sign-in screen, with account and password login and third-party authorization through
 * UMShareAPI for SHARE_MEDIA.WEIXIN and SHARE_MEDIA.QQ. Password login calls LoginModel.login and
 * then LoginModel.getUserInfo. Third-party login calls getPlatformInfo, then checkBind, then the
 * private getUserInfo. On success both paths mark the user logged in, post an EventBus Intent that
 * says whether this was an authorization or a plain login, and finish the activity. Leaving by
 * back, the close menu item or the register link posts ACTION_CANCEL_LOGIN instead. The bottom bar
 * height, measured after the first layout, decides how far the content slides up when the keyboard
 * opens.
 */
package com.go2.amm.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.entity.UserInfoBean;
import com.go2.amm.manager.RongCloudManager;
import com.go2.amm.manager.SettingsManager;
import com.go2.amm.manager.UserManager;
import com.go2.amm.model.LoginModel;
import com.go2.amm.mvp.mvp.model.api.service.AccountService;
import com.go2.amm.mvp.mvp.ui.activity.BindAccountActivity;
import com.go2.amm.mvp.mvp.ui.dialog.LoadingDialog;
import com.go2.amm.tools.AES;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseActivity;
import com.go2.amm.ui.widgets.KeyboardChangeListener;
import com.go2.tool.listener.HttpCallBack;
import com.go2.tool.listener.Result;
import com.google.gson.JsonObject;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class LoginActivity extends BaseActivity implements TextView.OnEditorActionListener, KeyboardChangeListener.KeyBoardListener {
    /**
     * Intent extra read in initView. When true, success posts "action_auth_success" instead of
     * "action_login_success", and the value is passed on to BindAccountActivity.
     */
    public static final String KEY_IS_AUTH = "key_is_auth";
    /**
     * Posted through EventBus as an Intent action whenever the screen is left without logging in,
     * by back, the close menu item or the register link.
     */
    public static final String ACTION_CANCEL_LOGIN = "key_cancel_login";
    public static final String ACTION_EXIT_LOGIN = "action_exit_login";
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.ivPwdVisible)
    ImageView ivPwdVisible;
    @BindView(R.id.llContent)
    View llContent;
    @BindView(R.id.rl_bottom)
    View rl_bottom;
    /**
     * Created in initView and destroyed in onDestroy; it reports keyboard show and hide events to
     * onKeyboardChange.
     */
    KeyboardChangeListener mKeyboardChangeListener;

    /**
     * Height of rl_bottom in pixels, set once after the first layout pass and 0 until then.
     */
    int bottomHeight;
    private boolean isAuth = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mKeyboardChangeListener.destroy();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        isAuth = getIntent().getBooleanExtra(KEY_IS_AUTH, false);
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        mKeyboardChangeListener.setKeyBoardListener(this);

        // The bar height is not known until layout, so it is read in the first global layout
        // callback.
        rl_bottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener is removed first, so later layouts, including those caused by the
                // margin changes in onKeyboardChange, do not overwrite the measured height.
                rl_bottom.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                bottomHeight = rl_bottom.getHeight();
            }
        });
    }

    @Override
    protected void fillData(Bundle savedInstanceState) {
        super.fillData(savedInstanceState);
        // The tag records whether the password is shown. btnSwitchPwd casts it to boolean, so it
        // must be set before the first click.
        ivPwdVisible.setTag(false);
        // Sends the keyboard action of the password field to onEditorAction, which submits the
        // form.
        etPwd.setOnEditorActionListener(this);

        // Prefills the last saved account and puts the cursor at its end. Nothing is filled when
        // no account is stored or it is empty.
        String account = SettingsManager.getInstance(this).getString("sp_account", null);
        if (!TextUtils.isEmpty(account)) {
            etAccount.setText(account);
            etAccount.setSelection(account.length());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.public_single_menu, menu);
        menu.findItem(R.id.menuItem).setIcon(R.drawable.ic_guanbi);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int id = item.getItemId();
        // The single menu item acts as a close button and goes through the same cancel path as the
        // back key.
        if (id == R.id.menuItem) {
            onBackPressedSupport();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onBackPressedSupport() {
        // Posted before super, so subscribers learn that the login was cancelled before the
        // activity finishes.
        EventBus.getDefault().post(new Intent(ACTION_CANCEL_LOGIN));
        super.onBackPressedSupport();
    }

    @OnClick(R.id.tvLogin)
    public void btnLogin() {
        String account = etAccount.getText().toString();
        String pwd = etPwd.getText().toString();
        LoginModel loginModel = new LoginModel();
        // On success this connects RongCloudManager, resumes push if it was stopped, then fetches
        // the user info. Only when that also succeeds is the user marked logged in and the screen
        // finished. The progress dialog opened in onStart is closed on every result branch.
        loginModel.login(this, account, pwd, true, new HttpCallBack() {

            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onResult(Result result) {
                if (result.getCode() == Result.ResultCode.SUCCESS) {
                    //通知链接融云
                    RongCloudManager.getInstance(LoginActivity.this)
                            .connectServer(null);
                    if (JPushInterface.isPushStopped(getApplicationContext())) {
                        JPushInterface.resumePush(getApplicationContext());
                    }
                    //获取用户信息
                    loginModel.getUserInfo(this, new HttpCallBack() {

                        @Override
                        public void onResult(Result result) {
                            closeProgressDialog();
                            if (result.getCode() == Result.ResultCode.SUCCESS) {
                                UserManager.getInstance().setLogin(true);
                                // isAuth picks which success event is posted, so listeners can
                                // tell an authorization apart from a plain login.
                                if (isAuth) {
                                    EventBus.getDefault().post(new Intent("action_auth_success"));
                                } else {
                                    EventBus.getDefault().post(new Intent("action_login_success"));
                                }
                                finish();
                            } else {
                                App.toast("登录失败");
                            }
                        }
                    });
                } else {
                    // A failed login only closes the dialog here; this callback shows no message.
                    closeProgressDialog();
                }
            }
        });
    }

    @OnClick(R.id.ivPwdVisible)
    public void btnSwitchPwd() {
        // The tag holds the current state. Each click flips it and swaps between the masking and
        // the plain-text transformation.
        boolean visible = (boolean) ivPwdVisible.getTag();
        if (visible) {
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivPwdVisible.setImageResource(R.drawable.pwd_bukejian);
            ivPwdVisible.setTag(false);
        } else {
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivPwdVisible.setImageResource(R.drawable.pwd_kejian);
            ivPwdVisible.setTag(true);
        }
        // Changing the transformation resets the cursor, so it is moved back to the end of the
        // text.
        etPwd.setSelection(etPwd.getText().length());
        etPwd.postInvalidate();
    }

    @OnClick({R.id.tvRegister, R.id.tvForgetPwd})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvRegister:
                // Register replaces this screen: the cancel event is posted and this activity
                // finishes after starting registration. Forgotten password keeps this screen on
                // the stack.
                EventBus.getDefault().post(new Intent(ACTION_CANCEL_LOGIN));
                startActivity(RegisterActivity.class);
                finish();
                break;
            case R.id.tvForgetPwd:
                startActivity(ForgetPwdActivity.class);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result = false;
        int id = v.getId();
        // Any editor action from the password field, whatever its actionId, clicks the login
        // button, so the same btnLogin handler runs.
        if (id == R.id.etPwd) {
            tvLogin.performClick();
            result = true;
        }
        return result;
    }

    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        if (isShow) {
            // When the bottom bar is taller than the keyboard, the keyboard covers only the bar,
            // so nothing moves.
            if (bottomHeight > keyboardHeight) {
                return;
            }
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) llContent.getLayoutParams();
            // A negative margin lifts the content by the part of the keyboard that is taller than
            // the bar. For a 200 px bar and a 700 px keyboard, the margin becomes -500.
            lp.topMargin = bottomHeight - keyboardHeight;
            llContent.setLayoutParams(lp);
        } else {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) llContent.getLayoutParams();
            // Skips the layout request when the content is already back in place.
            if (lp.topMargin == 0) {
                return;
            }
            lp.topMargin = 0;
            llContent.setLayoutParams(lp);
        }
    }

    @OnClick(R.id.rl_wechat)
    public void btnWechatLogin() {
        UMShareAPI umShareAPI = UMShareAPI.get(this);
        // If the client app is not installed, only a toast is shown and no authorization starts.
        boolean isInstall = umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN);
        if (!isInstall) {
            App.toast("你还没有安装微信");
        } else {
            // getPlatformInfo authorizes and returns the user's profile map. Every outcome
            // releases the UMShareAPI, and only onComplete goes on to checkBind with the platform
            // tag "wx".
            umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    Timber.d("onStart");
                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    Timber.d("onComplete");
                    checkBind(map, "wx");
                    umShareAPI.release();
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    Timber.d("onError");
                    umShareAPI.release();
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    Timber.d("onCancel");
                    umShareAPI.release();
                }
            });
        }
    }

    @OnClick(R.id.rl_qq)
    public void btnQQLogin() {
        UMShareAPI umShareAPI = UMShareAPI.get(this);
        boolean isInstall = umShareAPI.isInstall(this, SHARE_MEDIA.QQ);
        if (!isInstall) {
            App.toast("你还没有安装QQ");
        } else {
            // Same flow as btnWechatLogin, with SHARE_MEDIA.QQ and the platform tag "qq".
            umShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    Timber.d("onStart");
                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    Timber.d("onComplete");
                    checkBind(map, "qq");
                    umShareAPI.release();
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    Timber.d("onError");
                    umShareAPI.release();
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    Timber.d("onCancel");
                    umShareAPI.release();
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so the UMAuthListener callbacks can be delivered after
        // the external app returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the third-party profile to AccountService.checkBind as AES-encrypted JSON and acts on
     * the reply. A successful reply with data.data holding userId and token stores the user and
     * continues to getUserInfo. Code "1" means the account is not bound yet and opens
     * BindAccountActivity. Any other reply shows the server message. The unionid is saved under
     * "sp_wx_qq_unionid" before the request.
     */
    private void checkBind(Map<String, String> map, String platform) {
        //统一登录标识unionid
        SettingsManager.getInstance(getApplication()).setValue("sp_wx_qq_unionid",map.get("unionid"));

        // Keys missing from the map are added as JSON null rather than left out.
        JsonObject infoJson = new JsonObject();
        infoJson.addProperty("name", map.get("name"));//用户名
        infoJson.addProperty("city", map.get("city"));//城市信息
        infoJson.addProperty("gender", map.get("gender"));//性别
        infoJson.addProperty("province", map.get("province"));//省份
        infoJson.addProperty("profile_image_url", map.get("profile_image_url"));
        infoJson.addProperty("country", map.get("country"));//国家
        infoJson.addProperty("iconurl", map.get("iconurl"));//地址

        JsonObject jsonObject = new JsonObject();
        jsonObject.add("info", infoJson);
        jsonObject.addProperty("platform", platform);//平台（设备类型）:wx-微信；qq-QQ
        jsonObject.addProperty("plat" , "android");
        jsonObject.addProperty("unionId", map.get("unionid"));//第三方登陆的用户的unionId
        jsonObject.addProperty("openId", map.get("openid"));//第三方登陆的用户的openId
        jsonObject.addProperty("accessToken", map.get("accessToken"));//接口调用凭证
        jsonObject.addProperty("expiresIn", map.get("expires_in"));//有效期
        jsonObject.addProperty("refreshToken", map.get("refreshToken"));//用来刷新accessToken的凭证
        jsonObject.addProperty("appVersion", AppUtils.getAppVersionName());//app版本
        jsonObject.addProperty("version", Build.VERSION.RELEASE);//系统版本
        // Joined with "|", so a maker, brand and model become "maker|brand|model".
        jsonObject.addProperty("phoneModel", Build.MANUFACTURER + "|" + Build.BRAND + "|" + Build.MODEL);//手机型号
        jsonObject.addProperty("jpushId",SettingsManager.getInstance(this).getString("sp_jpush_registration_id",null));
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(this);
        // The network call runs on io. The second subscribeOn makes doOnSubscribe, and so
        // LoadingDialog.show, run on the main thread. Errors are retried, then reach onError.
        appComponent.repositoryManager()
                .obtainRetrofitService(AccountService.class)
                .checkBind(AES.encryptAES(jsonObject.toString()))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> LoadingDialog.show(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<JsonObject>(appComponent.rxErrorHandler()) {
                    @Override
                    public void onError(Throwable t) {
                        // The shared error handler runs first, then the dialog opened in
                        // doOnSubscribe is closed.
                        super.onError(t);
                        LoadingDialog.dismiss();
                        ToastUtils.showShort("登录失败");
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        if (CommonUtils.isSuccess(jsonObject)) {
                                    // The user payload sits two levels deep, under data and then
                                    // data again.
                                    JsonObject dataJson = jsonObject.getAsJsonObject("data").getAsJsonObject("data");
                            if (dataJson == null) {
                                LoadingDialog.dismiss();
                                ToastUtils.showShort("登录失败");
                            } else {
                                String userId = dataJson.get("userId").getAsString();
                                String token = dataJson.get("token").getAsString();
                                // Saves the id in settings, then stores the user with saveOrUpdate
                                // keyed by userId, so a repeat login updates that user instead of
                                // adding another.
                                SettingsManager.getInstance(App.getApp()).setValue("sp_user_id", userId);
                                UserInfoBean infoBean = new UserInfoBean(userId);
                                infoBean.setToken(token);
                                infoBean.setEncryptToken(AES.encryptAES(token));
                                infoBean.setEncryptUserId(AES.encryptAES(userId));
                                infoBean.saveOrUpdate("userId=?",userId);
                                UserManager.getInstance().setUserInfo(infoBean);
                                //通知链接融云
                                RongCloudManager.getInstance(getApplicationContext())
                                        .connectServer(null);
                                if (JPushInterface.isPushStopped(getApplicationContext())) {
                                    JPushInterface.resumePush(getApplicationContext());
                                }
                                // LoadingDialog stays open here; getUserInfo closes it when its
                                // result arrives.
                                LoginActivity.this.getUserInfo();
                            }
                        } else if ("1".equals(jsonObject.get("code").getAsString())) {
                            //买加账号没有绑定微信或者qq
                            LoadingDialog.dismiss();
                            // The bind screen receives isAuth and the platform tag, so it can
                            // finish the same login or authorization flow.
                            Intent intent = new Intent(getApplicationContext(), BindAccountActivity.class);
                            intent.putExtra("key_is_auth", isAuth);
                            intent.putExtra("key_bind_platform", platform);
                            startActivity(intent);
                        } else {
                            LoadingDialog.dismiss();
                            ToastUtils.showShort(CommonUtils.getMsg(jsonObject));
                        }
                    }
                });
    }

    /**
     * Last step of third-party login. It does what the inner getUserInfo call in btnLogin does,
     * but closes LoadingDialog instead of the progress dialog and shows its failure toast through
     * ToastUtils.
     */
    private void getUserInfo() {
        LoginModel loginModel = new LoginModel();
        loginModel.getUserInfo(this, new HttpCallBack() {
            @Override
            public void onResult(Result result) {
                LoadingDialog.dismiss();
                if (result.getCode() == Result.ResultCode.SUCCESS) {
                    UserManager.getInstance().setLogin(true);
                    if (isAuth) {
                        EventBus.getDefault().post(new Intent("action_auth_success"));
                    } else {
                        EventBus.getDefault().post(new Intent("action_login_success"));
                    }
                    finish();
                } else {
                    ToastUtils.showShort("登录失败");
                }
            }
        });
    }
}
