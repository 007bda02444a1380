/*
 * Singleton that holds the current user's UserInfoBean, loaded lazily from the LitePal database by
 * the user id stored in settings, along with the login flag kept in SettingsManager. setUserInfo
 * replaces the cached bean and tags Bugly crash reports with its user id.
 */
package com.go2.amm.manager;

import com.go2.amm.App;
import com.go2.amm.entity.UserInfoBean;
import com.tencent.bugly.crashreport.CrashReport;

import org.litepal.crud.DataSupport;

public class UserManager {
    private UserInfoBean mUserInfoBean;
    private static volatile UserManager instance;
    private SettingsManager mSettingsManager;

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    private UserManager() {
        mSettingsManager = SettingsManager.getInstance(App.getApp());
    }

    /**
     * If no row matches the stored sp_user_id, each call returns a new unsaved bean built from
     * that id, so callers never get null; the database lookup is tried again on the next call.
     */
    public synchronized UserInfoBean getUserInfo() {
        if (mUserInfoBean == null) {
            mUserInfoBean = DataSupport.where("userid=?", mSettingsManager.getString("sp_user_id", "")).findFirst(UserInfoBean.class);
        }
        return mUserInfoBean == null ? new UserInfoBean(mSettingsManager.getString("sp_user_id", "")) : mUserInfoBean;
    }

    public synchronized void setUserInfo(UserInfoBean userInfoBean) {
        mUserInfoBean = userInfoBean;
        if (mUserInfoBean != null) {
            // A null bean or a null user id is reported to Bugly as an empty string.
            CrashReport.setUserId(mUserInfoBean.getUserId() == null ? "" : mUserInfoBean.getUserId());
        } else {
            CrashReport.setUserId("");
        }
    }

    public boolean is1BUser() {
        UserInfoBean userInfoBean = getUserInfo();
        return userInfoBean.is1BUser();
    }

    public boolean isLogin() {
        return mSettingsManager.getBoolean("sp_is_login", false);
    }

    public void setLogin(boolean isLogin) {
        mSettingsManager.setValue("sp_is_login", isLogin);
    }
}
