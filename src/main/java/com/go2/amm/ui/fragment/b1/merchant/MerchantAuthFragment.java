/*
 * Shows the current user's merchant certification state and lets the user tap through to customer
 * service while the row is enabled. initView reads the auth type from the user manager and uses it
 * to pick the icon, whether the llAuth row is clickable, and the result text. onClick only acts on
 * that row.
 */
package com.go2.amm.ui.fragment.b1.merchant;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.go2.amm.R;
import com.go2.amm.manager.UserManager;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseFragment;

/**
 认证商家
 */
public class MerchantAuthFragment extends BaseFragment {


    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvResult)
    TextView tvResult;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_merchant_auth;
    }

    @Override
    protected void initView() {
        setCustomTitle("认证商家");
        String type = UserManager.getInstance().getUserInfo().getAuthType();
        // Only type "0" keeps the row enabled; "1" and "2" disable it so the click handler cannot
        // fire, and any other value leaves the layout's defaults untouched.
        if ("0".equals(type)) {
            ivImage.setImageResource(R.drawable.ic_label_chang);
            llAuth.setEnabled(true);
        } else if ("1".equals(type)) {
            ivImage.setImageResource(R.drawable.ic_label_ren);
            llAuth.setEnabled(false);
            tvResult.setText("已认证");
        } else if ("2".equals(type)) {
            ivImage.setImageResource(R.drawable.ic_label_gao);
            llAuth.setEnabled(false);
            tvResult.setText("已认证");
        }

    }

    @BindView(R.id.llAuth)
    View llAuth;

    @OnClick({R.id.llAuth})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llAuth:
                // Certification goes through customer service, as the app's other 联系客服认证 prompts.
                CommonUtils.callCustomerService(getActivity());
                break;
            default:
                break;
        }
    }
}
