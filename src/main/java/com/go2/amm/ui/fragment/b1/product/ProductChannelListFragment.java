/*
 * Lets the user pick one product channel from a three-column grid and reports the choice over
 * EventBus. The selected channel's value is held in curSelectValue, which the row binder compares
 * against each tab to colour the selected one. Another component can set the selection by posting
 * an Intent with action "action_select_channel", and the confirm button posts the choice back as
 * "action_confirm_select_channel". The fragment registers with EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.go2.amm.ui.fragment.b1.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.R;
import com.go2.amm.common.TabFactory;
import com.go2.amm.entity.comm.TabEntity;
import com.go2.amm.ui.base.BaseFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductChannelListFragment extends BaseFragment {

	@BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;

	String curSelectValue;
	BaseQuickAdapter<TabEntity, BaseViewHolder> mAdapter = new BaseQuickAdapter<TabEntity, BaseViewHolder>(R.layout.item_product_channel) {
		@Override protected void convert(BaseViewHolder helper, TabEntity item) {
			helper.setText(R.id.tvChannel, item.getTabTitle());
			// While no value is selected the text colour is left as it is; once one is, every row
			// is recoloured, the selected one with the price colour.
			if (!TextUtils.isEmpty(curSelectValue)) {
				if (curSelectValue.equals(item.getValue()))
					helper.setTextColor(R.id.tvChannel, getResources().getColor(R.color.price_color_2b));
				else helper.setTextColor(R.id.tvChannel, getResources().getColor(R.color.importance_txt_color));
			}
		}
	};

	@Override protected int getLayoutId() {
		return R.layout.fragment_product_channel_list;
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override protected void initView() {
		mRecyclerView.setLayoutManager(new GridLayoutManager(getAppContext(), 3));
		ArrayList<TabEntity> list = TabFactory.genSelfProductChannelTab();
		// Tabs are added straight into the adapter's list before binding, so no change
		// notification is needed for the first draw.
		mAdapter.getData().addAll(list);
		mAdapter.bindToRecyclerView(mRecyclerView);
	}

	@Override protected void registerListener() {
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				TabEntity tabEntity = mAdapter.getItem(position);
				curSelectValue = tabEntity.getValue();
				// A full redraw is needed because the old selection's row must lose its colour as
				// well.
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override protected void fillData() {
	}

	@OnClick({R.id.tvConfirm, R.id.tvReset})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvConfirm:
			Intent intent = new Intent("action_confirm_select_channel");
			// The value may be null if nothing was ever selected or received.
			intent.putExtra("key_channel_value", curSelectValue);
			EventBus.getDefault().post(intent);
			break;
		case R.id.tvReset:
			// Reset selects the first tab, so the tab list must have at least one entry.
			curSelectValue = mAdapter.getData().get(0).getValue();
			mAdapter.notifyDataSetChanged();
			break;
		}
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void curSelectChannel(Intent intent) {
		// Other Intents posted on the default bus also arrive here and are ignored unless their
		// action matches.
		if ("action_select_channel".equals(intent.getAction())) {
			curSelectValue = intent.getStringExtra("key_channel_value");
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
