/*
 * Loads a category's product attribute groups into a ProductAttrAdapter and tracks the user's
 * choice of one value per row. getProductAttrs turns the response into parent rows, each holding
 * at most one entity that lists the group's selectable values, and then replaces the adapter's
 * rows. onClick toggles the selection in the adapter's attrChildMap, which is keyed by row
 * position. The constructor builds the adapter, hands it to the view and registers this presenter
 * as its click listener.
 */
package com.go2.amm.mvp.mvp.presenter;

import android.app.Application;
import android.view.View;

import com.go2.amm.R;
import com.go2.amm.mvp.mvp.contract.SourceFilterContract;
import com.go2.amm.mvp.mvp.model.entity.ProductAttrChild;
import com.go2.amm.mvp.mvp.model.entity.ProductAttrEntity;
import com.go2.amm.mvp.mvp.model.entity.ProductAttrParent;
import com.go2.amm.mvp.mvp.ui.adapter.ProductAttrAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@ActivityScope
public class SourceFilterPresenter extends BasePresenter<SourceFilterContract.Model, SourceFilterContract.View> implements View.OnClickListener {
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private ImageLoader mImageLoader;
    private Application mApplication;
    private ProductAttrAdapter mAdapter;

    @Inject
    public SourceFilterPresenter(SourceFilterContract.Model model, SourceFilterContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;

        // Starts with no data. Rows arrive later from getProductAttrs.
        mAdapter = new ProductAttrAdapter(null);
        mRootView.setAdapter(mAdapter);
        mAdapter.setOnClickListener(this);
    }

    /**
     * 获得商品属性
     */
    public void getProductAttrs(String categoryId) {
        // Runs on the io scheduler and is retried by RetryWithDelay(3, 2). After the retries, any
        // error becomes an empty list, so a failed load clears the rows instead of reaching
        // onError.
        mModel.getProductAttrs(categoryId)
                .map(jsonObject -> {
                    // Expects the groups under data.attrs. Each group is read for pid, pname and
                    // values.
                    JsonArray jsonArray = jsonObject.getAsJsonObject("data").getAsJsonArray("attrs");
                    List<ProductAttrParent> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonObject groupJson = jsonArray.get(i).getAsJsonObject();
                        // The parent gets pid as its id and pname as its label. It gets the fixed
                        // "root_id" in the slot where each child gets its parent's id.
                        ProductAttrParent parent = new ProductAttrParent(groupJson.get("pid").getAsString(),
                                "root_id", groupJson.get("pname").getAsString());
                        JsonArray values = groupJson.getAsJsonArray("values");
                        // A group with no values gets no entity, but it is still added as a row.
                        if (values != null && values.size() > 0) {
                            ProductAttrEntity entity = new ProductAttrEntity();
                            for (int j = 0; j < values.size(); j++) {
                                // Index 0 is skipped, so the first value of every group is left
                                // out. Example: values a, b, c give children b and c. A group with
                                // a single value gets an entity with no children.
                                if (j != 0) {
                                    JsonObject valueJson = values.get(j).getAsJsonObject();
                                    ProductAttrChild child = new ProductAttrChild(
                                            valueJson.get("vid").getAsString(), parent.getId(),
                                            valueJson.get("vname").getAsString());
                                    entity.getChildList().add(child);
                                }
                            }
                            // All of a group's children go into one entity, which becomes the
                            // parent's only sub-item.
                            parent.addSubItem(entity);
                        }
                        list.add(parent);
                    }
                    return list;
                }).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .onErrorReturn(throwable -> new ArrayList<>())
                .observeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<List<ProductAttrParent>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // Upstream failures were already turned into an empty list, so this only
                        // sees errors raised after that point.
                        super.onError(t);
                    }

                    @Override
                    public void onNext(List<ProductAttrParent> productAttrParents) {
                        // Replaces every row with the new result.
                        mAdapter.getData().clear();
                        mAdapter.getData().addAll(productAttrParents);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAttr:
                // The adapter is expected to have tagged each value view with its row position and
                // its ProductAttrChild.
                int adapterPosition = (int) view.getTag(R.id.id_position);
                ProductAttrChild productAttrChild = (ProductAttrChild) view.getTag(R.id.id_attr);
                // The map holds at most one chosen child per row. Example: row 2 has no choice,
                // and tapping X stores {2: X}. Tapping X again removes it. Tapping Y instead
                // stores {2: Y}. The check compares references, so only the same child object
                // deselects. Each branch redraws only that row.
                ProductAttrChild selectAttrChild = mAdapter.getAttrChildMap().get(adapterPosition);
                if(selectAttrChild == null){
                    mAdapter.getAttrChildMap().put(adapterPosition, productAttrChild);
                    mAdapter.notifyItemChanged(adapterPosition);
                } else {
                    if(selectAttrChild == productAttrChild){
                        mAdapter.getAttrChildMap().remove(adapterPosition);
                        mAdapter.notifyItemChanged(adapterPosition);
                    } else {
                        mAdapter.getAttrChildMap().put(adapterPosition, productAttrChild);
                        mAdapter.notifyItemChanged(adapterPosition);
                    }
                }
                break;
        }
    }
}
