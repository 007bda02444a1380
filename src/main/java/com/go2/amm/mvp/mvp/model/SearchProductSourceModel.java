/*
 * Forwards a product search to ProductService, which it gets from the repository manager, and
 * returns the resulting Observable without subscribing. Unlike the user-specific models beside it,
 * it sends no credentials and never reads UserManager. The Gson and Application passed in are held
 * until onDestroy clears them.
 */
package com.go2.amm.mvp.mvp.model;

import android.app.Application;

import com.go2.amm.mvp.mvp.contract.SearchProductSourceContract;
import com.go2.amm.mvp.mvp.model.api.service.ProductService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class SearchProductSourceModel extends BaseModel implements SearchProductSourceContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public SearchProductSourceModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<JsonObject> searchProduct(int pn, String kw,String by, String cat_id, String cats, String country, String ppath) {
        // All seven arguments pass through in the same order with no defaulting or checks, so null
        // or empty strings reach the service call exactly as given.
        return mRepositoryManager.obtainRetrofitService(ProductService.class).searchProduct(
                pn, kw, by, cat_id, cats, country, ppath);
    }
}
