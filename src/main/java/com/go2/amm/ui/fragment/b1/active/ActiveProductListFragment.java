/*
 * Shows, in a three-column grid, the products available for one activity, fetched by POST from the
 * special-products endpoint. The activity id comes from the hosting Activity's intent. Tapping a
 * product opens a confirmation dialog, and confirming returns that product as the hosting
 * Activity's RESULT_OK result and finishes it. There is no paging: each response replaces the
 * whole list, and cached responses are handled the same way as network ones.
 */
package com.go2.amm.ui.fragment.b1.active;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.entity.ActiveProduct;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseListFragment;
import com.go2.amm.ui.widgets.decoration.GridOffsetsItemDecoration;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.Utils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ActiveProductListFragment extends BaseListFragment {
    /**
     * Result extra key that carries the selected ActiveProduct back to the caller.
     */
    public static final String KEY_ACTIVE_PRODUCT_INFO = "key_active_product_info";
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Read from the hosting Activity's intent, not from fragment arguments, so that Activity must
     * be started with this extra.
     */
    public static final String KEY_ACTIVE_ID = "key_active_id";
    //活动ID
    String activeId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ad_product_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so activeId is set before fillData sends it as special_id.
        activeId = getActivity().getIntent().getStringExtra(KEY_ACTIVE_ID);
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getAppContext(), 3));
        GridOffsetsItemDecoration itemDecoration = CommonUtils.getGridOffsetItemDecoration();
        itemDecoration.setOffsetEdge(false);
        itemDecoration.setOffsetLast(false);
        mRecyclerView.addItemDecoration(itemDecoration);
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    protected void registerListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final ActiveProduct activeProduct = mAdapter.getItem(position);
                // The message shows the article number and the price passed through saveDecimals
                // with 2.
                StringBuffer sb = new StringBuffer();
                sb.append("确定使用产品 货号: ");
                sb.append(activeProduct.getArticle_number()).append(" ￥");
                sb.append(Utils.saveDecimals(2, activeProduct.getPrice()));
                sb.append("\n作为活动产品？");
                final NormalDialog dialog = new NormalDialog(getActivity());
                dialog.isTitleShow(false)
                        .content(sb.toString())
                        .contentGravity(Gravity.CENTER)
                        .style(1)
                        .btnTextColor(getResources().getColor(R.color.blue_2b), getResources().getColor(R.color.blue_2b)).btnText("取消", "确定")
                        .btnTextColor(getResources().getColor(R.color.importance_txt_color), getResources().getColor(R.color.blue_2b));
                // The first listener handles the first button label given to btnText and only
                // dismisses. The second confirms the choice.
                dialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra(KEY_ACTIVE_PRODUCT_INFO, activeProduct);
                        // The result is set on the hosting Activity, which is then finished, so
                        // the product reaches whatever started that Activity for a result.
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                });
                //确定做活动产品
                dialog.show();
            }
        });
        registerAdapterDataObserver(mAdapter);
    }

    @Override
    protected void fillData() {
        getAdProductList();
    }

    BaseQuickAdapter<ActiveProduct, BaseViewHolder> mAdapter = new BaseQuickAdapter<ActiveProduct, BaseViewHolder>(R.layout.item_ad_product) {
        @Override
        protected void convert(BaseViewHolder helper, ActiveProduct item) {
            GlideImageLoader.loadDrawable(getAppContext(), item.getIndex_image(), (ImageView) helper.getView(R.id.ivImage));
            helper.setText(R.id.tvTitle, String.format("%s￥%s", item.getArticle_number(), Utils.saveDecimals(2, item.getPrice())));
        }
    };

    private void getAdProductList() {
        String url = CommonUtils.getUrl("/api/special/products");
        HttpParams params = new HttpParams();
        params.put("special_id", activeId);
        HttpRequest httpRequest = new HttpRequest(this, url, params);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                super.onCacheSuccess(response);
                // Cached responses go straight through onSuccess, so the list can be filled twice,
                // first from cache and then from the network reply, each replacing the data.
                onSuccess(response);
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject jsonObject = response.body().getJSONObject("data");
                if (jsonObject == null) {
                    // Missing data or an empty product array clears the list, the same as an
                    // error.
                    mAdapter.setNewData(null);
                } else {
                    JSONArray array = jsonObject.getJSONArray("products");
                    if (array == null || array.size() == 0) {
                        mAdapter.setNewData(null);
                    } else {
                        List<ActiveProduct> dataList = JSON.parseArray(array.toString(), ActiveProduct.class);
                        mAdapter.replaceData(dataList);
                    }
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                mAdapter.setNewData(null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

        httpRequest.exeAsyncPost();
    }

    @OnClick(R.id.tvClose)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvClose:
                // Finishes the hosting Activity without calling setResult, so no product is
                // returned.
                getActivity().finish();
                break;
        }
    }
}
