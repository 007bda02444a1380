/*
 * Data layer for the business-circle feed. getSns asks the repository manager for CommonService
 * and returns its Observable of raw JsonObject for one page. No request runs until the caller
 * subscribes. Parsing and thread choice are left to the caller.
 */
package com.go2.amm.mvp.mvp.model;

import android.app.Application;

import com.go2.amm.mvp.mvp.contract.SnsContract;
import com.go2.amm.mvp.mvp.model.api.service.CommonService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * <p>描述：商圈动态数据层</p>
 */
@ActivityScope
public class SnsModel extends BaseModel implements SnsContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public SnsModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<JsonObject> getSns(int page) {
        // The page number goes to the service unchanged; nothing here limits its range.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getSns(page);
    }
}
