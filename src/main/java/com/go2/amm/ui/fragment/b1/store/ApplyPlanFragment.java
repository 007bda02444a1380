/*
 * Lists the store's material applications from /api/store/apply-detail and lets the user open the
 * record list for any of them. fillData's autoRefresh fires the listener set in registerListener,
 * which calls getApplyPlan, and its callback replaces mAdapter's rows. Tapping a row or its detail
 * button builds a Bundle with the row's name under "type". It then starts ApplyLogFragment through
 * CommonUtils.startCommon1BActivity.
 */
package com.go2.amm.ui.fragment.b1.store;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class ApplyPlanFragment extends BaseListFragment {

	/**
	 * ButterKnife-bound views from public_refresh_recyclerview; they are only usable after
	 * binding.
	 */
	@BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
	@BindView(R.id.mRefreshLayout) RefreshLayout mRefreshLayout;

	@Override
	protected int getLayoutId() {
		return R.layout.public_refresh_recyclerview;
	}

	@Override
	protected void initView() {
		setCustomTitle("申请进度");
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
		mRecyclerView.addItemDecoration(CommonUtils.getHorizontalDividerItemDecoration());
		mAdapter.bindToRecyclerView(mRecyclerView);
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		registerAdapterDataObserver(mAdapter);
		// Each pull and each autoRefresh reloads through getApplyPlan; onFinish in its callback
		// ends the refresh.
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				getApplyPlan();
			}
		});

		// One listener serves both row clicks and child clicks. position indexes mAdapter's
		// current data, and the row's name becomes the "type" key. ApplyLogFragment reads that
		// same key from its activity intent to filter its records request.
		BaseQuickAdapter.OnItemClickListener openLog = new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				JSONObject jsonObject = mAdapter.getItem(position);
				Bundle bundle = new Bundle();
				bundle.putString("type",jsonObject.getString("name"));
				CommonUtils.startCommon1BActivity(getAppContext(),ApplyLogFragment.class,bundle);
			}
		};
		mAdapter.setOnItemClickListener(openLog);
		// The row's 详情 button opens the same records.
		mAdapter.setOnItemChildClickListener(openLog::onItemClick);
	}

	@Override
	protected void fillData() {
		// Starts the first load through the refresh listener registered in registerListener.
		mRefreshLayout.autoRefresh();
	}

	/**
	 * Each row shows the title, the last modify time and the state. Unlike ApplyLogFragment, the
	 * state colouring touches only tvState.
	 */
	BaseQuickAdapter<JSONObject, BaseViewHolder> mAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_apply_plan_list) {
		@Override
		protected void convert(BaseViewHolder helper, JSONObject item) {
			helper.setText(R.id.tvTitle, item.getString("title"));
			// last_modify_time goes through DateUtils.formatDate, and the getTime() value of that
			// result is formatted again for display.
			helper.setText(R.id.tvDealTime, DateUtils.formatDate(DateUtils.formatDate(item.getString("last_modify_time")).getTime()));
			// Codes -1, 0 and 1 colour tvState blue_2b, and 2 uses supporting_txt_color. Any other
			// code sets nothing, so tvState keeps whatever text and colour the view last had.
			if ("-1".equals(item.getString("state"))) {
				helper.setText(R.id.tvState, "已拒绝");
				helper.setTextColor(R.id.tvState, mContext.getResources().getColor(R.color.blue_2b));
			} else if ("0".equals(item.getString("state"))) {
				helper.setText(R.id.tvState, "审核中");
				helper.setTextColor(R.id.tvState, mContext.getResources().getColor(R.color.blue_2b));
			} else if ("1".equals(item.getString("state"))) {
				helper.setText(R.id.tvState, "进行中");
				helper.setTextColor(R.id.tvState, mContext.getResources().getColor(R.color.blue_2b));
			} else if ("2".equals(item.getString("state"))) {
				helper.setText(R.id.tvState, "已完成");
				helper.setTextColor(R.id.tvState, mContext.getResources().getColor(R.color.supporting_txt_color));
			}
			// Registering tvDetail here is what routes its taps to the child click listener set in
			// registerListener.
			helper.addOnClickListener(R.id.tvDetail);
		}
	};

	/**
	 * 获取已申请物料列表
	 */
	private void getApplyPlan(){
		String url = CommonUtils.getUrl("/api/store/apply-detail");
		// The request carries no params, unlike ApplyLogFragment's type filter, so every call asks
		// for the same list.
		HttpRequest httpRequest = new HttpRequest(this,url);
		httpRequest.setAutoGetToken(true);
		httpRequest.setCallback(new JSONCallBack() {
			@Override
			public void onCacheSuccess(Response<JSONObject> response) {
				// Cached data is rendered through the same onSuccess path as a network reply.
				super.onCacheSuccess(response);
				onSuccess(response);
			}

			@Override
			public void onSuccess(Response<JSONObject> response) {
				// Null or empty data clears the adapter. Otherwise the list is refilled in place,
				// so for example two objects give exactly two rows.
				JSONArray jsonArray = response.body().getJSONArray("data");
				if(jsonArray==null || jsonArray.size()==0){
					mAdapter.setNewData(null);
					return;
				}
				mAdapter.getData().clear();
				for(int i=0;i<jsonArray.size();i++){
					mAdapter.getData().add(jsonArray.getJSONObject(i));
				}
				mAdapter.notifyDataSetChanged();
			}

			@Override
			public void onError(Response<JSONObject> response) {
				// An error leaves the list empty instead of keeping the previous rows.
				mAdapter.setNewData(null);
			}

			@Override
			public void onFinish() {
				// Runs after both outcomes and ends the refresh animation.
				mRefreshLayout.finishRefresh();
			}
		});
		httpRequest.exeAsyncPost();
	}
}
