/*
 * Declares the View and Model for a source filter. The Model fetches product attributes for an
 * interest_list string, and the View only receives the ProductAttrAdapter that shows them.
 */
package com.go2.amm.mvp.mvp.contract;

import com.go2.amm.mvp.mvp.ui.adapter.ProductAttrAdapter;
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

public interface SourceFilterContract {
    interface View extends IView {
        void setAdapter(ProductAttrAdapter productAttrAdapter);
    }

    interface Model extends IModel {
        Observable<JsonObject> getProductAttrs(String interest_list);
    }
}
