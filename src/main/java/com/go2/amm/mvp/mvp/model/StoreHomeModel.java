/*
 * Backs a supplier's store page: listing its products, loading the supplier's details, and
 * following or unfollowing it. Product listing goes to ProductService with no user data. The other
 * three calls go to CommonService with credentials read from UserManager at call time. Every
 * method returns the service's Observable as is, leaving subscription and threading to the caller.
 */
package com.go2.amm.mvp.mvp.model;

import android.app.Application;

import com.go2.amm.entity.UserInfoBean;
import com.go2.amm.manager.UserManager;
import com.go2.amm.mvp.mvp.contract.StoreHomeContract;
import com.go2.amm.mvp.mvp.model.api.service.CommonService;
import com.go2.amm.mvp.mvp.model.api.service.ProductService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class StoreHomeModel extends BaseModel implements StoreHomeContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public StoreHomeModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        // Base cleanup first, then the two held references are cleared.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<JsonObject> getProductList(int page, String supplier_id, String pn, String by, String child_cat_id) {
        // Needs no logged-in user, since only the caller's five arguments are sent, in the order
        // received.
        return mRepositoryManager.obtainRetrofitService(ProductService.class).getProductList(page,
                supplier_id, pn, by, child_cat_id);
    }

    @Override
    public Observable<JsonObject> getSupplerInfo(String id) {
        UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
        // Sends only the encrypted user id, not the token. It still dereferences user info, so a
        // user must be present even for this lookup.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getSupplierInfo(id,userInfo.getEncryptUserId());
    }

    @Override
    public Observable<JsonObject> followSupplier(String supplier_id) {
        UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
        // Follow and cancel-follow take the same arguments in the same order. Both require
        // non-null user info.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).followSupplier(supplier_id
                ,userInfo.getEncryptUserId(),userInfo.getEncryptToken());
    }

    @Override
    public Observable<JsonObject> cancelFollowSupplier(String supplier_id) {
        UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
        return mRepositoryManager.obtainRetrofitService(CommonService.class).cancelFollowSupplier(supplier_id
        ,userInfo.getEncryptUserId(),userInfo.getEncryptToken());
    }
}
