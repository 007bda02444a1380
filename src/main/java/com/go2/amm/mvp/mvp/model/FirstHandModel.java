/*
 * Carries out FirstHandContract.Model for one activity scope. It sends the paged first-hand
 * product request through ProductService, which it gets from the repository manager. The resulting
 * Observable comes back as it is, and the caller subscribes to it. Gson and Application are kept
 * from the constructor until onDestroy sets them to null.
 */
package com.go2.amm.mvp.mvp.model;

import android.app.Application;

import com.go2.amm.mvp.mvp.contract.FirstHandContract;
import com.go2.amm.mvp.mvp.model.api.service.ProductService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * <p>描述：新品首发数据层</p>
 */
@ActivityScope
public class FirstHandModel extends BaseModel implements FirstHandContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public FirstHandModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<JsonObject> getFirstHandProducts(int page, String type, String gjId, String gjValue, String pinPai, String yunfei, String orderBy) {
        // Passes all seven arguments through by position, page first and orderBy last, and does
        // not change the Observable.
        return mRepositoryManager.obtainRetrofitService(ProductService.class).getFirstHandProducts(page, type, gjId, gjValue, pinPai, yunfei, orderBy);
    }
}
