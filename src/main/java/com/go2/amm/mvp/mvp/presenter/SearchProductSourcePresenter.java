/*
 * Drives a product search screen by holding the current query and asking the model for pages of
 * products. The query is made of a keyword, category, sort, market and ppath filters, plus a page
 * number. Results go into whichever adapter the view shows at the time, grid or list. A search
 * starts from setSearchParam followed by searchProduct, or from event-bus messages that switch the
 * query, set a new keyword, or pick a category, sort or attribute in the nav; each of these
 * reloads from page one. A response can also carry a keyword list, which is posted back as nav
 * tabs while isChangeNav is set, along with a flag that decides whether later requests keep
 * sending the category id.
 */
package com.go2.amm.mvp.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;
import android.os.Bundle;
import android.view.View;

import com.go2.amm.entity.RecommendProduct;
import com.go2.amm.entity.comm.TabEntity;
import com.go2.amm.mvp.app.event.SourceNavEvent;
import com.go2.amm.mvp.mvp.contract.SearchProductSourceContract;
import com.go2.amm.mvp.mvp.ui.adapter.base.AmmDelegateAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.home.NewRecommendAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.home.NewRecommendListAdapter;
import com.go2.amm.tools.CommonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@ActivityScope
public class SearchProductSourcePresenter extends BasePresenter<SearchProductSourceContract.Model, SearchProductSourceContract.View> implements AmmDelegateAdapter.OnItemClickListener {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    private NewRecommendAdapter mAdapter;

    /**
     * Keyword actually sent to the model; it drifts from inputKeyword once a nav category tab is
     * picked.
     */
    private String keywordParam;
    /** The keyword the user searched for; the nav's "全部" tab goes back to it. */
    private String inputKeyword;
    /**
     * Sent to the model only while isNeedCategoryId is true; otherwise null is passed in its
     * place.
     */
    private String categoryIdParam;
    private String categoryTypeParam;
    private String sortParam;
    /**
     * Both start as empty strings so clickAttr can call equals on them before any attribute was
     * chosen.
     */
    private String markParam = "";
    private String ppathParam = "";
    /**
     * 1-based page number: set to 1 on refresh, raised before a load-more request and lowered
     * again if that request fails.
     */
    private int pageIndex;
    /**
     * Adapter position where the most recently appended page begins.
     */
    private int preEndIndex;
    /**
     * Reset to true by switchSearch, then overwritten from each response that carries a keywords
     * object.
     */
    private boolean isNeedCategoryId = true;
    /**
     * While true, the keyword list in each response is posted as new tabs; switchSearch sets it,
     * category and sort clicks clear it, and clickAttr leaves it as it is.
     */
    private boolean isChangeNav;
    /**
     * Field-injected after the constructor has run, so it is still null inside the constructor;
     * that is why only the grid adapter is created and registered there.
     */
    @Inject
    NewRecommendListAdapter mListAdapter;

    @Inject
    public SearchProductSourcePresenter(SearchProductSourceContract.Model model, SearchProductSourceContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mAdapter = new NewRecommendAdapter(mApplication, imageLoader);
        // Only the grid adapter is handed to the view and gets this presenter as its item click
        // listener here.
        mRootView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Loads one page and either replaces or appends the current adapter's data. For example, after
     * pages 1 and 2 have loaded, a load-more asks for page 3; if that fails, pageIndex drops back
     * to 2, so the next attempt asks for page 3 again.
     */
    public void searchProduct(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        mModel.searchProduct(pageIndex, keywordParam, sortParam, isNeedCategoryId?categoryIdParam:null, categoryTypeParam,markParam,ppathParam)
                .map(jsonObject -> {
                    // Expects a response of the form data.keywords (optional) and data.products.
                    JsonObject json = jsonObject.getAsJsonObject("data");
                    JsonObject keywordsJson = json.getAsJsonObject("keywords");
                    if (keywordsJson!=null) {
                        // the server tells whether later searches should still send the category id
                        isNeedCategoryId = "1".equals(keywordsJson.get("withCategoryId").getAsString());
                        // This runs inside map, so the tabs are posted from the thread doing the
                        // request, before the products reach onNext.
                        if (isChangeNav) {
                            List<TabEntity> data = new ArrayList<>();
                            JsonArray array = keywordsJson.getAsJsonArray("list");
                            for (int i=0;i<array.size();i++) {
                                // The same keyword string is passed as both constructor arguments
                                // of each tab.
                                TabEntity entity = new TabEntity(array.get(i).getAsString(), array.get(i).getAsString());
                                data.add(entity);
                            }
                            EventBus.getDefault().post(data,"tag_switch_search");
                        }
                    }
                    List<RecommendProduct> list = ArmsUtils.obtainAppComponentFromContext(mApplication).gson()
                            .fromJson(json.getAsJsonArray("products"), new TypeToken<List<RecommendProduct>>() {
                            }.getType());
                    return list;
                }).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (isRefresh) {
                        mRootView.endRefresh();
                    } else {
                        mRootView.onLoadMoreEnd();
                    }
                }).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<RecommendProduct>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed refresh shows the error state; a failed load-more keeps the
                        // rows already shown and only rolls back the page number.
                        if (isRefresh) {
                            mRootView.showError();
                        } else {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onNext(@NonNull List<RecommendProduct> list) {
                        if (isRefresh) {
                            // getAdapter() is evaluated when the response arrives, so the rows go
                            // to whichever adapter isGrid selects at that moment, and the other
                            // adapter is left unchanged.
                            getAdapter().getData().clear();
                            getAdapter().getData().addAll(list);
                            getAdapter().notifyDataSetChanged();
                        } else {
                            // For example, with 20 rows shown and 20 arriving, preEndIndex is 20
                            // and rows 20 to 39 are reported as inserted.
                            preEndIndex = getAdapter().getData().size();
                            getAdapter().getData().addAll(list);
                            getAdapter().notifyItemRangeInserted(preEndIndex, list.size());
                        }
                        // The empty state is judged on the whole list, so an empty later page does
                        // not hide rows already loaded.
                        mRootView.setEmpty(getAdapter().getData().isEmpty());
                    }
                });
    }

    /**
     * Only stores the starting query; the caller must still call searchProduct. The keyword also
     * becomes the base that the "全部" tab returns to.
     */
    public void setSearchParam(Bundle bundle) {
        keywordParam = inputKeyword = bundle.getString("key_keyword");
        categoryIdParam = bundle.getString("key_category_id");
        categoryTypeParam = bundle.getString("key_category_type");
        sortParam = bundle.getString("key_sort");
        markParam = bundle.getString("key_market","");
        ppathParam = bundle.getString("key_ppath","");
    }

    /**
     * Replaces keyword and category but keeps sort, market and ppath, and it sets the flags so the
     * response rebuilds the tabs and the category id is sent again.
     */
    @Subscriber(tag = "tag_search_param")
    public void switchSearch(Bundle bundle) {
        isNeedCategoryId = true;
        isChangeNav = true;
        keywordParam = bundle.getString("key_keyword");
        categoryIdParam = bundle.getString("key_category_id");
        categoryTypeParam = bundle.getString("key_category_type");
        mRootView.showLoading();
        searchProduct(true);
    }

    @Subscriber(tag = "tag_search_keyword")
    public void searchKeyword(String keyword) {
        keywordParam = inputKeyword = keyword;
        mRootView.showLoading();
        searchProduct(true);
    }

    /**
     * Searches only when the keyword changes; "全部" searches the user's keyword again. Tabs are not
     * rebuilt for this search.
     */
    private void clickCategory(String value) {
        if ("全部".equals(value)) value = inputKeyword;
        // TextUtils.equals treats two nulls as equal, so a null keyword does not trigger a repeat
        // search.
        if (!TextUtils.equals(value, keywordParam)) {
            keywordParam = value;
            isChangeNav = false;
            mRootView.showLoading();
            searchProduct(true);
        }
    }


    /**
     * Choosing the sort that is already active does nothing.
     */
    private void clickSort(String value) {
        if (!value.equals(sortParam)) {
            sortParam = value;
            isChangeNav =false;
            mRootView.showLoading();
            searchProduct(true);
        }
    }

    /**
     * The map's "address" becomes the market parameter; a new search runs when either value
     * differs from the current one.
     */
    private void clickAttr(Map<String, String> data) {
        String address = data.get("address");
        String ppath = data.get("ppath");
        if (!markParam.equals(address) || !ppathParam.equals(ppath)) {
            markParam = address;
            ppathParam = ppath;
            mRootView.showLoading();
            searchProduct(true);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
        this.mAdapter = null;
        // The list adapter is released here as well as the grid adapter.
        this.mListAdapter = null;
    }

    @Override
    public void onItemClick(AmmDelegateAdapter adapter, View view, int position) {
        // The position indexes the adapter currently chosen by isGrid; the product id is passed on
        // as a string to open its detail screen.
        RecommendProduct item = (RecommendProduct) getAdapter().getData().get(position);
        CommonUtils.startProductInfo(mApplication,String.valueOf(item.getId()));
    }

    @Subscriber(tag = "tag_product_search_category")
    public void onCategoryEvent(SourceNavEvent event) {
        // Nav events carry a post type, and only a presenter whose view reports the same type
        // reacts; the same check guards the sort and attribute events below.
        if (mRootView.getPostType().equals(event.postType))
            clickCategory((String) event.value);
    }

    @Subscriber(tag = "tag_product_search_sort")
    public void onSortEvent(SourceNavEvent event) {
        if (mRootView.getPostType().equals(event.postType))
            clickSort((String) event.value);
    }

    @Subscriber(tag = "tag_product_search_attr")
    public void onAttrFilterEvent(SourceNavEvent event) {
        if (mRootView.getPostType().equals(event.postType))
            clickAttr((Map<String, String>) event.value);
    }

    public AmmDelegateAdapter getAdapter() {
        // Chosen anew on every call, so switching the view between grid and list changes which
        // data later loads and clicks use.
        return mRootView.isGrid() ? mAdapter : mListAdapter;
    }
}
