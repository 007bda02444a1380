/*
 * Runs a shopping cart list for one cart type. It pages cart products from the model into a
 * ShoppingCartAdapter, deletes rows, and keeps the adapter's checked list in step with row taps
 * and a select-all event. After a refresh, a successful delete, a row toggle or a select-all, it
 * posts a ShoppingCartEvent carrying the type, the checked list and the full data under one tag.
 * setType should be called before loading or receiving select-all events, since type is sent with
 * each request and compared in selectAll. The presenter registers on the event bus when it is
 * built and unregisters in onDestroy.
 */
package com.go2.amm.mvp.mvp.presenter;

import android.app.Application;
import android.view.View;

import com.go2.amm.R;
import com.go2.amm.mvp.event.ShoppingCartEvent;
import com.go2.amm.mvp.mvp.contract.ShoppingCartContract;
import com.go2.amm.mvp.mvp.model.entity.ShoppingCartProduct;
import com.go2.amm.mvp.mvp.ui.adapter.ShoppingCartAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.base.AmmDelegateAdapter;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@ActivityScope
public class ShoppingCartPresenter extends BasePresenter<ShoppingCartContract.Model, ShoppingCartContract.View> implements AmmDelegateAdapter.OnItemChildClickListener, AmmDelegateAdapter.OnItemClickListener {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    private ShoppingCartAdapter mAdapter;
    /**
     * 1-based page number: set to 1 on refresh, raised before a load-more request and lowered
     * again if that request fails.
     */
    private int pageIndex;
    private int preEndIndex;
    /**
     * Sent with each request and attached to every posted event; selectAll ignores events for any
     * other type.
     */
    private String type;

    @Inject
    public ShoppingCartPresenter(ShoppingCartContract.Model model, ShoppingCartContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        // Registration here is what lets selectAll receive events; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        init();
    }

    private void init() {
        mAdapter = new ShoppingCartAdapter(mApplication, mImageLoader);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mRootView.setAdapter(mAdapter);
    }


    /**
     * For example, after page 2 has loaded, a load-more requests page 3; on failure pageIndex
     * returns to 2, so the next try asks for page 3 again.
     */
    public void getShoppingCartProduct(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        mModel.getShoppingCartProduct(pageIndex,type)
                .map(jsonObject -> {
                    // The product list sits at data.data in the response.
                    JsonObject data = jsonObject.getAsJsonObject("data");
                    List<ShoppingCartProduct> list = ArmsUtils.obtainAppComponentFromContext(mApplication).gson()
                            .fromJson(data.getAsJsonArray("data"), new TypeToken<List<ShoppingCartProduct>>() { }.getType());
                    return list;
                })
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .doOnTerminate(() -> {
                    if (isRefresh) {
                        mRootView.endRefresh();
                    } else {
                        mRootView.onLoadMoreEnd();
                    }
                }).subscribe(new ErrorHandleSubscriber<List<ShoppingCartProduct>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (isRefresh) {
                    mRootView.showError();
                } else {
                    pageIndex--;
                }
            }

            @Override
            public void onNext(@NonNull List<ShoppingCartProduct> list) {
                if (isRefresh) {
                    mAdapter.getData().clear();
                    mAdapter.getData().addAll(list);
                    mAdapter.notifyDataSetChanged();
                    // Only a refresh posts the selection event; appending a page does not.
                    EventBus.getDefault().post(new ShoppingCartEvent(type,mAdapter.getCheckList(),mAdapter.getData()),"tag_shopping_cart_select_change");
                } else {
                    // For example, with 10 rows shown and 10 arriving, rows 10 to 19 are reported
                    // as inserted.
                    preEndIndex = mAdapter.getData().size();
                    mAdapter.getData().addAll(list);
                    mAdapter.notifyItemRangeInserted(preEndIndex, list.size());
                }
                mRootView.setEmpty(mAdapter.getData().isEmpty());
            }
        });
    }

    /**
     * On success the row is looked up again before removal.
     */
    public void deleteCartProduct(ShoppingCartProduct data) {
        mModel.deleteShoppingCartProduct(data.getId())
                .subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2)).onErrorReturn(new Function<Throwable, JsonObject>() {
            @Override
            public JsonObject apply(@NonNull Throwable throwable) throws Exception {
                return new JsonObject();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .doOnTerminate(() -> mRootView.hideLoading()).subscribe(new ErrorHandleSubscriber<JsonObject>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                mRootView.showMessage("删除失败");
            }

            @Override
            public void onNext(@NonNull JsonObject jsonObject) {
                // a failed request arrives here as an empty object
                if (jsonObject.has("code") && "0".equals(jsonObject.get("code").getAsString())) {
                    // Looking the row up by value rather than by its tapped position matters: if
                    // other rows were removed while the request ran, the old position could point
                    // at a different product.
                    int index = mAdapter.getData().indexOf(data);
                    if (index >= 0) {
                        mAdapter.getData().remove(index);
                        mAdapter.notifyItemRemoved(index);
                    }
                    // The deleted product is also dropped from the checked list before the new
                    // selection is posted.
                    if (mAdapter.getCheckList().contains(data)) {
                        mAdapter.getCheckList().remove(data);
                    }
                    EventBus.getDefault().post(new ShoppingCartEvent(type,mAdapter.getCheckList(),mAdapter.getData()),"tag_shopping_cart_select_change");
                } else if (jsonObject.has("msg")) {
                    mRootView.showMessage(jsonObject.get("msg").getAsString());
                } else {
                    mRootView.showMessage("删除失败");
                }
            }
        });
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemChildClick(AmmDelegateAdapter adapter, View view, int position) {
        // Only the delete icon is handled; any exception, such as a position outside the data, is
        // printed and ignored.
        try {
            ShoppingCartProduct data = mAdapter.getData().get(position);
            switch(view.getId()) {
                case R.id.ivDelete:
                    deleteCartProduct(data);
                    break;
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Subscriber(tag = "tag_shopping_cart_select_all")
    public void selectAll(String type) {
        // Acts as a toggle. If every row is checked, as with 5 of 5, all are cleared; otherwise,
        // as with 3 of 5, the missing 2 are added. Empty data counts as all checked. Unlike
        // onItemClick, this adds rows in any state.
        if (this.type.equals(type)) {
            if (mAdapter.getCheckList().size()==mAdapter.getData().size()) {
                mAdapter.getCheckList().clear();
                mAdapter.notifyDataSetChanged();
            } else {
                for (ShoppingCartProduct item: mAdapter.getData()) {
                    if (!mAdapter.getCheckList().contains(item)) {
                        mAdapter.getCheckList().add(item);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
            EventBus.getDefault().post(new ShoppingCartEvent(type,mAdapter.getCheckList(),mAdapter.getData()),"tag_shopping_cart_select_change");
        }
    }

    @Override
    public void onItemClick(AmmDelegateAdapter adapter, View view, int position) {
        ShoppingCartProduct item = mAdapter.getData().get(position);
        // Rows whose state is "-1" or "0" cannot be toggled, and tapping them posts no event.
        if ("-1".equals(item.getState()) || "0".equals(item.getState())) {
            return;
        }
        // Tapping toggles the row in the checked list, then the whole list is redrawn and the new
        // selection is posted.
        if (mAdapter.getCheckList().contains(item)) {
            mAdapter.getCheckList().remove(item);
        } else {
            mAdapter.getCheckList().add(item);
        }
        mAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new ShoppingCartEvent(type,mAdapter.getCheckList(),mAdapter.getData()),"tag_shopping_cart_select_change");
    }
}
