/*
 * Shows one download-log user per row with name, follow and collect states, and agent-item count,
 * and makes the call icon a child-click target.
 */
package com.go2.amm.ui.adapter.vip;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.R;
import com.go2.amm.entity.VipDownLog;

public class VipDownAdapter extends BaseQuickAdapter<VipDownLog, BaseViewHolder> {
    public VipDownAdapter() {
        super(R.layout.layout_vip_down_log_item_1b);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipDownLog item) {
        helper.setText(R.id.tvName,item.getUserName());
        helper.setText(R.id.tvAttention,item.getIsFollow()?"已关注":"未关注");
        helper.setText(R.id.tvCollect,item.getIsCollection()?"已收藏":"未收藏");
        // For example a num of 3 renders "3款代理".
        helper.setText(R.id.tvNum,String.format("%s款代理",item.getNum()));
        helper.addOnClickListener(R.id.ivCall);
    }

}
