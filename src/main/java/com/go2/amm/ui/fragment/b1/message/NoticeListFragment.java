/*
 * Lists notice categories, one row each with an icon, name, latest content and date, loaded from
 * the last-notice endpoint when fillData runs. Cached and network responses go through the same
 * handler, and each one replaces the list. Tapping a row opens NoticeDetailFragment with that
 * row's name as the title and its key as the message type.
 */
package com.go2.amm.ui.fragment.b1.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.R;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseListFragment;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.DateUtils;
import com.lzy.okgo.model.Response;

public class NoticeListFragment
        extends BaseListFragment
{

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    BaseQuickAdapter<JSONObject, BaseViewHolder> mAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.layout_notice_item)
    {
        @Override
        protected void convert(BaseViewHolder helper, JSONObject item)
        {
            // A key other than these four leaves the icon from the row layout or from a recycled
            // row.
            String key = item.getString("key");
            if ("logs".equals(key))
            {
                helper.setImageResource(R.id.ivHead, R.drawable.notice_caozuo);
            }
            else if ("recent".equals(key))
            {
                helper.setImageResource(R.id.ivHead, R.drawable.notice_dianpu);
            }
            else if ("notice".equals(key))
            {
                helper.setImageResource(R.id.ivHead, R.drawable.notice_huodong);
            }
            else if ("website".equals(key))
            {
                helper.setImageResource(R.id.ivHead, R.drawable.notice_pingtai);
            }
            helper.setText(R.id.tvTitle, item.getString("name"));
            // Newlines are turned into <br/> before HTML parsing, because HTML rendering would
            // otherwise fold them into spaces.
            helper.setText(R.id.tvDes, Html.fromHtml(item.getString("content").replace("\n", "<br/>")));
            // create_time is parsed and printed with a year-month-day pattern, so only the date
            // appears.
            helper.setText(R.id.tvDate, DateUtils.getStringDateTime(DateUtils.formatDate(item.getString("create_time")), "yyyy-MM-dd"));
        }
    };

    @Override
    protected int getLayoutId()
    {
        return R.layout.public_recycler_view;
    }

    @Override
    protected void initView()
    {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
        mRecyclerView.addItemDecoration(CommonUtils.getHorizontalDividerItemDecoration());
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // The same bundle contract as the message screen applies. For key "recent", the
                // detail screen shows its publish menu item.
                JSONObject jsonObject = (JSONObject) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString(NoticeDetailFragment.KEY_TITLE, jsonObject.getString("name"));
                bundle.putString(NoticeDetailFragment.KEY_MESSAGE_TYPE, jsonObject.getString("key"));
                CommonUtils.startCommon1BActivity(getAppContext(), NoticeDetailFragment.class, bundle);
            }
        });
    }

    @Override
    protected void registerListener()
    {
        super.registerListener();
        // Registered after the superclass listeners on the same adapter that is bound in initView.
        registerAdapterDataObserver(mAdapter);
    }

    @Override
    protected void fillData()
    {
        String url = CommonUtils.getUrl("/api/message/last-notice");
        HttpRequest httpRequest = new HttpRequest(this, url);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack()
        {
            @Override
            public void onCacheSuccess(Response<JSONObject> response)
            {
                super.onCacheSuccess(response);
                // The cached response is rendered at once. The network response later clears and
                // refills the same list.
                onSuccess(response);
            }

            @Override
            public void onSuccess(Response<JSONObject> response)
            {
                JSONArray jsonArray = response.body().getJSONArray("data");
                if (jsonArray == null || jsonArray.size() == 0)
                {
                    // setNewData(null) gives the adapter an empty list, so a missing or empty
                    // array shows no rows.
                    mAdapter.setNewData(null);
                }
                else
                {
                    // The list is cleared first so that the rows from the cached response are
                    // replaced, not appended to. The final notifyDataSetChanged redraws the whole
                    // list.
                    mAdapter.getData().clear();
                    for (int i = 0; i < jsonArray.size(); i++)
                    {
                        mAdapter.addData(jsonArray.getJSONObject(i));
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<JSONObject> response)
            {
                // A failed request clears the list, including any rows that the cached response
                // already drew.
                mAdapter.setNewData(null);
            }
        });
        httpRequest.exeAsyncPost();
    }
}
