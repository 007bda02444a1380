/*
 * Declares the View and Model for a paged supplier list with a keyword filter. The Model also
 * sends follow-cancel, blacklist-add and blacklist-cancel requests. The View ends refresh or
 * load-more, shows the empty and error states, and shows a loading dialog.
 */
package com.go2.amm.mvp.mvp.contract;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * <ul>
 * 注意:这是一个约定View层、Modle层或P层等等
 * 这里只写需要与界面有交互的接口
 * </ul>
 */

public interface MySupplierContract {
    interface View extends IView {
        void endRefresh();

        void setEmpty(boolean isEmpty);

        void onLoadMoreEnd();

        void showError();

        Activity getActivity();

        /**
         * Show and hide come as a pair, so every path that shows the dialog, failure included,
         * needs a matching hide.
         */
        void showLoadingDialog();

        void hideLoadingDialog();
    }

    interface Model extends IModel {
        Observable<JsonObject> getMySuppliers(int page, String keyword);

        Observable<JsonObject> addBlackList(String member_name, String remark);

        Observable<JsonObject> cancelFollowSupplier(String store_id);

        Observable<JsonObject> cancelBlackList(String store_id);
    }
}
