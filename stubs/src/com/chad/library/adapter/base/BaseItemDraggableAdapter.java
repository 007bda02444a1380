// Stand-in for BRVAH 2.x's BaseItemDraggableAdapter (com.chad.library, not served): a
// BaseQuickAdapter whose rows can be reordered by a long-press drag while dragging is enabled.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private boolean mItemDragEnabled;

    public BaseItemDraggableAdapter(List<T> data) {
        super(data);
    }

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /** Rows of this adapter can be dragged through the helper built on its ItemDragAndSwipeCallback. */
    public void enableDragItem(ItemTouchHelper itemTouchHelper) {
        mItemDragEnabled = true;
    }

    public void disableDragItem() {
        mItemDragEnabled = false;
    }

    public boolean isItemDraggable() {
        return mItemDragEnabled;
    }

    /** Moves the dragged row's item to the target row's place in the data. */
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        int headers = getHeaderLayoutCount();
        if (from < headers || to < headers || from - headers >= mData.size() || to - headers >= mData.size()) {
            return;
        }
        mData.add(to - headers, mData.remove(from - headers));
        notifyItemMoved(from, to);
    }
}
