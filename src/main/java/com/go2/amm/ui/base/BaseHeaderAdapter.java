package com.go2.amm.ui.base;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.go2.amm.ui.widgets.decoration.pinned.utils.FullSpanUtil;

import java.util.List;

/**
 * BaseRecyclerViewAdapter with Header(VIEW_TYPE_HEADER = 1;)
 */
public abstract class BaseHeaderAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {
    //与FullSpanUtil中的定义对应
    public static final int TYPE_HEADER = 1;
    /**
     * These values must stay distinct, as addItemTypes maps each type to its own layout.
     */
    public static final int TYPE_DATA = 2;
    public static final int TYPE_SMALL_STICKY_HEAD_WITH_DATA = 3;

    public BaseHeaderAdapter() {
        this(null);
    }

    /**
     * addItemTypes runs inside this constructor, before subclass field initializers.
     * Implementations must not rely on their own instance fields.
     */
    public BaseHeaderAdapter(List<T> data) {
        super(data);
        addItemTypes();
    }

    protected abstract void addItemTypes();

    /**
     * Called by RecyclerView when it starts observing this Adapter.
     * <p>
     * Keep in mind that same adapter may be observed by multiple RecyclerViews.
     *
     * @param recyclerView The RecyclerView instance which started observing this adapter.
     * @see #onDetachedFromRecyclerView(RecyclerView)
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only TYPE_HEADER is handed to FullSpanUtil; the other types are not passed.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, TYPE_HEADER);
    }

    /**
     * Called when a view created by this adapter has been attached to a window.
     * <p>
     * This can be used as a reasonable signal that the view is about to be seen
     * by the user. If the adapter previously freed any resources in
     * {@link #onViewDetachedFromWindow(BaseViewHolder)} those resources should be restored
     * here.
     *
     * @param holder Holder of the view being attached
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        FullSpanUtil.onViewAttachedToWindow(holder, this, TYPE_HEADER);
    }

}
