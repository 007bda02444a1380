/*
 * Carries out BindNewAccountContract.Model for one activity scope. Each request gets
 * AccountService from the repository manager, which comes from the constructor, and returns that
 * service's Observable unchanged. Threading and subscribing are left to the caller. The Gson and
 * Application given at construction are kept until onDestroy drops them.
 */
package com.go2.amm.mvp.mvp.model;

import android.app.Application;

import com.go2.amm.mvp.mvp.contract.BindNewAccountContract;
import com.go2.amm.mvp.mvp.model.api.service.AccountService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * <p>描述：绑定新会员数据层</p>
 */
@ActivityScope
public class BindNewAccountModel extends BaseModel implements BindNewAccountContract.Model {
    /**
     * Both are set only by the constructor and set to null in onDestroy.
     */
    private Gson mGson;
    private Application mApplication;

    @Inject
    public BindNewAccountModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Calls the base teardown first, then drops both references so the model holds neither after
     * destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * Gets the service anew on each call and passes the mobile number through unchanged.
     */
    @Override
    public Observable<JsonObject> getSmsCode(String mobile) {
        return mRepositoryManager.obtainRetrofitService(AccountService.class).getSmsCode(mobile);
    }

    @Override
    public Observable<JsonObject> registerAccount(String type, String member_name, String member_mobile, String member_passwd, String verify_code, String reg_device) {
        // Passes the six arguments in the same order the contract declares them.
        return mRepositoryManager.obtainRetrofitService(AccountService.class).registerAccount(type, member_name, member_mobile, member_passwd, verify_code, reg_device);
    }

    @Override
    public Observable<JsonObject> bindAccount(String from, String oauth_data) {
        return mRepositoryManager.obtainRetrofitService(AccountService.class).bindAccount(from, oauth_data);
    }
}
