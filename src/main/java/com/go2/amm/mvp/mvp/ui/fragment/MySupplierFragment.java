/*
 * Shows one list of the user's followed suppliers, chosen by the type string passed in the
 * arguments, and lets the user open a store, call, chat, unfollow, or move a supplier on or off
 * the blacklist. The presenter loads pages through getMySuppliers and calls back through the
 * contract methods (endRefresh, onLoadMoreEnd, setEmpty, showError) to drive the refresh layout
 * and the LoadSir state views. User actions open a confirmation dialog before they reach the
 * presenter. Success events posted on the EventBus under fixed tags patch the adapter's list in
 * place, or reload it, so the list stays in step without a full refresh.
 */
package com.go2.amm.mvp.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.mvp.app.callback.EmptyCallback;
import com.go2.amm.mvp.app.callback.ErrorCallback;
import com.go2.amm.mvp.app.callback.LoadingCallback;
import com.go2.amm.mvp.di.component.DaggerMySupplierComponent;
import com.go2.amm.mvp.di.module.MySupplierModule;
import com.go2.amm.mvp.mvp.contract.MySupplierContract;
import com.go2.amm.mvp.mvp.model.entity.MySupplier;
import com.go2.amm.mvp.mvp.presenter.MySupplierPresenter;
import com.go2.amm.mvp.mvp.ui.adapter.MySupplierAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.base.AmmDelegateAdapter;
import com.go2.amm.mvp.mvp.ui.base.AbsFragment;
import com.go2.amm.mvp.mvp.ui.dialog.AddBlackDialog;
import com.go2.amm.mvp.mvp.ui.dialog.CancelFollowDialog;
import com.go2.amm.mvp.mvp.ui.dialog.LoadingDialog;
import com.go2.amm.mvp.mvp.ui.dialog.RemoveBlackDialog;
import com.go2.amm.tools.CommonUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.simple.eventbus.Subscriber;

public class MySupplierFragment extends AbsFragment<MySupplierPresenter> implements MySupplierContract.View, OnRefreshLoadmoreListener, AmmDelegateAdapter.OnItemChildClickListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    @Inject
    MySupplierAdapter mAdapter;
    /**
     * Wraps the inflated layout so that loading, empty and error screens can replace the content;
     * it is created in initView and used by every later state change.
     */
    private LoadService mLoadService;
    /**
     * List kind read from the arguments under KEY_TYPE and passed with every load request; the
     * value "blacklist" also changes how the blacklist events below update the list.
     */
    private String type;
    public final static String KEY_TYPE = "key_type";

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be set before the fragment is created, because newInstance does not
        // set any.
        type = getArguments().getString(KEY_TYPE);
    }

    public static MySupplierFragment newInstance() {
        MySupplierFragment fragment = new MySupplierFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerMySupplierComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .mySupplierModule(new MySupplierModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_supplier, container, false);
        // The retry callback runs when the user taps a state view, for example the error screen:
        // it shows the loading view again and reloads with true, the same flag the first load and
        // pull-to-refresh use.
        mLoadService = LoadSir.getDefault().register(view, v -> {
            mLoadService.showCallback(LoadingCallback.class);
            mPresenter.getMySuppliers(type, true);
        });
        // The fragment's root is LoadSir's wrapper layout rather than the inflated view, so the
        // state callbacks can be swapped in over the content.
        return mLoadService.getLoadLayout();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The RecyclerView gets its layout manager and DelegateAdapter before the item adapter is
        // given the RecyclerView and its click listener.
        this.initRecyclerView();
        mAdapter.setRecyclerView(mRecyclerView);
        mAdapter.setOnItemChildClickListener(this);
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
    }

    @Override
    public void setData(Object data) {

    }

    private void initRecyclerView() {
        // vlayout's DelegateAdapter needs a VirtualLayoutManager; the injected adapter is the only
        // sub-adapter in it.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        DelegateAdapter mDelegateAdapter = new DelegateAdapter(layoutManager, false);
        List<DelegateAdapter.Adapter> mAdapterList = new ArrayList<>();
        mAdapterList.add(mAdapter);
        mDelegateAdapter.setAdapters(mAdapterList);
        mRecyclerView.setAdapter(mDelegateAdapter);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first load waits until the fragment becomes visible, then shows the loading state
        // until setEmpty or showError replaces it.
        mLoadService.showCallback(LoadingCallback.class);
        mPresenter.getMySuppliers(type, true);
    }

    @Override
    public void endRefresh() {
        // Presenter results can arrive after the fragment is detached or its views are unbound, so
        // each callback checks isAdded and null first and otherwise does nothing.
        if (this.isAdded() && mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadMoreEnd() {
        if (this.isAdded() && mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void setEmpty(boolean isEmpty) {
        // isEmpty true shows the empty screen; false removes any state view and shows the list.
        if (this.isAdded() && mLoadService != null) {
            if (isEmpty) {
                mLoadService.showCallback(EmptyCallback.class);
            } else {
                mLoadService.showSuccess();
            }
        }
    }

    @Override
    public void showError() {
        if (this.isAdded() && mLoadService != null) {
            mLoadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void showLoadingDialog() {
        LoadingDialog.show(getActivity());
    }

    @Override
    public void hideLoadingDialog() {
        LoadingDialog.dismiss();
    }

    @Override
    public void onItemChildClick(AmmDelegateAdapter adapter, View view, int position) {
        // Looks the clicked row up by adapter position, so every case below acts on the supplier
        // of that row.
        MySupplier item = mAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.clContent:
            case R.id.ivImage:
                CommonUtils.startStoreHome(getActivity(), item.getUser_id());
                break;
            case R.id.tvCancelFollow:
                // Unfollowing waits until the user confirms; the list changes only later, when
                // cancelFollowSupplierSuccess receives the success event.
                CancelFollowDialog cancelFollowDialog = new CancelFollowDialog(getActivity());
                cancelFollowDialog.setOnClickListener(v -> {
                    cancelFollowDialog.dismiss();
                    mPresenter.cancelFollowSupplier(item.getUser_id());
                });
                cancelFollowDialog.show();
                break;
            case R.id.ivMore:
                // Opens the row's swipe menu in code, which shows the same actions as swiping the
                // row.
                SwipeMenuLayout mSwipeLayout = (SwipeMenuLayout) adapter.getViewByPosition(position, R.id.mSwipeLayout);
                mSwipeLayout.smoothExpand();

                break;
            case R.id.tv_remove_black:
                RemoveBlackDialog removeBlackDialog = new RemoveBlackDialog(getActivity());
                removeBlackDialog.setOnClickListener(v -> {
                    removeBlackDialog.dismiss();
                    mPresenter.cancelBlackList(item.getUser_id());
                });
                removeBlackDialog.show();
                break;
            case R.id.tv_black:
                // The dialog's checked text is read when the user confirms and sent with the
                // supplier id to addBlackList.
                AddBlackDialog addBlackDialog = new AddBlackDialog(getActivity());
                addBlackDialog.setOnClickListener(v -> {
                    addBlackDialog.dismiss();
                    mPresenter.addBlackList(item.getUser_id(), addBlackDialog.getCheckedString());
                });
                addBlackDialog.show();
                break;
            case R.id.tv_qq_link:
                CommonUtils.startQQChat(item.getQq());
                break;
            case R.id.ivCall:
                // Collects the mobile number first and the landline second, skipping empty ones.
                // For example, with both set the list is [mobile, phone] and an action sheet
                // offers both; with only the landline set, that number is dialled at once; with
                // neither set, a toast is shown.
                List<String> list = new ArrayList<>();
                if (!TextUtils.isEmpty(item.getMobile())) {
                    list.add(item.getMobile());
                }
                if (!TextUtils.isEmpty(item.getPhone())) {
                    list.add(item.getPhone());
                }
                if (list.isEmpty()) {
                    App.toast("暂无联系电话");
                } else if (list.size() == 1) {
                    CommonUtils.callPhone(getActivity(), list.get(0));
                } else {
                    // several numbers: let the user pick one
                    ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), list.toArray(new String[list.size()]), null);
                    dialog.isTitleShow(true);
                    dialog.title("拨打厂商电话");
                    dialog.setOnOperItemClickL((parent, view1, position1, id) -> {
                        dialog.dismiss();
                        // position1 is the index of the picked sheet row, which matches the index
                        // in list because the sheet was built from list in the same order.
                        CommonUtils.callPhone(getActivity(), list.get(position1));
                    });
                    dialog.show();
                }
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more asks for the next page with false, while refresh and the first load pass true.
        mPresenter.getMySuppliers(type, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPresenter.getMySuppliers(type, true);
    }

    @Subscriber(tag = "tag_add_black_list_success")
    public void addBlackListSuccess(String supplierId) {
        // On the blacklist screen the newly blocked supplier may not be in the adapter yet, so the
        // whole list is reloaded; on other screens only the matching row's flag is set to "1" and
        // redrawn.
        if ("blacklist".equals(type)) {
            mPresenter.getMySuppliers(type, true);
        } else {
            // Finds the row by comparing against a MySupplier built from only the id, so the match
            // depends on how MySupplier defines equals; -1 (not shown) leaves the list unchanged.
            int indexOf = mAdapter.getData().indexOf(new MySupplier(supplierId));
            if (indexOf >= 0) {
                mAdapter.getData().get(indexOf).setIs_black("1");
                mAdapter.notifyItemChanged(indexOf);
            }
        }
    }

    @Subscriber(tag = "tag_remove_black_list_success")
    public void removeBlackListSuccess(String supplierId) {
        int indexOf = mAdapter.getData().indexOf(new MySupplier(supplierId));
        // On the blacklist screen an unblocked supplier no longer belongs, so its row is removed;
        // on other screens the row stays and its flag is set back to "0".
        if ("blacklist".equals(type)) {
            if (indexOf >= 0) {
                mAdapter.getData().remove(indexOf);
                mAdapter.notifyItemRemoved(indexOf);
            }
        } else {
            if (indexOf >= 0) {
                mAdapter.getData().get(indexOf).setIs_black("0");
                mAdapter.notifyItemChanged(indexOf);
            }
        }
    }

    @Subscriber(tag = "tag_cancel_follow_supplier_success")
    public void cancelFollowSupplierSuccess(String supplierId) {
        // An unfollowed supplier is dropped from the list whatever the type, with
        // notifyItemRemoved so only that row animates out.
        int indexOf = mAdapter.getData().indexOf(new MySupplier(supplierId));
        if (indexOf >= 0) {
            mAdapter.getData().remove(indexOf);
            mAdapter.notifyItemRemoved(indexOf);
        }
    }
}
