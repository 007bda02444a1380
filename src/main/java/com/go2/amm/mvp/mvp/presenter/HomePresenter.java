/*
 * Drives the home screen: it builds one adapter per section (banner, menu, nav, scroll strip,
 * first-six recommendations, hot search, remaining recommendations), hands them to the view, and
 * fills them from three model requests. Each request parses the JSON reply with the app's Gson on
 * an io thread, retries, and then updates the adapters on the main thread while bound to the
 * view's lifecycle. Click listeners turn a position in the shared stacked list into an index in
 * one adapter's data by subtracting the item counts of the sections above it, so they depend on
 * every adapter's current count. Menu taps and scroll-tab selection start other screens or post an
 * event bus message.
 */
package com.go2.amm.mvp.mvp.presenter;

import android.app.Application;
import android.content.Intent;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.go2.amm.R;
import com.go2.amm.entity.RecommendProduct;
import com.go2.amm.entity.comm.TabEntity;
import com.go2.amm.event.EventObject;
import com.go2.amm.mvp.mvp.contract.HomeContract;
import com.go2.amm.mvp.mvp.model.entity.BannerEntity;
import com.go2.amm.mvp.mvp.model.entity.HotSearch;
import com.go2.amm.mvp.mvp.ui.activity.FirstHandActivity;
import com.go2.amm.mvp.mvp.ui.activity.SearchProductActivity;
import com.go2.amm.mvp.mvp.ui.adapter.home.HomeBannerAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.home.HomeHotSearchAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.home.HomeHotSearchBarAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.home.HomeMenuAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.home.HomeNavAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.home.HomeScrollAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.home.NewRecommendAdapter;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.activity.b1.ServiceActivity;
import com.go2.amm.ui.activity.b1.category.CategoryListActivity;
import com.go2.amm.ui.activity.b1.merchant.SourceMerchantActivity;
import com.go2.amm.ui.fragment.b1.ChildrenShoesFragment;
import com.go2.amm.ui.fragment.b1.goodproduct.GoodProductFragment;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.greenrobot.eventbus.EventBus;

/**
 * Also serves as the tab listener for the scroll adapter, registered in registerListener.
 */
@ActivityScope
public class HomePresenter extends BasePresenter<HomeContract.Model, HomeContract.View> implements OnTabSelectListener {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    /**
     * The section adapters are created in the constructor from the application context and kept
     * for the presenter's lifetime; the two recommend adapters share one class but hold separate
     * lists.
     */
    private HomeBannerAdapter mBannerAdapter;
    private HomeMenuAdapter mMenuAdapter;
    private HomeNavAdapter mNavAdapter;
    private NewRecommendAdapter mNewRecommendAdapter;
    private NewRecommendAdapter mSixRecommendAdapter;
    private HomeScrollAdapter mScrollAdapter;
    private HomeHotSearchAdapter mHotSearchAdapter;
    /**
     * Field-injected after the constructor returns, so it is still null while registerListener
     * runs; the listeners read it only at click time.
     */
    @Inject
    HomeHotSearchBarAdapter mHotSearchBarAdapter;

    /**
     * Page of new recommendations last requested: reset to 1 on refresh, advanced before each
     * load-more and stepped back if that load fails.
     */
    private int pageIndex;
    /**
     * Size of the lower recommend list before the latest load-more append, used as the start of
     * the inserted range.
     */
    private int preEndIndex;

    @Inject
    public HomePresenter(HomeContract.Model model, HomeContract.View rootView
            , RxErrorHandler handler, Application application
            , ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;

        mBannerAdapter = new HomeBannerAdapter(application);
        mMenuAdapter = new HomeMenuAdapter(application);
        mNavAdapter = new HomeNavAdapter(application);
        mNewRecommendAdapter = new NewRecommendAdapter(application,mImageLoader);
        mSixRecommendAdapter = new NewRecommendAdapter(application,mImageLoader);
        mScrollAdapter = new HomeScrollAdapter(application);
        mHotSearchAdapter = new HomeHotSearchAdapter(application);
        // The view stacks the sections in its own order (banner, menu, nav, scroll, six-recommend,
        // hot search, recommend). Every click offset in registerListener depends on it.
        mRootView.setAdapters(
                mBannerAdapter, mMenuAdapter, mNavAdapter, mNewRecommendAdapter
                ,mSixRecommendAdapter, mScrollAdapter,mHotSearchAdapter);
        registerListener();
    }

    /**
     * The list handlers receive positions across the whole stacked list, not per adapter, so each
     * one subtracts the counts of the sections above it.
     */
    private void registerListener() {
        mMenuAdapter.setOnClickListener(v -> {
            TabEntity item = (TabEntity) v.getTag();
            clickMenu(item);
        });
        mScrollAdapter.setOnTabSelectListener(this);
        mSixRecommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Six-recommend items sit below the banner, menu, nav and scroll sections; with counts
            // 1, 1, 1 and 1 the offset is 4, so position 5 reads index 1 of its data.
            int offset = mBannerAdapter.getItemCount() + mMenuAdapter.getItemCount()
                    + mNavAdapter.getItemCount() + mScrollAdapter.getItemCount();
            RecommendProduct item = (RecommendProduct) adapter.getData().get(position - offset);
            CommonUtils.startProductInfo(mApplication, String.valueOf(item.getId()));
        });
        mHotSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            int offset = mBannerAdapter.getItemCount() + mMenuAdapter.getItemCount()
                    + mNavAdapter.getItemCount() + mScrollAdapter.getItemCount()
                    + mSixRecommendAdapter.getItemCount();
            // The hot-search bar row counts only when the hot search list has entries; with
            // banner, menu, nav and scroll at 1 each and six recommendations the offset is 10, the
            // bar makes it 11, and position 11 maps to hot search index 0.
            if(mHotSearchAdapter.getItemCount()>0){
                offset += mHotSearchBarAdapter.getItemCount();
            }
            // Positions above the first hot search item, such as the bar row itself, are ignored.
            if(position<offset){
                return;
            }
            HotSearch hotSearch = (HotSearch) adapter.getData().get(position - offset);
            // Passes the hot search entry's filters, plus its name as the input text, to the
            // product search screen.
            Intent intent = new Intent(mApplication, SearchProductActivity.class);
            intent.putExtra("key_category_id", hotSearch.getCategoryId());
            intent.putExtra("key_category_type", hotSearch.getCategory_type());
            intent.putExtra("key_keyword",hotSearch.getKeyword());
            intent.putExtra("key_market",hotSearch.getMarket());
            intent.putExtra("key_ppath",hotSearch.getPpath());
            intent.putExtra("key_sort",hotSearch.getSort());
            intent.putExtra("key_input_text",hotSearch.getName());
            ArmsUtils.startActivity(mRootView.getActivity(), intent);
        });
        mNewRecommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            int offset = mBannerAdapter.getItemCount() + mMenuAdapter.getItemCount()
                    + mNavAdapter.getItemCount() + mScrollAdapter.getItemCount()
                    + mSixRecommendAdapter.getItemCount();
            // The bar and the hot search rows are added together and only when hot search has
            // entries; with 10 rows above, 1 bar and 8 hot searches, the offset is 19 and position
            // 19 is recommend index 0.
            if(mHotSearchAdapter.getItemCount()>0){
                offset += mHotSearchBarAdapter.getItemCount();
                offset += mHotSearchAdapter.getItemCount();
            }
            if(position<offset){
                return;
            }
            RecommendProduct item = (RecommendProduct) adapter.getData().get(position - offset);
            CommonUtils.startProductInfo(mApplication, String.valueOf(item.getId()));
        });
    }

    /**
     * Picks the target screen by comparing the tab title with menu string resources; the first
     * equal title wins, and a title matching none does nothing. Because equals is called on the
     * resource string, a null title fails every check without throwing.
     */
    private void clickMenu(TabEntity item) {
        if (mApplication.getString(R.string.menu_service).equals(item.getTabTitle())) {
            ArmsUtils.startActivity(mRootView.getActivity(), ServiceActivity.class);
        } else if (mApplication.getString(R.string.menu_good_product).equals(item.getTabTitle())) {
            CommonUtils.startCommon1BActivity(mApplication, GoodProductFragment.class);
        } else if (mApplication.getString(R.string.menu_source_merchant).equals(item.getTabTitle())) {
            ArmsUtils.startActivity(SourceMerchantActivity.class);
        } else if (mApplication.getString(R.string.menu_child_shose).equals(item.getTabTitle())) {
            CommonUtils.startCommon1BActivity(mApplication, ChildrenShoesFragment.class);
        } else if (mApplication.getString(R.string.menu_san_new).equals(item.getTabTitle())) {
            // The four FirstHandActivity branches differ only in key_type_param, and each passes
            // the tab title through as the screen title.
            Intent intent = new Intent(mApplication, FirstHandActivity.class);
            intent.putExtra("key_title", item.getTabTitle());
            intent.putExtra("key_type_param", "newstyle");
            ArmsUtils.startActivity(mRootView.getActivity(), intent);
        } else if (mApplication.getString(R.string.menu_qi_popularity).equals(item.getTabTitle())) {
            Intent intent = new Intent(mApplication, FirstHandActivity.class);
            intent.putExtra("key_title", item.getTabTitle());
            intent.putExtra("key_type_param", "popularity");
            ArmsUtils.startActivity(mRootView.getActivity(), intent);
        } else if (mApplication.getString(R.string.menu_showcase).equals(item.getTabTitle())) {
            Intent intent = new Intent(mApplication, FirstHandActivity.class);
            intent.putExtra("key_title", item.getTabTitle());
            intent.putExtra("key_type_param", "treasure");
            ArmsUtils.startActivity(mRootView.getActivity(), intent);
        } else if (mApplication.getString(R.string.menu_wang_gou).equals(item.getTabTitle())) {
            Intent intent = new Intent(mApplication, FirstHandActivity.class);
            intent.putExtra("key_title", item.getTabTitle());
            intent.putExtra("key_type_param", "peripheral");
            ArmsUtils.startActivity(mRootView.getActivity(), intent);
        } else if (mApplication.getString(R.string.menu_zhuan_zu).equals(item.getTabTitle())) {
            Intent intent = new Intent(mApplication, CategoryListActivity.class);
            intent.putExtra("key_is_self", false);
            ArmsUtils.startActivity(intent);
        }
    }

    /**
     * 获取首页 banner 数据
     */
    public void getBanner() {
        // Requests the "index" banners and parses the reply's "data" object; the request is
        // retried up to three times, two seconds apart, and after that onErrorReturn substitutes
        // an empty BannerEntity, so onNext still runs.
        mModel.getBanner("index")
                .map((Function<JsonObject, BannerEntity>) jsonObject -> {
                    BannerEntity bannerEntity = ArmsUtils.obtainAppComponentFromContext(mApplication).gson()
                            .fromJson(jsonObject.getAsJsonObject("data"), new TypeToken<BannerEntity>() {
                            }.getType());
                    return bannerEntity;
                }).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .onErrorReturn(throwable -> new BannerEntity())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BannerEntity>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onNext(BannerEntity bannerEntity) {
                        // The banner section is marked visible on every reply, including the
                        // substituted one; when the list is null the adapter keeps its previous
                        // data.
                        mRootView.setBannerShow(true);
                        if (bannerEntity.getBanners() != null) {
                            mBannerAdapter.setData(bannerEntity.getBanners());
                            mBannerAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 获取热搜数据
     */
    public void getHotSearch() {
        // Reads the array at data.data into HotSearch entries; the request is retried up to three
        // times, two seconds apart, before onError runs.
        mModel.getHotSearch()
                .map(new Function<JsonObject, List<HotSearch>>() {
                    @Override
                    public List<HotSearch> apply(JsonObject jsonObject) throws Exception {
                        List<HotSearch> list = ArmsUtils.obtainAppComponentFromContext(mApplication).gson()
                                .fromJson(jsonObject.getAsJsonObject("data").getAsJsonArray("data"),
                                        new TypeToken<List<HotSearch>>() {
                                        }.getType());
                        return list;
                    }
                })
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<HotSearch>>(mErrorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // On failure the previous entries are kept, and the section stays visible
                        // only if they were non-empty.
                        mRootView.showHotSearch(!mHotSearchAdapter.getData().isEmpty());
                    }

                    @Override
                    public void onNext(List<HotSearch> hotSearches) {
                        // Replaces the whole list rather than appending, so repeated calls do not
                        // duplicate entries; visibility then follows whether the new list is
                        // empty.
                        mHotSearchAdapter.getData().clear();
                        mHotSearchAdapter.getData().addAll(hotSearches);
                        mRootView.showHotSearch(!mHotSearchAdapter.getData().isEmpty());
                    }

                });
    }

    /**
     * Loads one page of new recommendations: true restarts at page 1 and rebuilds both recommend
     * sections, while false fetches the next page and appends it to the lower section only.
     */
    public void getNewRecommend(boolean isRefresh) {
        // After a refresh and two load-mores pageIndex is 3; a fourth load asks for page 4, and if
        // it fails the value returns to 3.
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        // The mapping step also stores data.total on the nav adapter as the new-item count, which
        // is redrawn later in onNext.
        mModel.getNewRecommend(pageIndex)
                .map((Function<JsonObject, List<RecommendProduct>>) jsonObject -> {
                    JsonObject dataJson = jsonObject.getAsJsonObject("data");
                    mNavAdapter.setNewCount(dataJson.get("total").getAsInt());
                    List<RecommendProduct> list = ArmsUtils.obtainAppComponentFromContext(mApplication).gson()
                            .fromJson(dataJson.getAsJsonArray("products")
                                    , new TypeToken<List<RecommendProduct>>() {
                                    }.getType());
                    return list;
                }).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Runs on the main thread because of the subscribeOn(mainThread) after it,
                    // while the earlier subscribeOn(io) still applies to the request; only a
                    // refresh shows the loading state.
                    if (isRefresh) {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs after completion, error or disposal, so the refresh loading state or
                    // the load-more footer is released in each case.
                    if (isRefresh) {
                        mRootView.hideLoading();
                    } else {
                        mRootView.onLoadMoreEnd();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<RecommendProduct>>(mErrorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed refresh shows the empty state; a failed load-more steps
                        // pageIndex back so the next load-more asks for the same page again.
                        if (isRefresh) {
                            mRootView.setEmpty(true);
                        } else {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onNext(List<RecommendProduct> recommendProducts) {
                        // Redraws the nav section so the total stored during mapping appears.
                        mNavAdapter.notifyDataSetChanged();
                        if (isRefresh) {
                            mNewRecommendAdapter.getData().clear();
                            mSixRecommendAdapter.getData().clear();
                            // A refresh puts the first six products in the upper section and the
                            // rest in the lower one, so 20 products give 6 and 14; with fewer than
                            // six, such as 4, all go to the upper section and the lower one stays
                            // cleared.
                            if(recommendProducts.size()>=6){
                                // addAll copies the elements out of these subList views into each
                                // adapter's own list.
                                List<RecommendProduct> sixProductList = recommendProducts.subList(0, 6);
                                mSixRecommendAdapter.getData().addAll(sixProductList);
                                mSixRecommendAdapter.notifyDataSetChanged();

                                List<RecommendProduct> products = recommendProducts.subList(6, recommendProducts.size());
                                mNewRecommendAdapter.getData().addAll(products);
                                mNewRecommendAdapter.notifyDataSetChanged();
                            }else{
                                mSixRecommendAdapter.getData().addAll(recommendProducts);
                                mSixRecommendAdapter.notifyDataSetChanged();

                                mNewRecommendAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Load-more appends only to the lower section and notifies just the
                            // new range: with 14 items held and 20 received, the range starts at
                            // 14 and covers 20 items.
                            preEndIndex = mNewRecommendAdapter.getData().size();
                            mNewRecommendAdapter.getData().addAll(recommendProducts);
                            mNewRecommendAdapter.notifyItemRangeInserted(preEndIndex, recommendProducts.size());
                        }
                        // The empty state follows the lower section only, so a refresh with 4
                        // products reports empty even though the upper section shows them.
                        mRootView.setEmpty(mNewRecommendAdapter.getData().isEmpty());
                    }

                });
    }

    @Override
    public void onDestroy() {
        // References are dropped only after the base class teardown has run.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    @Override
    public void onTabSelect(int position) {
        // Sends the selected scroll tab's index as the payload of a
        // "tag_select_category_find_product" event on the default EventBus.
        EventBus.getDefault().post(new EventObject("tag_select_category_find_product").setObject(position));
    }

    /**
     * Reselecting the current tab does nothing.
     */
    @Override
    public void onTabReselect(int position) {

    }
}
