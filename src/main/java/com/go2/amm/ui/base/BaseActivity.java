/*
 * Base for the app's activities. onCreate picks a content layout, binds views with ButterKnife,
 * and registers with ActManager and, optionally, EventBus. It then calls initView,
 * registerListener and fillData in that order, and may ask for storage permission; subclasses
 * steer all this through the hook methods. onDestroy undoes the registrations, cancels OkGo
 * requests tagged with the activity, and closes dialogs. It also pins the font scale to 1, flags
 * intents started for a result, forwards activity results to fragments, and offers a shared
 * progress dialog.
 */
package com.go2.amm.ui.base;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.dialog.widget.NormalDialog;
import com.go2.amm.R;
import com.go2.amm.manager.ActManager;
import com.go2.amm.mvp.mvp.ui.dialog.LoadingDialog;
import com.go2.amm.tools.CommonUtils;
import com.go2.tool.Utils;
import com.lzy.okgo.OkGo;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends SupportActivity {
    /**
     * Holds the simple name of the runtime subclass, not of BaseActivity.
     */
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Set only on the default-header path. Otherwise it stays null and both setCustomTitle
     * overloads do nothing.
     */
    protected Toolbar mToolbar;
    private Unbinder mUnbinder;
    private Dialog mProgressDialog;
    /**
     * Cached pixel size of the progress dialog, computed on its first show.
     */
    private int width;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout = getLayoutId();

        // On the default header path, base_activity supplies the toolbar and the subclass layout
        // is inflated into llRoot. Binding runs after that inflation, so ButterKnife can find the
        // subclass's views.
        if (isUseDefaultHeader()) {
            setContentView(R.layout.base_activity);
            initToolbar();
            // A layout id of 0 means the subclass supplies no layout of its own.
            if (layout != 0) {
                LayoutInflater.from(getBaseContext()).inflate(layout, ((ViewGroup) findViewById(R.id.llRoot)));
            }
            mUnbinder = ButterKnife.bind(this);
        } else {
            if (layout != 0) {
                setContentView(layout);
                mUnbinder = ButterKnife.bind(this);
            } else {
                // Used only when there is neither a header nor a subclass layout.
                setContentView(R.layout.public_activity_layout);
                mUnbinder = ButterKnife.bind(this);
            }
        }
        // Added here and removed in onDestroy, so ActManager tracks the activity for its whole
        // life.
        ActManager.getInstance().addActivity(this);
        if (useEventBus()) {
            //这里可以添加你统一的eventbus处理
            EventBus.getDefault().register(this);
        }
        // Views are built first, listeners are attached to them next, and data is filled last.
        // registerListener and fillData are empty by default.
        initView(savedInstanceState);
        registerListener();
        fillData(savedInstanceState);

        // The permission request runs only after the screen is fully set up.
        if (isAutoRequestStorePermission()) {
            requestPermission();
        }
    }



    protected void registerListener() {
    }

    protected void fillData(Bundle savedInstanceState) {
    }

    /**
     * Return 0 to use no subclass layout.
     */
    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * Needs mToolbar in base_activity. The navigation icon finishes the activity.
     */
    private void initToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.mToolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * Clears the action bar title so only tvTopTitle shows. Unlike the CharSequence overload, it
     * never changes that view's visibility.
     */
    protected void setCustomTitle(@StringRes int stringId) {
        if (mToolbar != null) {
            getSupportActionBar().setTitle("");
            TextView tvTopTitle = (TextView) findViewById(R.id.tvTopTitle);
            tvTopTitle.setText(stringId);
        }
    }
    /**
     * 替换通过主题设置的title
     */
    protected void setCustomTitle(CharSequence title) {
        // An empty or null title hides tvTopTitle entirely instead of showing blank text.
        if (mToolbar != null) {
            getSupportActionBar().setTitle("");
            TextView tvTopTitle = (TextView) findViewById(R.id.tvTopTitle);
            if (TextUtils.isEmpty(title)) {
                tvTopTitle.setVisibility(View.GONE);
            } else {
                tvTopTitle.setVisibility(View.VISIBLE);
                tvTopTitle.setText(title);
            }

        }
    }
    /**
     * If the user denies the storage permission, showPermissionDialog blocks further use.
     */
    private void requestPermission() {
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (!granted) {
                        showPermissionDialog();
                    }
                });
    }

    /**
     * 是否自动请求存储权限
     *
     * @return 返回true，在onCreate中自动请求存储权限
     */
    protected boolean isAutoRequestStorePermission() {
        return false;
    }

    /**
     * Neither back nor an outside touch closes this dialog. Its single button calls
     * CommonUtils.closeApp, so the user cannot continue without the permission.
     */
    private void showPermissionDialog() {
        NormalDialog dialog = new NormalDialog(this);
        dialog.isTitleShow(false).btnNum(1).btnText("确定").content(getString(R.string.dialog_no_storage_permission_tip))
                .btnTextColor(getResources().getColor(R.color.blue_2b)).style(NormalDialog.STYLE_TWO);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnBtnClickL(() -> {
            CommonUtils.closeApp();
        });
        dialog.show();
    }

    protected boolean useEventBus() {
        return false;
    }

    protected boolean isUseDefaultHeader() {
        return true;
    }

    /**
     * Forces fontScale to 1 on every call, so the system font-size setting does not scale text. It
     * changes the configuration of the Resources object it returns.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources != null) {
            Configuration config = resources.getConfiguration();
            config.fontScale = 1f;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Fragment onActivityResult
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to every non-null fragment before calling super. The null check
        // covers a fragment manager with no fragment list.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // This flag stops onUserLeaveHint from firing on this activity when another activity is
        // launched for a result. The same applies in startActivityFromFragment.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        super.startActivityFromFragment(fragment, intent, requestCode);
    }

    /**
     * Convenience launch by class, with no extras.
     */
    public void startActivity(Class clazz) {
        Intent intent = new Intent(this, clazz);
        this.startActivity(intent);
    }

    public void startActivity(Class clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    /**
     * 显示提示加载对话框
     */
    public void showProgressDialog() {
        // Runs on the UI thread, so it can be called from any thread. The dialog is created once
        // and reused.
        this.runOnUiThread(() -> {
            if (mProgressDialog == null) {
                mProgressDialog = new Dialog(BaseActivity.this);
                mProgressDialog.setContentView(R.layout.dialog_custom_progressbar);
                mProgressDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_common_progress);
            }
            // Outside touches do not dismiss the dialog, while cancelability stays at the Dialog
            // default.
            mProgressDialog.setCanceledOnTouchOutside(false);
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
                Window window = mProgressDialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                // Width is computed once from 120dp and used for both sides, so the dialog is
                // square. It is applied after show so it reaches the live window.
                if (width == 0) {
                    width = Utils.dipToPx(this, 120f);
                }
                params.width = width;
                params.height = width;
                window.setAttributes(params);
            }
        });
    }

    /**
     * 隐藏加载对话框
     */
    public void closeProgressDialog() {
        // isShowing is checked on the calling thread, and the dismiss is posted to the UI thread.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            this.runOnUiThread(mProgressDialog::dismiss);
        }
    }


    @Override
    public void onBackPressedSupport() {
        // Back finishes the activity with any shared-element exit transition.
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    protected void onDestroy() {
        LoadingDialog.dismiss();
        LoadingDialog.destroy();
        closeProgressDialog();
        OkGo.getInstance().cancelTag(this);
        // Checked with isRegistered, so activities that never registered do not fail on
        // unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Skips unbinding when ButterKnife returned its EMPTY unbinder.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        ActManager.getInstance().removeActivity(this);
        // super.onDestroy runs last, after every cleanup step.
        super.onDestroy();
    }

}
