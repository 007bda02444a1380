/*
 * Shows a ServiceFragment in the llRoot container and turns off the default header, so the screen
 * shows only the fragment's own title bar.
 */
package com.go2.amm.ui.activity.b1;

import android.os.Bundle;

import com.go2.amm.R;
import com.go2.amm.ui.base.BaseActivity;
import com.go2.amm.ui.fragment.service.ServiceFragment;

/**
 * 服务: ServiceFragment 的宿主, 标题栏由 ServiceFragment 自己画。
 */
public class ServiceActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        loadRootFragment(R.id.llRoot, new ServiceFragment());
    }
}
