package com.go2.amm.ui.activity.b1.vip;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.dialog.widget.base.BaseDialog;
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseListActivity;
import com.go2.http.callback.JSONCallBack;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * @描述 会员申请
 */
public class VipApplyActivity extends BaseListActivity {

    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    BaseDialog dialog;

    /**
     * Each row is one application object from the list response. Count fields are shown as
     * returned, with a text suffix appended.
     */
    BaseQuickAdapter<JSONObject, BaseViewHolder> mAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_vip_apply) {
        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {

            helper.setText(R.id.tvName, item.getString("account"));
            helper.setText(R.id.tvDownNum, item.getString("logdownloadNums") + "下载");
            helper.setText(R.id.tvPushNum, item.getString("taobaoPublishNums") + "发布");
            // getBooleanValue yields false for a missing key, so an absent flag shows the "not
            // followed" or "not collected" text.
            helper.setText(R.id.tvAttention, item.getBooleanValue("is_follow") ? "已关注" : "未关注");
            helper.setText(R.id.tvCollect, item.getBooleanValue("is_collection") ? "已收藏" : "未收藏");

            // Only these three child views are routed to the item-child click listener in
            // registerListener; other taps on the row do nothing.
            helper.addOnClickListener(R.id.tvIgnore);
            helper.addOnClickListener(R.id.tvAdd);
            helper.addOnClickListener(R.id.ivCall);

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.public_refresh_recyclerview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle("会员申请");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(CommonUtils.getHorizontalDividerItemDecoration());
        // The adapter is bound here so the load-more listener registered later can attach to the
        // same RecyclerView.
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.public_single_menu, menu);
        menu.findItem(R.id.menuItem).setTitle("添加");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menuItem) {

            // A new dialog is built on each menu tap and kept in the field so addVip's success
            // callback can dismiss the one currently shown.
            dialog = new BaseDialog(VipApplyActivity.this) {

                EditText etInput;
                TextView tvConfirm;

                @Override
                public View onCreateView() {
                    // ADJUST_PAN pans the window when the keyboard opens so the input field stays
                    // visible.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                    widthScale(0.85f);
                    View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_vip, null);
                    etInput = (EditText) inflate.findViewById(R.id.etInput);
                    tvConfirm = (TextView) inflate.findViewById(R.id.tvConfirm);
                    return inflate;
                }

                @Override
                public void setUiBeforShow() {

                    tvConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The untrimmed text is sent. Trimming is used only to reject blank or
                            // whitespace-only names.
                            String userName = etInput.getText().toString();
                            if(TextUtils.isEmpty(userName.trim())){
                                App.toast("会员名称不能为空");
                            }else{
                                addVip(userName);
                            }
                        }
                    });
                }
            };
            dialog.show();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void registerListener() {
        super.registerListener();

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh always restarts from the first page.
                getVipApplyList(true);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Once the loaded count reaches the server total, load-more is ended without
                // another request. mTotalCount is only updated from a non-empty response.
                if (mAdapter.getData().size() >= mTotalCount) {
                    //数据总数已经达到或超过最大值时
                    mAdapter.loadMoreEnd(false);
                } else {
                    getVipApplyList(false);
                }
            }
        }, mRecyclerView);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                JSONObject jsonObject = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ivCall://拨打电话
                        CommonUtils.callPhone(getApplicationContext(), jsonObject.getString("mobile"));
                        break;
                    case R.id.tvIgnore:
                        // Ignore and add call the same endpoint; only the type string differs
                        // ("decline" or "agree").
                        dealVipApply(jsonObject.getString("seller_id"), "decline");
                        break;
                    case R.id.tvAdd:
                        dealVipApply(jsonObject.getString("seller_id"), "agree");
                        break;
                }
            }
        });

        registerAdapterDataObserver(mAdapter);//自定义无数据时显示的view
    }

    @Override
    protected void fillData(Bundle savedInstanceState) {
        // Triggers the refresh listener, so the first page loads through the same path as
        // pull-to-refresh.
        mRefreshLayout.autoRefresh();
    }

    /**
     * desc:查询会员申请
     *
     * @param isRefresh true:刷新模式,false:增加页数查询数据
     */
    private void getVipApplyList(boolean isRefresh) {
        // The page index is advanced before the request and rolled back on a failed or empty
        // load-more, so a retry asks for the same page. Example: pages 1 and 2 are loaded, page 3
        // fails, the index returns to 2, and the next load-more asks for 3 again.
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        String url = CommonUtils.getUrl("/api/seller/apply-list");
        HttpParams params = new HttpParams();
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);

        HttpRequest httpRequest = new HttpRequest(VipApplyActivity.this, url, params);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                super.onCacheSuccess(response);
                // Cached responses are applied only in refresh mode, where replacing the whole
                // list can safely happen twice. In load-more mode only the network result appends
                // rows.
                if (isRefresh) {
                    onSuccess(response);
                }
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                // The response nests the list: body.data.data is the array and body.data.total is
                // the overall count.
                JSONObject jsonObject = response.body().getJSONObject("data");
                if (isRefresh) {//刷新模式
                    if (jsonObject == null) {
                        // A missing or empty first page clears the list; mTotalCount keeps its
                        // previous value in that case.
                        mAdapter.setNewData(null);
                    } else {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (jsonArray == null || jsonArray.size() == 0) {
                            mAdapter.setNewData(null);
                        } else {
                            mTotalCount = jsonObject.getIntValue("total");
                            // The existing data list is cleared and refilled in place, then set
                            // again, which notifies and resets the load-more state.
                            mAdapter.getData().clear();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                mAdapter.getData().add(jsonArray.getJSONObject(i));
                            }
                            mAdapter.setNewData(mAdapter.getData());
                            // Turns off load-more when the first page does not fill the screen.
                            mAdapter.disableLoadMoreIfNotFullPage();
                        }
                    }
                } else {//上拉加载更多
                    if (jsonObject == null) {
                        mAdapter.loadMoreFail();
                        pageIndex--;
                    } else {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (jsonArray == null || jsonArray.size() == 0) {
                            // An empty page is treated like a failed load, so the index is rolled
                            // back and load-more is marked failed.
                            mAdapter.loadMoreFail();
                            pageIndex--;
                        } else {
                            mTotalCount = jsonObject.getIntValue("total");
                            for (int i = 0; i < jsonArray.size(); i++) {
                                mAdapter.addData(jsonArray.getJSONObject(i));
                            }
                            // Example: with a total of 25 and 10 rows per page, the third page
                            // brings the count to 25, so load-more ends. After the second page, 20
                            // is below 25, so load-more stays enabled.
                            if (mAdapter.getData().size() >= mTotalCount) {
                                //数据总数已经达到或超过最大值时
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
                // Only refresh mode starts the refresh animation, so only it finishes it here.
                // Load-more state is settled in onSuccess and onError.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
        httpRequest.exeAsyncPost();
    }

    /**
     * desc:会员申请操作
     *
     * @param type     agree 同意  decline 拒绝
     */
    private void dealVipApply(String sellerId, String type) {
        // The progress dialog opens before the request and is closed in onFinish after both
        // success and error.
        showProgressDialog();
        String url = CommonUtils.getUrl("/api/seller/vip-apply-deal");
        HttpParams params = new HttpParams();
        params.put("seller_id", sellerId);
        params.put("type", type);

        HttpRequest httpRequest = new HttpRequest(VipApplyActivity.this, url, params);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                App.toast("处理会员申请成功");
                mRefreshLayout.autoRefresh();

            }

            @Override
            public void onError(Response<JSONObject> response) {
                CommonUtils.toast(response.body(), "处理会员申请失败");
            }

            @Override
            public void onFinish() {
                closeProgressDialog();
            }
        });
        httpRequest.exeAsyncPost();
    }

    /**
     * desc:添加会员
     *
     * @param userName 邀请的用户名
     */
    private void addVip(String userName) {
        showProgressDialog();
        String url = CommonUtils.getUrl("/api/seller/vip-add");
        HttpParams params = new HttpParams();
        params.put("name", userName);

        HttpRequest httpRequest = new HttpRequest(VipApplyActivity.this, url, params);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                // The dialog stays open on failure so the name can be edited. It is dismissed only
                // after a successful add.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                App.toast("添加会员成功");
            }

            @Override
            public void onError(Response<JSONObject> response) {
                CommonUtils.toast(response.body(), "添加会员失败");
            }

            @Override
            public void onFinish() {
                closeProgressDialog();
            }
        });
        httpRequest.exeAsyncPost();
    }

}
