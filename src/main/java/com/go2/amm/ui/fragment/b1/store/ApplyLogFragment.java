/*
 * Shows the material application records for one type, which it reads from the hosting activity's
 * intent extra "type". fillData starts the refresh layout's auto refresh. The listener set in
 * registerListener then calls getApplyLogList, which posts to /api/store/records, and its callback
 * refills mAdapter, the adapter initView bound to the RecyclerView. Each row shows the time, the
 * title and a state label, and the state decides the colours.
 */
package com.go2.amm.ui.fragment.b1.store;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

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
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 已申请日志
 *
 */
public class ApplyLogFragment extends BaseListFragment {

	/**
	 * Both views come from public_refresh_recyclerview through ButterKnife bindings, so they can
	 * only be used once binding has run.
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
		// Binding attaches mAdapter to the list; rows come only from the data that
		// getApplyLogList's callback writes into mAdapter.
		mAdapter.bindToRecyclerView(mRecyclerView);
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		registerAdapterDataObserver(mAdapter);
		// Every pull and every autoRefresh runs the request again; the callback's onFinish is what
		// stops the refresh animation.
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				getApplyLogList();
			}
		});
	}

	@Override
	protected void fillData() {
		// Starts the refresh animation and, through the listener set in registerListener, the
		// first load; without that listener nothing would be fetched.
		mRefreshLayout.autoRefresh();
	}

	/**
	 * 获取物料申请记录
	 */
	private void getApplyLogList(){
		// The type is typically the name of the entry tapped in ApplyPlanFragment; if the extra is
		// missing, the value is null and is passed on unchecked.
		String type = getActivity().getIntent().getStringExtra("type");
		String url = CommonUtils.getUrl("/api/store/records");
		HttpParams params = new HttpParams();
		params.put("type", type);
		HttpRequest httpRequest = new HttpRequest(this, url, params);
		httpRequest.setAutoGetToken(true);
		httpRequest.setCallback(new JSONCallBack() {
			@Override
			public void onCacheSuccess(Response<JSONObject> response) {
				super.onCacheSuccess(response);
				onSuccess(response);
			}
			@Override
			public void onSuccess(Response<JSONObject> response) {
				// Null or empty data resets the adapter to no rows. Otherwise the current list is
				// cleared and refilled in place, and one notifyDataSetChanged redraws it. For
				// example, three objects in data give exactly three rows and replace whatever the
				// previous load showed.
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
				// On failure the previous rows are dropped, so the list ends up empty rather than
				// showing old records.
				mAdapter.setNewData(null);
			}

			@Override
			public void onFinish() {
				mRefreshLayout.finishRefresh();
			}
		});
		httpRequest.exeAsyncPost();
	}

	/**
	 * Row adapter shared by initView, registerListener and the request callback; each item is one
	 * raw JSON record.
	 */
	BaseQuickAdapter<JSONObject,BaseViewHolder> mAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.layout_apply_log_item) {
		@Override
		protected void convert(BaseViewHolder helper, JSONObject item) {
			helper.setText(R.id.tvTime,item.getString("create_time"));
			helper.setText(R.id.tvTitle,item.getString("title"));
			// Maps the state string: -1 is refused, 0 is under review and 1 is in progress, all
			// with time, title and state in blue_2b. 2 is completed, with all three texts in
			// supporting_txt_color. Any other value sets neither the label nor the colours, so the
			// row keeps what its view last held.
			if("-1".equals(item.getString("state"))){
				helper.setText(R.id.tvState,"已拒绝");
				helper.setTextColor(R.id.tvTime,mContext.getResources().getColor(R.color.blue_2b));
				helper.setTextColor(R.id.tvTitle,mContext.getResources().getColor(R.color.blue_2b));
				helper.setTextColor(R.id.tvState,mContext.getResources().getColor(R.color.blue_2b));
			}else if("0".equals(item.getString("state"))){
				helper.setText(R.id.tvState,"审核中");
				helper.setTextColor(R.id.tvTime,mContext.getResources().getColor(R.color.blue_2b));
				helper.setTextColor(R.id.tvTitle,mContext.getResources().getColor(R.color.blue_2b));
				helper.setTextColor(R.id.tvState,mContext.getResources().getColor(R.color.blue_2b));
			}else if("1".equals(item.getString("state"))){
				helper.setText(R.id.tvState,"进行中");
				helper.setTextColor(R.id.tvTime,mContext.getResources().getColor(R.color.blue_2b));
				helper.setTextColor(R.id.tvTitle,mContext.getResources().getColor(R.color.blue_2b));
				helper.setTextColor(R.id.tvState,mContext.getResources().getColor(R.color.blue_2b));
			}else if("2".equals(item.getString("state"))){
				helper.setText(R.id.tvState,"已完成");
				helper.setTextColor(R.id.tvTime,mContext.getResources().getColor(R.color.supporting_txt_color));
				helper.setTextColor(R.id.tvTitle,mContext.getResources().getColor(R.color.supporting_txt_color));
				helper.setTextColor(R.id.tvState,mContext.getResources().getColor(R.color.supporting_txt_color));
			}
		}
	};
}
