/*
 * Bottom sheet asking the user to authorize a shop: the close icon only dismisses it, while
 * confirm dismisses it and opens WebShopAuthActivity on the authorization page for this user.
 */
package com.go2.amm.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.go2.amm.R;
import com.go2.amm.entity.UserInfoBean;
import com.go2.amm.manager.UserManager;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.tools.UrlConst;
import com.go2.amm.ui.activity.b2.WebShopAuthActivity;

/**
 * 蘑菇街授权提示弹窗
 *
 */

public class MugujieDialog extends BottomBaseDialog<MugujieDialog> {
    public MugujieDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_mogujie_tip, null);
        View iv_close = view.findViewById(R.id.iv_close);
        View tvConfirm = view.findViewById(R.id.tvConfirm);
        iv_close.setOnClickListener(v ->dismiss());
        tvConfirm.setOnClickListener(v -> {
            dismiss();
            UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
            // The encrypted user id is appended directly to the auth URL, and a logged-in user is
            // required, since getUserInfo's result is used without a null check.
            String url = CommonUtils.getUrlWithoutLogin(UrlConst.URL_AUTH_MOGUJIE) + userInfo.getEncryptUserId();
            Intent intent =  new Intent(v.getContext(), WebShopAuthActivity.class).putExtra("key_url",url);
            // NEW_TASK lets startActivity work even when the view's context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            v.getContext().startActivity(intent);
        });
        return view;
    }

    @Override
    public void setUiBeforShow() {

    }
}
