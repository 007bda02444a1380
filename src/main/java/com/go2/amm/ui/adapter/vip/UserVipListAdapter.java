/*
 * Shows one member per row with its account and download and publish counts, plus follow and
 * collect states as text. It registers the delete and call views as child-click targets.
 */
package com.go2.amm.ui.adapter.vip;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.R;
import com.go2.amm.entity.UserVip;

public class UserVipListAdapter extends BaseQuickAdapter<UserVip, BaseViewHolder> {
    public UserVipListAdapter() {
        super(R.layout.layout_user_vip_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserVip item) {
        helper.setText(R.id.tvName,item.getAccount());
        // For example 5 downloads and 2 publishes format to "5下载 2发布".
        helper.setText(R.id.tvDownPublishNum,String.format("%s下载 %s发布",item.getLogdownloadNums(),item.getTaobaoPublishNums()));
        helper.setText(R.id.tvAttention,item.is_follow()?"已关注":"未关注");
        helper.setText(R.id.tvCollect,item.is_collection()?"已收藏":"未收藏");
        // Both views report through the adapter's child-click listener, so the owner tells delete
        // from call by view id.
        helper.addOnClickListener(R.id.tvDelete);
        helper.addOnClickListener(R.id.ivCall);
    }

}
