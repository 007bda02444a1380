/*
 * Shows the signed-in user's profile screen: a collapsing header with the account name, an avatar
 * and a scrolling message ticker, above a list made of two stacked adapters with pull-to-refresh
 * and load-more. setupFragmentComponent fills the presenter and both adapters, which initData and
 * initRecyclerView then use. initData sets up the status bar, the list and the refresh listener,
 * fills the header from UserManager's user info, and asks the presenter for recommendations.
 * Refresh calls getNewRecommend(true) and load-more calls getNewRecommend(false). The presenter
 * calls back endRefresh or endLoadMore to stop the matching indicator.
 */
package com.go2.amm.mvp.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.go2.amm.R;
import com.go2.amm.entity.MessageData;
import com.go2.amm.entity.UserInfoBean;
import com.go2.amm.manager.UserManager;
import com.go2.amm.mvp.di.component.DaggerMy2BComponent;
import com.go2.amm.mvp.di.module.My2BModule;
import com.go2.amm.mvp.mvp.contract.My2BContract;
import com.go2.amm.mvp.mvp.presenter.My2BPresenter;
import com.go2.amm.mvp.mvp.ui.adapter.My2BAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.home.NewRecommendAdapter;
import com.go2.amm.mvp.mvp.ui.base.AbsFragment;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.activity.PersonalInfoActivity;
import com.go2.amm.ui.activity.b2.SettingActivity2B;
import com.go2.amm.ui.widgets.RxRunTextView;
import com.gyf.barlibrary.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the MVP view for My2BPresenter and as its own refresh and load-more listener.
 */
public class My2BFragment extends AbsFragment<My2BPresenter> implements My2BContract.View, OnRefreshLoadmoreListener {
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.mCollapsingToolbarLayout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;

    @BindView(R.id.header_layout)
    View header_layout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.ivHead)
    ImageView ivHead;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvMarquee)
    RxRunTextView tvMarquee;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;

    /**
     * Supplies the rows placed first in the list, above the recommendations.
     */
    @Inject
    My2BAdapter mMy2BAdapter;
    /**
     * Supplies the recommendation rows, placed after mMy2BAdapter's rows.
     */
    @Inject
    NewRecommendAdapter mRecommendAdapter;

    /**
     * Created in initData and released in onDestroy.
     */
    private ImmersionBar mImmersionBar;

    public static My2BFragment newInstance() {
        My2BFragment fragment = new My2BFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // The module receives this fragment as the contract view, and inject sets the @Inject
        // fields along with the presenter.
        DaggerMy2BComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .my2BModule(new My2BModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my2_b, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Clears the toolbar's back arrow.
        toolbar.setNavigationIcon(null);

        mImmersionBar = ImmersionBar.with(this);
        // Lets ImmersionBar offset header_layout for the status bar.
        mImmersionBar.titleBar(header_layout).init();

        // Runs after injection because it hands the injected adapters to the list.
        initRecyclerView();
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        initUserInfo();
        mPresenter.getNewRecommend(true);
    }

    private void initUserInfo() {
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
        // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
        // collapses. With a 300px header the threshold is -100, so at -120 the title shows the
        // account and at -50 it is cleared. The equality and emptiness checks skip setText calls
        // that would change nothing.
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset <= -header_layout.getHeight() /3) {
                if (!tvTitle.getText().toString().equals(userInfoBean.getAccount())) {
                    tvTitle.setText(userInfoBean.getAccount());
                }
            } else {
                if (!TextUtils.isEmpty(tvTitle.getText().toString())) {
                    tvTitle.setText("");
                }
            }
        });

        tvName.setText(userInfoBean.getAccount());
        // With an account, the avatar fallback is an uppercased tile of its first character on a
        // colour from ColorGenerator.MATERIAL.
        if (!TextUtils.isEmpty(userInfoBean.getAccount())) {
            TextDrawable.IShapeBuilder drawableBuilder = TextDrawable.builder().beginConfig()
                    .toUpperCase()
                    .fontSize(ArmsUtils.dip2px(getActivity(), 16))
                    .textColor(Color.WHITE)
                    .endConfig();
            // getRandomColor picks a colour on each call, so the tile colour can differ each time
            // the view is built.
            TextDrawable textDrawable = drawableBuilder.buildRect(userInfoBean.getAccount()
                    .substring(0,1), ColorGenerator.MATERIAL.getRandomColor());
            // Without a photo URL the tile is shown directly; otherwise Glide shows it while
            // loading and again if the load fails.
            if (TextUtils.isEmpty(userInfoBean.getPhotoUrl())) {
                ivHead.setImageDrawable(textDrawable);
            } else {
                Glide.with(this).asDrawable()
                        .load(userInfoBean.getPhotoUrl())
                        .apply(new RequestOptions().error(textDrawable).placeholder(textDrawable))
                        .into(ivHead);
            }
        } else {
            // With an empty account, the photo URL goes through the app's ImageLoader, with
            // default_person_head as placeholder and error image.
            ImageLoader imageLoader = ArmsUtils.obtainAppComponentFromContext(getActivity()).imageLoader();
            ImageConfigImpl imageConfig = ImageConfigImpl
                    .builder()
                    .imageView(ivHead)
                    .url(userInfoBean.getPhotoUrl())
                    .errorPic(R.drawable.default_person_head)
                    .placeholder(R.drawable.default_person_head)
                    .build();
            imageLoader.loadImage(getActivity(), imageConfig);
        }

        // Joins every message with eight trailing spaces, so "A" and "B" become "A        B
        // ". With no messages the ticker is hidden.
        if (!userInfoBean.getMessageList().isEmpty()) {
            StringBuffer buffer = new StringBuffer();
            for (MessageData messageData : userInfoBean.getMessageList()) {
                buffer.append(messageData.getContent()).append("        ");
            }
            tvMarquee.setText(buffer.toString());
        } else {
            tvMarquee.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        //init layoutManager
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        // VirtualLayoutManager must be the list's layout manager, because the DelegateAdapter is
        // built on it.
        mRecyclerView.setLayoutManager(layoutManager);

        //init adapter
        DelegateAdapter mDelegateAdapter = new DelegateAdapter(layoutManager, false);
        List<DelegateAdapter.Adapter> mAdapterList = new ArrayList<>();
        // List order sets display order: mMy2BAdapter's items come before mRecommendAdapter's.
        mAdapterList.add(mMy2BAdapter);
        mAdapterList.add(mRecommendAdapter);
        mDelegateAdapter.setAdapters(mAdapterList);
        mRecyclerView.setAdapter(mDelegateAdapter);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Throws on a null intent before the activity is started.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @OnClick(R.id.tvSetting)
    public void btnClickSetting() {
        Intent intent = new Intent(getActivity(), SettingActivity2B.class);
        startActivity(intent);
    }

    /**
     * The avatar and the name both open the personal info screen.
     */
    @OnClick({R.id.ivHead, R.id.tvName})
    public void btnClickHead() {
        Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ivChat)
    public void btnClickChat() {
        CommonUtils.startMessageList(getActivity());
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        mPresenter.getNewRecommend(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPresenter.getNewRecommend(true);
    }

    @Override
    public void endRefresh() {
        // The presenter's callback can arrive after the fragment is detached or its views are
        // unbound, when mRefreshLayout may be null.
        if (isAdded() && mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void endLoadMore() {
        if (isAdded() && mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void setEmpty(boolean isEmpty) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bar set up in initData; mImmersionBar is non-null only if initData ran.
        mImmersionBar.destroy();
    }
}
