/*
 * Switches between two fragments in one container. initView places a MaterialApplyFragment there;
 * taps on the tvApply and tvPlan tabs replace it with a MaterialApplyFragment or an
 * ApplyPlanFragment and recolour both labels, so the chosen tab uses price_color_2b and the other
 * importance_txt_color.
 */
package com.go2.amm.ui.activity.b1;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.go2.amm.R;
import com.go2.amm.ui.base.BaseActivity;
import com.go2.amm.ui.fragment.b1.store.ApplyPlanFragment;
import com.go2.amm.ui.fragment.b1.store.MaterialApplyFragment;

public class MaterialManagerActivity extends BaseActivity{


    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_manager;
    }

    @BindView(R.id.fragment_content)
    FrameLayout frameLayout;
    @BindView(R.id.tvApply)
    TextView tvApply;
    @BindView(R.id.tvPlan)
    TextView tvPlan;

    private FragmentManager fm;
    private FragmentTransaction fragmentTransaction;

    /**
     * Each tap begins a fresh transaction, kept in fm and fragmentTransaction, and commits it
     * after the switch; a new fragment instance is created every time, so tapping the already
     * selected tab still replaces the shown fragment.
     */
    @OnClick({R.id.tvApply,R.id.tvPlan})
    public void onClick(View view){
        fm = getSupportFragmentManager();
        fragmentTransaction = fm.beginTransaction();
        switch (view.getId()) {
            case R.id.tvApply:
                fragmentTransaction.replace(R.id.fragment_content, new MaterialApplyFragment());
                tvApply.setTextColor(getResources().getColor(R.color.price_color_2b));
                tvPlan.setTextColor(getResources().getColor(R.color.importance_txt_color));
                break;
            case R.id.tvPlan:
                fragmentTransaction.replace(R.id.fragment_content, new ApplyPlanFragment());
                tvApply.setTextColor(getResources().getColor(R.color.importance_txt_color));
                tvPlan.setTextColor(getResources().getColor(R.color.price_color_2b));
                break;
            default:
                break;
        }
        fragmentTransaction.commit();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Shows the apply fragment at start without touching the tab colours, which keep the
        // layout's colours until the first tap.
        fm = getSupportFragmentManager();
        fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_content, new MaterialApplyFragment());
        fragmentTransaction.commit();
    }
}
