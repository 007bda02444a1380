/*
 * Shows the supplier replies to one enquiry as a paged list and lets the user call a supplier or
 * mark the enquiry finished. initView reads the enquiry id and status from the intent and sets up
 * the list. fillData starts a pull-to-refresh, whose listener loads page 1 through
 * getAskPriceReplyList, and scrolling to the end asks for later pages through the same method.
 * Each successful response updates mTotalCount and the adapter, and an adapter observer redraws
 * the count header and empty view from them. dealEnquiry posts the finish request and disables the
 * finish button on success.
 */
package com.go2.amm.ui.activity.b2.askprice;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amulyakhare.textdrawable.TextDrawable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.R;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.tools.SpanUtils;
import com.go2.amm.ui.base.BaseListActivity;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.Utils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class AskPriceReplyListActivity extends BaseListActivity {

  /**
   * Intent extra holding the id that is sent as enquiry_id with each list request and as enquiryId
   * with the finish request.
   */
  public static final String KEY_ENQUIRY_ID = "key_enquiry_id";
  /**
   * Intent extra holding the enquiry status; only the value "0" leaves the finish button usable.
   */
  public static final String KEY_ENQUIRY_STATUS = "key_enquiry_status";

  @BindView(R.id.mRefreshLayout)
  RefreshLayout mRefreshLayout;
  @BindView(R.id.mRecyclerView)
  RecyclerView mRecyclerView;

  @BindView(R.id.tvNumber)
  TextView tvNumber;
  @BindView(R.id.tvDeal)
  TextView tvDeal;

  String enquiryId;
  String mStatus;

  /**
   * Created in initView before the adapter is bound, so convert can use it for the avatar
   * drawables.
   */
  TextDrawable.IShapeBuilder build;
  BaseQuickAdapter<JSONObject, BaseViewHolder> mAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_ask_price_reply) {

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {

      // The avatar is a round badge showing the title's first character. A null or empty title
      // clears the image, so a reused row does not keep another supplier's badge.
      String title = item.getString("title");
      if (!TextUtils.isEmpty(title)) {
        helper.setImageDrawable(R.id.ivHead, build.buildRound(title.substring(0, 1), getResources().getColor(R.color.price_color_2b)));
      } else {
        helper.setImageDrawable(R.id.ivHead, null);
      }

      helper.setText(R.id.tvTitle, item.getString("title"));
      helper.setText(R.id.tvDate, item.getString("create_time"));
      helper.setText(R.id.tvPrice, "¥" + item.getString("supply_price"));
      helper.setText(R.id.tvDes, item.getString("supply_desc"));
      // Registers the call icon as a child click target, so the adapter's child-click listener
      // receives its taps.
      helper.addOnClickListener(R.id.ivCall);
    }
  };

  @Override
  protected void initView(Bundle savedInstanceState) {
    setCustomTitle("供应商回复");
    enquiryId = getIntent().getStringExtra(KEY_ENQUIRY_ID);
    mStatus = getIntent().getStringExtra(KEY_ENQUIRY_STATUS);
    // A missing status extra is null, which is not "0", so the button is disabled in that case
    // too.
    if(!"0".equals(mStatus)) {
      tvDeal.setEnabled(false);
      tvDeal.setText("询单已完成");
    }
    build = TextDrawable.builder()
        .beginConfig()
        .fontSize(Utils.spToPx(this, 20))
        .textColor(Color.WHITE)
        .useFont(Typeface.DEFAULT_BOLD)
        .endConfig();

    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.addItemDecoration(CommonUtils.getHorizontalDividerItemDecoration());
    mAdapter.bindToRecyclerView(mRecyclerView);
  }

  @Override
  protected void fillData(Bundle savedInstanceState) {
    // Starting the refresh also fires the OnRefreshListener below, which performs the first load.
    mRefreshLayout.autoRefresh();
  }

  @Override
  protected void registerListener() {

    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        JSONObject jsonObject = mAdapter.getItem(position);
        // position is the row whose ivCall was tapped, since that is the only child view
        // registered in convert.
        CommonUtils.callPhone(getApplicationContext(), jsonObject.getString("phone"));
      }
    });

    mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override
      public void onChanged() {

        tvNumber.setText(new SpanUtils()
            .append("共有")
            .append(String.valueOf(mTotalCount))
            .setForegroundColor(getResources().getColor(R.color.slidebutton_yellow))
            .append("位供应商应答")
            .create());

        if (mAdapter.getData().isEmpty()) {
          mAdapter.setEmptyView(getEmptyView());
        }
      }
    });

    mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        getAskPriceReplyList(true);
      }
    });

    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {

        // Example: with mTotalCount 25 and 25 rows loaded, the list is marked ended and no request
        // is sent.
        if (mAdapter.getData().size() >= mTotalCount) {
          mAdapter.loadMoreEnd(false);
        } else {
          getAskPriceReplyList(false);
        }
      }
    }, mRecyclerView);
  }

  /**
   * pageIndex starts at 1. Load-more advances it before the request is sent, and every failure
   * moves it back, so a retry asks for the same page.
   */
  private void getAskPriceReplyList(final boolean isRefresh) {

    if (isRefresh) {
      pageIndex = 1;
    } else {
      pageIndex++;
    }

    String url = CommonUtils.getUrl("/seller/api/seller/enquiry-reply-list");
    HttpParams params = new HttpParams();
    params.put("page", pageIndex);
    params.put("pageSize", pageSize);
    params.put("enquiry_id", enquiryId);

    HttpRequest httpRequest = new HttpRequest(this, url, params);
    httpRequest.setAutoGetToken(true);
    httpRequest.setCallback(new JSONCallBack() {
      @Override
      public void onCacheSuccess(Response<JSONObject> response) {
        super.onCacheSuccess(response);

        // Cached data is shown only for a refresh, because appending a cached page during
        // load-more would add the same page again when the network copy arrives.
        if (isRefresh) {
          onSuccess(response);
        }
      }

      @Override
      public void onSuccess(Response<JSONObject> response) {

        JSONObject jsonObject = response.body().getJSONObject("data");

        if (isRefresh) {
          // A refresh empties the list both when data is absent and when result is empty;
          // mTotalCount keeps its previous value in either case.
          if (jsonObject == null) {
            mAdapter.setNewData(null);
          } else {
            JSONArray jsonArray = jsonObject.getJSONArray("result");
            if (jsonArray == null || jsonArray.size() == 0) {
              mAdapter.setNewData(null);
            } else {
              mTotalCount = jsonObject.getIntValue("count");
              mAdapter.getData().clear();
              for (int i = 0; i < jsonArray.size(); i++) {
                mAdapter.addData(jsonArray.getJSONObject(i));
              }
              // Also resets any ended or disabled load-more state left from before the refresh.
              mAdapter.setNewData(mAdapter.getData());
              mAdapter.disableLoadMoreIfNotFullPage();
            }
          }
        } else {
          if (jsonObject == null) {
            mAdapter.loadMoreFail();
            pageIndex--;
          } else {
            JSONArray jsonArray = jsonObject.getJSONArray("result");
            // An empty page during load-more counts as a failure, so the page number is rolled
            // back just as on a network error.
            if (jsonArray == null || jsonArray.size() == 0) {
              mAdapter.loadMoreFail();
              pageIndex--;
            } else {
              mTotalCount = jsonObject.getIntValue("count");
              for (int i = 0; i < jsonArray.size(); i++) {
                mAdapter.addData(jsonArray.getJSONObject(i));
              }

              // Example: if 10 rows were shown and 10 more arrive with count 20, the list reaches
              // 20 and load-more is ended; with count 25 it is completed and can fire again.
              if (mAdapter.getData().size() >= mTotalCount) {
                mAdapter.loadMoreEnd(false);
              } else {
                mAdapter.loadMoreComplete();
              }
            }
          }
        }
      }

      @Override
      public void onError(Response<JSONObject> response) {

        if (isRefresh) {
          mAdapter.setNewData(null);
        } else {
          mAdapter.loadMoreFail();
          pageIndex--;
        }
      }

      @Override
      public void onFinish() {

        // Only a refresh runs the refresh animation; a load-more is closed by loadMoreComplete,
        // loadMoreEnd or loadMoreFail in the branches above.
        if (isRefresh) {
          mRefreshLayout.finishRefresh();
        }
      }
    });
    httpRequest.exeAsyncPost();
  }


  @OnClick(R.id.tvDeal)
  public void dealEnquiry() {

    showProgressDialog();

    String url = CommonUtils.getUrl("/seller/api/seller/enquiry-finish");
    HttpParams params = new HttpParams();
    params.put("enquiryId", enquiryId);

    HttpRequest httpRequest = new HttpRequest(this, url, params);
    httpRequest.setAutoGetToken(true);
    httpRequest.setCallback(new JSONCallBack() {
      @Override
      public void onSuccess(Response<JSONObject> response) {

        CommonUtils.toast(response.body(), "标记完成");

        // Puts the button in the same finished state that initView sets for a non-"0" status; the
        // list is not reloaded.
        tvDeal.setEnabled(false);
        tvDeal.setText("询单已完成");
      }

      @Override
      public void onError(Response<JSONObject> response) {

        CommonUtils.toast(response.body(), "标记失败");
      }

      @Override
      public void onFinish() {
        super.onFinish();

        // Closing the dialog in onFinish means the dialog opened above closes after both success
        // and error.
        closeProgressDialog();
      }
    });
    httpRequest.exeAsyncPost();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_ask_price_reply;
  }
}
