/*
 * Declares the View and Model for a paged product search. The View takes a NewRecommendAdapter,
 * supplies the grid flag and post type, and ends loading with empty or error states.
 */
package com.go2.amm.mvp.mvp.contract;

import android.app.Activity;

import com.go2.amm.mvp.mvp.ui.adapter.home.NewRecommendAdapter;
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

public interface SearchProductSourceContract {
    interface View extends IView {
        void endRefresh();

        void setEmpty(boolean isEmpty);

        void onLoadMoreEnd();

        void showError();

        Activity getActivity();

        void setAdapter(NewRecommendAdapter productAdapter);

        boolean isGrid();

        String getPostType();
    }

    interface Model extends IModel {
        /**
         * The keyword, supplier, type and filter values are all strings after the page, so they
         * must be passed in this order.
         */
        Observable<JsonObject> searchProduct(int page, String kw, String supplier, String type, String gjId, String gjValue, String orderBy);
    }
}
