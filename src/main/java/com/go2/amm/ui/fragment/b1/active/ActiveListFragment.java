/*
 * Shows a paged, pull-to-refresh list of activities of one type, fetched by POST from the
 * special-list endpoint, and routes each row's action button by the activity's state code. A
 * refresh resets the page counter to 1 and replaces the adapter data. Load-more increments the
 * counter and appends, and rolls it back on failure so the same page is asked for again. The total
 * from the response decides when load-more ends. Returning from the product-setting screen with
 * RESULT_OK marks the matching row as joined in place instead of reloading the list.
 */
package com.go2.amm.ui.fragment.b1.active;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.entity.Active;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.activity.b1.active.ActiveRuleActivity;
import com.go2.amm.ui.activity.b1.active.SettingActiveProductActivity;
import com.go2.amm.ui.base.BaseListFragment;
import com.go2.amm.ui.imagepick.ImageInfo;
import com.go2.amm.ui.imagepick.PreviewImageActivity;
import com.go2.http.callback.JSONCallBack;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ActiveListFragment extends BaseListFragment {
    /**
     * Request code passed to startActivityForResult when opening the product-setting screen and
     * checked again in onActivityResult.
     */
    public static final int RC_SETTING_ACTIVE_PRODUCT = 2;
    /**
     * Argument key read in initView. Its value is sent as the "type" request parameter, so the
     * fragment must be created with these arguments.
     */
    public static final String KEY_ACTIVE_TYPE = "key_active_type";

    String type;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.public_refresh_recyclerview;
    }

    /**
     * Row binding: the state code picks the status label and whether the right-hand button shows.
     * For state "1" the button text and stroke color also depend on is_joined. Any other state
     * hides both the label and the button.
     */
    private BaseQuickAdapter<Active, BaseViewHolder> mAdapter = new BaseQuickAdapter<Active, BaseViewHolder>(R.layout.item_active_list) {
        @Override
        protected void convert(BaseViewHolder helper, Active item) {
            GlideImageLoader.loadDrawable(getAppContext(), item.getBanner(), (ImageView) helper.getView(R.id.ivImage));
            helper.setText(R.id.tvDes, item.getTitle());
            helper.setText(R.id.tvTime, String.format("%s至%s", item.getStart_time(), item.getEnd_time()));
            //状态
            RoundTextView tvRight = (RoundTextView) helper.getView(R.id.tvRight);
            // Reset on every bind because views are recycled: a row last bound to an unknown state
            // would otherwise keep its label hidden.
            helper.setVisible(R.id.tvStatus, true);
            if ("1".equals(item.getState())) {
                helper.setText(R.id.tvStatus, "报名中");
                tvRight.setVisibility(View.VISIBLE);
                if ("1".equals(item.getIs_joined())) {
                    tvRight.setText("修改款式");
                    tvRight.setTextColor(getResources().getColor(R.color.light_blue_2b));
                    tvRight.getDelegate().setStrokeColor(getResources().getColor(R.color.light_blue_2b));
                } else {
                    tvRight.setText("我要报名");
                    tvRight.setTextColor(getResources().getColor(R.color.gathring_money));
                    tvRight.getDelegate().setStrokeColor(getResources().getColor(R.color.gathring_money));
                }
            } else if ("2".equals(item.getState())) {
                helper.setText(R.id.tvStatus, "审核中");
                tvRight.setVisibility(View.GONE);
            } else if ("3".equals(item.getState())) {
                helper.setText(R.id.tvStatus, "进行中");
                tvRight.setVisibility(View.GONE);
            } else if ("4".equals(item.getState())) {
                helper.setText(R.id.tvStatus, "已结束");
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("查看活动");
            } else {
                helper.setVisible(R.id.tvStatus, false);
                tvRight.setVisibility(View.GONE);
            }
            // These child-click registrations feed the OnItemChildClickListener in
            // registerListener, which switches on the same two view ids.
            helper.addOnClickListener(R.id.tvRule);
            helper.addOnClickListener(R.id.tvRight);
        }
    };

    @Override
    protected void initView() {
        // getArguments() must return a Bundle here, since the result is dereferenced directly.
        type = getArguments().getString(KEY_ACTIVE_TYPE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
        mRecyclerView.addItemDecoration(CommonUtils.getHorizontalLinearOffsetsItemDecoration5());
        // The adapter keeps this RecyclerView, which is also passed to setOnLoadMoreListener so
        // load-more can trigger while scrolling.
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    protected void registerListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getActiveList(true);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Stops without a request once every item counted by the last response's total is
                // loaded. For example, a total of 25 with 25 rows loaded ends loading at once.
                if (mAdapter.getData().size() >= mTotalCount) {
                    mAdapter.loadMoreEnd(false);
                } else {
                    getActiveList(false);
                }
            }
        }, mRecyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final Active item = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tvRight:
                        // Only states "1" and "4" act on tvRight, matching the states in which
                        // convert makes it visible.
                        String status = item.getState();
                        if ("1".equals(status)) {
                            Intent intent = new Intent(getAppContext(), SettingActiveProductActivity.class);
                            // The id goes out as a string extra, but onActivityResult reads it
                            // back as an int extra named "id".
                            intent.putExtra("key_active_id", String.valueOf(item.getId()));
                            startActivityForResult(intent, RC_SETTING_ACTIVE_PRODUCT);
                        } else if ("4".equals(status)) {
                            // For an ended activity the banner opens in the image previewer as a
                            // one-image list. The same URL fills all three ImageInfo fields, and
                            // key_is_save is false.
                            String pic = item.getBanner();
                            ArrayList<ImageInfo> picList = new ArrayList<>();
                            ImageInfo imageInfo = new ImageInfo(pic, pic, pic);
                            picList.add(imageInfo);
                            Intent intent = new Intent(getActivity(), PreviewImageActivity.class);
                            intent.putParcelableArrayListExtra("image_check", picList);
                            intent.putExtra("image_page", 1);
                            intent.putExtra("key_is_save", false);
                            startActivity(intent);
                        }
                        break;
                    case R.id.tvRule:
                        Bundle bundle = new Bundle();
                        bundle.putString("key_content", item.getInfo());
                        startActivity(ActiveRuleActivity.class, bundle);
                        break;
                }
            }
        });
        registerAdapterDataObserver(mAdapter);
    }

    @Override
    protected void fillData() {
        // autoRefresh fires the refresh listener, so the first load also goes through
        // getActiveList(true).
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (RC_SETTING_ACTIVE_PRODUCT == requestCode) {
                int id = data.getIntExtra("id", 0);
                String isJoined = data.getStringExtra("is_joined");
                if (!"1".equals(isJoined)) {
                    // indexOf compares with equals, so the row is found only if Active's equality
                    // treats a new Active(id) as equal to the loaded item.
                    int index = mAdapter.getData().indexOf(new Active(id));
                    if (index >= 0) {
                        mAdapter.getData().get(index).setIs_joined("1");
                        // Adapter positions count header views but getData() indices do not. With
                        // one header, data index 2 is adapter position 3.
                        mAdapter.notifyItemChanged(mAdapter.getHeaderLayoutCount() + index);
                    }
                }
            }
        }
    }

    /**
     * 请求一页数据
     *
     * @param isRefresh 是否是刷新
     */
    private void getActiveList(final boolean isRefresh) {
        // pageIndex and pageSize are shared with the base class. Load-more advances the counter
        // before the request, and the failure paths below undo it.
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        String url = CommonUtils.getUrl("/api/special/list");
        HttpParams params = new HttpParams();
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        params.put("type", type);
        HttpRequest httpRequest = new HttpRequest(this, url, params);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                // Cached data is applied only on refresh, so the first page can show before the
                // network reply, while cached pages are never appended on load-more.
                super.onCacheSuccess(response);
                if (isRefresh) {
                    onSuccess(response);
                }
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject body = response.body();
                JSONObject data = body.getJSONObject("data");
                if (isRefresh) {
                    // On refresh, missing data or an empty list clears the adapter. mTotalCount is
                    // then left at its value from the previous load.
                    if (data == null) {
                        mAdapter.setNewData(null);
                    } else {
                        JSONArray array = data.getJSONArray("special_list");
                        if (array == null || array.size() == 0) {
                            mAdapter.setNewData(null);
                        } else {
                            // The total is read only when the page has items.
                            mTotalCount = data.getIntValue("total");
                            List<Active> dataList = JSON.parseArray(array.toJSONString(), Active.class);
                            mAdapter.replaceData(dataList);
                            // Turns load-more off when the first page does not fill the screen, so
                            // a short list does not ask for more.
                            mAdapter.disableLoadMoreIfNotFullPage();
                        }
                    }
                } else {
                    if (data == null) {
                        mAdapter.loadMoreFail();
                        // Undoes the earlier increment so the next attempt asks for the same page.
                        // For example, if page 3 fails the counter returns to 2, and a retry asks
                        // for 3 again.
                        pageIndex--;
                    } else {
                        JSONArray array = data.getJSONArray("special_list");
                        if (array == null || array.size() == 0) {
                            mAdapter.loadMoreFail();
                            pageIndex--;
                        } else {
                            mTotalCount = data.getIntValue("total");
                            List<Active> dataList = JSON.parseArray(array.toJSONString(), Active.class);
                            mAdapter.addData(dataList);
                            // With a total of 25 and a pageSize of 10, page 2 brings 20 rows and
                            // completes normally. Page 3 adds 5, reaches 25 and ends loading.
                            if (mAdapter.getData().size() >= mTotalCount) {//已到最后一页
                                mAdapter.loadMoreEnd(false);
                            } else {//没到最后一页
                                mAdapter.loadMoreComplete();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                if (isRefresh) {
                    // A failed refresh clears the list rather than keeping the previous rows.
                    mAdapter.setNewData(null);
                } else {
                    mAdapter.loadMoreFail();
                    pageIndex--;
                }
            }

            @Override
            public void onFinish() {
                // Only the refresh path closes the refresh header. Load-more state is closed by
                // loadMoreComplete, loadMoreEnd or loadMoreFail.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
        httpRequest.exeAsyncPost();
    }
}
