/*
 * Declares the View and Model for a paged Sns feed. The View takes a SnsAdapter and ends load-more
 * with the empty or error state.
 */
package com.go2.amm.mvp.mvp.contract;

import android.app.Activity;

import com.go2.amm.mvp.mvp.ui.adapter.SnsAdapter;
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

public interface SnsContract {
    interface View extends IView {
        /**
         * Named getActivityExt, not getActivity as in the other contracts, so code written against
         * those contracts cannot call this one the same way.
         */
        Activity getActivityExt();

        void setSnsAdapter(SnsAdapter snsAdapter);

        void onLoadMoreEnd();

        void setEmpty(boolean isEmpty);

        void showError();
    }

    interface Model extends IModel {
        Observable<JsonObject> getSns(int page);
    }
}
