/*
 * Declares the View and Model for a paged first-hand product list. The View ends refresh and
 * load-more, shows empty and error states, and takes a NewRecommendAdapter. It also supplies the
 * type parameter, the grid flag and the post type, and the Model fetches one page at a time.
 */
package com.go2.amm.mvp.mvp.contract;

import android.app.Activity;

import com.go2.amm.mvp.mvp.ui.adapter.home.NewRecommendAdapter;
import com.google.gson.JsonObject;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * <p>描述：新品首发契约层</p>
 * <ul>
 * 注意:这是一个约定View层、Modle层或P层等等
 * 这里只写需要与界面有交互的接口
 * </ul>
 */

public interface FirstHandContract {
    interface View extends IView {
        void endRefresh();

        void setEmpty(boolean isEmpty);

        void onLoadMoreEnd();

        void showError();

        Activity getActivity();

        void setAdapter(NewRecommendAdapter productAdapter);

        String getTypeParam();

        boolean isGrid();

        String getPostType();
    }

    interface Model extends IModel {
        /**
         * Page is the only int; the other six filters are strings passed by position, so their
         * order must match the service call.
         */
        Observable<JsonObject> getFirstHandProducts(int page, String type, String gjId, String gjValue, String pinPai, String yunfei, String orderBy);
    }
}
