/*
 * Supplies a single header row, inflated from header_my_2b_new, to a vlayout delegate list with a
 * plain linear layout helper. The constructor reads the current user from UserManager into a
 * field. Binding fills nothing, so the header shows whatever its layout inflates with.
 */
package com.go2.amm.mvp.mvp.ui.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.go2.amm.R;
import com.go2.amm.entity.UserInfoBean;
import com.go2.amm.manager.UserManager;
import com.go2.amm.mvp.mvp.ui.adapter.base.AmmDelegateAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.base.DelegateViewHolder;

public class My2BAdapter extends AmmDelegateAdapter<UserInfoBean, DelegateViewHolder> {
    private UserInfoBean mUserInfoBean;

    public My2BAdapter(Context context) {
        super(context);
        mUserInfoBean = UserManager.getInstance().getUserInfo();
    }

    @Override
    public void addItemType() {
        addItemLayout(R.layout.header_my_2b_new);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(DelegateViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Fixed at one, so the header appears exactly once whatever mData holds.
        return 1;
    }
}
