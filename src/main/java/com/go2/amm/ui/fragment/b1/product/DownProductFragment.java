/*
 * Lists the supplier's delisted products with pull-to-refresh and paging, and lets each row be
 * deleted, relisted or opened. getDownList(true) reloads page 1 and getDownList(false) appends the
 * next page, both moving the inherited pageIndex and reading mTotalCount from the server. The
 * delete and relist actions send a state change through ProductModel, drop the row, lower the
 * count in the title and start a full refresh, so the list and total are then reset from the
 * server. Tapping the row body opens the product's detail screen by id.
 */
package com.go2.amm.ui.fragment.b1.product;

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
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.entity.Product;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.model.ProductModel;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseListFragment;
import com.go2.amm.ui.widgets.app.PriceTextView;
import com.go2.amm.ui.widgets.app.ProductNumbTextView;
import com.go2.amm.ui.widgets.app.TagFlowLayout;
import com.go2.http.callback.JSONCallBack;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class DownProductFragment extends BaseListFragment {

	@BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
	@BindView(R.id.mRefreshLayout) RefreshLayout mRefreshLayout;

	/**
	 * Each row shows image, brand&article title, counters, price and tags, and routes three child
	 * views to the click listener below.
	 */
	BaseQuickAdapter<Product, BaseViewHolder> mAdapter = new BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_down_product_list) {
		@Override
		protected void convert(BaseViewHolder helper, Product item) {
			ImageView ivHead = helper.getView(R.id.ivHead);
			GlideImageLoader.loadDrawable(getAppContext(), item.getIndex_image(), ivHead);
			helper.setText(R.id.product_title, String.format("%s&%s", item.getBrand(), item.getArticle_number()));

			ProductNumbTextView tvNumber = helper.getView(R.id.tvNumber);
			tvNumber.setNumber(item.getDownload_num(), item.getPublish_num(), item.getSales(), item.getIsHideStats());

			PriceTextView tvPrice = helper.getView(R.id.tvPrice);
			tvPrice.setPrice(item.getPrice());

			TagFlowLayout flTags = helper.getView(R.id.flTags);
			flTags.setTags(item.getTags());

			helper.addOnClickListener(R.id.tvDelete);
			helper.addOnClickListener(R.id.tv_up);
			// Registering the whole content area as a child view lets a row tap go through the
			// same position-based switch as the two buttons.
			helper.addOnClickListener(R.id.rl_content);
		}
	};

	@Override protected int getLayoutId() {
		return R.layout.public_refresh_recyclerview;
	}

	@Override protected void initView() {
		setCustomTitle("下架商品");
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
		mRecyclerView.addItemDecoration(CommonUtils.getHorizontalDividerItemDecoration());
		mAdapter.bindToRecyclerView(mRecyclerView);
	}

	@Override protected void registerListener() {
		super.registerListener();
		registerAdapterDataObserver(mAdapter);
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override public void onRefresh(RefreshLayout refreshLayout) {
				getDownList(true);
			}
		});
		mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override public void onLoadMoreRequested() {
				// Paging ends when the loaded rows reach the server total: with pageSize 10 and
				// total 25, loads of 10, 20 and 25 rows end the list at 25.
				if (mAdapter.getData().size() >= mTotalCount) mAdapter.loadMoreEnd(false);
				else getDownList(false);
			}
		}, mRecyclerView);
		mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// The product is looked up before the switch so each action works on the row at
				// the tapped position.
				Product product = mAdapter.getItem(position);
				switch (view.getId()) {
				case R.id.tvDelete:
					btnDeleteProduct(position, product);
					break;
				case R.id.tv_up:
					btnUpProduct(position, product);
					break;
				case R.id.rl_content:
					CommonUtils.startProductInfo(getAppContext(), product.getId());
					break;
				}
			}
		});
	}

	@Override protected void fillData() {
		super.fillData();
		// Fires the refresh listener, so the first load follows the same page-1 path as a user
		// pull.
		mRefreshLayout.autoRefresh();
	}

	//获取下架列表
	private void getDownList(final boolean isRefresh) {
		// Page 1 on refresh; otherwise the counter steps forward before the request is built.
		if (isRefresh) pageIndex = 1;
		else pageIndex++;
		String url = CommonUtils.getUrl("/api/supplier/products");
		final HttpParams params = new HttpParams();
		params.put("page", pageIndex);
		params.put("pageSize", pageSize);
		// The "down" channel limits the shared products endpoint to delisted items.
		params.put("channel", "down");

		HttpRequest httpRequest = new HttpRequest(this, url, params);
		httpRequest.setAutoGetToken(true);
		httpRequest.setCallback(new JSONCallBack() {
			// Cached results are applied only for a refresh; the network result then calls
			// onSuccess again and replaces them. During load-more the cache is ignored so no page
			// is appended twice.
			@Override public void onCacheSuccess(Response<JSONObject> response) {
				super.onCacheSuccess(response);
				if (isRefresh) onSuccess(response);
			}

			@Override  public void onSuccess(Response<JSONObject> response) {
				JSONObject respJson;
				if (isRefresh) {
					respJson = response.body().getJSONObject("data");
					// No data object, or no products in it, leaves an empty list without touching
					// the total or title.
					if (respJson == null) {
						mAdapter.setNewData(null);
						return;
					}
					JSONArray jsonArray = respJson.getJSONArray("products");
					if (jsonArray == null || jsonArray.size() == 0) mAdapter.setNewData(null);
					else {
						// The server total feeds both the title count and the stop condition for
						// load-more.
						mTotalCount = respJson.getIntValue("total");
						setCustomTitle(String.format("下架商品(%s)", mTotalCount));
						List<Product> newData = JSON.parseArray(jsonArray.toJSONString(), Product.class);
						mAdapter.setNewData(newData);
						// Turns off load-more when page 1 is shorter than the screen, so the
						// footer does not keep requesting.
						mAdapter.disableLoadMoreIfNotFullPage();
					}
				} else {
					respJson = response.body().getJSONObject("data");
					if (respJson == null) {
						mAdapter.loadMoreFail();
						// The page step is undone so the next load-more repeats the same page: a
						// failed page 4 resets pageIndex to 3.
						pageIndex--;
						return;
					}
					JSONArray jsonArray = respJson.getJSONArray("products");
					if (jsonArray == null || jsonArray.size() == 0) {
						mAdapter.loadMoreFail();
						pageIndex--;
					} else {
						mTotalCount = respJson.getIntValue("total");
						setCustomTitle(String.format("下架商品(%s)", mTotalCount));
						List<Product> newData = JSON.parseArray(jsonArray.toJSONString(), Product.class);
						mAdapter.addData(newData);
						// Same stop rule as the load-more listener, checked again after the new
						// rows are added.
						if (mAdapter.getData().size() >= mTotalCount) mAdapter.loadMoreEnd(false);
						else mAdapter.loadMoreComplete();
					}
				}
			}

			@Override public void onError(Response<JSONObject> response) {
				// Refresh errors clear the list; load-more errors mark the footer failed and take
				// back the page step.
				if (isRefresh) mAdapter.setNewData(null);
				else {
					mAdapter.loadMoreFail();
					pageIndex--;
				}
			}

			@Override public void onFinish() {
				// Only a refresh has a pull indicator to stop; load-more ends its footer in the
				// branches above.
				if (isRefresh) mRefreshLayout.finishRefresh();
			}
		});
		httpRequest.exeAsyncPost();
	}

	//------------一些复用方法------------
	//删除商品
	private void btnDeleteProduct(final int position, Product product) {
		// A new ProductModel is made for each action; the position is captured so the matching row
		// can be removed when the call succeeds.
		ProductModel productModel = new ProductModel(getAppContext());
		// Sends state "-1" for this product id. On success the tapped row is removed locally, the
		// count in the title goes down, and the list is reloaded from page 1.
		productModel.updateProductProperty(product.getId(), "state", "-1", false, new JSONCallBack() {
			@Override public void onStart(Request<JSONObject, ? extends Request> request) {
				super.onStart(request);
				showProgressDialog();
			}

			@Override public void onSuccess(Response<JSONObject> response) {
				mAdapter.remove(position);
				// The count drops before formatting, so a total of 12 shows as "下架商品(11)".
				setCustomTitle(String.format("下架商品(%s)", --mTotalCount));
				mRefreshLayout.autoRefresh();
			}

			@Override public void onError(Response<JSONObject> response) {
				CommonUtils.toast(response.body(), "删除失败");
			}

			@Override public void onFinish() {
				super.onFinish();
				closeProgressDialog();
			}
		});
	}

	//上架商品
	private void btnUpProduct(final int position, Product product) {
		ProductModel productModel = new ProductModel(getAppContext());
		// State "1" relists the product; like delete, a successful call takes it out of this
		// delisted list.
		productModel.updateProductProperty(product.getId(), "state", "1", false, new JSONCallBack() {
			@Override public void onStart(Request<JSONObject, ? extends Request> request) {
				super.onStart(request);
				showProgressDialog();
			}

			@Override public void onSuccess(Response<JSONObject> response) {
				// Removal, count and reload follow the same steps as delete, since a relisted
				// product also leaves this list.
				mAdapter.remove(position);
				setCustomTitle(String.format("下架商品(%s)", --mTotalCount));
				mRefreshLayout.autoRefresh();
			}

			@Override public void onError(Response<JSONObject> response) {
				CommonUtils.toast(response.body(), "上架失败");
			}

			@Override public void onFinish() {
				super.onFinish();
				closeProgressDialog();
			}
		});
	}
}
