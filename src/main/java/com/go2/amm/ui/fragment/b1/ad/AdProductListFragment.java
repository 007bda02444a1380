/*
 * Shows ad products in a three-column grid. Tapping a product asks for confirmation; confirming
 * returns that `AdProduct` to the calling activity as a result and closes it. `fillData` posts to
 * the products endpoint once and parses the `data` array into `AdProduct` objects for the adapter.
 * The close button finishes the activity without setting a result.
 */
package com.go2.amm.ui.fragment.b1.ad;

import android.app.Activity;
import android.content.Intent;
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
import com.go2.amm.entity.AdProduct;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseListFragment;
import com.go2.amm.ui.widgets.decoration.GridOffsetsItemDecoration;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.Utils;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 广告产品列表
 *
 */
public class AdProductListFragment extends BaseListFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Each cell shows the product image and a caption of article number plus price, such as "A100
     * ￥59.9". The price here is printed as stored, while the dialog formats it with
     * `Utils.saveDecimals`.
     */
    BaseQuickAdapter<AdProduct, BaseViewHolder> mAdapter = new BaseQuickAdapter<AdProduct, BaseViewHolder>(R.layout.item_ad_product) {

        @Override
        protected void convert(BaseViewHolder helper, AdProduct item) {
            GlideImageLoader.loadDrawable(getAppContext(), item.getIndex_image(), ((ImageView) helper.getView(R.id.ivImage)));
            helper.setText(R.id.tvTitle, item.getArticle_number() + " ￥" + item.getPrice());
        }

    };


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ad_product_list;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getAppContext(), 3));
        GridOffsetsItemDecoration decoration = CommonUtils.getGridOffsetItemDecoration();
        // Both flags are set to false on the shared grid decoration from `CommonUtils` before it
        // is attached.
        decoration.setOffsetEdge(false);
        decoration.setOffsetLast(false);
        mRecyclerView.addItemDecoration(decoration);
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    protected void registerListener() {
        registerAdapterDataObserver(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes the adapter's current data. The product chosen is the
                // one shown at that cell.
                AdProduct adProduct = mAdapter.getItem(position);
                StringBuffer buffer = new StringBuffer();
                buffer.append("确定使用产品 货号: ");
                buffer.append(adProduct.getArticle_number()).append(" ￥");
                buffer.append(Utils.saveDecimals(2, adProduct.getPrice()));
                buffer.append("\n作为广告产品？");
                final NormalDialog dialog = new NormalDialog(getActivity());
                // The left button ("取消") only dismisses the dialog. The right button ("确定")
                // dismisses it and hands the product back.
                dialog
                        .isTitleShow(false)
                        .content(buffer.toString())
                        .contentGravity(Gravity.CENTER)
                        .style(1)
                        .btnTextColor(getResources().getColor(R.color.blue_2b), getResources().getColor(R.color.blue_2b))
                        .btnText("取消", "确定")
                        .btnTextColor(getResources().getColor(R.color.importance_txt_color), getResources().getColor(R.color.blue_2b))
                        .setOnBtnClickL(
                                new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        dialog.dismiss();
                                    }
                                },
                                new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        dialog.dismiss();
                                        Intent intent = new Intent();
                                        // The caller reads the product under
                                        // `KEY_AD_PRODUCT_INFO`. Passing it through `putExtra`
                                        // requires `AdProduct` to be Serializable or Parcelable.
                                        intent.putExtra(KEY_AD_PRODUCT_INFO, adProduct);
                                        // The result must be set before `finish()` so it reaches
                                        // the caller's `onActivityResult` as `RESULT_OK`.
                                        getActivity().setResult(Activity.RESULT_OK, intent);
                                        getActivity().finish();
                                    }
                                });

                dialog.show();
            }
        });
    }

    @Override
    protected void fillData() {
        // The list loads once when the fragment fills its data. This screen has no refresh
        // listener to reload it.
        getAdProductList();
    }

    /**
     * The caller uses this same key to read the selected product from the result Intent.
     */
    public static final String KEY_AD_PRODUCT_INFO = "key_ad_product_info";

    private void getAdProductList() {
        String url = CommonUtils.getUrl("/api/ad/products");
        HttpRequest httpRequest = new HttpRequest(this, url);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONArray jsonArray = response.body().getJSONArray("data");
                // A missing or empty `data` array clears the grid instead of keeping old products.
                if (jsonArray == null || jsonArray.size() == 0) {
                    mAdapter.setNewData(null);
                } else {
                    // The array is serialised back to a JSON string, then parsed by fastjson into
                    // `AdProduct` objects by field name.
                    List<AdProduct> list = JSON.parseArray(jsonArray.toJSONString(), AdProduct.class);
                    mAdapter.replaceData(list);
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Response<JSONObject> response) {
                mAdapter.setNewData(null);
            }

            @Override
            public void onFinish() {
                // This only defers to the base callback. There is no refresh indicator on this
                // screen to stop.
                super.onFinish();
            }
        });
        httpRequest.exeAsyncPost();

    }


    @OnClick({R.id.tvClose})
    public void onClick(View view) {
        switch (view.getId()) {
            // Finishing without `setResult` leaves the result at Android's default
            // `RESULT_CANCELED`, so the caller receives no product.
            case R.id.tvClose:
                getActivity().finish();
                break;
        }
    }

}
