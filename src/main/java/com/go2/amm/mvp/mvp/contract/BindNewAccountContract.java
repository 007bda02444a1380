/*
 * Declares the View and Model for binding a new account. The Model returns the SMS code,
 * registration and bind requests as Observables of JsonObject. The View is told of countdown
 * ticks, of the countdown's end and of whether the code button is enabled, and it reports the
 * platform and whether authorization has happened.
 */
package com.go2.amm.mvp.mvp.contract;

import com.google.gson.JsonObject;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * <p>描述：绑定新会员契约层</p>
 * <ul>
 * 注意:这是一个约定View层、Modle层或P层等等
 * 这里只写需要与界面有交互的接口
 * </ul>
 */

public interface BindNewAccountContract {
    interface View extends IView {
        /**
         * 验证码计数
         *
         * @param time
         */
        void countDownTimer(long time);

        /**
         * 计数结束
         */
        void countDownFinish();

        /**
         * 验证码倒计时按钮可用
         *
         * @param enable
         */
        void setSmsCodeEnable(boolean enable);

        /**
         * 登录类型
         */
        String getPlatform();

        /**
         * 是否已授权
         */
        boolean isAuth();

    }

    interface Model extends IModel {
        Observable<JsonObject> getSmsCode(String mobile);

        /**
         * Takes six strings by position, so swapping two of them still compiles but sends the
         * wrong value in each place.
         */
        Observable<JsonObject> registerAccount(String type, String member_name, String member_mobile,
                                               String member_passwd, String verify_code, String reg_device);

        Observable<JsonObject> bindAccount(String from, String oauth_data);
    }
}
