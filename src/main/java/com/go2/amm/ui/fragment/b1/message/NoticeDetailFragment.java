/*
 * Shows a pull-to-refresh, paginated list of messages of one type. The title and type come from
 * the fragment arguments or, when those are absent, from the host activity's intent. The type is
 * sent with every page request and also decides whether a publish menu item appears. fillData
 * starts an automatic refresh that loads page 1. The adapter's load-more listener then fetches
 * later pages, using the inherited pageIndex, pageSize and mTotalCount, until the loaded row count
 * reaches the server's total.
 */
package com.go2.amm.ui.fragment.b1.message;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amulyakhare.textdrawable.TextDrawable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.R;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.activity.b1.message.PublishStoreNoticeActivity;
import com.go2.amm.ui.base.BaseListFragment;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.Utils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class NoticeDetailFragment
        extends BaseListFragment
{
    /**
     * Callers put the display title in the arguments bundle under this key.
     */
    public static final String KEY_TITLE = "key_title";

    /**
     * Callers put the message category key, such as "recent", under this key. It becomes the
     * "type" request parameter.
     */
    public static final String KEY_MESSAGE_TYPE = "key_message_type";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;

    @Override
    protected int getLayoutId()
    {
        return R.layout.public_refresh_recyclerview;
    }

    /**
     * Built in initView. convert uses it for every row, so rows can only be drawn after initView
     * has run, which holds because the adapter is bound there too.
     */
    TextDrawable.IShapeBuilder build;

    BaseQuickAdapter<JSONObject, BaseViewHolder> mAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_msg_list)
    {
        @Override
        protected void convert(BaseViewHolder helper, JSONObject item)
        {

            String title = item.getString("title");
            if (!TextUtils.isEmpty(title))
            {
                // The avatar is a round badge showing the title's first character, for example "S"
                // for a title "Sale". An empty or missing title skips this call, and the title
                // text is still set below.
                helper.setImageDrawable(R.id.ivHead, build.buildRound(title.substring(0, 1), getResources().getColor(R.color.collection_goods)));
            }
            helper.setText(R.id.tvStoreName, title);
            // Message content is treated as HTML, so tags in it are rendered rather than shown as
            // text.
            helper.setText(R.id.tvNotice, Html.fromHtml(item.getString("content")));
            helper.setText(R.id.tvDate, item.getString("create_time"));
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        String title = "";
        // Arguments take precedence. A null or empty bundle falls back to the intent extras, for
        // when the fragment is hosted directly with the values in its activity's intent.
        if (bundle == null || bundle.isEmpty())
        {
            Intent intent = getActivity().getIntent();
            title = intent.getStringExtra(KEY_TITLE);
            type = intent.getStringExtra(KEY_MESSAGE_TYPE);
        }
        else
        {
            title = bundle.getString(KEY_TITLE);
            type = bundle.getString(KEY_MESSAGE_TYPE);
        }

        setCustomTitle(title);
    }

    @Override
    protected void initView()
    {
        build = TextDrawable.builder().beginConfig().fontSize(Utils.spToPx(getAppContext(), 16)).textColor(Color.WHITE).endConfig();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    /**
     * Can be null if neither source supplied it. In that case the menu stays empty and the request
     * sends a null type.
     */
    String type;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // Only the "recent" type gets the single publish item. Other types add nothing to the
        // menu.
        if ("recent".equals(type))
        {
            inflater.inflate(R.menu.public_single_menu, menu);
            menu.findItem(R.id.menuItem)
                .setTitle("发布");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result;
        // The publish item opens PublishStoreNoticeActivity. Any other item is left to the
        // superclass.
        if (item.getItemId() == R.id.menuItem)
        {
            startActivity(PublishStoreNoticeActivity.class);
            result = true;
        }
        else
        {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void registerListener()
    {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshlayout)
            {
                getMessageList(true);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener()
        {
            @Override
            public void onLoadMoreRequested()
            {
                // Checks before sending a request. If the loaded rows already reach the last known
                // total, load-more is ended without calling the server.
                if (mAdapter.getData().size() >= mTotalCount)
                {
                    mAdapter.loadMoreEnd(false);
                }
                else
                {
                    getMessageList(false);
                }
            }
        }, mRecyclerView);
        registerAdapterDataObserver(mAdapter);
    }

    @Override
    protected void fillData()
    {
        // autoRefresh fires the refresh listener, so the first page loads through the same
        // getMessageList(true) path as a manual pull.
        mRefreshLayout.autoRefresh();
    }

    private void getMessageList(final boolean isRefresh)
    {
        // pageIndex is moved before the request. Each load-more failure path decrements it again,
        // so a retry asks for the same page. Example: with pages 1–2 loaded, pageIndex goes 2→3, a
        // failure sets it back to 2, and the next attempt requests 3 again.
        if (isRefresh)
        {
            pageIndex = 1;
        }
        else
        {
            pageIndex++;
        }
        String url = CommonUtils.getUrl("/api/message/list");
        HttpParams params = new HttpParams();
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        params.put("type", type);
        HttpRequest httpRequest = new HttpRequest(this, url, params);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack()
        {

            @Override
            public void onCacheSuccess(Response<JSONObject> response)
            {
                super.onCacheSuccess(response);
                // Cached data is applied only for a refresh. A load-more appends rows, so applying
                // a cached page there would add it twice.
                if (isRefresh)
                {
                    onSuccess(response);
                }

            }

            @Override
            public void onSuccess(Response<JSONObject> response)
            {
                JSONObject jsonObject = response.body().getJSONObject("data");
                if (isRefresh)
                {
                    // On a refresh, missing data or an empty messages array clears the list and
                    // leaves mTotalCount at its previous value.
                    if (jsonObject == null)
                    {
                        mAdapter.getData().clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    else
                    {

                        JSONArray jsonArray = jsonObject.getJSONArray("messages");
                        if (jsonArray == null || jsonArray.size() == 0)
                        {
                            mAdapter.getData().clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        else
                        {
                            // The total is stored before the rows and is later compared with the
                            // adapter size to decide when paging stops.
                            mTotalCount = jsonObject.getIntValue("total");
                            mAdapter.getData().clear();
                            for (int i = 0; i < jsonArray.size(); i++)
                            {
                                mAdapter.getData().add(jsonArray.getJSONObject(i));
                            }
                            // Passing the adapter's own refilled list replaces the displayed data.
                            // disableLoadMoreIfNotFullPage then turns off load-more when the first
                            // page does not fill the screen.
                            mAdapter.setNewData(mAdapter.getData());
                            mAdapter.disableLoadMoreIfNotFullPage();
                        }
                    }
                }
                else
                {
                    if (jsonObject == null)
                    {
                        // On a load-more, missing data counts as a failure, and so does an empty
                        // page below. Both show the failure footer and roll pageIndex back.
                        mAdapter.loadMoreFail();
                        pageIndex--;
                    }
                    else
                    {

                        JSONArray jsonArray = jsonObject.getJSONArray("messages");
                        if (jsonArray == null || jsonArray.size() == 0)
                        {
                            mAdapter.loadMoreFail();
                            pageIndex--;
                        }
                        else
                        {
                            mTotalCount = jsonObject.getIntValue("total");
                            for (int i = 0; i < jsonArray.size(); i++)
                            {
                                mAdapter.addData(jsonArray.getJSONObject(i));
                            }
                            // Example: with a total of 25, reaching 25 loaded rows ends paging. At
                            // 20 rows only this batch is marked complete, so the next scroll to
                            // the bottom fetches another page.
                            if (mAdapter.getData().size() >= mTotalCount)
                            {
                                mAdapter.loadMoreEnd(false);
                            }
                            else
                            {
                                mAdapter.loadMoreComplete();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Response<JSONObject> response)
            {
                if (isRefresh)
                {
                    // A failed refresh empties the list rather than keeping the earlier rows.
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                }
                else
                {
                    mAdapter.loadMoreFail();
                    pageIndex--;
                }
            }

            @Override
            public void onFinish()
            {
                // Only the refresh spinner is stopped here. Load-more states were already set in
                // onSuccess or onError.
                if (isRefresh)
                {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
        httpRequest.exeAsyncPost();
    }
}
