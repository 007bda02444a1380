/*
 * Account-unbind screen whose only action is offering to call customer service. Tapping tvService
 * opens a two-button dialog that asks for confirmation. The first button only dismisses the
 * dialog. The second dismisses it and dials the number from getText. The toolbar and status bar
 * get colorPrimary2b unless the stored user reports is1BUser.
 */
package com.go2.amm.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.flyco.animation.FadeEnter.FadeEnter;
import com.flyco.animation.FadeExit.FadeExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.go2.amm.R;
import com.go2.amm.entity.TextInfo;
import com.go2.amm.entity.UserInfoBean;
import com.go2.amm.manager.UserManager;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.tools.TextConfig;
import com.go2.amm.ui.base.BaseActivity;
import com.jaeger.library.StatusBarUtil;

public class UnBindActivity extends BaseActivity {

    /**
     * Read once in initView from UserManager and used only to choose the colors.
     */
    private UserInfoBean mUserInfoBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.account_unbind);
        mUserInfoBean = UserManager.getInstance().getUserInfo();
        // For users where is1BUser is true the default colors stay; all other users get
        // colorPrimary2b on both the status bar and the toolbar.
        if (!mUserInfoBean.is1BUser()) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary2b), 0);
            mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary2b));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_acount_unbind;
    }

    @OnClick({R.id.tvService})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvService:
                final NormalDialog dialog = new NormalDialog(this);

                // The content shows the prompt with the phone number on a second line, with no
                // title, blue button text and fade animations.
                dialog.content("是否拨打客服热线\n" + getText()).style(1).isTitleShow(false)
                        .btnTextColor(getResources().getColor(R.color.blue_2b), getResources().getColor(R.color.blue_2b))

                        .showAnim(new FadeEnter())
                        .dismissAnim(new FadeExit());
                dialog.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                                // getText is called again here, so the number dialled is read at
                                // confirm time, not taken from the dialog text.
                                CommonUtils.callPhone(UnBindActivity.this.getApplicationContext(), getText());
                            }
                        });
                dialog.show();
                break;
        }
    }
    /**
     * Returns the configured customer-service phone if it is present and non-empty; otherwise it
     * returns the string resource.
     */
    private String getText(){
        TextInfo info = TextConfig.getInstance(this).getTextInfo();
        if (info != null && info.getCustomerService_phone() != null && !info.getCustomerService_phone().isEmpty()) {
            return info.getCustomerService_phone();
        }
        return getString(R.string.txt_customer_service_mobile);
    }
}
