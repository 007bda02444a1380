/*
 * Lists shop platforms that can be linked, taking its rows from TabFactory.genShopAuthItem and
 * showing each with an icon, a title and an add button. Tapping add compares the row title with
 * string resources. Three platforms open WebShopAuthActivity with an authorization URL that
 * carries the user's encrypted id, and two others show their own dialogs. The adapter is created
 * with the activity, filled and bound in initView, and gets its child-click listener in
 * registerListener.
 */
package com.go2.amm.ui.activity.b2;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.R;
import com.go2.amm.common.TabFactory;
import com.go2.amm.entity.UserInfoBean;
import com.go2.amm.entity.comm.TabEntity;
import com.go2.amm.manager.UserManager;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseListActivity;
import com.go2.amm.ui.dialog.JingDongDialog;
import com.go2.amm.ui.dialog.MugujieDialog;

import java.util.ArrayList;

public class ShopAuthActivity extends BaseListActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * convert fills the row's icon from getTabSelectedIcon and its title from getTabTitle. It
     * registers tvAdd as a child click target, without which onItemChildClick never fires for the
     * add button.
     */
    BaseQuickAdapter<TabEntity, BaseViewHolder> mAdapter = new BaseQuickAdapter<TabEntity, BaseViewHolder>(R.layout.item_add_shop) {
        @Override
        protected void convert(BaseViewHolder helper, TabEntity item) {
            helper.setImageResource(R.id.ivHead, item.getTabSelectedIcon())
            .setText(R.id.tvName, item.getTabTitle())
            .addOnClickListener(R.id.tvAdd);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.public_recycler_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle("添加店铺");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(CommonUtils.getHorizontalDividerItemDecoration());
        // Rows are added to the adapter's backing list before bindToRecyclerView attaches it, so
        // the first layout shows them without a separate notify call.
        ArrayList<TabEntity> tabEntities = TabFactory.genShopAuthItem();
        mAdapter.getData().addAll(tabEntities);

        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    /**
     * Left empty because every row comes from the local factory in initView.
     */
    @Override
    protected void fillData(Bundle savedInstanceState) {

    }

    @Override
    protected void registerListener() {
        super.registerListener();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TabEntity tabEntity = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tvAdd:
                        // The user info is read here but only the three web branches use it.
                        UserInfoBean userInfo = UserManager.getInstance().getUserInfo();

                        // The platform is chosen by comparing the displayed title with string
                        // resources, so a title that matches none of the five leaves the tap with
                        // no effect. A title changed in only one of the factory and the resources
                        // stops matching without any error.
                        if (getString(R.string.item_shop_auth_taobao).equals(tabEntity.getTabTitle())) {
                            // The encrypted id is appended directly after the helper's result, so
                            // for an id "abc" the URL ends in "apptaobaooauth?user_id=abc".
                            String url = CommonUtils.getUrlWithoutLogin("/api/appproduct/apptaobaooauth?user_id=") + userInfo.getEncryptUserId();
                            Bundle bundle = new Bundle();
                            // The URL travels under "key_url", the extra the web screen receives;
                            // the alibaba and wedian branches pass theirs the same way.
                            bundle.putString("key_url", url);
                            startActivity(WebShopAuthActivity.class, bundle);
                        } else if (getString(R.string.item_shop_auth_alibaba).equals(tabEntity.getTabTitle())) {
                            String url = CommonUtils.getUrlWithoutLogin("/api/appproduct/appalioauth?user_id=") + userInfo.getEncryptUserId();
                            Bundle bundle = new Bundle();
                            bundle.putString("key_url", url);
                            startActivity(WebShopAuthActivity.class, bundle);
                        } else if (getString(R.string.item_shop_auth_wedian).equals(tabEntity.getTabTitle())) {
                            String url = CommonUtils.getUrlWithoutLogin("/api/appproduct/appvdianoauth?user_id=") + userInfo.getEncryptUserId();
                            Bundle bundle = new Bundle();
                            bundle.putString("key_url", url);
                            startActivity(WebShopAuthActivity.class, bundle);
                        } else if (getString(R.string.item_shop_auth_jd).equals(tabEntity.getTabTitle())) {
                            // The JD and Mogujie entries build no URL; each opens its own dialog
                            // instead.
                            new JingDongDialog(ShopAuthActivity.this).show();
                        } else if (getString(R.string.item_shop_auth_mogujie).equals(tabEntity.getTabTitle())) {
                            new MugujieDialog(ShopAuthActivity.this).show();
                        }

                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Adds nothing beyond the superclass teardown.
        super.onDestroy();
    }
}
