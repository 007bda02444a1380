/*
 * Shows one published product and the channels it was published to, and lets the user put each
 * channel's listing on sale or take it down. The product arrives as a parcelable intent extra.
 * initView reads it first, because the header built from it and the request in loadData both read
 * mPublishProduct. The header is a product summary with tag badges and is added to the adapter as
 * its header view. The server's per-channel list fills the rows below it. A row's button calls
 * ProductModel, and on success it flips that row's local publish state and redraws only that row.
 */
package com.go2.amm.ui.activity.b2;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.entity.PublishPlatformInfo;
import com.go2.amm.entity.PublishProduct;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.model.ProductModel;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.tools.SpanUtils;
import com.go2.amm.ui.adapter.PublishProductDetailAdapter;
import com.go2.amm.ui.base.BaseActivity;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.Utils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.List;

/**
 * Screen listing the per-channel publish records of one product, and the click handler for each
 * row's button.
 */
public class PublishProductDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Intent extra key for the PublishProduct to show; PublishProductListActivity puts the tapped
     * item under it.
     */
    public static final String KEY_PUBLISH_PRODUCT = "key_publish_product";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Adapter whose data list holds PublishPlatformInfo rows, with the product summary as its
     * header view.
     */
    PublishProductDetailAdapter mAdapter = new PublishProductDetailAdapter();

    /**
     * Product read from the intent in initView; every later method reads it and assumes it is
     * non-null.
     */
    PublishProduct mPublishProduct;

    View rl_header;
    TextView tvDate;
    ImageView ivImage;
    TextView tvName;
    TextView tvNowPrice;
    TextView tvPlatformCount;
    TextView tvOldPrice;
    TextView tvDelete;
    TextView tvDown;
    TextView tvPriceStatus;
    TextView tvProductStatus;
    TextView tvLook;
    LinearLayout llTags;

    @Override
    public int getLayoutId() {
        return R.layout.public_recycler_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before initHeaderView and loadData, which both dereference this field.
        mPublishProduct = getIntent().getParcelableExtra(KEY_PUBLISH_PRODUCT);
        setCustomTitle("发布详情");
        initHeaderView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(CommonUtils.getHorizontalDividerItemDecoration());
        mAdapter.setOnItemChildClickListener(this);
        // The header view is added to the adapter (in initHeaderView) before the adapter is
        // attached here.
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Loads the channel list once; the screen has no refresh or paging.
        loadData();
    }

    private void initHeaderView() {
        // Inflated with a null parent because the adapter adds it as its header view.
        View view = LayoutInflater.from(this).inflate(R.layout.header_publish_product_detail, null);
        rl_header = ButterKnife.findById(view, R.id.rl_header);
        tvDate = ButterKnife.findById(view, R.id.tvDate);
        ivImage = ButterKnife.findById(view, R.id.ivImage);
        tvName = ButterKnife.findById(view, R.id.tvName);
        tvNowPrice = ButterKnife.findById(view, R.id.tvNowPrice);
        tvPlatformCount = ButterKnife.findById(view, R.id.tvPlatformCount);
        tvOldPrice = ButterKnife.findById(view, R.id.tvOldPrice);
        tvDelete = ButterKnife.findById(view, R.id.tvDelete);
        tvDown = ButterKnife.findById(view, R.id.tvDown);
        tvPriceStatus = ButterKnife.findById(view, R.id.tvPriceStatus);
        tvProductStatus = ButterKnife.findById(view, R.id.tvProductStatus);
        tvLook = ButterKnife.findById(view, R.id.tvLook);
        llTags = ButterKnife.findById(view, R.id.llTags);

        // A product_state of "-1" only shows a toast; any other state opens the product's info
        // page by product_id.
        rl_header.setOnClickListener(v -> {
            if ("-1".equals(mPublishProduct.getProduct_state())) {
                App.toast(R.string.tip_product_deleted);
            } else {
                CommonUtils.startProductInfo(getApplicationContext(), mPublishProduct.getProduct_id());
            }
        });

        fillHeaderData();
        mAdapter.addHeaderView(view);
    }

    /**
     * Copies the product's fields into the header views; the old price and the tag badges are
     * shown only under the conditions below.
     */
    private void fillHeaderData() {
        GlideImageLoader.loadDrawable(this, mPublishProduct.getIndexImage(), ivImage);
        tvDate.setText(mPublishProduct.getCreate_time());
        // Title and article number are joined with an ampersand.
        tvName.setText(String.format("%s&%s", mPublishProduct.getTitle(), mPublishProduct.getArticleNumber()));
        tvNowPrice.setText(String.format("￥%s", Utils.saveDecimals(2, mPublishProduct.getNowPrice())));
        tvPlatformCount.setText(String.format("已发布到 %s个渠道", mPublishProduct.getPlatform_count()));
        // An old price of -1 means there is none, so a struck-through old price appears only when
        // one exists and differs from the current price. When the two are equal, tvOldPrice keeps
        // the layout's text.
        if (mPublishProduct.getOldPrice() != -1 && mPublishProduct.getNowPrice() != mPublishProduct.getOldPrice()) {
            tvOldPrice.setText(new SpanUtils()
                    .append(String.format("￥%s", Utils.saveDecimals(2, mPublishProduct.getOldPrice())))
                    .setStrikethrough()
                    .create());
        }
        List<String> tags = mPublishProduct.getTags();
        // INVISIBLE rather than GONE, so the tag row keeps its space when there are no tags.
        if (tags == null || tags.isEmpty()) {
            llTags.setVisibility(View.INVISIBLE);
        } else {
            llTags.setVisibility(View.VISIBLE);
            // All four badges are hidden first; only tags that match one of the four exact strings
            // below make their badge visible again. Other tags are ignored, and a repeated tag
            // just sets the same badge again.
            tvDelete.setVisibility(View.GONE);
            tvDown.setVisibility(View.GONE);
            tvPriceStatus.setVisibility(View.GONE);
            tvProductStatus.setVisibility(View.GONE);
            for (String tag : tags) {
                if ("货源已删除".equals(tag)) {
                    tvDelete.setVisibility(View.VISIBLE);
                    tvDelete.setText(tag);
                } else if ("货源已下架".equals(tag)) {
                    tvDown.setVisibility(View.VISIBLE);
                    tvDown.setText(tag);
                } else if ("价格变动".equals(tag)) {
                    tvPriceStatus.setVisibility(View.VISIBLE);
                    tvPriceStatus.setText(tag);
                } else if ("货源尾货".equals(tag)) {
                    tvProductStatus.setVisibility(View.VISIBLE);
                    tvProductStatus.setText(tag);
                }
            }
        }
    }

    /**
     * Posts product_id to the publish-details endpoint, with the token fetched automatically, and
     * fills the rows from data.publish.
     */
    private void loadData() {
        String url = CommonUtils.getUrl("/seller/api/seller/publish-details");
        HttpParams params = new HttpParams();
        params.put("product_id", mPublishProduct.getProduct_id());
        HttpRequest httpRequest = new HttpRequest(this, url, params);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {

            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                // A cached response goes through the same parsing as a network one, so cached rows
                // can show before the network reply replaces them.
                super.onCacheSuccess(response);
                onSuccess(response);
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                // Rows are replaced only when data.publish is a non-empty array; a missing or
                // empty array leaves the current rows as they are.
                JSONObject jsonObject = response.body().getJSONObject("data");
                if (jsonObject != null) {
                    JSONArray jsonArray = jsonObject.getJSONArray("publish");
                    if (jsonArray != null && jsonArray.size() != 0) {
                        List<PublishPlatformInfo> platformInfos = JSON.parseArray(jsonArray.toJSONString(), PublishPlatformInfo.class);
                        mAdapter.setNewData(platformInfos);
                        mAdapter.disableLoadMoreIfNotFullPage();
                    }
                }
            }

            // Errors and finish need no handling here, because the header is already filled from
            // the intent.
            @Override
            public void onError(Response<JSONObject> response) {

            }

            @Override
            public void onFinish() {

            }
        });
        httpRequest.exeAsyncPost();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item comes from the adapter's data list, which does not include the header.
        PublishPlatformInfo item = mAdapter.getItem(position);
        if (view.getId() == R.id.tvDownProduct) {
            // Only the tvDownProduct button is handled. State "0" puts the listing on sale and
            // state "1" takes it down; any other state does nothing.
            if ("0".equals(item.getPublish_state())) {
                //已下架
                onSaleProduct(item);
            } else if ("1".equals(item.getPublish_state())) {
                //上架状态
                onShelfProduct(item);
            }
        }
    }

    /**
     * 上架商品
     */
    private void onSaleProduct(PublishPlatformInfo info) {
        // Passes the channel name, channel user id and third-party product id that identify the
        // listing on that channel.
        new ProductModel().onSaleProduct(this, info.getPlat_form_name(), info.getPlat_form_user_id(), info.getThird_product_id(), new JSONCallBack() {
            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {
                super.onStart(request);
                showProgressDialog();
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                CommonUtils.toast(response.body(), "商品上架成功");
                // The local state is flipped only after server success, so the row's button then
                // offers the opposite action.
                info.setPublish_state("1");
                // Adapter positions count the header, so the row index is offset by the header
                // count. With one header and indexOf 2, position 3 is redrawn. If indexOf finds no
                // match, the whole list is redrawn.
                int indexOf = mAdapter.getData().indexOf(info);
                if (indexOf >= 0) {
                    mAdapter.notifyItemChanged(mAdapter.getHeaderLayoutCount() + indexOf);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                super.onError(response);
                CommonUtils.toast(response.body(), "商品上架失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the dialog shown in onStart on both success and error.
                closeProgressDialog();
            }
        });
    }

    /**
     * 下架商品
     */
    private void onShelfProduct(PublishPlatformInfo info) {
        // Same listing identifiers as onSaleProduct, sent to take the listing down.
        new ProductModel().onShelfProduct(this, info.getPlat_form_name(), info.getPlat_form_user_id(), info.getThird_product_id(), new JSONCallBack() {
            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {
                super.onStart(request);
                showProgressDialog();
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                CommonUtils.toast(response.body(), "商品下架成功");
                // Sets the row back to "0" only after the server confirms, then redraws it with
                // the same header offset as in onSaleProduct.
                info.setPublish_state("0");
                int indexOf = mAdapter.getData().indexOf(info);
                if (indexOf >= 0) {
                    mAdapter.notifyItemChanged(mAdapter.getHeaderLayoutCount() + indexOf);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                super.onError(response);
                CommonUtils.toast(response.body(), "商品下架失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeProgressDialog();
            }
        });
    }
}
