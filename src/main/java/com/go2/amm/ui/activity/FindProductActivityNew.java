/*
 * Hosts FindProductFragmentNew full-screen. The default header is turned off, no layout id is
 * given, and initView places a new fragment instance into the llRoot container.
 */
package com.go2.amm.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.go2.amm.R;
import com.go2.amm.ui.base.BaseActivity;
import com.go2.amm.ui.fragment.FindProductFragmentNew;

public class FindProductActivityNew extends BaseActivity {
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
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.llRoot, new FindProductFragmentNew(), null);
        // commitAllowingStateLoss does not throw if the activity state is already saved; in that
        // case the transaction can be lost when that state is restored.
        transaction.commitAllowingStateLoss();
    }
}
