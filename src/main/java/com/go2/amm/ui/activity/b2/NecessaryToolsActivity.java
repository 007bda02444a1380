/*
 * Shows a screen of five tool entries, and each tap opens a fixed web address in the app's web
 * activity through CommonUtils.startWebActivity.
 */
package com.go2.amm.ui.activity.b2;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.go2.amm.R;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseActivity;

public class NecessaryToolsActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle("必备工具");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_necessary_tools;
    }

    /**
     * ButterKnife binds this one handler to all five views; a new entry needs its id both in this
     * annotation and in the switch, and ids missing from the switch do nothing.
     */
    @OnClick({R.id.tvDaShuJu, R.id.tvProfessionRobot, R.id.tvFreeRobot, R.id.tvToolsBox, R.id.tvZhiJi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvDaShuJu:
                CommonUtils.startWebActivity(this, "http://www.maker.example/manage/data_cube/index?flag=1");
                break;
            case R.id.tvProfessionRobot:
                CommonUtils.startWebActivity(this, "https://fuwu.taobao.com/ser/detail.html?spm=a1z13.1113643.0.0.NHcNCW&service_code=FW_GOODS-1000112788&tracelog=search");
                break;
            case R.id.tvFreeRobot:
                CommonUtils.startWebActivity(this, "http://www.xiaoduoai.com");
                break;
            case R.id.tvToolsBox:
                CommonUtils.startWebActivity(this, "http://shuaishou.com/products/ToolBox/");
                break;
            case R.id.tvZhiJi:
                CommonUtils.startWebActivity(this, "http://www.zhibi365.com/");
                break;
        }
    }

}
