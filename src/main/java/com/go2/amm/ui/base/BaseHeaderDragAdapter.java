package com.go2.amm.ui.base;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.go2.amm.ui.widgets.decoration.pinned.utils.FullSpanUtil;

import java.util.List;

/**
 * BaseRecyclerViewAdapter with Header(VIEW_TYPE_HEADER = 1;)
 */
public abstract class BaseHeaderDragAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseItemDraggableAdapter<T, K> {
    //与FullSpanUtil中的定义对应
    public static final int TYPE_NOT_FOUND = -404;

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_DATA = 2;
    /**
     * Equals -255. This is the type used for a null item and for setDefaultViewTypeLayout.
     */
    private static final int DEFAULT_VIEW_TYPE = -0xff;

    public BaseHeaderDragAdapter() {
        this(null);
    }

    public BaseHeaderDragAdapter(List<T> data) {
        super(data);
        // Called before subclass field initializers run. The layouts map is created lazily in
        // addItemType, so registration still works from here.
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
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        FullSpanUtil.onViewAttachedToWindow(holder, this, TYPE_HEADER);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // T already implements MultiItemEntity, so only a null entry falls through to
        // DEFAULT_VIEW_TYPE.
        Object item = mData.get(position);
        if (item instanceof MultiItemEntity) {
            return ((MultiItemEntity) item).getItemType();
        }
        return DEFAULT_VIEW_TYPE;
    }


    /**
     * set the layout resource for default view type.
     * if you use {@link MultiItemEntity}, you must not call this method.
     *
     * @param layoutResId layout resource
     */
    protected void setDefaultViewTypeLayout(@LayoutRes int layoutResId) {
        // Only use this when items do not supply their own type. Otherwise this layout is never
        // looked up.
        addItemType(DEFAULT_VIEW_TYPE, layoutResId);
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutId(viewType));
    }

    /**
     * return layout id for view holder.
     *
     * @param viewType view holder attach view type;
     * @return layout id
     */
    private int getLayoutId(int viewType) {
        // An unregistered type yields TYPE_NOT_FOUND (-404). No layout has that id, so every type
        // in use must be added first.
        return layouts.get(viewType, TYPE_NOT_FOUND);
    }

    private SparseArray<Integer> layouts;

    /**
     * add layout for this type of view. if you used {@link MultiItemEntity}, you can ignore this method.
     *
     * @param viewType view type
     * @param layoutId layout resource id
     */
    protected void addItemType(int viewType, @LayoutRes int layoutId) {
        // Created on first use. Putting the same viewType again replaces the earlier layout.
        if (layouts == null) {
            layouts = new SparseArray<>();
        }
        layouts.put(viewType, layoutId);
    }
}
