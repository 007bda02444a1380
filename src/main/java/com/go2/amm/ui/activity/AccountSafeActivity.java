/*
 * Sets the title and role colours, then opens one of four account screens depending on which row
 * was tapped.
 */
package com.go2.amm.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.go2.amm.R;
import com.go2.amm.manager.UserManager;
import com.go2.amm.ui.base.BaseActivity;
import com.jaeger.library.StatusBarUtil;

/**
 * 账号与安全: 修改密码、更换手机号、更换邮箱、账号解绑的入口。
 */
public class AccountSafeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle("账号与安全");
        // 与其下各账号页面一样, 卖家(2B)用 2B 主色
        if (!UserManager.getInstance().is1BUser()) {
            // The status bar and toolbar are both recoloured so they match. 1B users keep the
            // default colours.
            StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary2b), 0);
            mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary2b));
        }
    }

    /**
     * Each id maps to one screen, and a click from a view outside these four ids does nothing.
     */
    @OnClick({R.id.tvChangePwd, R.id.tvChangePhone, R.id.tvChangeEmail, R.id.tvUnBind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvChangePwd:
                startActivity(ChangePasswordActivity.class);
                break;
            case R.id.tvChangePhone:
                startActivity(VerifyOldPhoneActivity.class);
                break;
            case R.id.tvChangeEmail:
                startActivity(VerifyOldEmailActivity.class);
                break;
            case R.id.tvUnBind:
                startActivity(UnBindActivity.class);
                break;
        }
    }
}
