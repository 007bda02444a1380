/*
 * Settings screen that shows the user's avatar, nickname, cache size and customer-service phone,
 * and routes taps to other screens, to confirm dialogs or to logout. It registers with the
 * org.simple EventBus in initView and unregisters in onDestroy, so modifyHead only receives
 * "tag_setting_head_success" events between those two calls. The phone number is re-read through
 * getText each time it is shown or dialed. Logout posts its exit intent on the greenrobot
 * EventBus, a different bus from the one this screen registers on.
 */
package com.go2.amm.ui.activity.b2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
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
import com.go2.amm.ui.activity.AboutUsActivity;
import com.go2.amm.ui.activity.AccountSafeActivity;
import com.go2.amm.ui.activity.LoginActivity;
import com.go2.amm.ui.activity.PersonalInfoActivity;
import com.go2.amm.ui.base.BaseActivity;
import com.go2.tool.AppCleanMgr;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SettingActivity2B extends BaseActivity {

    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tv_clear)
    SuperTextView tv_clear;
    @BindView(R.id.tv_chat_kehu)
    SuperTextView tv_chat_kehu;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_2b;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroy; without this call modifyHead never runs when
        // another screen reports a new head image.
        EventBus.getDefault().register(this);
        setCustomTitle("设置");
        UserInfoBean userInfoBean=UserManager.getInstance().getUserInfo();
        CommonUtils.setPersonHead(this,ivHead);
        tvName.setText(userInfoBean.getNickName());
        // The right-hand text is whatever string AppCleanMgr reports as the current cache size;
        // btnClearCache re-reads it after cleaning so the label stays current.
        tv_clear.setRightString(AppCleanMgr.getAppClearSize(this));
        tv_chat_kehu.setRightString("客户电话: "+getText());
    }
    /**
     * Returns the customer-service phone from TextConfig, or the bundled string resource when the
     * config is null or its phone is null or empty. For example, a config whose phone is "" falls
     * back to the resource string. Because it reads the config on every call, the label, the
     * dialog text and the dialed number each use whatever the config holds at that moment.
     */
    private String getText(){
        TextInfo textInfo = TextConfig.getInstance(this).getTextInfo();
        if (textInfo==null||textInfo.getCustomerService_phone()==null||textInfo.getCustomerService_phone().isEmpty())
            return getString(R.string.txt_customer_service_mobile);
        else
            return textInfo.getCustomerService_phone();

    }

    /**
     * Only these three ids reach this handler, and each opens its own screen; an id not listed in
     * the switch does nothing.
     */
    @OnClick({R.id.tvAccountSafe, R.id.tv_bind_shop, R.id.tv_about})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAccountSafe:
                startActivity(AccountSafeActivity.class);
                break;
            case R.id.tv_bind_shop:
                startActivity(BindingShopActivity.class);
                break;
            case R.id.tv_about:
                startActivity(AboutUsActivity.class);
                break;
        }
    }

    @OnClick(R.id.tv_chat_kehu)
    public void btnCallMobile() {
        // The first button listener only closes the dialog, and the second closes it and then
        // dials, so dialing happens only on the second button.
        final NormalDialog dialog = new NormalDialog(this);
        dialog.content("是否拨打客服热线\n" + getText())
                .style(1)
                .isTitleShow(false)
                .btnTextColor(getResources().getColor(R.color.blue_2b), getResources()
                        .getColor(R.color.blue_2b))
                .showAnim(new FadeEnter())
                .dismissAnim(new FadeExit());
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                // getText is called again here rather than reused from the dialog text, so the
                // dialed number comes from the config as it is at tap time.
                CommonUtils.callPhone(getApplicationContext(), getText());
            }
        });
        dialog.show();
    }
    @OnClick(R.id.tv_clear)
    public void btnClearCache(){
        final NormalDialog dialog = new NormalDialog(this);
        dialog.content("确定清除缓存？")
                .style(1)
                .isTitleShow(false)
                .btnTextColor(getResources().getColor(R.color.blue_2b), getResources()
                        .getColor(R.color.blue_2b))
                .showAnim(new FadeEnter())
                .dismissAnim(new FadeExit());
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                // Cleaning runs before the size is re-read so the label shows the size left after
                // cleaning; the reverse order would show the old size.
                AppCleanMgr.cleanExternalCache(getApplicationContext());
                tv_clear.setRightString(AppCleanMgr.getAppClearSize(getApplicationContext()));
            }
        });
        dialog.show();
    }

    /**
     * 退出登录
     */
    @OnClick(R.id.tvExitLogin)
    public void btnExitLogin() {
        // Stored data is cleared first, then the exit intent is broadcast so subscribers can
        // react, and only then is the login screen opened and this one finished.
        CommonUtils.clearData();
        org.greenrobot.eventbus.EventBus.getDefault().post(new Intent("action_exit_login"));
        startActivity(LoginActivity.class);
        finish();
    }

    @OnClick(R.id.rl_head)
    public void btnClickHead() {
        startActivity(PersonalInfoActivity.class);
    }


    /**
     * The int parameter is ignored; any event with this tag just reloads the avatar into ivHead.
     */
    @Subscriber(tag = "tag_setting_head_success")
    public void modifyHead(int params) {
        CommonUtils.setPersonHead(this,ivHead);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops the bus from delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

}
