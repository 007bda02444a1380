/*
 * Settings screen: its rows open the personal info, account safety, store info and about screens.
 * It shows the app's cache size and the customer service phone number, and asks for confirmation
 * in a dialog before dialing that number or clearing the cache. Logging out clears local data,
 * posts an exit intent on the EventBus, opens the login screen and finishes the host activity.
 */
package com.go2.amm.ui.fragment.b1;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.flyco.animation.FadeEnter.FadeEnter;
import com.flyco.animation.FadeExit.FadeExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.go2.amm.R;
import com.go2.amm.entity.TextInfo;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.tools.TextConfig;
import com.go2.amm.ui.activity.AboutUsActivity;
import com.go2.amm.ui.activity.AccountSafeActivity;
import com.go2.amm.ui.activity.LoginActivity;
import com.go2.amm.ui.activity.PersonalInfoActivity;
import com.go2.amm.ui.activity.StoreInfoActivity;
import com.go2.amm.ui.base.BaseFragment;
import com.go2.tool.AppCleanMgr;

import org.greenrobot.eventbus.EventBus;

public class SettingFragment1B extends BaseFragment {

    @BindView(R.id.tv_clear_cache)
    SuperTextView tv_clear_cache;
    @BindView(R.id.tv_online)
    SuperTextView tv_online;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_1b;
    }

    @Override
    protected void initView() {
        setCustomTitle("设置");
        //计算缓存的大小
        tv_clear_cache.setRightString(AppCleanMgr.getAppClearSize(getAppContext()));

        // The row shows the customer service label and the number returned by getText.
        tv_online.setRightString("客服电话："+getText());
    }

    /**
     * The number comes from TextConfig and is read again on each call. The string resource is used
     * when the config, or its phone field, is null or empty. Example: an empty configured phone
     * falls back to txt_customer_service_mobile.
     */
    private String getText() {
        TextInfo textInfo = TextConfig.getInstance(getActivity()).getTextInfo();
        return textInfo != null && textInfo.getCustomerService_phone() != null && !textInfo.getCustomerService_phone().isEmpty() ? textInfo.getCustomerService_phone() : getString(R.string.txt_customer_service_mobile);
    }

    @OnClick({R.id.tvPersonInfo, R.id.tv_account_safe, R.id.tv_store_info, R.id.tv_about})
    public void onClick(View view) {
        // Each case launches a separate activity; ids with no case are ignored.
        switch (view.getId()){
            case R.id.tvPersonInfo: {
                startActivity(PersonalInfoActivity.class);
            } break;
            case R.id.tv_account_safe:{
                startActivity(AccountSafeActivity.class);
            }break;
            case R.id.tv_store_info:{
                startActivity(StoreInfoActivity.class);
            }break;
            case R.id.tv_about:{
                startActivity(AboutUsActivity.class);
            }break;
        }
    }

    @OnClick(R.id.tv_online)
    public void callService() {
        final NormalDialog dialog = new NormalDialog(getActivity());
        // The prompt text and the number are on separate lines.
        dialog.content("是否拨打客服热线" + "\n" + getText())
                .style(1)
                .isTitleShow(false)
                .btnTextColor(getResources().getColor(R.color.blue_2b), getResources().getColor(R.color.blue_2b))
                .showAnim(new FadeEnter())
                .dismissAnim(new FadeExit())
        ;
        // The first listener only closes the dialog; the second closes it and then dials.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                // getText is called again, so the number dialed matches the one just shown.
                CommonUtils.callPhone(getAppContext(), getText());
            }
        });
        dialog.show();
    }

    @OnClick(R.id.tv_clear_cache)
    public void clearCache() {
        final NormalDialog dialog = new NormalDialog(getActivity());
        dialog.content("确认清除本地缓存？")
                .btnTextColor(getResources().getColor(R.color.blue_2b), getResources().getColor(R.color.blue_2b))
                .style(1)
                .isTitleShow(false);
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                // Only the external cache is cleared. The size label is then recomputed so the row
                // shows what remains.
                AppCleanMgr.cleanExternalCache(getAppContext());
                tv_clear_cache.setRightString(AppCleanMgr.getAppClearSize(SettingFragment1B.this.getAppContext()));
            }
        });
        dialog.show();
    }

    /**
     * Local data is cleared before the exit event is posted, so subscribers already see a
     * logged-out state. Finishing the activity last keeps Back from returning to settings.
     */
    @OnClick(R.id.tv_exit)
    public void exitAccount() {
        //清除数据
        CommonUtils.clearData();
        //通知退出登录
        EventBus.getDefault().post(new Intent("action_exit_login"));
        //启动登录界面
        startActivity(LoginActivity.class);
        //结束当前activity
        getActivity().finish();
    }
}
