/*
 * Handles sign-in, loading the signed-in user's profile, and the per-user list of app tools. login
 * validates network, account and password, then sends AES-encrypted credentials and device
 * details. On success it saves a UserInfoBean, stores its id under "sp_user_id" and sets it on
 * UserManager. getUserInfo needs that stored id; it fills the current bean from the profile
 * response, saves related publish and message data, and then seeds or rebuilds the AppFun rows
 * through initAppFun. loginStatistics separately reports a launch or auto-login event and ignores
 * its outcome.
 */
package com.go2.amm.model;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.common.TabFactory;
import com.go2.amm.entity.AppFun;
import com.go2.amm.entity.MessageData;
import com.go2.amm.entity.PublishData;
import com.go2.amm.entity.UserInfoBean;
import com.go2.amm.entity.comm.TabEntity;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.manager.SettingsManager;
import com.go2.amm.manager.UserManager;
import com.go2.amm.mvp.mvp.model.api.service.CommonService;
import com.go2.amm.tools.AES;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.tools.HttpCode;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.Utils;
import com.go2.tool.listener.HttpCallBack;
import com.go2.tool.listener.Result;
import com.google.gson.JsonObject;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.utils.ArmsUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class LoginModel {

    /**
     * Signs in with account and password; isTip decides whether failures are shown as toasts. The
     * checks run in the order network, account, password. The first one that fails ends the call
     * with an empty error and no onStart or onFinish.
     */
    public void login(Object tag, final String account, final String pwd, final boolean isTip, final HttpCallBack callBack) {
        if(!Utils.hasNetwork(App.getApp())){
            if(isTip){
                App.toast("无网络连接");
            }
            CommonUtils.onCallBack(new Result.Builder<>().buildEmptyError(), callBack);
            return;
        }
        if(TextUtils.isEmpty(account)){
            if(isTip){
                App.toast("账号为空");
            }
            CommonUtils.onCallBack(new Result.Builder<>().buildEmptyError(), callBack);
            return;
        }
        if(TextUtils.isEmpty(pwd)){
            if(isTip){
                App.toast("密码为空");
            }
            CommonUtils.onCallBack(new Result.Builder<>().buildEmptyError(), callBack);
            return;
        }
        final SettingsManager settings = SettingsManager.getInstance(App.getApp());
        // Sign-in builds its URL with getUrlLogin, not getUrl like the other endpoints.
        String url = CommonUtils.getUrlLogin("/v2/user/ajax/signIn");
        // Every parameter value is AES-encrypted before being sent, including the constant source
        // and platform strings.
        String encryAccount = AES.encryptAES(account);
        String encryPassword = AES.encryptAES(pwd);
        String encrySource = AES.encryptAES("mm2");
        HttpParams params = new HttpParams();
        params.put("username", encryAccount);
        params.put("password", encryPassword);
        params.put("source", encrySource);

        //极光ID
        String encryJPushId = AES.encryptAES(settings.getString("sp_jpush_registration_id", null));
        // The push registration id is read from settings with a null default when none has been
        // stored.
        params.put("jpushId", encryJPushId);

        //平台
        String encryPlatform = AES.encryptAES("android");
        params.put("platform", encryPlatform);
        //手机信息
        String encryPhoneModel = AES.encryptAES(Build.MANUFACTURER+"|"+Build.BRAND+"|"+Build.MODEL);
        // The device is described as manufacturer, brand and model joined by "|".
        params.put("phoneModel", encryPhoneModel);
        //安卓版本号
        String encryVersion = AES.encryptAES(Build.VERSION.RELEASE);
        params.put("version", encryVersion);
        //App版本号
        String encryAppVersion = AES.encryptAES(CommonUtils.getAppVersionName(App.getApp().getPackageName()));
        params.put("appVersion", encryAppVersion);

        // The request goes straight through OkGo with the given tag rather than through
        // HttpRequest, so none of that class's token handling applies here.
        PostRequest request = OkGo.post(url).tag(tag);
        request.params(params);
        request.execute(new JSONCallBack() {
            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {
                if(callBack != null){
                    callBack.onStart();
                }
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                // Success is decided by the body's code field matching HttpCode.CODE_200, not by
                // the HTTP status alone.
                if(HttpCode.CODE_200.equals(response.body().getString(HttpCode.KEY_CODE))){
                    JSONObject jsonObject = response.body().getJSONObject("data");
                    // A 200 code without a "data" object fails with an error built from the
                    // response.
                    if(jsonObject == null){
                        if(isTip){
                            CommonUtils.toast(response.body(), "登录失败");
                        }
                        CommonUtils.onCallBack(new Result.Builder<>().buildError(response), callBack);
                    }else{
                        String userId = jsonObject.getString("userId");
                        String token = jsonObject.getString("token");
                        String type = jsonObject.getString("type");
                        // Only user types "0" and "1" are accepted. Any other type, or a missing
                        // one, is rejected with an empty error and nothing is saved.
                        if("0".equals(type) || "1".equals(type)){
                            SettingsManager settingsManager = SettingsManager.getInstance(App.getApp());
                            // The saved user id is what getUserInfo later requires before it sends
                            // any request.
                            settingsManager.setValue("sp_user_id", userId);
                            UserInfoBean userInfoBean = new UserInfoBean(userId);
                            userInfoBean.setAccount(account);
                            userInfoBean.setPwd(pwd);
                            userInfoBean.setToken(token);
                            //保存加密token到本地
                            userInfoBean.setEncryptToken(AES.encryptAES(token));
                            // The user id is stored encrypted as well; loginStatistics sends both
                            // encrypted values.
                            userInfoBean.setEncryptUserId(AES.encryptAES(userId));
                            userInfoBean.setType(type);
                            userInfoBean.setSource(jsonObject.getString("source"));
                            userInfoBean.setThirdId(jsonObject.getString("thirdId"));
                            // The bean is inserted, or updated in place if a row with this userId
                            // exists. It then becomes the current user in UserManager.
                            userInfoBean.saveOrUpdate("userId=?", userId);
                            UserManager.getInstance().setUserInfo(userInfoBean);
                            CommonUtils.onCallBack(new Result.Builder<>().buildEmptySuccess(), callBack);
                        }else{
                            if(isTip){
                                CommonUtils.toast(null, "APP暂时只对厂商和卖家开放，敬请期待！");
                            }
                            CommonUtils.onCallBack(new Result.Builder<>().buildEmptyError(), callBack);
                        }
                    }
                }else{
                    // A non-200 code fails with an empty error, unlike the missing-data case
                    // above, which passes the response along.
                    if(isTip){
                        CommonUtils.toast(response.body(), "登录失败");
                    }
                    CommonUtils.onCallBack(new Result.Builder<>().buildEmptyError(), callBack);
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                // Transport failures pass the response into the error Result.
                if(isTip){
                    CommonUtils.toast(response.body(), "登录失败");
                }
                CommonUtils.onCallBack(new Result.Builder<>().buildError(response), callBack);
            }

            @Override
            public void onFinish() {
                CommonUtils.onFinishCallBack(callBack);
            }
        });
    }

    /**
     * Refreshes the current user's profile from the base info endpoint and saves it locally.
     */
    public void getUserInfo(Object tag, HttpCallBack callBack){
        String savedUserId = SettingsManager.getInstance(App.getApp()).getString("sp_user_id", null);
        // Without a stored user id the method returns silently, and the callback is never invoked.
        if(TextUtils.isEmpty(savedUserId)){
            return;
        }
        String url = CommonUtils.getUrl("/api/public/baseinfo");
        HttpRequest httpRequest = new HttpRequest(tag, url);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject data = response.body().getJSONObject("data");
                // A missing "data" object fails with an error built from the response and leaves
                // the stored profile untouched.
                if(data == null){
                    CommonUtils.onCallBack(new Result.Builder<>().buildError(response), callBack);
                    return;
                }
                // The row key comes from the top-level "user_id" field of the body, not from
                // "data".
                String userId = response.body().getString("user_id");
                // The bean already held by UserManager is updated in place. The auth, notice,
                // publish and message fields are overwritten only when their parts are present.
                // Counts read with getIntValue become 0 when absent.
                UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
                String account = data.getString("username");
                SettingsManager.getInstance(App.getApp()).setValue("sp_account", account);
                userInfoBean.setType(data.getString("type"));
                userInfoBean.setAccount(account);
                //头像url
                userInfoBean.setPhotoUrl(data.getString("avatar"));
                //别名或者品牌名
                userInfoBean.setNickName(data.getString("brand"));
                //认证信息
                JSONObject certifiedObject = data.getJSONObject("certified");
                if(certifiedObject != null){
                    userInfoBean.setAuthType(certifiedObject.getString("type"));
                    userInfoBean.setAuthTypeShow(certifiedObject.getString("type_show"));
                }
                //邮箱
                userInfoBean.setEmail(data.getString("email"));
                //用户关注数
                userInfoBean.setFollowNum(data.getIntValue("follow"));
                //用户等级
                userInfoBean.setLevel(data.getIntValue("level"));
                //手机号码
                userInfoBean.setMobile(data.getString("mobile"));
                //用户余额
                userInfoBean.setBalance(data.getString("balance"));
                //供应商类型
                userInfoBean.setSupplier_type(data.getString("supplier_type"));
                //供货商数
                userInfoBean.setSupplierCount(data.getIntValue("suppliers"));
                //收藏数
                userInfoBean.setCollectionCount(data.getIntValue("collections"));
                //仓库数
                userInfoBean.setStoreCount(data.getIntValue("stores"));
                //通知
                JSONArray notices = data.getJSONArray("notices");
                if(notices != null){
                    // Notices are kept on the bean as one JSON string.
                    userInfoBean.setNotices(notices.toJSONString());
                }
                //QQ号码
                userInfoBean.setQq(data.getString("qq"));
                //积分
                userInfoBean.setScore(data.getIntValue("score"));

                JSONObject publishObject = data.getJSONObject("publish");
                if(publishObject != null){
                    // The publish data is parsed into its own entity and saved separately from the
                    // user row.
                    PublishData publishData = JSON.parseObject(publishObject.toJSONString(), PublishData.class);
                    userInfoBean.setPublishData(publishData);
                    publishData.saveOrUpdate();
                }
                JSONArray messagesArray = data.getJSONArray("messages");
                if(messagesArray != null){
                    List<MessageData> list = JSON.parseArray(messagesArray.toJSONString(), MessageData.class);
                    userInfoBean.setMessageList(list);
                    //清理脏数据
                    DataSupport.markAsDeleted(list);
                    // Every stored MessageData row is removed before the new messages are saved,
                    // not only this user's rows. The markAsDeleted call above lets saveAll insert
                    // the parsed objects as new rows.
                    DataSupport.deleteAll(MessageData.class);
                    DataSupport.saveAll(list);
                }
                userInfoBean.saveOrUpdate("userId=?", userId);
                UserManager.getInstance().setUserInfo(userInfoBean);
                // The tool list is checked using the auth type and supplier type just set on the
                // bean.
                initAppFun(userInfoBean);
                CommonUtils.onCallBack(new Result.Builder<>().buildEmptySuccess(), callBack);
            }

            @Override
            public void onError(Response<JSONObject> response) {
                CommonUtils.onCallBack(new Result.Builder<>().buildError(response), callBack);
            }

            @Override
            public void onFinish() {
                CommonUtils.onFinishCallBack(callBack);
            }
        });
        httpRequest.exeAsyncPost();
    }

    /**
     * Decides whether the user's AppFun rows need seeding or rebuilding. Users whose auth type is
     * not "0" and whose supplier type is not "outer" get the full set; a null auth type also takes
     * this branch. All other users get the reduced set. The count query finds how many of six
     * named tools the user has stored.
     */
    private void initAppFun(UserInfoBean userInfoBean) {
        Context context = App.getApp();
        //已认证且不是外贸的用户，初始化完整的app工具
        if(!"0".equals(userInfoBean.getAuthType()) &&
                !"outer".equals(userInfoBean.getSupplier_type())){
            // Full set: with no rows the list is seeded for the first time. With rows, a count
            // below six, e.g. 4, rebuilds the list with isUpdate true, while a count of 6 leaves
            // it as is.
            if(DataSupport.isExist(AppFun.class, "userid=?", userInfoBean.getUserId())){
                int count = DataSupport.where("userid=? and (name=? or name=? or name=? or name=? or name=? or name=?)",
                        userInfoBean.getUserId(),
                        context.getString(R.string.fun_order_ad),
                        context.getString(R.string.fun_ordered_ad),
                        context.getString(R.string.fun_material_apply),
                        context.getString(R.string.fun_active),
                        context.getString(R.string.fun_ad_package),
                        context.getString(R.string.fun_merchant_rank))
                        .count(AppFun.class);
                if(count < 6){
                    //已初始化
                    initAppFunImpl(userInfoBean, true, true);
                }
            }else{
                //未初始化
                initAppFunImpl(userInfoBean, true, false);
            }
        }else{
            // Reduced set: if any of the six named tools are stored, e.g. a count of 1, the list
            // is rebuilt from genAppFunItem(false). A count of 0 keeps the stored list.
            if(DataSupport.isExist(AppFun.class, "userid=?", userInfoBean.getUserId())){
                int count = DataSupport.where("userid=? and (name=? or name=? or name=? or name=? or name=? or name=?)",
                        userInfoBean.getUserId(),
                        context.getString(R.string.fun_order_ad),
                        context.getString(R.string.fun_ordered_ad),
                        context.getString(R.string.fun_material_apply),
                        context.getString(R.string.fun_active),
                        context.getString(R.string.fun_ad_package),
                        context.getString(R.string.fun_merchant_rank))
                        .count(AppFun.class);
                if(count > 0){
                    //已初始化
                    initAppFunImpl(userInfoBean, false, true);
                }
            }else{
                //未初始化
                initAppFunImpl(userInfoBean, false, false);
            }
        }
    }

    /**
     * Builds one AppFun per item from TabFactory.genAppFunItem(isAuth), numbering them from 0 in
     * list order. The first eight get "status_delete" and the rest "status_add". With 10 items,
     * ids 0 to 7 are status_delete and ids 8 and 9 are status_add.
     */
    private void initAppFunImpl(UserInfoBean userInfoBean, boolean isAuth, boolean isUpdate){
        List<TabEntity> list = TabFactory.genAppFunItem(isAuth);
        List<AppFun> appFunList = new ArrayList<>();
        int n = 0;
        for(TabEntity entity : list){
            AppFun appFun = new AppFun(userInfoBean.getUserId(), entity.getTabTitle());
            appFun.setIconName(entity.getValue());
            appFun.setOderId(n);
            if(n < 8){
                appFun.setStatus("status_delete");
            }else{
                appFun.setStatus("status_add");
            }
            appFunList.add(appFun);
            n += 1;
        }
        //清理脏数据
        DataSupport.markAsDeleted(appFunList);
        // markAsDeleted above lets saveAll insert these as new rows. When updating, all of the
        // user's existing rows are deleted first, so the new list replaces them instead of being
        // added to them.
        if(isUpdate){
            DataSupport.deleteAll(AppFun.class, "userid=?", userInfoBean.getUserId());
        }

        DataSupport.saveAll(appFunList);
    }

    /**
     * Reports a launch, or an auto login when isAuto is true, sending the encrypted user id and
     * token; nothing is sent without a network connection. The call runs on the io scheduler, any
     * error is replaced by an empty JsonObject, and the result is ignored.
     */
    public void loginStatistics(Context context, boolean isAuto) {
        try {
            if(NetworkUtils.isConnected()){
                UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
                IRepositoryManager manager = ArmsUtils.obtainAppComponentFromContext(context).repositoryManager();
                CommonService service = manager.obtainRetrofitService(CommonService.class);
                service.appStatistics(userInfoBean.getEncryptUserId(), userInfoBean.getEncryptToken(), isAuto ? "AUTO_LOGIN" : "LAUNCH")
                        .subscribeOn(Schedulers.io())
                        .onErrorReturn(throwable -> new JsonObject())
                        .subscribe();
            }
        } catch (Exception e) {
            // Any exception raised while setting up the call is printed and otherwise ignored.
            e.printStackTrace();
        }
    }
}
