/*
 * Hosts one fragment chosen at runtime: the fully qualified class name passed in the launching
 * intent under "key_fragment_class" is instantiated and placed into the R.id.llRoot container,
 * tagged with that same class name.
 */
package com.go2.amm.ui.activity.b1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.go2.amm.R;
import com.go2.amm.ui.base.BaseActivity;

/**
 * Fragment 通用界面
 */

public class CommonActivity1B extends BaseActivity {
    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // If the intent is missing or carries no class name, no fragment is added and the screen
        // stays empty.
        if (intent != null) {
            String className = intent.getStringExtra("key_fragment_class");
            if (!TextUtils.isEmpty(className)) {
                Fragment fragment = Fragment.instantiate(this, className);
                if (fragment != null) {
                    FragmentManager manager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = manager
                            .beginTransaction();
                    fragmentTransaction.replace(R.id.llRoot, fragment, className);
                    // commitAllowingStateLoss lets the replace go through even after the
                    // activity's state has been saved, accepting that such a change may not be
                    // restored later.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
