/*
 * Shows the merchant home screen by placing a MerchantHomeFragment into the llRoot container, with
 * no default header and a translucent status bar.
 */
package com.go2.amm.ui.activity.b1.merchant;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.go2.amm.R;
import com.go2.amm.ui.base.BaseActivity;
import com.go2.amm.ui.fragment.b1.merchant.MerchantHomeFragment;
import com.jaeger.library.StatusBarUtil;

public class MerchantHomeActivity extends BaseActivity {

    @Override
    protected boolean isUseDefaultHeader() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        StatusBarUtil.setTranslucentForImageView(this, null);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace swaps out any fragment already in llRoot. commitAllowingStateLoss commits even
        // after the activity's state is saved, so that change may not be restored.
        ft.replace(R.id.llRoot, new MerchantHomeFragment(), null);
        ft.commitAllowingStateLoss();
    }
}
