/*
 * Supplies a single bar row that sticks to the bottom edge of a vlayout page and holds no data
 * items. Its three buttons are registered through addOnClickListener, so the host screen handles
 * their taps.
 */
package com.go2.amm.mvp.mvp.ui.adapter.storehome;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.go2.amm.R;
import com.go2.amm.mvp.mvp.ui.adapter.base.AmmDelegateAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.base.DelegateViewHolder;

public class StoreBottomAdapter extends AmmDelegateAdapter<Object, DelegateViewHolder> {

	public StoreBottomAdapter(Context context) {
		super(context);
		
	}

	@Override
	public void addItemType() {
		addItemLayout(R.layout.item_store_bottom);
	}

	@Override
	public LayoutHelper onCreateLayoutHelper() {
		StickyLayoutHelper helper = new StickyLayoutHelper();
        // With false, the row sticks to the end (bottom) edge instead of the top.
        helper.setStickyStart(false);
		return helper;
	}

	@Override
	public void onBindViewHolder(DelegateViewHolder holder, int position) {
		holder.addOnClickListener(R.id.tvStoreNews);		
		holder.addOnClickListener(R.id.tvStoreIntroduce);	
		holder.addOnClickListener(R.id.fl_call);	
	}

	@Override
	public int getItemCount() {
		// Fixed at one row whatever mData holds.
		return 1;
	}

}
