/*
 * Shows the supplier's recycle-bin products as a refreshable, paged list. A pull-to-refresh, or
 * the automatic one started in fillData, calls getDownList(true), which loads page 1 and replaces
 * the rows; scrolling to the end calls getDownList(false) for the next page, which is appended.
 * The inherited pageIndex and mTotalCount are shared by both paths: the page counter moves ahead
 * before each request and goes back one when a load-more fails. The total from the server decides
 * when load-more stops and is shown in the title.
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

public class DelProductFragment extends BaseListFragment {

	@BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
	@BindView(R.id.mRefreshLayout) RefreshLayout mRefreshLayout;

	/**
	 * Binds one product per row; the row layout's contact button is the only child view whose
	 * clicks reach the item-child listener below.
	 */
	BaseQuickAdapter<Product, BaseViewHolder> mAdapter = new BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_del_product_list) {
		@Override
		protected void convert(BaseViewHolder helper, Product item) {
			ImageView ivHead = helper.getView(R.id.ivHead);
			GlideImageLoader.loadDrawable(getAppContext(), item.getIndex_image(), ivHead);
			// The title joins brand and article number with a literal '&', e.g. brand "A1" and
			// article "778" give "A1&778".
			helper.setText(R.id.product_title, String.format("%s&%s", item.getBrand(), item.getArticle_number()));

			ProductNumbTextView tvNumber = helper.getView(R.id.tvNumber);
			tvNumber.setNumber(item.getDownload_num(), item.getPublish_num(), item.getSales(), item.getIsHideStats());

			PriceTextView tvPrice = helper.getView(R.id.tvPrice);
			tvPrice.setPrice(item.getPrice());

			TagFlowLayout flTags = helper.getView(R.id.flTags);
			flTags.setTags(item.getTags());

			helper.addOnClickListener(R.id.tv_link_kehu);
		}
	};

	@Override protected int getLayoutId() {
		return R.layout.public_refresh_recyclerview;
	}

	@Override protected void initView() {
		setCustomTitle("回收站");
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
		mRecyclerView.addItemDecoration(CommonUtils.getHorizontalDividerItemDecoration());
		// Binding here lets the adapter own the RecyclerView, which the load-more listener
		// registered later needs.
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
				// Stops paging once every item is loaded: with pageSize 20 and total 45, pages 1–3
				// bring 20, 40 and 45 rows, and at 45 loadMoreEnd(false) leaves the end footer
				// visible instead of sending a fourth request.
				if (mAdapter.getData().size() >= mTotalCount) mAdapter.loadMoreEnd(false);
				else getDownList(false);
			}
		}, mRecyclerView);
		mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				switch (view.getId()) {
				case R.id.tv_link_kehu:
					// The contact button on every row opens customer service; the row's position
					// is not used.
					CommonUtils.callCustomerService(getAppContext());
					break;
				}
			}
		});
	}

	@Override protected void fillData() {
		super.fillData();
		// Starts the refresh animation, which fires the refresh listener above and so loads page
		// 1.
		mRefreshLayout.autoRefresh();
	}

	//获取回收站列表
	private void getDownList(final boolean isRefresh) {
		// A refresh restarts at page 1; a load-more moves ahead first, so the request asks for the
		// next page.
		if (isRefresh) pageIndex = 1;
		else pageIndex++;
		String url = CommonUtils.getUrl("/api/supplier/products");
		final HttpParams params = new HttpParams();
		params.put("page", pageIndex);
		params.put("pageSize", pageSize);
		// The "del" channel asks the shared products endpoint for deleted items only.
		params.put("channel", "del");

		HttpRequest httpRequest = new HttpRequest(this, url, params);
		httpRequest.setAutoGetToken(true);
		httpRequest.setCallback(new JSONCallBack() {
			// Cached data is shown only for a refresh, so page 1 appears at once and is then
			// replaced by the network result; appending a cached page during load-more would
			// duplicate rows.
			@Override public void onCacheSuccess(Response<JSONObject> response) {
				super.onCacheSuccess(response);
				if (isRefresh) onSuccess(response);
			}

			@Override  public void onSuccess(Response<JSONObject> response) {
				JSONObject respJson;
				if (isRefresh) {
					respJson = response.body().getJSONObject("data");
					// A missing data object or an empty product array clears the list; the title
					// and total then keep their previous values.
					if (respJson == null) {
						mAdapter.setNewData(null);
						return;
					}
					JSONArray jsonArray = respJson.getJSONArray("products");
					if (jsonArray == null || jsonArray.size() == 0) mAdapter.setNewData(null);
					else {
						// The total is read only when rows arrive and is reused by the load-more
						// checks and the title count.
						mTotalCount = respJson.getIntValue("total");
						setCustomTitle(String.format("回收站(%s)", mTotalCount));
						List<Product> newData = JSON.parseArray(jsonArray.toJSONString(), Product.class);
						mAdapter.setNewData(newData);
						// If page 1 does not fill the screen, load-more is turned off so the
						// footer does not trigger a request on its own.
						mAdapter.disableLoadMoreIfNotFullPage();
					}
				} else {
					respJson = response.body().getJSONObject("data");
					if (respJson == null) {
						mAdapter.loadMoreFail();
						// Rolls the page back so the retry asks for the same page: pageIndex 3
						// that fails returns to 2, and the next attempt asks for 3 again.
						pageIndex--;
						return;
					}
					JSONArray jsonArray = respJson.getJSONArray("products");
					if (jsonArray == null || jsonArray.size() == 0) {
						mAdapter.loadMoreFail();
						pageIndex--;
					} else {
						mTotalCount = respJson.getIntValue("total");
						setCustomTitle(String.format("回收站(%s)", mTotalCount));
						List<Product> newData = JSON.parseArray(jsonArray.toJSONString(), Product.class);
						mAdapter.addData(newData);
						// After appending, the same size-against-total rule as the load-more
						// listener decides between ending paging and allowing another page.
						if (mAdapter.getData().size() >= mTotalCount) mAdapter.loadMoreEnd(false);
						else mAdapter.loadMoreComplete();
					}
				}
			}

			@Override public void onError(Response<JSONObject> response) {
				// A failed refresh leaves an empty list; a failed load-more marks the footer as
				// failed and undoes the page step.
				if (isRefresh) mAdapter.setNewData(null);
				else {
					mAdapter.loadMoreFail();
					pageIndex--;
				}
			}

			@Override public void onFinish() {
				// Only refreshes stop the pull indicator; load-more ends its own footer state
				// through loadMoreComplete, loadMoreFail or loadMoreEnd.
				if (isRefresh) mRefreshLayout.finishRefresh();
			}
		});
		httpRequest.exeAsyncPost();
	}

	//------------一些复用方法------------
	//删除商品
	private void btnDeleteProduct(final int position, Product product) {
		ProductModel productModel = new ProductModel(getAppContext());
		productModel.updateProductProperty(product.getId(), "state", "-1", false, new JSONCallBack() {
			@Override public void onStart(Request<JSONObject, ? extends Request> request) {
				super.onStart(request);
				showProgressDialog();
			}

			@Override public void onSuccess(Response<JSONObject> response) {
				mAdapter.remove(position);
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
		productModel.updateProductProperty(product.getId(), "state", "1", false, new JSONCallBack() {
			@Override public void onStart(Request<JSONObject, ? extends Request> request) {
				super.onStart(request);
				showProgressDialog();
			}

			@Override public void onSuccess(Response<JSONObject> response) {
				mAdapter.remove(position);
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
