package com.go2.amm.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Shared base for the plain fragments, the fragment side of BaseActivity: it inflates the layout,
 * binds views, optionally registers with EventBus, then runs initView, registerListener and
 * fillData. The host is always a BaseActivity, whose toolbar and progress dialog it uses.
 */
public abstract class BaseFragment extends SupportFragment {
    protected BaseActivity mActivity;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (BaseActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragments add their own toolbar items in onCreateOptionsMenu.
        setHasOptionsMenu(true);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Same order as BaseActivity: views first, then listeners, then data.
        initView();
        registerListener();
        fillData();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void registerListener() {
    }

    protected void fillData() {
    }

    public boolean useEventBus() {
        return false;
    }

    /**
     * The hosting activity, so dialogs and pickers built from it get an Activity context.
     */
    public Context getAppContext() {
        return mActivity;
    }

    /**
     * getString through the host, so it also works once the fragment is detached.
     */
    public String getStringExt(@StringRes int resId) {
        return mActivity.getString(resId);
    }

    protected void setCustomTitle(CharSequence title) {
        mActivity.setCustomTitle(title);
    }

    public void showProgressDialog() {
        mActivity.showProgressDialog();
    }

    public void closeProgressDialog() {
        mActivity.closeProgressDialog();
    }

    public void startActivity(Class clazz) {
        startActivity(new Intent(mActivity, clazz));
    }

    public void startActivity(Class clazz, Bundle bundle) {
        Intent intent = new Intent(mActivity, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Back pressed while this fragment is shown; true when the fragment handled it.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // Requests tagged with a gone fragment never call back, so their dialog is closed here.
        closeProgressDialog();
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
