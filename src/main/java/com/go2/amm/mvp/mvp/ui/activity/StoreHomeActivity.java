package com.go2.amm.mvp.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.entity.Product;
import com.go2.amm.mvp.di.component.DaggerStoreHomeComponent;
import com.go2.amm.mvp.di.module.StoreHomeModule;
import com.go2.amm.mvp.mvp.contract.StoreHomeContract;
import com.go2.amm.mvp.mvp.model.entity.SupplierInfo;
import com.go2.amm.mvp.mvp.presenter.StoreHomePresenter;
import com.go2.amm.mvp.mvp.ui.adapter.storehome.ProductGridAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.storehome.ProductListAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.storehome.StoreBottomAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.storehome.StoreNavAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.storehome.StoreTabAdapter;
import com.go2.amm.mvp.mvp.ui.base.AbsActivity;
import com.go2.amm.mvp.mvp.ui.dialog.LoadingDialog;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.MainActivity;
import com.go2.amm.ui.activity.MerchantDynamicActivity;
import com.go2.amm.ui.activity.b1.MerchantInfoActivity;
import com.go2.amm.ui.widgets.app.LevelFlowLayout;
import com.go2.tool.Utils;
import com.gyf.barlibrary.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zyyoona7.lib.EasyPopup;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Store home page for one supplier. Products show in a grid or a list (mIsGrid), under a nav
 * section and a tab section inside one VirtualLayoutManager RecyclerView.
 */
public class StoreHomeActivity extends AbsActivity<StoreHomePresenter> implements StoreHomeContract.View, OnRefreshLoadmoreListener {

    public static final String KEY_SUPPLIER_ID = "key_supplier_id";
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.mCollapsingToolbarLayout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.header_layout)
    View header_layout;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvFansNum)
    TextView tvFansNum;
    @BindView(R.id.tvFollowMerchant)
    TextView tvFollowMerchant;
    @BindView(R.id.ivFollow)
    ImageView ivFollow;
    @BindView(R.id.flLevel)
    LevelFlowLayout flLevel;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_bottom)
    View ll_bottom;
    private EasyPopup mEasyPopup;

    private String mTitle;
    private DelegateAdapter mDelegateAdapter;
    private ProductGridAdapter mGridAdapter;
    @Inject
    ProductListAdapter mListAdapter;
    private StoreNavAdapter mNavAdapter;
    private StoreTabAdapter mTabAdapter;
    /**
     * Starts true, so the grid adapter is the one placed in the delegate list at start-up.
     * switchLayout flips it, and isGrid reports it.
     */
    private boolean mIsGrid = true;
    private ImmersionBar mImmersionBar;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Fills mPresenter and mListAdapter. The grid, nav and tab adapters are only assigned in
        // setAdapter, not by injection.
        DaggerStoreHomeComponent.builder()
                .appComponent(appComponent)
                .storeHomeModule(new StoreHomeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_store_home;
    }

    @Override
    public void initDataExt(Bundle savedInstanceState) {
        // Clears the default title and back arrow before installing the toolbar. tvTitle and the
        // ivBack button take their place.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(null);
        setSupportActionBar(mToolbar);

        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        // Adds a top margin to the toolbar so it sits below the status bar once the bar is made
        // immersive.
        mImmersionBar.titleBarMarginTop(mToolbar).init();

        String supplierId = getIntent().getStringExtra(KEY_SUPPLIER_ID);

        mPresenter.setSupplierId(supplierId);

        // mTabAdapter, mNavAdapter and mGridAdapter come only from setAdapter, so it must have run
        // before this point or these calls hit null.
        mTabAdapter.setOnClickListener(v -> {
            // toggle between grid and list layout
            switchLayout();
        });

        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mDelegateAdapter = new DelegateAdapter(layoutManager, false);

        // Order matters: nav is index 0 and tab is index 1. switchLayout re-inserts the product
        // adapter at index 2.
        List<DelegateAdapter.Adapter> mAdapterList = new ArrayList<>();
        mAdapterList.add(mNavAdapter);
        mAdapterList.add(mTabAdapter);
        mAdapterList.add(mGridAdapter);
        mDelegateAdapter.setAdapters(mAdapterList);
        mRecyclerView.setAdapter(mDelegateAdapter);

        // verticalOffset is 0 when the header is fully expanded and grows negative while
        // collapsing. Past a third of the header height the store name replaces the generic title.
        // For example, with a 600 px header the switch happens at -200. The equals checks avoid a
        // setText on every offset callback.
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset <= -header_layout.getHeight() / 3) {
                if (!tvTitle.getText().toString().equals(mTitle)) {
                    tvTitle.setText(mTitle);
                }
            } else {
                if (!"店铺主页".equals(tvTitle.getText().toString())) {
                    tvTitle.setText("店铺主页");
                }
            }
        });
        // Header info and the first product page are requested separately; each result arrives
        // through its own view callback.
        mPresenter.getSupplierInfo(supplierId);
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The bottom bar stays visible only while the list is within 10 px of its start.
                // Any further scroll hides it.
                if (layoutManager.getOffsetToStart() > 10) {
                    if (ll_bottom.getVisibility() != View.GONE) {
                        ll_bottom.setVisibility(View.GONE);
                    }
                } else {
                    if (ll_bottom.getVisibility() != View.VISIBLE) {
                        ll_bottom.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // true asks for a fresh first page; onLoadmore passes false to append the next page.
        mPresenter.getProductList(true);
    }


    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Results can arrive after the activity is finishing, so the refresh layout is touched
        // only while it is still alive.
        if (!isFinishing() && mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the immersion state created in initDataExt.
        mImmersionBar.destroy();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        mPresenter.getProductList(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPresenter.getProductList(true);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setAdapter(ProductGridAdapter gridAdapter, StoreNavAdapter navAdapter, StoreTabAdapter tabAdapter, StoreBottomAdapter bottomAdapter) {
        mGridAdapter = gridAdapter;
        mNavAdapter = navAdapter;
        mTabAdapter = tabAdapter;
    }

    @Override
    public void setEmpty(boolean isEmpty) {

    }

    @Override
    public void onLoadMoreEnd() {
        if (!isFinishing() && mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void setSupplierInfo(SupplierInfo info) {
        flLevel.setLevel(info.getLevel());
        tvFansNum.setText(info.getSales_user_count());
        // Only the string "1" counts as followed. Any other value, including null, shows the
        // follow button.
        if ("1".equals(info.getFollow())) {
            ivFollow.setImageResource(R.drawable.ic_followed);
            tvFollowMerchant.setText("已关注");
        } else {
            ivFollow.setImageResource(R.drawable.ic_unfollow);
            tvFollowMerchant.setText("关注");
        }

        // mTitle is updated only when a supplier is present. Otherwise the collapsed title keeps
        // its previous value.
        if (info.getSupplier() != null) {
            mTitle = info.getSupplier().getTitle();
            tvName.setText(mTitle);
            if (!TextUtils.isEmpty(info.getSupplier().getAvatar())) {
                Glide.with(this).load(info.getSupplier().getAvatar())
                        .apply(new RequestOptions().circleCrop().placeholder(R.drawable.default_person_head))
                        .into(ivImage);
            } else {
                // The empty check keeps substring(0, 1) in range. The background colour is picked
                // at random, so it can differ each time the info is set.
                if (!TextUtils.isEmpty(mTitle)) {
                    // no avatar: draw the first letter of the store name instead
                    TextDrawable.IShapeBuilder build =
                            TextDrawable.builder()
                                    .beginConfig()
                                    .fontSize(Utils.spToPx(this, 20.0F))
                                    .bold()
                                    .toUpperCase()
                                    .textColor(Color.WHITE)
                                    .endConfig();
                    int color = ColorGenerator.MATERIAL.getRandomColor();
                    ivImage.setImageDrawable(build.buildRound(mTitle.substring(0, 1), color));
                }
            }
        }
    }

    @Override
    public void showDialog() {
        LoadingDialog.show(this, getString(R.string.progress_confirming));
    }

    @Override
    public void hideDialog() {
        LoadingDialog.dismiss();
    }

    @Override
    public boolean isGrid() {
        return mIsGrid;
    }

    @OnClick(R.id.ll_follow)
    public void btnFollowSupplier(View view) {
        mPresenter.btnClickFollowSupplier();
    }

    @OnClick(R.id.ivBack)
    public void btnBack(View view) {
        finish();
    }

    @OnClick(R.id.iv_more)
    public void btnClickMore() {
        // The popup is built once, on first click, and reused afterwards. Its item listeners refer
        // to mEasyPopup, which is assigned before the popup can be shown.
        if (mEasyPopup == null) {
            View popView = getLayoutInflater().inflate(R.layout.pop_singledevice_right, null);
            popView.findViewById(R.id.tv_off).setOnClickListener(v -> {
                mEasyPopup.dismiss();
                CommonUtils.startMessageList(this);   //消息
            });
            popView.findViewById(R.id.tv_wash).setOnClickListener(v -> {
                mEasyPopup.dismiss();
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            });
            mEasyPopup = new EasyPopup(getActivity())
                    .setContentView(popView)
                    .setBackgroundDimEnable(false)
                    .setFocusable(true)
                    .setFocusAndOutsideEnable(true)
                    .createPopup();
            mEasyPopup.showAsDropDown(iv_more);
        } else {
            // A second tap while the popup is open does nothing instead of showing it again.
            if (!mEasyPopup.getPopupWindow().isShowing()) {
                mEasyPopup.showAsDropDown(iv_more);
            }
        }
    }

    /**
     * Moves the loaded products from the visible adapter to the other one, so only the adapter on
     * screen holds data.
     */
    private void switchLayout() {
        if (mIsGrid) {
            mIsGrid = false;

            // Copy first, because clearing the grid data below would otherwise empty the list
            // being moved.
            List<Product> list = new ArrayList<>(mGridAdapter.getData());

            mGridAdapter.getData().clear();
            mListAdapter.getData().clear();
            mListAdapter.getData().addAll(list);

            mDelegateAdapter.removeAdapter(mGridAdapter);
            // Index 2 puts the product section back after nav and tab.
            mDelegateAdapter.addAdapter(2, mListAdapter);

            // Setting the adapter again makes the RecyclerView lay out the changed adapter list
            // from scratch.
            mRecyclerView.setAdapter(mDelegateAdapter);
        } else {
            mIsGrid = true;
            List<Product> list = new ArrayList<>(mListAdapter.getData());

            mListAdapter.getData().clear();
            mGridAdapter.getData().clear();

            mGridAdapter.getData().addAll(list);

            mDelegateAdapter.removeAdapter(mListAdapter);
            mDelegateAdapter.addAdapter(2, mGridAdapter);

            mRecyclerView.setAdapter(mDelegateAdapter);
        }
    }

    @OnClick(R.id.tvStoreNews)
    public void btnStoreNews() {
        // Needs the nested supplier as well, because the user id is read from it.
        if (mPresenter.getSupplierInfo() == null || mPresenter.getSupplierInfo().getSupplier() == null) {
            ToastUtils.showShort("未获取到商家信息");
        } else {
            Intent intent = new Intent(this, MerchantDynamicActivity.class);
            // The id is sent as a string extra.
            intent.putExtra("key_user_id", "" + mPresenter.getSupplierInfo().getSupplier().getUserId());
            ArmsUtils.startActivity(this, intent);
        }

    }

    @OnClick(R.id.tvStoreIntroduce)
    public void btnStoreIntroduce() {
        if (mPresenter.getSupplierInfo() == null) {
            ToastUtils.showShort("未获取到商家信息");
        } else {
            Intent intent = new Intent(this, MerchantInfoActivity.class);
            // The store id, not this screen's SupplierInfo: its intro and promise are transient and
            // empty, so the introduction screen loads the store itself.
            intent.putExtra(MerchantInfoActivity.KEY_MERCHANT_ID, getIntent().getStringExtra(KEY_SUPPLIER_ID));
            ArmsUtils.startActivity(this, intent);
        }

    }

    @OnClick(R.id.fl_call)
    public void btnCall() {
        if (mPresenter.getSupplierInfo() == null) {
            ToastUtils.showShort("未获取到商家信息");
        } else {
            List<String> phones = mPresenter.getSupplierInfo().getContact_phones();
            if (phones == null || phones.size() == 0) {
                App.toast(R.string.tip_no_mobile);
            } else {
                String[] items = phones.toArray(new String[phones.size()]);
                // A single number is dialled at once. Several numbers open a sheet, and the chosen
                // item's text is dialled.
                if (items.length > 1) {
                    final ActionSheetDialog dialog = new ActionSheetDialog(this, items, null);
                    dialog.isTitleShow(false);
                    dialog.setOnOperItemClickL((parent, view, position, id) -> {
                        dialog.dismiss();
                        String telPhone = (String) parent.getItemAtPosition(position);
                        CommonUtils.callPhone(this, telPhone);
                    });
                    dialog.show();
                } else {
                    CommonUtils.callPhone(this, items[0]);
                }
            }
        }
    }
}
