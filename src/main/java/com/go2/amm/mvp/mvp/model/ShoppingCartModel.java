/*
 * Provides the shopping cart screen's network calls: fetching one page of cart products and
 * deleting products by id. Each call reads the logged-in user's encrypted id and token from
 * UserManager at call time and passes them after the caller's arguments to CommonService, which
 * comes from the repository manager. The Observable is returned unsubscribed. Gson and Application
 * are held until onDestroy releases them.
 */
package com.go2.amm.mvp.mvp.model;

import android.app.Application;

import com.go2.amm.entity.UserInfoBean;
import com.go2.amm.manager.UserManager;
import com.go2.amm.mvp.mvp.contract.ShoppingCartContract;
import com.go2.amm.mvp.mvp.model.api.service.CommonService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class ShoppingCartModel extends BaseModel implements ShoppingCartContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public ShoppingCartModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        // Runs the base cleanup first, then clears the held references.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<JsonObject> getShoppingCartProduct(int page, String channel) {
        UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
        // Page and channel are forwarded unchanged. User info must be non-null here because it is
        // dereferenced directly.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getShoppingCartProduct(page, channel, userInfo.getEncryptUserId(),userInfo.getEncryptToken());
    }

    @Override
    public Observable<JsonObject> deleteShoppingCartProduct(String ids) {
        // ids is a single string forwarded as is. Any joining of several ids must happen in the
        // caller, and the same non-null user requirement applies.
        UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
        return mRepositoryManager.obtainRetrofitService(CommonService.class).deleteShoppingCartProduct(ids, userInfo.getEncryptUserId(),userInfo.getEncryptToken());
    }
}
