/*
 * Shows the logged-in 1B user's store dashboard: a header with store name, score, activity
 * statistics, up to eight shortcut functions and claimable activity rows, above a paged list of
 * the user's products. initView builds the header and binds both adapters, then initData loads
 * everything once per login, guarded by isInited, which the logout event clears so the next login
 * event reloads. getProductList keeps the inherited page number and total count that the load-more
 * listener also reads. EventBus subscribers react on the main thread to login, logout, shortcut
 * edits, product property changes and newly published products.
 */
package com.go2.amm.ui.fragment.b1;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.entity.AppFun;
import com.go2.amm.entity.Product;
import com.go2.amm.entity.UserInfoBean;
import com.go2.amm.event.EventObject;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.manager.UserManager;
import com.go2.amm.model.ProductModel;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.tools.SpanUtils;
import com.go2.amm.ui.adapter.MyProductAdapter;
import com.go2.amm.ui.base.BaseListFragment;
import com.go2.amm.ui.dialog.ProductSettingMenuDialog;
import com.go2.amm.ui.fragment.WexinShareFragment;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.Utils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

/**
 * 店铺管理
 */
public class StoreManagerFragment extends BaseListFragment implements View.OnClickListener {

    @BindView(R.id.fl_tip)
    View fl_tip;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.store_score)
    TextView store_score;
    @BindView(R.id.tvStoreLevel)
    TextView tvStoreLevel;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;

    /**
     * True once data has been loaded for the current login; initData skips while it is set, and
     * onExit clears it so a later login reloads everything.
     */
    private volatile boolean isInited = false;
    /**
     * Product list adapter; the store header is added to it as a header view, so its adapter
     * positions are shifted by the header count.
     */
    MyProductAdapter mAdapter = new MyProductAdapter();
    /**
     * Header container holding one inflated row per activity from getUserActive; getGift removes a
     * row after it is claimed.
     */
    ViewGroup flActive;

    RecyclerView appFunRecycler;
    TextView tv_product_num, tv_pv_rate, tv_pv, tv_active_users_rate, tv_active_users, tv_follow_rate, tv_follow_num;
    TextView store_count;
    RoundTextView store_extend;
    View all_utils;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_manger_new;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Replaces the shortcut grid's data when the shortcut editor posts action_edit_utils; other
     * actions on the same event type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editComplete(EventObject eventObject) {
        if ("action_edit_utils".equals(eventObject.getAction())) {
            appFunAdapter.setNewData(eventObject);
            appFunAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Matches the edited product with indexOf, so it depends on Product's equals to find the
     * listed copy; if no entry matches (-1) the list is left untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void settingProductProperty(EventObject eventObject) {
        if ("action_set_property_success".equals(eventObject.getAction())) {
            Product product = (Product) eventObject.getObject();
            int i = mAdapter.getData().indexOf(product);
            if (i >= 0) {
                //替换新对象
                mAdapter.getData().set(i, product);
                // Adapter positions count header views, so the data index is shifted; with one
                // header, data index 2 is refreshed at adapter position 3.
                mAdapter.notifyItemChanged(i + mAdapter.getHeaderLayoutCount());
            }
        }
    }

    /**
     * Serves both the ButterKnife-bound views and the header's all_utils view, which initView
     * wires by hand with setOnClickListener(this).
     */
    @OnClick({R.id.iv_close, R.id.tvSetting, R.id.ivChat})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivChat:
                CommonUtils.startMessageList(mActivity);
                break;
            case R.id.tvSetting:
                CommonUtils.startCommon1BActivity(getActivity(), SettingFragment1B.class);
                break;
            case R.id.all_utils:
                CommonUtils.startCommon1BActivity(getAppContext(), FunctionManagerFragment.class);
                break;

            case R.id.iv_close:// 关闭提示
                fl_tip.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    protected void registerListener() {
        // Each shortcut carries its own action, run through AppFun.exeClick with the hosting
        // activity.
        appFunAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppFun appFun = appFunAdapter.getItem(position);
                appFun.exeClick(mActivity);
            }
        });
        // The position passed here is used as a data index for getItem and for removal after a
        // delete, so the header is not counted.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final Product product = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.rl_content:
                        //查看详情
                        CommonUtils.startProductInfo(getAppContext(), product.getId());
                        break;
                    case R.id.tvDelete:
                        btnDeleteProduct(position, product.getId());
                        break;
                    case R.id.ivMore:
                        new ProductSettingMenuDialog(getActivity(), product).show();
                        break;

                    case R.id.tvShare:
                        Bundle bundle = new Bundle();
                        bundle.putString("key_product_id", product.getId());
                        CommonUtils.startCommon1BActivity(getAppContext(), WexinShareFragment.class, bundle);
                        break;
                    case R.id.tvRank:
                        CommonUtils.refreshRank(mActivity, null, product.getId(), true);
                        break;

                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Stops paging once the loaded count reaches the total from the last response;
                // with a total of 25 and 20 loaded, page 2 is requested, and after it adds 5 the
                // count of 25 ends paging.
                if (mAdapter.getData().size() >= mTotalCount) {
                    mAdapter.loadMoreEnd();
                } else {
                    getProductList(false);
                }
            }
        }, mRecyclerView);

        // Pull-to-refresh always reloads from page 1 and replaces the list.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            getProductList(true);
        });
    }

    @Override
    protected void initView() {
        // The header is inflated with no parent, so its views are looked up on the header itself
        // rather than through the fragment's ButterKnife binding.
        View headerView = LayoutInflater.from(getAppContext()).inflate(R.layout.header_store_manager, null);

        all_utils = headerView.findViewById(R.id.all_utils);
        flActive = headerView.findViewById(R.id.flActive);
        appFunRecycler = headerView.findViewById(R.id.appFunRecycler);
        store_count = headerView.findViewById(R.id.store_count);
        store_extend = headerView.findViewById(R.id.store_extend);

        tv_product_num = ButterKnife.findById(headerView, R.id.tv_product_num);
        tv_pv_rate = ButterKnife.findById(headerView, R.id.tv_pv_rate);
        tv_pv = ButterKnife.findById(headerView, R.id.tv_pv);
        tv_active_users_rate = ButterKnife.findById(headerView, R.id.tv_active_users_rate);
        tv_active_users = ButterKnife.findById(headerView, R.id.tv_active_users);
        tv_follow_rate = ButterKnife.findById(headerView, R.id.tv_follow_rate);
        tv_follow_num = ButterKnife.findById(headerView, R.id.tv_follow_num);

        all_utils.setOnClickListener(this);

        // Shortcuts are laid out four per row; initAppFun loads at most eight, giving two rows.
        appFunRecycler.setLayoutManager(new GridLayoutManager(getAppContext(), 4));
        appFunRecycler.addItemDecoration(CommonUtils.getGridOffsetItemDecoration());
        appFunAdapter.bindToRecyclerView(appFunRecycler);

        // The header must be added before the list is bound; setHeaderAndEmpty(true) keeps the
        // store header visible when the product list is empty.
        mAdapter.addHeaderView(headerView);
        mAdapter.setHeaderAndEmpty(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
        mRecyclerView.addItemDecoration(CommonUtils.getHorizontalDividerItemDecoration());
        mAdapter.bindToRecyclerView(mRecyclerView);

        // Called last so every header view is found and both adapters are bound before the first
        // data arrives.
        initData();
    }

    /**
     * Loading happens in initData and the event handlers instead, so nothing is done here.
     */
    @Override
    protected void fillData() {
    }


    /**
     * A login event starts loading; if data was already loaded for this login, the isInited guard
     * makes it a no-op.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Intent intent) {
        if ("action_login_success".equals(intent.getAction())) {
            initData();
        }
    }

    /**
     * Logout only clears the flag; the shown data stays until the next login triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExit(Intent intent) {
        if ("action_exit_login".equals(intent.getAction())) {
            isInited = false;
        }
    }

    /**
     * Shortcut grid adapter; each icon is looked up by name among the app's drawable resources,
     * and getIdentifier returns 0 when no drawable has that name.
     */
    BaseQuickAdapter<AppFun, BaseViewHolder> appFunAdapter = new BaseQuickAdapter<AppFun, BaseViewHolder>(R.layout.item_function_manager) {
        @Override
        protected void convert(BaseViewHolder helper, AppFun item) {
            helper.setText(R.id.tvName, item.getName());
            helper.setImageResource(R.id.ivImage, getResources().getIdentifier(item.getIconName(), "drawable", mContext.getPackageName()));
        }
    };

    /**
     * Reads this user's shortcuts from the local LitePal table, filtered by userid and the status
     * value status_delete, sorted by oderid ascending and capped at eight.
     */
    private void initAppFun() {
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
        //8个
        List<AppFun> appFuns = DataSupport.where("userid=? and status=?", userInfoBean.getUserId(), "status_delete").order("oderid asc").limit(8).find(AppFun.class);
        appFunAdapter.setNewData(appFuns);
        appFunAdapter.notifyDataSetChanged();
    }

    /**
     * Loads only for a logged-in 1B user not yet loaded; the flag is set before the requests
     * start, so a second call while they are in flight does nothing.
     */
    private void initData() {
        if (UserManager.getInstance().isLogin()
                && UserManager.getInstance().is1BUser()
                && !isInited) {
            isInited = true;

            initAppFun();
            initUserInfo();

            getUserActive();
            getProductList(true);
        }
    }

    /**
     * Fills the store name, follow count, score and auth label from the locally cached user info;
     * getGift reuses the same score format after a claim.
     */
    private void initUserInfo() {
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
        tvStoreName.setText(userInfoBean.getNickName());
        {
            store_score.setText(String.format("关注 %s  积分 %s", userInfoBean.getFollowNum(), userInfoBean.getScore()));
        }
        {
            tvStoreLevel.setText(userInfoBean.getAuthTypeShow());
        }
    }

    /**
     * Deletes by setting the product's state property to -1 on the server; the row is removed from
     * the list only on success, and the progress dialog shown at start is closed in onFinish
     * whatever the outcome.
     */
    private void btnDeleteProduct(int position, String productId) {
        ProductModel productModel = new ProductModel(getAppContext());
        productModel.updateProductProperty(productId, "state", "-1", false
                , new JSONCallBack() {
                    @Override
                    public void onStart(Request<JSONObject, ? extends Request> request) {
                        super.onStart(request);
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        mAdapter.remove(position);
                    }

                    @Override
                    public void onError(Response<JSONObject> response) {
                        CommonUtils.toast(response.body(), "删除失败");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeProgressDialog();
                    }
                }
        );
    }

    /**
     * 获取用户活跃度
     */
    public void getUserActive() {
        // Posts to the supplier active-data endpoint with the token added automatically; errors
        // are ignored and the header keeps its previous values.
        String url = CommonUtils.getUrl("/api/supplier/active-data");
        HttpRequest httpRequest = new HttpRequest(this, url);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject body = response.body();
                JSONObject object = body.getJSONObject("data");
                // Without a data object the header stays unchanged.
                if (object != null) {
                    double pv_rate = object.getDoubleValue("pv_incr_rate");
                    double active_users_rate = object.getDoubleValue("active_users_incr_rate");
                    double follow_rate = object.getDoubleValue("follow_incr_rate");

                    tv_product_num.setText(String.valueOf(object.getIntValue("product_count")));
                    // A zero growth rate is shown as "- -" in the supporting text color; any other
                    // rate goes through Utils.saveDecimals with 1 and gets a percent sign.
                    if (pv_rate == 0) {
                        tv_pv_rate.setText("- -");
                        tv_pv_rate.setTextColor(getResources().getColor(R.color.supporting_txt_color));
                    } else {
                        tv_pv_rate.setText(Utils.saveDecimals(1, pv_rate) + "%");
                    }
                    tv_pv.setText(String.valueOf(object.getIntValue("pv")));
                    if (active_users_rate == 0) {
                        tv_active_users_rate.setText("- -");
                        tv_active_users_rate.setTextColor(getResources().getColor(R.color.supporting_txt_color));
                    } else {
                        tv_active_users_rate.setText(Utils.saveDecimals(1, active_users_rate) + "%");
                    }
                    tv_active_users.setText(String.valueOf(object.getIntValue("active_users")));
                    // Unlike the other two rates, the follow rate keeps its text color when it is
                    // zero.
                    if (follow_rate == 0) {
                        tv_follow_rate.setText("- -");
                    } else {
                        tv_follow_rate.setText(Utils.saveDecimals(1, follow_rate) + "%");
                    }
                    tv_follow_num.setText(String.valueOf(object.getIntValue("follow")));
                    // The sales count is colored with the price color and followed by the unit
                    // character.
                    CharSequence span = new SpanUtils().append(String.valueOf(object.getIntValue("sales"))).setForegroundColor(getResources().getColor(R.color.price_color_2b)).append("单").create();
                    store_count.setText(span);

                    JSONArray actives = object.getJSONArray("active");
                    // Rows are rebuilt from scratch, with removeAllViews first so repeated calls
                    // do not stack duplicates; a missing or empty array leaves the container as it
                    // was.
                    if (actives != null && actives.size() != 0) {
                        flActive.setVisibility(View.VISIBLE);
                        flActive.removeAllViews();
                        LayoutInflater layoutInflater = LayoutInflater.from(getAppContext());
                        for (int i = 0; i < actives.size(); i++) {
                            JSONObject jsonObject = actives.getJSONObject(i);

                            View view = layoutInflater.inflate(R.layout.layout_active_item, null);

                            TextView title = view.findViewById(R.id.title);
                            TextView tvSubName = view.findViewById(R.id.tvSubName);
                            RoundTextView tvStatus = view.findViewById(R.id.tvStatus);
                            ImageView ivNext = view.findViewById(R.id.ivNext);

                            String name = jsonObject.getString("name");
                            String subName = jsonObject.getString("sub_text");
                            boolean isGet = jsonObject.getBooleanValue("show_get");
                            title.setText(name);
                            // Each row shows either its sub text or, when sub_text is empty, an
                            // arrow icon, never both.
                            if (TextUtils.isEmpty(subName)) {
                                tvSubName.setVisibility(View.GONE);
                                ivNext.setVisibility(View.VISIBLE);
                            } else {
                                ivNext.setVisibility(View.GONE);
                                tvSubName.setVisibility(View.VISIBLE);
                                tvSubName.setText(subName);
                            }
                            // show_get decides whether the claim button is enabled; an already
                            // claimed item gets a disabled button in the divider color.
                            if (isGet) {
                                tvStatus.setText("领取");
                                tvStatus.setEnabled(true);
                            } else {
                                tvStatus.setText("已领取");
                                tvStatus.setEnabled(false);
                                tvStatus.getDelegate().setBackgroundColor(getResources().getColor(R.color.divider_color));
                            }
                            // The URL and the row are stored on the button itself, so the shared
                            // click handler reads them back when clicked.
                            tvStatus.setTag(R.id.id_url, jsonObject.getString("url"));
                            // This tag holds the whole row view, which getGift later removes from
                            // flActive.
                            tvStatus.setTag(R.id.id_position, view);
                            tvStatus.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Object object = v.getTag(R.id.id_url);
                                    // A button without a string URL tag cannot be claimed, so a
                                    // failure toast is shown instead of a request.
                                    if (object != null && object instanceof String) {
                                        getGift((RoundTextView) v, (String) object);
                                    } else {
                                        App.toast("领取失败");
                                    }
                                }
                            });
                            flActive.addView(view);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
            }
        });

        httpRequest.exeAsyncPost();
    }

    private void getProductList(final boolean isRefresh) {
        // Refresh resets to page 1, load-more advances the page; every failed load-more steps it
        // back so the next attempt asks for the same page.
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        String url = CommonUtils.getUrl("/api/supplier/products");
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", pageIndex);
        httpParams.put("pageSize", pageSize);
        HttpRequest httpRequest = new HttpRequest(this, url, httpParams);
        httpRequest.setAutoGetToken(true);

        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                super.onCacheSuccess(response);
                if (isRefresh) {
                    onSuccess(response);
                }
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject body = response.body();
                JSONObject obj = body.getJSONObject("data");
                // On refresh a null data object or an empty products array both clear the list,
                // the same outcome as a request error.
                if (isRefresh) {
                    if (obj == null) {//也有可能是没有数据
                        mAdapter.setNewData(null);
                        return;
                    }
                    JSONArray dataArray = obj.getJSONArray("products");
                    if (dataArray == null || dataArray.size() == 0) {
                        mAdapter.setNewData(null);
                        return;
                    }
                    // The total is taken from every successful response, so later pages can update
                    // the end-of-list check.
                    mTotalCount = obj.getIntValue("total");
                    List<Product> products = JSON.parseArray(dataArray.toJSONString(), Product.class);
                    mAdapter.setNewData(products);
                    // If the first page does not fill the screen, load-more is turned off for it.
                    mAdapter.disableLoadMoreIfNotFullPage();
                } else {
                    // On load-more, an empty page counts as a failure: the adapter shows the retry
                    // state and the page number is rolled back.
                    if (obj == null) {//也有可能是没有数据
                        mAdapter.loadMoreFail();
                        pageIndex--;
                        return;
                    }
                    JSONArray dataArray = obj.getJSONArray("products");
                    if (dataArray == null || dataArray.size() == 0) {
                        mAdapter.loadMoreFail();
                        pageIndex--;
                        return;
                    }
                    mTotalCount = obj.getIntValue("total");
                    List<Product> products = JSON.parseArray(dataArray.toJSONString(), Product.class);
                    mAdapter.addData(products);
                    // Ends paging once the loaded items reach the reported total; otherwise the
                    // adapter is ready for the next page.
                    if(mAdapter.getData().size() >= mTotalCount) {
                        mAdapter.loadMoreEnd(false);
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                }
            }

            // A refresh error clears the list; a load-more error keeps the loaded pages and rolls
            // back the page number.
            @Override
            public void onError(Response<JSONObject> response) {
                if (isRefresh) {
                    mAdapter.setNewData(null);
                } else {
                    mAdapter.loadMoreFail();
                    pageIndex--;
                }
            }

            @Override
            public void onFinish() {
                // Only a refresh drives the refresh layout's spinner; load-more state is settled
                // by the adapter calls above.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
        httpRequest.exeAsyncPost();
    }

    /**
     * Claims an activity gift at the URL taken from the activity row and shows a progress dialog
     * until onFinish closes it.
     */
    private void getGift(final RoundTextView tvStatus, String url) {
        showProgressDialog();
        HttpRequest httpRequest = new HttpRequest(this, url);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                // The claimed row, tagged when it was built in getUserActive.
                View row = (View) tvStatus.getTag(R.id.id_position);
                // Shows the server's message, with an empty fallback text.
                CommonUtils.toast(response.body(), "");

                tvStatus.setText("已领取");
                tvStatus.setEnabled(false);
                tvStatus.getDelegate().setBackgroundColor(getResources().getColor(R.color.divider_color));

                //积分更新
                {
                    UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
                    // Each claim adds 5 to the cached score and writes it to the local user row; a
                    // score of 10 becomes 15 both on screen and in LitePal.
                    userInfoBean.setScore(userInfoBean.getScore() + 5);
                    store_score.setText(String.format("关注 %s  积分 %s", userInfoBean.getFollowNum(), userInfoBean.getScore()));
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("score", userInfoBean.getScore());
                    DataSupport.updateAll(UserInfoBean.class, contentValues, "userid=?", userInfoBean.getUserId());
                }
                flActive.removeView(row);
            }

            @Override
            public void onError(Response<JSONObject> response) {
                // On failure the button stays enabled and the row stays in place, so the claim can
                // be tried again.
                CommonUtils.toast(response.body(), "领取失败");

            }

            @Override
            public void onFinish() {
                closeProgressDialog();
            }
        });
        httpRequest.exeAsyncPost();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publishProudctSuccess(EventObject eventObject) {
        // A newly published product starts the refresh layout's refresh, which runs
        // getProductList(true) through the refresh listener.
        if ("tag_publish_product_success".equals(eventObject.getAction())) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
