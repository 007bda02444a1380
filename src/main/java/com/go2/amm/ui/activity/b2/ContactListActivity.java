/*
 * Shows a paged list of collected merchants (collect_type 3) fetched from
 * "/seller/api/seller/collection", with a letter index bar and sticky section headers. fillData
 * starts a pull-to-refresh, which calls getCollectList(true) to reset to page 1 and replace the
 * rows; load-more calls getCollectList(false) to advance a page and append. pageIndex, pageSize
 * and mTotalCount are shared paging state inherited from BaseListActivity. After each successful
 * load, the adapter's list is handed to the index bar and the decoration so that letters and
 * headers match the rows. Row buttons start a phone call, an in-app chat or a QQ chat.
 */
package com.go2.amm.ui.activity.b2;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.go2.amm.R;
import com.go2.amm.entity.MerchantInfo;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseListActivity;
import com.go2.http.callback.JSONCallBack;
import com.go2.indexbar.IndexBar.widget.IndexBar;
import com.go2.indexbar.suspension.SuspensionDecoration;
import com.go2.tool.Utils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class ContactListActivity extends BaseListActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.indexBarHint)
    RoundTextView indexBarHint;
    /**
     * Assigned at the end of initView. convert can still use it safely because the adapter has no
     * rows until the first response arrives.
     */
    TextDrawable.IShapeBuilder build;

    /**
     * Receives the adapter's list after every successful load, so its headers track the rows.
     */
    SuspensionDecoration mDecoration;

    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;

    BaseQuickAdapter<MerchantInfo, BaseViewHolder> mAdapter = new BaseQuickAdapter<MerchantInfo, BaseViewHolder>(R.layout.item_friends) {
        @Override
        protected void convert(BaseViewHolder helper, MerchantInfo item) {
            String name = item.getShopName();
            helper.setText(R.id.tvName, name);
            helper.setText(R.id.tvPhone, item.getMobile());

            if (!TextUtils.isEmpty(name)) {
                ColorGenerator generator = ColorGenerator.MATERIAL;
                // The colour depends on the row index rather than on the merchant, so a merchant's
                // avatar colour can change when rows move.
                int color = generator.getColor(helper.getAdapterPosition());
                // The avatar is the first character of the shop name, drawn as a round badge; rows
                // with an empty name get no new drawable.
                helper.setImageDrawable(R.id.ivHead, build.buildRound(name.substring(0, 1), color));
            }
            helper.addOnClickListener(R.id.ivCall);
            helper.addOnClickListener(R.id.ll_chat);
            helper.addOnClickListener(R.id.ll_mark);
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.addresslist);

        // Sent as pageSize, so each request asks for up to 40 contacts.
        pageSize = 40;

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // Starts with null data; setData is called after each successful load.
        mRecyclerView.addItemDecoration(mDecoration = new SuspensionDecoration(this, null));
        mRecyclerView.addItemDecoration(CommonUtils.getHorizontalDividerItemDecoration());
        mAdapter.bindToRecyclerView(mRecyclerView);

        indexBar.setmPressedShowTextView(indexBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(layoutManager);//设置RecyclerView的LayoutManager

        build = TextDrawable.builder().beginConfig()
                .fontSize(Utils.spToPx(this, 20))
                .useFont(Typeface.DEFAULT_BOLD)
                .textColor(Color.WHITE)
                .endConfig();
    }

    @Override
    protected void fillData(Bundle savedInstanceState) {
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void registerListener() {
        registerAdapterDataObserver(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getCollectList(true);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Compares what is already loaded with the total from the last response; e.g. 80
                // loaded of a total of 80 ends paging without sending a request.
                if (mAdapter.getData().size() >= mTotalCount) {
                    mAdapter.loadMoreEnd();
                } else {
                    getCollectList(false);
                }
            }
        }, mRecyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked child's row gives the merchant whose phone, chat id or QQ is used
                // below.
                MerchantInfo item = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ivCall:
                        String mobile = item.getMobile();
                        // Only a null number is skipped; an empty string is still passed to
                        // callPhone.
                        if (mobile != null) {
                            CommonUtils.callPhone(getApplicationContext(), mobile);
                        }
                        break;
                    case R.id.ll_chat:
                        CommonUtils.startRongCloudChat(ContactListActivity.this, item.getUserId(), item.getShopName());
                        break;
                    case R.id.ll_mark:
                        CommonUtils.startQQChat(item.getQq());
                        break;
                }
            }
        });
    }

    private void getCollectList(final boolean isRefresh) {
        if (isRefresh) {
            // A refresh always restarts at page 1, while load-more moves forward one page. Failure
            // paths below step pageIndex back, so a retry asks for the same page: with pages 1 and
            // 2 loaded, a failed load-more goes to 3 and back to 2.
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        String url = CommonUtils.getUrl("/seller/api/seller/collection");
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", pageIndex);
        httpParams.put("pageSize", pageSize);
        httpParams.put("collect_type", 3);
        HttpRequest httpRequest = new HttpRequest(this, url, httpParams);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                super.onCacheSuccess(response);
                // Cached data is applied only on refresh, so a cached page is never appended
                // during load-more; the later network onSuccess then replaces it.
                if (isRefresh) {
                    onSuccess(response);
                }
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject body = response.body();
                // The body is expected to hold a "data" object that contains a "data" array of
                // merchants and an integer "total".
                JSONObject jsonObject = body.getJSONObject("data");
                if (isRefresh) {
                    if (jsonObject == null) {
                        // A missing data object, or an empty list, shows no rows.
                        mAdapter.setNewData(null);
                    } else {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (jsonArray == null || jsonArray.size() <= 0) {
                            mAdapter.setNewData(null);
                        } else {
                            // mTotalCount is updated only when the page has rows, and load-more
                            // checks against it.
                            mTotalCount = jsonObject.getIntValue("total");
                            // Refills the adapter's own list in place and then passes that same
                            // list to setNewData, which redraws and resets load-more for the new
                            // first page.
                            mAdapter.getData().clear();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                MerchantInfo merchantInfo = JSON.parseObject(jsonArray.getJSONObject(i).toJSONString(), MerchantInfo.class);
                                mAdapter.getData().add(merchantInfo);
                            }
                            mAdapter.setNewData(mAdapter.getData());
                            // Turns load-more off when the first page does not fill the screen.
                            mAdapter.disableLoadMoreIfNotFullPage();

                            // Hands the same list to the index bar and the headers, so letter
                            // positions match the rows shown.
                            indexBar.setSourceData(mAdapter.getData()).invalidate();
                            mDecoration.setData(mAdapter.getData());
                        }
                    }
                } else {
                    if (jsonObject == null) {
                        mAdapter.loadMoreFail();
                        // A missing or empty page on load-more counts as a failure, and the page
                        // number is rolled back.
                        pageIndex--;
                    } else {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (jsonArray == null || jsonArray.size() <= 0) {
                            mAdapter.loadMoreFail();
                            pageIndex--;
                        } else {
                            mTotalCount = jsonObject.getIntValue("total");
                            for (int i = 0; i < jsonArray.size(); i++) {
                                MerchantInfo merchantInfo = JSON.parseObject(jsonArray.getJSONObject(i).toJSONString(), MerchantInfo.class);
                                mAdapter.getData().add(merchantInfo);
                            }

                            // Both views are updated with the grown list before the adapter
                            // redraws.
                            indexBar.setSourceData(mAdapter.getData()).invalidate();
                            mDecoration.setData(mAdapter.getData());
                            mAdapter.notifyDataSetChanged();
                            // E.g. with a total of 90 and 40 per page, the third page brings the
                            // size to 90, so load-more ends; before that, loadMoreComplete allows
                            // the next request.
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
                // A failed refresh clears the list, including rows that a cached response may
                // already have shown.
                if (isRefresh) {
                    mAdapter.setNewData(null);
                } else {
                    mAdapter.loadMoreFail();
                    pageIndex--;
                }
            }

            @Override
            public void onFinish() {
                if (isRefresh) {
                    // Only the pull-to-refresh spinner is stopped here; the load-more footer is
                    // settled by the loadMore calls above.
                    mRefreshLayout.finishRefresh();
                }
            }

        });
        httpRequest.exeAsyncPost();
    }
}
