/*
 * Shows the store's material items from /api/store/apply-list and lets the user act on each one.
 * The first load and each pull go through the refresh listener to getMaterialApply, which fills
 * mAdapter. Each row's tvDeal button is labelled from the item's name. Tapping it posts an
 * application for doorplate or mark items and shows a one-button result dialog; for other items it
 * dials the item's phone.
 */
package com.go2.amm.ui.fragment.b1.store;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseListFragment;
import com.go2.http.callback.JSONCallBack;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 门店物料管理申请界面
 *
 */
public class MaterialApplyFragment extends BaseListFragment {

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
		setCustomTitle("物料申请");
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
		mRecyclerView.addItemDecoration(CommonUtils.getHorizontalDividerItemDecoration());
		mAdapter.bindToRecyclerView(mRecyclerView);
	}

	@Override
	protected void fillData() {
		// Starts the first load through the refresh listener set at the end of registerListener.
		mRefreshLayout.autoRefresh();
	}

	/**
	 * Uses fragment_material_apply as the row layout. The name field picks the button label here
	 * and also selects the action in registerListener's child click handler, so the two lists of
	 * names have to match.
	 */
	BaseQuickAdapter<JSONObject,BaseViewHolder> mAdapter = new BaseQuickAdapter<JSONObject,BaseViewHolder>(R.layout.fragment_material_apply) {
		@Override
		protected void convert(BaseViewHolder helper, JSONObject item) {
			// Loads the item's img into iv_mp through GlideImageLoader.
			GlideImageLoader.loadDrawable(getAppContext(),item.getString("img"),(ImageView)helper.getView(R.id.iv_mp));
			helper.setText(R.id.tv_mp, item.getString("title"));
			helper.setText(R.id.tv_mp_des, item.getString("content"));

			// doorplate and mark both read 立即申请, and other reads 拨打电话. Any other name leaves
			// tvDeal's text unchanged, yet the button stays clickable.
			if("doorplate".equals(item.getString("name")) || "mark".equals(item.getString("name"))){
				helper.setText(R.id.tvDeal, "立即申请");
			}else if("other".equals(item.getString("name"))){
				helper.setText(R.id.tvDeal, "拨打电话");
			}
			// Without this registration, taps on tvDeal would not reach
			// setOnItemChildClickListener.
			helper.addOnClickListener(R.id.tvDeal);
		}
	};

	/**
	 * 获取物料申请列表
	 */
	private void getMaterialApply(){
		String url = CommonUtils.getUrl("/api/store/apply-list");
		HttpRequest httpRequest = new HttpRequest(this,url);
		httpRequest.setAutoGetToken(true);
		httpRequest.setCallback(new JSONCallBack() {
			// This empty override replaces JSONCallBack's own onStart for the list request.
			@Override
			public void onStart(Request<JSONObject, ? extends Request> request) {
			}
			@Override
			public void onCacheSuccess(Response<JSONObject> response) {
				super.onCacheSuccess(response);
				onSuccess(response);
			}

			@Override
			public void onSuccess(Response<JSONObject> response) {
				// Null or empty data clears the adapter. Otherwise the rows are cleared and
				// re-added in place, then redrawn with one notifyDataSetChanged.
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
				// An error empties the list rather than keeping the previous items.
				mAdapter.setNewData(null);
			}

			@Override
			public void onFinish() {
				// Runs after both outcomes and ends the refresh started by autoRefresh or by a
				// pull.
				mRefreshLayout.finishRefresh();
			}
		});
		httpRequest.exeAsyncPost();
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		// Handles tvDeal taps by branching on the row's name. Each tap builds and posts a new
		// request, so tapping twice sends two applications.
		mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				JSONObject jsonObject = mAdapter.getItem(position);
				if("doorplate".equals(jsonObject.getString("name"))){
					String url = CommonUtils.getUrl("/api/store/add-doorplate");
					// Posts with no params; none of the row's fields are sent with the
					// application.
					HttpRequest httpRequest = new HttpRequest(this,url);
					httpRequest.setAutoGetToken(true);
					httpRequest.setCallback(new JSONCallBack() {
						@Override
						public void onSuccess(Response<JSONObject> response) {
							// Success shows a titled dialog whose single 确定 button only dismisses
							// it; the list is not reloaded.
							final NormalDialog dialog = new NormalDialog(getActivity());
							dialog.title("申请门牌制作").btnNum(1).titleTextSize(18).btnText("确定").btnTextColor(getResources().getColor(R.color.blue_2b)).content("您的申请已经成功提交，点击申请进度查看申请详情").style(1);
							dialog.setOnBtnClickL(new OnBtnClickL() {
								@Override
								public void onBtnClick() {
									dialog.dismiss();
								}
							});
							dialog.show();
						}

						@Override
						public void onError(Response<JSONObject> response) {
							// The dialog text is the body's msg when a body exists, otherwise the
							// fixed retry message.
							JSONObject json = response.body();
							final NormalDialog dialog = new NormalDialog(getActivity());
							dialog.title("申请门牌制作").titleTextSize(18).btnNum(1).btnTextColor(getResources().getColor(R.color.blue_2b)).btnText("确定").content(json == null ? "申请失败，请稍后重试" : json.getString("msg")).style(1);
							dialog.setOnBtnClickL(new OnBtnClickL() {
								@Override
								public void onBtnClick() {
									dialog.dismiss();
								}
							});
							dialog.show();
						}
					});
					httpRequest.exeAsyncPost();
				}else if("mark".equals(jsonObject.getString("name"))){
					String url = CommonUtils.getUrl("/api/store/add-mark");
					HttpRequest httpRequest = new HttpRequest(this,url);
					httpRequest.setAutoGetToken(true);
					httpRequest.setCallback(new JSONCallBack() {
						// These empty onStart and onFinish overrides replace JSONCallBack's
						// versions for the mark request only; the doorplate request keeps the
						// inherited ones.
						@Override
						public void onStart(Request<JSONObject, ? extends Request> request) {
						}
						@Override
						public void onSuccess(Response<JSONObject> response) {
							final NormalDialog dialog = new NormalDialog(getActivity());
							dialog.title("申请LOGO制作").btnNum(1).titleTextSize(18).btnText("确定").btnTextColor(getResources().getColor(R.color.blue_2b)).content("您的申请已经成功提交，点击申请进度查看申请详情").style(1);
							dialog.setOnBtnClickL(new OnBtnClickL() {
								@Override
								public void onBtnClick() {
									dialog.dismiss();
								}
							});
							dialog.show();
						}

						@Override
						public void onError(Response<JSONObject> response) {
							JSONObject json = response.body();
							final NormalDialog dialog = new NormalDialog(getActivity());
							dialog.title("申请LOGO制作").titleTextSize(18).btnText("确定").btnNum(1).btnTextColor(getResources().getColor(R.color.blue_2b)).content(json == null ? "申请失败，请稍后重试" : json.getString("msg")).style(1);
							dialog.setOnBtnClickL(new OnBtnClickL() {
								@Override
								public void onBtnClick() {
									dialog.dismiss();
								}
							});
							dialog.show();
						}
						@Override
						public void onFinish() {
						}
					});
					httpRequest.exeAsyncPost();
				}else if("other".equals(jsonObject.getString("name"))){
					// Items named other dial the phone number carried in the row data instead of
					// posting anything.
					CommonUtils.callPhone(getAppContext(),jsonObject.getString("phone"));
				}
			}
		});

		// The refresh listener set here is what fillData's autoRefresh and user pulls rely on to
		// load the list.
		registerAdapterDataObserver(mAdapter);
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				getMaterialApply();
			}
		});
	}
}
