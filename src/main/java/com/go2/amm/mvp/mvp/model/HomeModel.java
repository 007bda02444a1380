/*
 * Carries out HomeContract.Model for one activity scope. It uses two services from the repository
 * manager: ProductService for paged recommendations, and CommonService for banners and hot
 * searches. Each method returns the service's Observable unchanged. Gson and Application are kept
 * from the constructor until onDestroy.
 */
package com.go2.amm.mvp.mvp.model;

import android.app.Application;

import com.go2.amm.mvp.mvp.contract.HomeContract;
import com.go2.amm.mvp.mvp.model.api.service.CommonService;
import com.go2.amm.mvp.mvp.model.api.service.ProductService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * <p>描述：首页数据层</p>
 */
@ActivityScope
public class HomeModel extends BaseModel implements HomeContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public HomeModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public Observable<JsonObject> getNewRecommend(int page) {
        // Recommendations come from ProductService, and the two methods below use CommonService.
        return mRepositoryManager.obtainRetrofitService(ProductService.class).getNewRecommend(page);
    }

    @Override
    public Observable<JsonObject> getBanner(String key) {
        // Passes the banner key through unchanged.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getBanner(key);
    }

    @Override
    public Observable<JsonObject> getHotSearch() {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getHotSearch();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
