/*
 * Supplies the network calls for a supplier list screen: paging the user's suppliers, adding or
 * removing a blacklist entry, and cancelling a follow. Each call reads the current user's
 * encrypted id and token from the UserManager singleton when invoked and appends them to the
 * caller's arguments for CommonService, which it gets from the repository manager. The service's
 * Observable is returned without subscribing, so the caller decides when the request runs. The
 * Gson and Application passed at construction are held until onDestroy clears them.
 */
package com.go2.amm.mvp.mvp.model;

import android.app.Application;

import com.go2.amm.entity.UserInfoBean;
import com.go2.amm.manager.UserManager;
import com.go2.amm.mvp.mvp.contract.MySupplierContract;
import com.go2.amm.mvp.mvp.model.api.service.CommonService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class MySupplierModel extends BaseModel implements MySupplierContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public MySupplierModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first, then both references are cleared so this model stops keeping
        // them reachable once its scope ends.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<JsonObject> getMySuppliers(int page,String channel) {
        // User info is dereferenced without a null check, so a user must be stored in UserManager
        // before any call here. Credentials are read on every call, so a change of user applies to
        // the next request.
        UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getMySuppliers(page, channel
                ,userInfo.getEncryptUserId(),userInfo.getEncryptToken());
    }

    @Override
    public Observable<JsonObject> addBlackList(String uid, String nick_name) {
        UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
        return mRepositoryManager.obtainRetrofitService(CommonService.class).addBlackList(uid, nick_name
                ,userInfo.getEncryptUserId(),userInfo.getEncryptToken());
    }

    @Override
    public Observable<JsonObject> cancelBlackList(String uid) {
        UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
        return mRepositoryManager.obtainRetrofitService(CommonService.class).cancelBlackList(uid
                ,userInfo.getEncryptUserId(),userInfo.getEncryptToken());
    }

    @Override
    public Observable<JsonObject> cancelFollowSupplier(String supplier_id) {
        UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
        return mRepositoryManager.obtainRetrofitService(CommonService.class).cancelFollowSupplier(supplier_id
                ,userInfo.getEncryptUserId(),userInfo.getEncryptToken());
    }
}
