/*
 * Loads a paged feed of conversations into a SnsAdapter and sends taps on its rows to product,
 * store or classified-ad screens. The constructor builds the adapter from the view's activity,
 * gives it to the view and registers click listeners, so the view must already supply its activity
 * at that point. getSns either restarts at page 1 and replaces the list, or asks for the next page
 * and appends it. pageIndex is the cursor shared between calls, and it is stepped back when an
 * append fails. For each conversation, the index image goes first in its image list, followed by
 * its non-empty slide images.
 */
package com.go2.amm.mvp.mvp.presenter;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.go2.amm.R;
import com.go2.amm.entity.CategoryInfo;
import com.go2.amm.mvp.mvp.contract.SnsContract;
import com.go2.amm.mvp.mvp.model.entity.Conversation;
import com.go2.amm.mvp.mvp.ui.adapter.SnsAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.base.AmmDelegateAdapter;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.activity.b1.category.RentDetailActivity;
import com.go2.amm.ui.activity.b1.category.ZhaoPinDetailActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@ActivityScope
public class SnsPresenter extends BasePresenter<SnsContract.Model, SnsContract.View> implements AmmDelegateAdapter.OnItemChildClickListener {
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private ImageLoader mImageLoader;
    private Application mApplication;
    private SnsAdapter mSnsAdapter;
    /**
     * The last page requested. It starts at 0, so a load-more before any refresh asks for page 1.
     */
    private int pageIndex;
    /**
     * The item count before the latest append, used as the start position for the insert
     * notification.
     */
    private int preEndIndex;

    @Inject
    public SnsPresenter(SnsContract.Model model, SnsContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;

        // Uses mRootView, so it must come after the super call that takes rootView.
        mSnsAdapter = new SnsAdapter(mRootView.getActivityExt());
        mRootView.setSnsAdapter(mSnsAdapter);
        mSnsAdapter.setOnItemChildClickListener(this);
        mSnsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes the adapter's data list directly.
            Conversation conversation = mSnsAdapter.getData().get(position);
            // A product post opens its product page; a classified ad opens its detail screen.
            if ("product".equals(conversation.getType())) {
                CommonUtils.startProductInfo(mRootView.getActivityExt(), conversation.getId());
                return;
            }
            CategoryInfo categoryInfo = new CategoryInfo();
            categoryInfo.setId(conversation.getId());
            // Only an ad whose kind (name) is "招聘" opens ZhaoPinDetailActivity. Every other name,
            // including null, opens RentDetailActivity. Both get a CategoryInfo that carries only the id.
            if ("招聘".equals(conversation.getName())) {
                Intent intent = new Intent(mApplication, ZhaoPinDetailActivity.class);
                intent.putExtra("key_category_info", categoryInfo);
                ArmsUtils.startActivity(mRootView.getActivityExt(), intent);
            } else {
                Intent intent = new Intent(mApplication, RentDetailActivity.class);
                intent.putExtra("key_category_info", categoryInfo);
                ArmsUtils.startActivity(mRootView.getActivityExt(), intent);
            }
        });
    }

    /**
     * 请求Sns
     */
    public void getSns(boolean isRefresh) {
        // Example: a refresh sets 1, and two load-mores make it 3. If the second load-more fails,
        // onError puts it back to 2, so the next attempt asks for page 3 again.
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        // The fetch and the mapping run on the io scheduler. RetryWithDelay(3, 2) retries a
        // failure up to three times, two seconds apart. The subscribe side effects and the results
        // run on the main thread, and the lifecycle binding ends the stream with the view.
        mModel.getSns(pageIndex)
                .map(jsonObject -> {
                    // The Gson instance is taken from the app component on each emission rather
                    // than kept in a field.
                    final Gson gson = ArmsUtils.obtainAppComponentFromContext(mApplication).gson();
                    // Expects the list under data.list. A missing data object throws here, which
                    // sends the stream to the retries and then to onError.
                    List<Conversation> list = gson.fromJson(jsonObject.getAsJsonObject("data").getAsJsonArray("list"), new TypeToken<List<Conversation>>() {
                    }.getType());
                    for (Conversation conversation : list) {
                        // The index image is added even when it is empty. Only the slide images
                        // are filtered.
                        conversation.getImageViewUrls().add(new SnsAdapter.ImageViewUrl(conversation.getIndex_image()));
                        if (conversation.getSlide_images() != null) {
                            for (String url : conversation.getSlide_images()) {
                                // Slide URLs that are null or empty are skipped, so they never
                                // become blank image cells.
                                if (!TextUtils.isEmpty(url)) {
                                    conversation.getImageViewUrls().add(new SnsAdapter.ImageViewUrl(url));
                                }
                            }
                        }
                    }
                    return list;
                }).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with the presenter so it can be disposed along
                    // with it.
                    addDispose(disposable);
                    // Only a refresh shows the loading indicator. A load-more shows none here.
                    if (isRefresh) {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after success, error or disposal, so whichever indicator was
                    // opened is always closed.
                    if (isRefresh) {
                        mRootView.hideLoading();
                    } else {
                        mRootView.onLoadMoreEnd();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))  //使用 Rxlifecycle,使 Disposable 和 Activity 一起销毁
                .subscribe(new ErrorHandleSubscriber<List<Conversation>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // Lets the RxErrorHandler report the failure before the page-specific
                        // handling below.
                        super.onError(t);
                        if (isRefresh) {
                            // A failed refresh shows the error state and leaves the current rows
                            // unchanged.
                            mRootView.showError();
                        } else {
                            // Undoes the increment made before the request, so a failed page is
                            // requested again next time.
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onNext(List<Conversation> list) {
                        if (isRefresh) {
                            // A refresh replaces all rows and tells the view whether the result is
                            // empty.
                            mSnsAdapter.getData().clear();
                            mSnsAdapter.getData().addAll(list);
                            mSnsAdapter.notifyDataSetChanged();
                            mRootView.setEmpty(mSnsAdapter.getData().isEmpty());
                        } else {
                            // Example: with 20 items shown and 10 arriving, the adapter is told of
                            // an insert of 10 items starting at position 20.
                            preEndIndex = mSnsAdapter.getItemCount();
                            mSnsAdapter.getData().addAll(list);
                            mSnsAdapter.notifyItemRangeInserted(preEndIndex, list.size());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Drops the injected references after the base cleanup.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    @Override
    public void onItemChildClick(AmmDelegateAdapter adapter, View view, int position) {
        // The avatar and the name open the supplier's store. The article number opens the product
        // page by the conversation's id. Any other child id is ignored.
        Conversation conversation = mSnsAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.ivHead:
            case R.id.tvName:
                CommonUtils.startStoreHome(mApplication, conversation.getSupplier_id());
                break;
            case R.id.tvArticleNumber:
                CommonUtils.startProductInfo(mApplication, conversation.getId());
                break;
        }
    }
}
