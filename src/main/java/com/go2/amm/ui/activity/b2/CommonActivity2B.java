/*
 * Generic host activity that creates a fragment from the class name in the launching intent's
 * "key_fragment_class" extra and puts it into R.id.llRoot, tagged with that class name. If the
 * intent or the extra is missing or empty, no fragment is added.
 */
package com.go2.amm.ui.activity.b2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.go2.amm.R;
import com.go2.amm.ui.base.BaseActivity;

public class CommonActivity2B extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            String fragmentClass = intent.getStringExtra("key_fragment_class");
            if (!TextUtils.isEmpty(fragmentClass)) {
                // The fragment is created by reflection from the class name; a name that cannot be
                // loaded or instantiated makes this call throw.
                Fragment instantiate = Fragment.instantiate(this, fragmentClass);
                if (instantiate != null) {
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    // replace removes whatever fragment is already in llRoot, so running this
                    // again does not stack fragments.
                    fragmentTransaction.replace(R.id.llRoot, instantiate, fragmentClass);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        }
    }
}
