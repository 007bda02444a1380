/*
 * Data layer for binding an existing account. bindAccount asks the repository manager for the
 * AccountService Retrofit interface and returns its Observable of raw JsonObject. No request runs
 * until the caller subscribes. Parsing and thread choice are left to the caller.
 */
package com.go2.amm.mvp.mvp.model;

import android.app.Application;

import com.go2.amm.mvp.mvp.contract.BindOldAccountContract;
import com.go2.amm.mvp.mvp.model.api.service.AccountService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * <p>描述：绑定旧会员数据层</p>
 */
@ActivityScope
public class BindOldAccountModel extends BaseModel implements BindOldAccountContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public BindOldAccountModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<JsonObject> bindAccount(String from, String oauth_data) {
        // from and oauth_data are handed to the service unchanged, with no check for null or empty
        // values.
        return mRepositoryManager.obtainRetrofitService(AccountService.class).bindAccount(from, oauth_data);
    }
}
