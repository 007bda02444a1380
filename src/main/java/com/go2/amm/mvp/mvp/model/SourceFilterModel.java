/*
 * Data layer for the source filter. getProductAttrs asks the repository manager for ProductService
 * and returns its Observable of raw JsonObject with the product attributes. No request runs until
 * the caller subscribes. Parsing and thread choice are left to the caller.
 */
package com.go2.amm.mvp.mvp.model;

import android.app.Application;

import com.go2.amm.mvp.mvp.contract.SourceFilterContract;
import com.go2.amm.mvp.mvp.model.api.service.ProductService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * <p>描述：货源筛选数据层</p>
 */
@ActivityScope
public class SourceFilterModel extends BaseModel implements SourceFilterContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public SourceFilterModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        // The super call runs before the references are cleared, and once this returns the model
        // must not be used again.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<JsonObject> getProductAttrs(String interest_list) {
        // interest_list is passed through as one string, unchanged and unchecked.
        return mRepositoryManager.obtainRetrofitService(ProductService.class).getProductAttrs(interest_list);
    }
}
