/*
 * Declares the View and Model for a paged list: the Model fetches recommendations by page number,
 * and the View ends refresh or load-more and shows the empty or error state.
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

public interface My2BContract {
    interface View extends IView {
        Activity getActivity();

        void endLoadMore();

        void endRefresh();

        void setEmpty(boolean isEmpty);

        void showError();
    }

    interface Model extends IModel {
        Observable<JsonObject> getNewRecommend(int page);
    }
}
