/*
 * Carries out My2BContract.Model for one activity scope. The paged recommendation request goes
 * through ProductService, which it gets from the repository manager, and the Observable is
 * returned as it is. Gson and Application are held until onDestroy.
 */
package com.go2.amm.mvp.mvp.model;

import android.app.Application;

import com.go2.amm.mvp.mvp.contract.My2BContract;
import com.go2.amm.mvp.mvp.model.api.service.ProductService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class My2BModel extends BaseModel implements My2BContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public My2BModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public Observable<JsonObject> getNewRecommend(int page) {
        // Sends the same ProductService call as the home model's recommendations.
        return mRepositoryManager.obtainRetrofitService(ProductService.class).getNewRecommend(page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
