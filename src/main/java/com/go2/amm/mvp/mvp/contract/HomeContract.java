/*
 * Declares the View and Model for the home screen. The Model fetches a page of new
 * recommendations, banners by key and the hot searches. The View takes every adapter at once,
 * toggles the banner and hot-search sections, and ends load-more or shows the empty state.
 */
package com.go2.amm.mvp.mvp.contract;

import android.app.Activity;

import com.go2.amm.mvp.mvp.ui.adapter.home.HomeBannerAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.home.HomeHotSearchAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.home.HomeMenuAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.home.HomeNavAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.home.HomeScrollAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.home.NewRecommendAdapter;
import com.google.gson.JsonObject;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * <p>描述：首页契约层</p>
 * <ul>
 * 注意:这是一个约定View层、Modle层或P层等等
 * 这里只写需要与界面有交互的接口
 * </ul>
 */

public interface HomeContract {
    interface View extends IView {
        /**
         * Seven adapters are passed by position, and two neighbouring ones are both
         * NewRecommendAdapter, so swapping them compiles but fills the wrong section.
         */
        void setAdapters(HomeBannerAdapter mBannerAdapter, HomeMenuAdapter mMenuAdapter, HomeNavAdapter mNavAdapter, NewRecommendAdapter mBrandAdapter, NewRecommendAdapter mDmAdapter, HomeScrollAdapter mHottestAdapter, HomeHotSearchAdapter mHotSearchAdapter);

        void setBannerShow(boolean isShow);

        void showHotSearch(boolean isShow);

        void onLoadMoreEnd();

        void setEmpty(boolean isEmpty);

        Activity getActivity();
    }

    interface Model extends IModel {
        Observable<JsonObject> getNewRecommend(int page);

        Observable<JsonObject> getBanner(String key);

        Observable<JsonObject> getHotSearch();
    }
}
