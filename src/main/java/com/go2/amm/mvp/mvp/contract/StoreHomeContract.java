/*
 * Declares the View and Model for a store's home page. The Model fetches the store's info by
 * store_id and a product page filtered by keyword and attributes. It also follows or unfollows the
 * store. The View gets the SupplierInfo and four adapters, shows a dialog, and reports the grid
 * flag.
 */
package com.go2.amm.mvp.mvp.contract;

import android.app.Activity;

import com.go2.amm.mvp.mvp.model.entity.SupplierInfo;
import com.go2.amm.mvp.mvp.ui.adapter.storehome.ProductGridAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.storehome.StoreBottomAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.storehome.StoreNavAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.storehome.StoreTabAdapter;
import com.google.gson.JsonObject;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * <p>描述：店铺首页契约层</p>
 * <ul>
 * 注意:这是一个约定View层、Modle层或P层等等
 * 这里只写需要与界面有交互的接口
 * </ul>
 */

public interface StoreHomeContract {
    interface View extends IView {
        void setEmpty(boolean isEmpty);

        void onLoadMoreEnd();

        void setSupplierInfo(SupplierInfo supplierInfo);

        /**
         * Four adapters of different types arrive in one call, so the View sets them all together.
         */
        void setAdapter(ProductGridAdapter productAdapter, StoreNavAdapter navAdapter, StoreTabAdapter tabAdapter, StoreBottomAdapter bottomAdapter);

        /**
         * Shown and hidden as a pair; each show needs a matching hideDialog, failure included.
         */
        void showDialog();

        void hideDialog();

        Activity getActivity();

        boolean isGrid();
    }

    interface Model extends IModel {
        Observable<JsonObject> getSupplerInfo(String store_id);

        Observable<JsonObject> getProductList(int page, String keyword, String gjId, String gjValue, String attrs);

        /**
         * Follow and cancel both take only the store_id.
         */
        Observable<JsonObject> followSupplier(String store_id);

        Observable<JsonObject> cancelFollowSupplier(String store_id);
    }
}
