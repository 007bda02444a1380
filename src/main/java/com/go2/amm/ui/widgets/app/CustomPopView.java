/*
 * Builds a vertical list view for a popup from titled items: genSimpleListView inflates the list
 * layout, fills the adapter held in mAdapter and binds it. setOnItemClickListener hands the
 * callback straight to that same adapter, so it may be called before or after the view is built.
 * Each PopItem carries a display title plus an optional payload of any type that the list does not
 * show; a click handler can read it back from the adapter's item at the clicked position.
 */
package com.go2.amm.ui.widgets.app;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.R;

import java.util.List;

public class CustomPopView {

    /**
     * One adapter per instance: each call to genSimpleListView replaces its data and binds it to
     * the newly inflated RecyclerView.
     */
    BaseQuickAdapter<PopItem,BaseViewHolder> mAdapter = new BaseQuickAdapter<PopItem, BaseViewHolder>(R.layout.item_textview_center) {
        @Override
        protected void convert(BaseViewHolder helper, PopItem item) {
            helper.setText(R.id.tvName,item.getTitle());
        }
    };

    public View genSimpleListView(Context context, List<PopItem> data) {
        View contentView =
                LayoutInflater.from(context).inflate(R.layout.layout_pop_list, null);
        RecyclerView childRecycler = (RecyclerView) contentView.findViewById(R.id.childRecycler);
        childRecycler.setLayoutManager(new LinearLayoutManager(context));
        mAdapter.setNewData(data);
        mAdapter.bindToRecyclerView(childRecycler);
        return contentView;
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener onItemClickListener){
        mAdapter.setOnItemClickListener(onItemClickListener);
    }

    public static class PopItem<T> {
        private String title;
        private T item;

        public PopItem(String title) {
            this.title = title;
        }

        public PopItem(String title, T item) {
            this.title = title;
            this.item = item;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public T getItem() {
            return item;
        }

        public void setItem(T item) {
            this.item = item;
        }
    }
}
