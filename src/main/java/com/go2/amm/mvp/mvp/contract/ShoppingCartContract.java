/*
 * Declares the View and Model for a paged shopping cart. The Model fetches items by page and
 * keyword and deletes by goods id. The View takes a ShoppingCartAdapter and ends loading with the
 * empty or error state.
 */
package com.go2.amm.mvp.mvp.contract;

import com.go2.amm.mvp.mvp.ui.adapter.ShoppingCartAdapter;
import com.google.gson.JsonObject;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * <ul>
 * 注意:这是一个约定View层、Modle层或P层等等
 * 这里只写需要与界面有交互的接口
 * </ul>
 */

public interface ShoppingCartContract {
    interface View extends IView {
        void endRefresh();

        void setEmpty(boolean isEmpty);

        void onLoadMoreEnd();

        void showError();

        void setAdapter(ShoppingCartAdapter adapter);
    }

    interface Model extends IModel {
        Observable<JsonObject> getShoppingCartProduct(int page, String keyword);

        /**
         * Deletion is keyed by goods_id alone.
         */
        Observable<JsonObject> deleteShoppingCartProduct(String goods_id);
    }
}
