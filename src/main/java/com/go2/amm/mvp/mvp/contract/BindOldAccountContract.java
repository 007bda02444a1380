/*
 * Declares the View and Model for binding an existing account. The View only reports the platform
 * and whether authorization has happened, and the Model has one bind request, with the same two
 * string parameters as the new-account bind.
 */
package com.go2.amm.mvp.mvp.contract;

import com.google.gson.JsonObject;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * <p>描述：绑定旧会员契约层</p>
 * <ul>
 * 注意:这是一个约定View层、Modle层或P层等等
 * 这里只写需要与界面有交互的接口
 * </ul>
 */

public interface BindOldAccountContract {
    interface View extends IView {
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
        Observable<JsonObject> bindAccount(String from, String oauth_data);
    }
}
