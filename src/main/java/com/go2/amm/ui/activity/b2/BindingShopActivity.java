/*
 * Shows the shops bound to the signed-in user and lets the user renew an expired binding or unbind
 * an active one. fillData starts an automatic refresh. The refresh listener set in
 * registerListener calls getBindShop, which replaces the adapter rows and the count label, and
 * ends the refresh in onFinish. Tapping a row's action branches on is_expired: expired rows open a
 * per-platform authorization page or dialog, and the others post a cancel request that removes the
 * matching row once it succeeds. An EventBus event with action tag_shop_auth_success reloads the
 * list.
 */
package com.go2.amm.ui.activity.b2;

import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.entity.UserInfoBean;
import com.go2.amm.event.EventObject;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.manager.UserManager;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseListActivity;
import com.go2.amm.ui.dialog.MugujieDialog;
import com.go2.amm.ui.widgets.decoration.divider.HorizontalDividerItemDecoration;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.Utils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:绑定店铺
 */
public class BindingShopActivity extends BaseListActivity {

    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_shop_count)
    TextView tv_shop_count;

    /**
     * Each row is a raw JSONObject taken from the server's "data" array, so every field read below
     * is a string lookup that returns null when the key is absent.
     */
    BaseQuickAdapter<JSONObject, BaseViewHolder> mAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_bind_shop) {

        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {

            // Five known platform types get bundled icons. Any other type, including a missing
            // one, falls through to loading the row's avatar URL into the same ImageView.
            String type = item.getString("type");
            if ("taobao".equals(type)) {
                helper.setImageResource(R.id.ivImage, R.drawable.ic_tb2);
            } else if ("ali".equals(type)) {
                helper.setImageResource(R.id.ivImage, R.drawable.ic_1688);
            } else if ("jd".equals(type)) {
                helper.setImageResource(R.id.ivImage, R.drawable.ic_jd);
            } else if ("vdian".equals(type)) {
                helper.setImageResource(R.id.ivImage, R.drawable.ic_wd);
            } else if ("mogujie".equals(type)) {
                helper.setImageResource(R.id.ivImage, R.drawable.ic_mogujie);
            } else {
                GlideImageLoader.loadDrawable(BindingShopActivity.this, item.getString("avatar"), (ImageView) helper.getView(R.id.ivImage));
            }
            helper.setText(R.id.tvName, item.getString("shop_title"));
            helper.setText(R.id.tvStoreName, item.getString("shop_url"));

            //是否过期 (1是 0否)
            if ("1".equals(item.getString("is_expired"))) {
                // Expired rows show the tvExpire marker and relabel the action as "重新授权". The
                // click handler in registerListener tests the same is_expired value to choose
                // between re-authorizing and unbinding, so the label and the action stay in step.
                helper.setGone(R.id.tvExpire, true);
                helper.setText(R.id.tvUnbind, "重新授权");

            } else {
                helper.setGone(R.id.tvExpire, false);
                helper.setText(R.id.tvUnbind, "解绑");
            }

            helper.setText(R.id.tvStoreName, item.getString("shop_url"));
            // Without registering tvUnbind as a child click target, onItemChildClick in
            // registerListener would never fire for it.
            helper.addOnClickListener(R.id.tvUnbind);
        }
    };

    @Override
    protected boolean useEventBus() {
        // Returning true opts this screen into EventBus delivery, which shopAuthSuccess depends
        // on.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_shop;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setCustomTitle("店铺关联");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(App.getApp());
        // The divider is inset 72dp from the left, converted to pixels for the current density,
        // and has no right inset.
        builder.size(0.8f).colorResId(R.color.divider_color).margin(Utils.dipToPx(this, 72.0f), 0);
        mRecyclerView.addItemDecoration(builder.build());

        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.public_single_menu, menu);
        // The shared single-item menu is reused, and its one item is retitled "添加" to start a new
        // binding.
        menu.findItem(R.id.menuItem).setTitle("添加");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menuItem) {//绑定新的店铺
            startActivity(ShopAuthActivity.class);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void fillData(Bundle savedInstanceState) {
        // autoRefresh fires the refresh listener, so the first load runs through getBindShop
        // exactly like a manual pull.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void registerListener() {
        super.registerListener();

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                JSONObject jsonObject = (JSONObject) adapter.getItem(position);
                if ("1".equals(jsonObject.getString("is_expired"))) {
                    // Each web authorization URL is the platform's path ending in "user_id=" with
                    // the encrypted user id appended. For a taobao row, for example, the result of
                    // getUrlWithoutLogin(".../apptaobaooauth?user_id=") plus the id is passed
                    // under key_url to WebShopAuthActivity.
                    UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
                    if ("taobao".equals(jsonObject.getString("type"))) {//绑定淘宝授权
                        String url = CommonUtils.getUrlWithoutLogin("/api/appproduct/apptaobaooauth?user_id=") + userInfo.getEncryptUserId();
                        Bundle bundle = new Bundle();
                        bundle.putString("key_url", url);
                        startActivity(WebShopAuthActivity.class, bundle);
                    } else if ("ali".equals(jsonObject.getString("type"))) {//阿里巴巴(1688)授权
                        String url = CommonUtils.getUrlWithoutLogin("/api/appproduct/appalioauth?user_id=") + userInfo.getEncryptUserId();
                        Bundle bundle = new Bundle();
                        bundle.putString("key_url", url);
                        startActivity(WebShopAuthActivity.class, bundle);
                    } else if ("vdian".equals(jsonObject.getString("type"))) {//微店授权
                        String url = CommonUtils.getUrlWithoutLogin("/api/appproduct/appvdianoauth?user_id=") + userInfo.getEncryptUserId();
                        Bundle bundle = new Bundle();
                        bundle.putString("key_url", url);
                        startActivity(WebShopAuthActivity.class, bundle);
                    } else if ("jd".equals(jsonObject.getString("type"))) {//京东授权
                        String url = CommonUtils.getUrlWithoutLogin("/api/appproduct/jdoauth?user_id=") + userInfo.getEncryptUserId();
                        Bundle bundle = new Bundle();
                        bundle.putString("key_url", url);
                        startActivity(WebShopAuthActivity.class, bundle);
                    } else if ("mogujie".equals(jsonObject.getString("type"))) {//蘑菇街授权
                        // mogujie re-authorization opens a dialog instead of a web page. An
                        // expired row of any other type does nothing on tap.
                        MugujieDialog dialog = new MugujieDialog(BindingShopActivity.this);
                        dialog.show();
                    }
                } else {//解绑店铺

                    // After the request returns, the row with the same third_user_id and type is
                    // removed.
                    unbindShop(jsonObject.getString("third_user_id"), jsonObject.getString("type"));
                }

            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Every pull reloads the whole list from the server.
                getBindShop();
            }
        });

        registerAdapterDataObserver(mAdapter);
    }

    /**
     * desc:解绑店铺
     */
    private void unbindShop(String thirdUserId, String type) {
        String url = CommonUtils.getUrl("/seller/api/seller/cancel-auth");
        HttpParams params = new HttpParams();
        // The server identifies the binding to cancel by the pair third_user_id and type.
        params.put("third_user_id", thirdUserId);
        params.put("type", type);

        HttpRequest httpRequest = new HttpRequest(BindingShopActivity.this, url, params);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {
                // The progress dialog shown here is closed in onFinish, whether the request
                // succeeds or fails.
                showProgressDialog();
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                CommonUtils.toast(null, "解绑成功");
                // Only the first row matching both fields is removed, and TextUtils.equals treats
                // two nulls as equal. The count is then rebuilt from the remaining rows: with 3
                // rows before, the label reads "已绑定2个店铺".
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    JSONObject item = mAdapter.getData().get(i);
                    if (TextUtils.equals(thirdUserId, item.getString("third_user_id")) && TextUtils.equals(type, item.getString("type"))) {
                        mAdapter.remove(i);
                        break;
                    }
                }
                tv_shop_count.setText("已绑定" + mAdapter.getData().size() + "个店铺");
            }

            @Override
            public void onError(Response<JSONObject> response) {
                CommonUtils.toast(response.body(), "解绑失败");
            }

            @Override
            public void onFinish() {
                closeProgressDialog();
            }
        });
        httpRequest.exeAsyncPost();
    }

    /**
     * desc:获取绑定的店铺
     */
    private void getBindShop() {
        String url = CommonUtils.getUrl("/seller/api/seller/auth-store");

        HttpRequest httpRequest = new HttpRequest(BindingShopActivity.this, url);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                super.onCacheSuccess(response);
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                // A null "data" array and an empty one are handled alike: both clear the list and
                // show a count of 0.
                JSONArray jsonArray = response.body().getJSONArray("data");
                if (jsonArray == null || jsonArray.size() == 0) {
                    tv_shop_count.setText("已绑定0个店铺");
                    mAdapter.setNewData(null);
                } else {
                    // The adapter's backing list is refilled in place and redrawn with a single
                    // notifyDataSetChanged. The count comes from the array size, which matches the
                    // new row count.
                    mAdapter.getData().clear();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        mAdapter.getData().add(jsonArray.getJSONObject(i));
                    }
                    tv_shop_count.setText("已绑定" + jsonArray.size() + "个店铺");
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                // On error the rows are cleared, but the count label keeps whatever it showed
                // before.
                mAdapter.setNewData(null);
            }

            @Override
            public void onFinish() {
                // Ending the refresh here stops the spinner on both success and error.
                mRefreshLayout.finishRefresh();
            }
        });
        httpRequest.exeAsyncPost();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shopAuthSuccess(EventObject eventObject) {
        // Events with any other action are ignored. ThreadMode.MAIN delivers this on the main
        // thread, so getBindShop and its UI updates run there.
        if ("tag_shop_auth_success".equals(eventObject.getAction())) {//授权成功
            getBindShop();
        }
    }

}
