/*
 * Shows one store header row with the supplier's address and a notice bar, taken from the
 * SupplierInfo at mData's first position. Whether the notice bar shows is stored in
 * SettingsManager under one key. onBindViewHolder reads that key, and the close button writes
 * false to it, so once closed the bar stays hidden on later binds.
 */
package com.go2.amm.mvp.mvp.ui.adapter.storehome;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.go2.amm.R;
import com.go2.amm.manager.SettingsManager;
import com.go2.amm.mvp.mvp.model.entity.SupplierInfo;
import com.go2.amm.mvp.mvp.ui.adapter.base.AmmDelegateAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.base.DelegateViewHolder;

public class StoreNavAdapter extends AmmDelegateAdapter<SupplierInfo, DelegateViewHolder> {

    private SettingsManager mSettingsManager;

	public StoreNavAdapter(Context context) {
		super(context);

        mSettingsManager = SettingsManager.getInstance(context);
	}

	@Override
	public LayoutHelper onCreateLayoutHelper() {
		LinearLayoutHelper helper = new LinearLayoutHelper();
		return helper;
	}

	@Override
	public void addItemType() {
		addItemLayout(R.layout.item_store_nav);
	}

	@Override
	public void onBindViewHolder(DelegateViewHolder holder, int position) {
        // getItemCount is fixed at 1, so the row exists before any data arrives; while mData is
        // empty it is left unbound.
        if (mData.isEmpty()) {
            return;
        }
        
		SupplierInfo item = mData.get(position);
        
        // When the supplier is null, the address views keep whatever state they already had.
        if (item.getSupplier() != null) {
            if (TextUtils.isEmpty(item.getSupplier().getAddress())) {
                holder.setVisible(R.id.ivMore, false);
                holder.setText(R.id.tvAddress, String.format("档口地址: %s", "暂无地址"));
            } else {
                String address = item.getSupplier().getAddress();
                // Addresses over 20 characters are cut to their first 20 and followed by "...",
                // e.g. a 26-character address shows 20 characters and an ellipsis.
                if (address.length() > 20) {
                    address = address.substring(0, 20);
                    holder.setText(R.id.tvAddress, String.format("档口地址: %s...", address));
                } else {
                    holder.setText(R.id.tvAddress, String.format("档口地址: %s", address));
                }
                holder.setVisible(R.id.ivMore, true);
            }
        }
        
        if (mSettingsManager.getBoolean("sp_storehome_notice_is_show", true)) {
            if (item.getNotice() != null) {
                StringBuffer buffer = new StringBuffer();
                // Each non-empty notice is wrapped in long runs of spaces and appended, so several
                // notices become one string with wide gaps between them; empty contents add
                // nothing.
                for (SupplierInfo.NoticeData noticeData : item.getNotice()) {
                    if (!TextUtils.isEmpty(noticeData.getContent())) {
                    	buffer.append("                                            ")
                              .append(noticeData.getContent())
                    		  .append("                                            ");
                    }
                }
                // The bar is shown only when some notice had text; if getNotice() is null, its
                // visibility is left unchanged.
                if (buffer.length() > 0) {
                    holder.setGone(R.id.ll_notice, true);
                    holder.setText(R.id.tvRunTextView, buffer.toString());
                } else {
                    holder.setGone(R.id.ll_notice, false);
                }
            }
        } else {
            holder.setGone(R.id.ll_notice, false);
        }
        
        // Set again on every bind; a tap hides the bar at once and stores false, so the check
        // above keeps it hidden afterwards.
        holder.setOnClickListener(R.id.iv_close, v -> {
            holder.setGone(R.id.ll_notice, false);
            mSettingsManager.setValue("sp_storehome_notice_is_show", false);
        });

        holder.addOnClickListener(R.id.ll_address);
	}

	@Override
	public int getItemCount() {
		return 1;
	}

}
