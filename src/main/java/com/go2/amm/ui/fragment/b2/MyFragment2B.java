package com.go2.amm.ui.fragment.b2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.entity.JPushMessage;
import com.go2.amm.entity.MessageData;
import com.go2.amm.entity.PublishData;
import com.go2.amm.entity.UserInfoBean;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.manager.UserManager;
import com.go2.amm.model.LoginModel;
import com.go2.amm.model.ProductModel;
import com.go2.amm.mvp.mvp.ui.activity.MySupplierActivity;
import com.go2.amm.mvp.mvp.ui.activity.ShoppingCartActivity;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.tools.SpanUtils;
import com.go2.amm.ui.activity.PersonalInfoActivity;
import com.go2.amm.ui.activity.b2.BindingShopActivity;
import com.go2.amm.ui.activity.b2.ContactListActivity;
import com.go2.amm.ui.activity.b2.DownProductListActivity;
import com.go2.amm.ui.activity.b2.FollowProductActivity;
import com.go2.amm.ui.activity.b2.NecessaryToolsActivity;
import com.go2.amm.ui.activity.b2.PublishProductListActivity;
import com.go2.amm.ui.activity.b2.SettingActivity2B;
import com.go2.amm.ui.base.BaseListFragment;
import com.go2.amm.ui.widgets.app.PriceTextView;
import com.go2.amm.ui.widgets.app.ProductNumbTextView;
import com.go2.amm.ui.widgets.app.TagFlowLayout;
import com.go2.amm.ui.widgets.decoration.GridOffsetsItemDecoration;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.Utils;
import com.go2.tool.listener.HttpCallBack;
import com.go2.tool.listener.Result;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Account page. Header views are bound by hand from an inflated header layout, while the body is a
 * two-column grid of recommended products loaded page by page.
 */
public class MyFragment2B extends BaseListFragment implements View.OnClickListener {
    @BindView(R.id.fl_head)
    View fl_head;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ivChat)
    ImageView ivChat;

    /**
     * These header views are assigned in initView and genPublishRecord, not by ButterKnife, so
     * they are null until initView has run.
     */
    ImageView ivHead;
    TextView tvAccountPrice;
    TextView tvMarquee;
    TextView tv_taobao_num;
    TextView tv_ali_num;
    TextView tv_jd_num;
    TextView tv_wexin_sns_num;
    TextView tv_wexin_num;
    TextView tv_wedian_num;
    TextView tv_mogujie_num;

    /**
     * Makes initData fill the header only once per login. Logout clears it, and a successful
     * pull-to-refresh clears it just before calling initData again.
     */
    private boolean isInited = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_2b;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * The order matters: genPublishRecord must create the platform counters before initData writes
     * into them, and the header must be added before the adapter is bound.
     */
    @Override
    protected void initView() {
        // This registers with org.simple.eventbus, which delivers the tagged @Subscriber methods;
        // the greenrobot @Subscribe methods are delivered by a different bus. The unregister in
        // onDestroy pairs with this call.
        EventBus.getDefault().register(this);
        ImmersionBar.setTitleBar(getActivity(), fl_head);

        View headerView = LayoutInflater.from(getAppContext()).inflate(R.layout.header_my_2b, null);
        ivHead = headerView.findViewById(R.id.ivHead);
        tvAccountPrice = headerView.findViewById(R.id.tvAccountPrice);
        tvMarquee = headerView.findViewById(R.id.tvMarquee);
        ivHead.setOnClickListener(this);
        tvAccountPrice.setOnClickListener(this);

        View rlBindShop = headerView.findViewById(R.id.rlBindShop);
        View rlContact = headerView.findViewById(R.id.rlContact);
        View rlLogistics = headerView.findViewById(R.id.rlLogistics);
        View rlTaobaoTool = headerView.findViewById(R.id.rlTaobaoTool);
        View rlTools = headerView.findViewById(R.id.rlTools);
        View rlService = headerView.findViewById(R.id.rlService);
        LinearLayout llRecords = headerView.findViewById(R.id.llRecords);
        mTvCollect = headerView.findViewById(R.id.tvCollect);
        mTv_supplier = headerView.findViewById(R.id.tv_supplier);
        mTvBindStore = headerView.findViewById(R.id.tvBindStore);
        TextView tv_mypublish = headerView.findViewById(R.id.tv_mypublish);
        TextView tvDownNum =headerView.findViewById(R.id.tvDownNum);
        TextView tv_inquiry = headerView.findViewById(R.id.tv_inquiry);
        View rl_xueyuan = headerView.findViewById(R.id.rl_xueyuan);
        mTvCollect.setOnClickListener(this);
        mTv_supplier.setOnClickListener(this);
        mTvBindStore.setOnClickListener(this);
        tv_mypublish.setOnClickListener(this);
        tvDownNum.setOnClickListener(this);
        tv_inquiry.setOnClickListener(this);
        rl_xueyuan.setOnClickListener(this);

        genPublishRecord(llRecords);
        rlBindShop.setOnClickListener(this);
        rlContact.setOnClickListener(this);
        rlLogistics.setOnClickListener(this);
        rlTaobaoTool.setOnClickListener(this);
        rlTools.setOnClickListener(this);
        rlService.setOnClickListener(this);
        mAdapter.addHeaderView(headerView);
        // Keeps the header visible even when the product list is empty or cleared.
        mAdapter.setHeaderAndEmpty(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getAppContext(), 2));
        GridOffsetsItemDecoration g = CommonUtils.getGridOffsetItemDecoration5();
        g.setOffsetEdge(false);
        g.setOffsetLast(false);
        mRecyclerView.addItemDecoration(g);
        // Binding is required for the getViewByPosition call in the ivMore handler, which looks
        // views up through the bound RecyclerView.
        mAdapter.bindToRecyclerView(mRecyclerView);
        initData();
    }

    @Override
    protected void fillData() {
    }

    /**
     * Runs on the main thread because initData touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Intent intent) {
        if ("action_login_success".equals(intent.getAction())) {
            initData();
        }
    }

    /**
     * Only clears the flag; the header keeps showing the old user's data until the next login
     * event calls initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExit(Intent intent) {
        if ("action_exit_login".equals(intent.getAction())) {
            isInited = false;
        }
    }

    private void initData() {
        // Skips everything when nobody is logged in, for the "1B" user type, or when already
        // filled. In those cases this path does not load the recommended list either; only
        // pull-to-refresh does.
        if (!UserManager.getInstance().isLogin() || UserManager.getInstance().is1BUser() || isInited) {
            return;
        }
        isInited = true;
        UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
        mTvCollect.setText(String.format("商品收藏  %s", userInfo.getCollectionCount()));
        mTv_supplier.setText(String.format("我的供应商  %s", userInfo.getSupplierCount()));
        mTvBindStore.setText(String.format("已绑店铺 %s", userInfo.getStoreCount()));
        CommonUtils.setPersonHead(getAppContext(), ivHead);
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
        tvAccountPrice.setText(userInfoBean.getAccount());
        PublishData publishData = userInfoBean.getPublishData();
        tv_taobao_num.setText(new SpanUtils().append(String.valueOf(publishData.getTaobao()))
                .setForegroundColor(getResources().getColor(R.color.importance_txt_color))
                .appendLine().append("淘宝").create());
        tv_ali_num.setText(new SpanUtils().append(String.valueOf(publishData.getAli()))
                .setForegroundColor(getResources().getColor(R.color.importance_txt_color))
                .appendLine().append("1688").create());
        tv_jd_num.setText(new SpanUtils().append(String.valueOf(publishData.getJd()))
                .setForegroundColor(getResources().getColor(R.color.importance_txt_color))
                .appendLine().append("京东").create());
        tv_wexin_num.setText(new SpanUtils().append(String.valueOf(publishData.getWeixin()))
                .setForegroundColor(getResources().getColor(R.color.importance_txt_color))
                .appendLine().append("微信").create());
        tv_wexin_sns_num.setText(new SpanUtils().append(String.valueOf(publishData.getWeixin_sns()))
                .setForegroundColor(getResources().getColor(R.color.importance_txt_color))
                .appendLine().append("朋友圈").create());
        tv_wedian_num.setText(new SpanUtils().append(String.valueOf(publishData.getVdian()))
                .setForegroundColor(getResources().getColor(R.color.importance_txt_color))
                .appendLine().append("微店").create());
        tv_mogujie_num.setText(new SpanUtils().append(String.valueOf(publishData.getMogujie()))
                .setForegroundColor(getResources().getColor(R.color.importance_txt_color))
                .appendLine().append("蘑菇街").create());
        // Joins all message texts into one marquee string, each followed by eight spaces as a gap.
        // An empty list hides the marquee, and a later non-empty list shows it again.
        if (!userInfoBean.getMessageList().isEmpty()) {
            StringBuffer buffer = new StringBuffer();
            for (MessageData messageData : userInfoBean.getMessageList()) {
                buffer.append(messageData.getContent()).append("        ");
            }
            tvMarquee.setText(buffer.toString());
            tvMarquee.setVisibility(View.VISIBLE);
        } else {
            tvMarquee.setVisibility(View.GONE);
        }
        // Unread total across the three message types. The same query is repeated in the three
        // tagged subscribers below, so keep the type lists identical.
        Integer messageNum = DataSupport.where("type=? or type=? or type=?", "product_message",
                "supplier_message", "official_message")
                .sum(JPushMessage.class, "mUnreadCount", Integer.class);
        if (messageNum > 0) {
            ivChat.setImageResource(R.drawable.chat_new_msg);
        } else {
            ivChat.setImageResource(R.drawable.chat_white);
        }
        getRecommendProduct(true);
    }

    private void genPublishRecord(LinearLayout llRecords) {
        DisplayMetrics metrics = Utils.getScreenPix(mActivity);
        // Each counter gets a fixed width of one 5.5th of the screen, e.g. 1080 px gives 196 px
        // after the int cast. Seven counters at that width are wider than the screen, so only
        // about five and a half fit at once.
        float itemWidth =metrics.widthPixels / 5.5f;
        // The order of addView calls is the on-screen order. Dividers go only between counters, so
        // there are six dividers for seven counters.
        tv_taobao_num = genTextView(itemWidth);
        tv_taobao_num.setOnClickListener(this);
        llRecords.addView(tv_taobao_num);
        llRecords.addView(genLine());
        tv_ali_num = genTextView(itemWidth);
        tv_ali_num.setOnClickListener(this);
        llRecords.addView(tv_ali_num);
        llRecords.addView(genLine());
        tv_jd_num = genTextView(itemWidth);
        tv_jd_num.setOnClickListener(this);
        llRecords.addView(tv_jd_num);
        llRecords.addView(genLine());
        tv_wedian_num = genTextView(itemWidth);
        tv_wedian_num.setOnClickListener(this);
        llRecords.addView(tv_wedian_num);
        llRecords.addView(genLine());
        tv_wexin_num = genTextView(itemWidth);
        tv_wexin_num.setOnClickListener(this);
        llRecords.addView(tv_wexin_num);
        llRecords.addView(genLine());
        tv_wexin_sns_num = genTextView(itemWidth);
        tv_wexin_sns_num.setOnClickListener(this);
        llRecords.addView(tv_wexin_sns_num);
        llRecords.addView(genLine());
        tv_mogujie_num = genTextView(itemWidth);
        tv_mogujie_num.setOnClickListener(this);
        llRecords.addView(tv_mogujie_num);
    }

    private TextView genTextView(float itemWidth) {
        TextView textView = new TextView(mActivity);
        textView.setLayoutParams(new LinearLayout.LayoutParams((int) itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setTextSize(14);
        textView.setTextColor(getResources().getColor(R.color.supporting_txt_color));
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private View genLine() {
        View view = new View(mActivity);
        view.setBackgroundColor(getResources().getColor(R.color.divider_color));
        // The divider is 0.8 dp wide, converted to pixels for this device.
        view.setLayoutParams(new LinearLayout.LayoutParams(Utils.dipToPx(mActivity, 0.8f), ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    protected void registerListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JSONObject jsonObject = mAdapter.getItem(position);
                CommonUtils.startProductInfo(getAppContext(), jsonObject.getString("id"));
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                JSONObject jsonObject = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ivMore: {
                        // Toggle the item's extra actions and remember the state for rebinding
                        View v = mAdapter.getViewByPosition(mAdapter.getHeaderLayoutCount() + position, R.id.llMore);
                        if (v.getVisibility() == View.VISIBLE) {
                            v.setVisibility(View.GONE);
                            // The stored flag is read back in convert, so a recycled holder shows
                            // the same expanded state.
                            jsonObject.put("custom_attr_more_visible", false);
                        } else {
                            v.setVisibility(View.VISIBLE);
                            jsonObject.put("custom_attr_more_visible", true);
                        }
                        break;
                    }
                    case R.id.tvAddSelect:
                        // The progress dialog is closed whatever the result code is.
                        new ProductModel(getAppContext()).addProductSelected(jsonObject.getString("id"), new HttpCallBack() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                showProgressDialog();
                            }

                            @Override
                            public void onResult(Result result) {
                                closeProgressDialog();
                            }
                        });
                        break;
                    case R.id.tvFollow:
                        new ProductModel(getAppContext()).followProduct(jsonObject.getString("id"), new HttpCallBack() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                showProgressDialog();
                            }

                            @Override

                            public void onResult(Result result) {
                                closeProgressDialog();
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header is rebuilt only when fresh user info arrives successfully. isInited
                // must be cleared first or initData would return at once.
                new LoginModel().getUserInfo(MyFragment2B.this, new HttpCallBack() {
                    @Override
                    public void onResult(Result result) {
                        if (result.getCode() == Result.ResultCode.SUCCESS) {
                            isInited = false;
                            initData();
                        }
                    }
                });
                // This runs whether or not the user info call succeeds, so the list still
                // refreshes when the header does not.
                getRecommendProduct(true);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Ends paging without a request once the loaded items reach the last "count" the
                // server reported.
                if (mAdapter.getData().size() >= mTotalCount) {
                    mAdapter.loadMoreEnd(false);
                } else {
                    getRecommendProduct(false);
                }
            }
        }, mRecyclerView);
    }

    private TextView mTvCollect;
    private TextView mTv_supplier;
    private TextView mTvBindStore;

    /**
     * ButterKnife wires only tvSetting and ivChat. The other ids get this listener through
     * setOnClickListener in initView.
     */
    @Override
    @OnClick({R.id.tvSetting, R.id.ivChat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivHead:
            case R.id.tvAccountPrice:
                startActivity(PersonalInfoActivity.class);
                break;
            case R.id.ivChat:
                CommonUtils.startMessageList(mActivity);
                break;
            case R.id.rlBindShop:
                startActivity(BindingShopActivity.class);
                break;
            case R.id.rlContact:
                startActivity(ContactListActivity.class);
                break;
            case R.id.rlService:
                CommonUtils.dialogCallCustomMobile(mActivity);
                break;
            case R.id.rlTaobaoTool:
                CommonUtils.startWebActivity(mActivity, "https://fuwu.taobao.com/ser/detail.html?service_code=ts-18774&qq-pf-to=pcqq.c2c");
                break;
            case R.id.rlTools:
                startActivity(NecessaryToolsActivity.class);
                break;
            case R.id.rl_xueyuan:
                CommonUtils.startWebActivity(mActivity, "http://academy.example");
                break;
            case R.id.tvCollect:
                startActivity(FollowProductActivity.class);
                break;
            case R.id.tvBindStore:
                startActivity(BindingShopActivity.class);
                break;
            case R.id.tv_supplier:
                startActivity(MySupplierActivity.class);
                break;
            case R.id.tv_mypublish:
                startActivity(PublishProductListActivity.class);
                break;
            case R.id.tv_inquiry:
                startActivity(ShoppingCartActivity.class);
                break;
            case R.id.tvSetting:
                startActivity(SettingActivity2B.class);
                break;
            case R.id.tvDownNum:
                startActivity(DownProductListActivity.class);
                break;
            default:
                break;
        }
        // Platform counters open the published list filtered to that platform
        if (view == tv_taobao_num) {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            jsonArray.add("");
            jsonObject.put("taobao", jsonArray);
            Bundle bundle = new Bundle();
            bundle.putString("key_platform", jsonObject.toJSONString());
            startActivity(PublishProductListActivity.class, bundle);
        } else if (view == tv_ali_num) {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            jsonArray.add("");
            jsonObject.put("ali", jsonArray);
            Bundle bundle = new Bundle();
            bundle.putString("key_platform", jsonObject.toJSONString());
            startActivity(PublishProductListActivity.class, bundle);
        } else if (view == tv_jd_num) {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            jsonArray.add("");
            jsonObject.put("jd", jsonArray);
            Bundle bundle = new Bundle();
            bundle.putString("key_platform", jsonObject.toJSONString());
            startActivity(PublishProductListActivity.class, bundle);
        } else if (view == tv_wexin_num) {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            jsonArray.add("");
            jsonObject.put("weixin", jsonArray);
            Bundle bundle = new Bundle();
            bundle.putString("key_platform", jsonObject.toJSONString());
            startActivity(PublishProductListActivity.class, bundle);
        } else if (view == tv_wexin_sns_num) {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            jsonArray.add("");
            jsonObject.put("weixin_sns", jsonArray);
            Bundle bundle = new Bundle();
            bundle.putString("key_platform", jsonObject.toJSONString());
            startActivity(PublishProductListActivity.class, bundle);
        } else if (view == tv_wedian_num) {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            jsonArray.add("");
            jsonObject.put("vdian", jsonArray);
            Bundle bundle = new Bundle();
            bundle.putString("key_platform", jsonObject.toJSONString());
            startActivity(PublishProductListActivity.class, bundle);
        } else if (view == tv_mogujie_num) {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            jsonArray.add("");
            jsonObject.put("mogujie", jsonArray);
            Bundle bundle = new Bundle();
            bundle.putString("key_platform", jsonObject.toJSONString());
            startActivity(PublishProductListActivity.class, bundle);
        }
    }

    /**
     * Built at field initialization, so it already exists when initView adds the header and binds
     * it.
     */
    BaseQuickAdapter<JSONObject, BaseViewHolder> mAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_product_grid) {
        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            GlideImageLoader.loadDrawable(getAppContext(), item.getString("indexImage"), (ImageView) helper.getView(R.id.ivImage));
            // For example, supplier "S" and article number "1001" are shown as "S&1001".
            helper.setText(R.id.tvName, String.format("%s&%s", item.getString("supplierName"), item.getString("articleNumber")));
            ProductNumbTextView tvNumber = helper.getView(R.id.tvNumber);
            // fastjson's getIntValue yields 0 for a missing key, so absent stats show as 0.
            tvNumber.setNumber(item.getIntValue("downloadCount"), item.getIntValue("publishCount"), item.getIntValue("sales"), item.getString("isHideStats"));
            PriceTextView tvPrice = helper.getView(R.id.tvPrice);
            tvPrice.setPrice(item.getDoubleValue("price"));
            TagFlowLayout tagFlowLayout = helper.getView(R.id.flTags);
            tagFlowLayout.setTags(item.getJSONArray("tags"));
            helper.addOnClickListener(R.id.ivMore);
            helper.addOnClickListener(R.id.tvAddSelect);
            helper.addOnClickListener(R.id.tvFollow);
            // setGone(id, true) makes the view visible and false hides it. A missing flag reads as
            // false, so the extra actions start collapsed.
            if (item.getBooleanValue("custom_attr_more_visible")) {
                helper.setGone(R.id.llMore, true);
            } else {
                helper.setGone(R.id.llMore, false);
            }
        }
    };

    private void getRecommendProduct(boolean isRefresh) {
        // The page index is moved before the request; the failure paths in load-more step it back
        // so the same page is asked for again. For example, if page 3 fails, the index returns to
        // 2 and the next load-more requests 3.
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        String url = CommonUtils.getUrlWithoutLogin("/api/base/recommend");
        HttpParams params = new HttpParams();
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        HttpRequest httpRequest = new HttpRequest(this, url, params);
        // The recommend URL is built without login and no token is fetched for it, so this list
        // loads for anonymous users too.
        httpRequest.setAutoGetToken(false);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                super.onCacheSuccess(response);
                // Cached data is used only for a refresh. Passing a cached page into load-more
                // would append it a second time.
                if (isRefresh) {
                    onSuccess(response);
                }
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject jsonObject = response.body().getJSONObject("data");
                if (isRefresh) {
                    // A missing data object or an empty products array clears the list on refresh;
                    // mTotalCount keeps its previous value then.
                    if (jsonObject == null) {
                        mAdapter.setNewData(null);
                    } else {
                        JSONArray jsonArray = jsonObject.getJSONArray("products");
                        if (jsonArray == null || jsonArray.size() == 0) {
                            mAdapter.setNewData(null);
                        } else {
                            mTotalCount = jsonObject.getIntValue("count");
                            // The data is replaced in place and then set again, which
                            // notifies and resets the load-more state.
                            // disableLoadMoreIfNotFullPage turns off paging when the first page
                            // does not fill the screen.
                            mAdapter.getData().clear();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                mAdapter.getData().add(jsonArray.getJSONObject(i));
                            }
                            mAdapter.setNewData(mAdapter.getData());
                            mAdapter.disableLoadMoreIfNotFullPage();
                        }
                    }
                } else {
                    if (jsonObject == null) {
                        mAdapter.loadMoreFail();
                        pageIndex--;
                    } else {
                        JSONArray jsonArray = jsonObject.getJSONArray("products");
                        // An empty page during load-more is treated as a failure, so the footer
                        // offers a retry instead of ending.
                        if (jsonArray == null || jsonArray.size() == 0) {
                            mAdapter.loadMoreFail();
                            pageIndex--;
                        } else {
                            mTotalCount = jsonObject.getIntValue("count");
                            for (int i = 0; i < jsonArray.size(); i++) {
                                mAdapter.addData(jsonArray.getJSONObject(i));
                            }
                            // With a count of 45 and a page size of 20, the third page brings 5
                            // items, making 45 of 45, so paging ends.
                            if (mAdapter.getData().size() >= mTotalCount) {
                                mAdapter.loadMoreEnd(false);
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        }
                    }
                }
            }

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
                // Only a refresh started the refresh animation, so only a refresh finishes it.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
        httpRequest.exeAsyncPost();
    }

    @Subscriber(tag = "product_message")
    public void newMsgProduct(JPushMessage jPushMessage) {
        Integer messageNum = DataSupport.where("type=? or type=? or type=?", "product_message",
                "supplier_message", "official_message")
                .sum(JPushMessage.class, "mUnreadCount", Integer.class);
        if (messageNum > 0) {
            ivChat.setImageResource(R.drawable.chat_new_msg);
        } else {
            ivChat.setImageResource(R.drawable.chat_white);
        }
    }

    @Subscriber(tag = "supplier_message")
    public void newMsgSupplier(JPushMessage jPushMessage) {
        Integer messageNum = DataSupport.where("type=? or type=? or type=?", "product_message",
                "supplier_message", "official_message")
                .sum(JPushMessage.class, "mUnreadCount", Integer.class);
        if (messageNum > 0) {
            ivChat.setImageResource(R.drawable.chat_new_msg);
        } else {
            ivChat.setImageResource(R.drawable.chat_white);
        }
    }

    @Subscriber(tag = "official_message")
    public void newMsgOfficial(JPushMessage jPushMessage) {
        Integer messageNum = DataSupport.where("type=? or type=? or type=?", "product_message",
                "supplier_message", "official_message")
                .sum(JPushMessage.class, "mUnreadCount", Integer.class);
        if (messageNum > 0) {
            ivChat.setImageResource(R.drawable.chat_new_msg);
        } else {
            ivChat.setImageResource(R.drawable.chat_white);
        }
    }

    @Subscriber(tag = "tag_setting_head_success")
    public void modifyHead(int flag) {
        CommonUtils.setPersonHead(getAppContext(), ivHead);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
