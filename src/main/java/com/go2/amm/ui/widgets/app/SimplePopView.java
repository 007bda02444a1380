/*
 * Shows a single-choice popup list of strings. The adapter marks the row equal to curCheck with a
 * check icon and highlight color; the click handler set in genSimpleListView moves curCheck to the
 * tapped row, redraws the list, then forwards the click to the listener stored by
 * setOnItemClickListener. That listener is read at click time, so it may be set before or after
 * the view is built.
 */
package com.go2.amm.ui.widgets.app;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.R;
import com.go2.amm.tools.CommonUtils;

import java.util.List;

public class SimplePopView {

    private String curCheck;
    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener;

    BaseQuickAdapter<String, BaseViewHolder> mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_comm_textview) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tvName = helper.getView(R.id.tvName);
            tvName.setText(item);

            ImageView ivChecked = helper.getView(R.id.ivChecked);
            // Items must not be null; rows are compared to curCheck with equals, so duplicate
            // strings are all marked.
            if(item.equals(curCheck)){
                ivChecked.setVisibility(View.VISIBLE);
                tvName.setTextColor(mContext.getResources().getColor(R.color.price_color_2b));
            }else{
                ivChecked.setVisibility(View.INVISIBLE);
                tvName.setTextColor(mContext.getResources().getColor(R.color.importance_txt_color));
            }
        }
    };

    /**
     * Does not refresh the adapter, and genSimpleListView resets the choice, so call this after
     * building; rows already drawn keep their look until rebound.
     */
    public void setCurCheck(String curCheck){
        this.curCheck = curCheck;
    }

    public View genSimpleListView(Context context, List<String> data) {
        // data must not be null; a non-empty list starts with its first entry checked, replacing
        // any earlier choice.
        if(!data.isEmpty()){
            curCheck = data.get(0);
        }
        View contentView =
                LayoutInflater.from(context).inflate(R.layout.layout_pop_list, null);
        RecyclerView mRecyclerView = (RecyclerView) contentView.findViewById(R.id.childRecycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(CommonUtils.getHorizontalDividerItemDecoration());

        mAdapter.setNewData(data);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            String item = mAdapter.getItem(position);
            // Tapping the checked row skips the redraw but still reaches the outer listener.
            if(!item.equals(curCheck)){
                curCheck = item;
                mAdapter.notifyDataSetChanged();
            }
            if(mOnItemClickListener!=null){
                mOnItemClickListener.onItemClick(adapter, view, position);
            }
        });
        mAdapter.bindToRecyclerView(mRecyclerView);
        return contentView;
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }
}
