/*
 * Shows a paged list of articles with an optional banner header. When the fragment is first lazily
 * shown, autoRefresh fires the refresh listener, which loads the banner and page 1 in parallel.
 * Load-more then requests the next pages until the adapter holds mTotalCount items. The inherited
 * pageIndex, pageSize and mTotalCount fields carry the paging state between these callbacks.
 * lookNum receives greenrobot EventBus events and swaps in an updated article in place.
 */
package com.go2.amm.mvp.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.entity.Article;
import com.go2.amm.event.EventObject;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.activity.BusinessCircleDetailActivity;
import com.go2.amm.ui.activity.FindProductMainActivity;
import com.go2.amm.ui.activity.b1.ServiceActivity;
import com.go2.amm.ui.activity.b1.merchant.SourceMerchantActivity;
import com.go2.amm.ui.adapter.BusinessCircleAdapter;
import com.go2.amm.ui.base.BaseListFragment;
import com.go2.amm.ui.fragment.b1.goodproduct.GoodProductFragment;
import com.go2.http.callback.JSONCallBack;
import com.jess.arms.utils.ArmsUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.simple.eventbus.EventBus;

public class ArticleFragment extends BaseListFragment {

    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Null until initView runs. registerListener and every network callback dereference it.
     */
    BusinessCircleAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.public_refresh_recyclerview;
    }

    /**
     * lookNum only receives events while the fragment is registered on the bus, and this flag
     * requests that registration.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
        mRecyclerView.addItemDecoration(CommonUtils.getHorizontalLinearOffsetsItemDecoration5());

        mAdapter = new BusinessCircleAdapter(getActivity());
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // autoRefresh invokes the refresh listener set in registerListener, so the first data load
        // happens on first display rather than on creation.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            getBanner();
            getArticleList(true);
        });
        mAdapter.setOnLoadMoreListener(() -> {
            // Skips the request once the loaded count reaches the last reported total. For
            // example, with 20 items and a total of 20, loadMoreEnd is called and no page is
            // fetched.
            if (mAdapter.getData().size() >= mTotalCount) {
                mAdapter.loadMoreEnd();
            } else {
                getArticleList(false);
            }
        }, mRecyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                launchCircleDetail(position);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                // Only taps on the image area open the detail screen. Other child views with click
                // handling are ignored here.
                if (i == R.id.llImages) {
                    launchCircleDetail(position);
                }
            }
        });
        registerAdapterDataObserver(mAdapter);
    }

    private void launchCircleDetail(int position) {
        Article article = mAdapter.getItem(position);
        String url = CommonUtils.getUrl("/api/content/show");
        Bundle bundle = new Bundle();
        // Appends the article id as a query parameter, for example
        // "<base>/api/content/show?id=42". The Article itself travels as a Parcelable.
        bundle.putString("key_url", String.format("%s?id=%s", url, article.getId()));
        bundle.putParcelable("key_article", article);
        startActivity(BusinessCircleDetailActivity.class, bundle);
    }

    @Override
    protected void fillData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lookNum(EventObject eventObject) {
        if ("tag_refresh_look_num".equals(eventObject.getAction())) {
            Article article = (Article) eventObject.getObject();
            // The match uses Article.equals, and an article not in the current list is ignored.
            int i = mAdapter.getData().indexOf(article);
            if (i >= 0) {
                mAdapter.setData(i, article);
            }
        }
    }

    private void getArticleList(boolean isRefresh) {
        // pageIndex changes before the request is sent and is rolled back on every failure path.
        // For example, page 2 loaded, load-more sets 3, a failure resets it to 2, and the next
        // attempt asks for page 3 again.
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex += 1;
        }
        String url = CommonUtils.getUrl("/api/content/content");
        HttpParams params = new HttpParams();
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        HttpRequest httpRequest = new HttpRequest(this, url, params);
        httpRequest.setAutoGetToken(false);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                super.onCacheSuccess(response);
                // A cached response is applied only for page 1. A cached later page is ignored, so
                // only network data is appended during load-more.
                if (isRefresh) {
                    onSuccess(response);
                }
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject jsonObject = response.body().getJSONObject("data");
                // A missing data object empties the list on refresh. On load-more it undoes the
                // page increment and shows the failure footer.
                if (jsonObject == null) {
                    if (isRefresh) {
                        mAdapter.setNewData(null);
                    } else {
                        pageIndex -= 1;
                        mAdapter.loadMoreFail();
                    }
                } else {
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    if (jsonArray != null && jsonArray.size() > 0) {
                        if (isRefresh) {
                            // Posted on the org.simple EventBus, which is separate from the
                            // greenrobot bus lookNum subscribes to. It only fires on a refresh
                            // that returned at least one article.
                            EventBus.getDefault().post(true, "tag_cancel_business_msg");
                            // The existing list is cleared and refilled in place, then
                            // notifyDataSetChanged repaints it below for the refresh case.
                            mAdapter.getData().clear();
                        }
                        // The total is refreshed from each successful page and drives both
                        // load-more checks.
                        mTotalCount = jsonObject.getIntValue("total");
                        List<Article> list = JSON.parseArray(jsonArray.toJSONString(), Article.class);
                        mAdapter.getData().addAll(list);
                        if (isRefresh) {
                            mAdapter.notifyDataSetChanged();
                            // If the first page does not fill the screen, load-more is turned off
                            // so it cannot trigger immediately.
                            mAdapter.disableLoadMoreIfNotFullPage();
                        } else {
                            // Compared after appending. For example, with a total of 25 and a page
                            // size of 10, page 3 brings the count to 25, and loadMoreEnd(false)
                            // ends paging with the end footer left visible.
                            if (mAdapter.getData().size() >= mTotalCount) {
                                mAdapter.loadMoreEnd(false);
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        }
                    } else {
                        // An empty list is handled like a missing data object: the list is cleared
                        // on refresh, and on load-more the increment is undone and a retry is
                        // allowed.
                        if (isRefresh) {
                            mAdapter.setNewData(null);
                        } else {
                            pageIndex -= 1;
                            mAdapter.loadMoreFail();
                        }
                    }
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                // Network errors follow the same rollback rules as an empty response.
                if (isRefresh) {
                    mAdapter.setNewData(null);
                } else {
                    pageIndex -= 1;
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Only the refresh spinner is stopped here. Load-more state is already closed by
                // loadMoreComplete, loadMoreEnd or loadMoreFail.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh(0);
                }
            }
        });
        httpRequest.exeAsyncPost();
    }


    /**
     * Loads the banner header. It is rendered only when data.show equals "1" and the banner array
     * is non-empty. Otherwise it returns early and leaves any existing header untouched.
     */
    private void getBanner() {
        String url = CommonUtils.getUrl("/api/content/banner");
        HttpParams params = new HttpParams();
        params.put("type", "banner");
        HttpRequest httpRequest = new HttpRequest(this, url, params);
        httpRequest.setAutoGetToken(false);
        httpRequest.setCallback(new JSONCallBack() {

            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                super.onCacheSuccess(response);
                // A cache hit renders at once, and the later network success rebuilds the header
                // again.
                onSuccess(response);
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject jsonObject = response.body().getJSONObject("data");
                if (jsonObject == null) {
                    return;
                }
                if (!"1".equals(jsonObject.getString("show"))) {
                    return;
                }
                JSONArray jsonArray = jsonObject.getJSONArray("banner");
                if (jsonArray == null || jsonArray.size() <= 0) {
                    return;
                }
                Banner bannerLayout = (Banner) LayoutInflater.from(getAppContext()).inflate(R.layout.header_business_circle_banner, null);
                // Removing headers first keeps exactly one banner, whether it is rebuilt from
                // cache and then network or on every pull-to-refresh.
                mAdapter.removeAllHeaderView();
                mAdapter.addHeaderView(bannerLayout);
                // Keeps the banner visible even when the article list is empty.
                mAdapter.setHeaderAndEmpty(true);

                List<String> list = new ArrayList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    // Null entries are skipped, and only each entry's image field is shown.
                    if (json != null) {
                        list.add(json.getString("image"));
                    }
                }
                bannerLayout.setImages(list)
                        .setBannerStyle(1)
                        .setImageLoader(new ImageLoader() {
                            @Override
                            public void displayImage(Context context, Object path, ImageView imageView) {
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                // The cast holds because the banner was given a list of image URL
                                // strings.
                                GlideImageLoader.loadDrawable(getAppContext(), (String) path, imageView, R.drawable.banner_place_holder);
                            }
                        })
                        .setIndicatorGravity(6)
                        .setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // The clicked position is looked up in the raw banner array, and
                                // its type field picks the destination. Unrecognised types do
                                // nothing.
                                JSONObject json = jsonArray.getJSONObject(position);
                                String type = json.getString("type");
                                if ("search".equals(type)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("key_search_keyword", json.getString("keyword"));
                                    bundle.putBoolean("key_is_show_back", true);
                                    startActivity(FindProductMainActivity.class, bundle);
                                } else if ("firsthand".equals(type)) {
                                    // This case only posts an event on the greenrobot bus and
                                    // leaves opening the screen to its subscriber.
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventObject("tag_open_find_product"));
                                } else if ("tide".equals(type)) {
                                    CommonUtils.startCommon1BActivity(getAppContext(), GoodProductFragment.class);
                                } else if ("service".equals(type)) {
                                    ArmsUtils.startActivity(getActivity(), ServiceActivity.class);
                                } else if ("supplier".equals(type)) {
                                    startActivity(SourceMerchantActivity.class);
                                } else if ("url".equals(type)) {
                                    CommonUtils.startWebActivity(mActivity, json.getString("url"));
                                }
                            }
                        }).start();
            }

            // Banner failures are ignored, so any previously shown header stays in place.
            @Override
            public void onError(Response<JSONObject> response) {

            }
        });
        httpRequest.exeAsyncPost();
    }
}
