/*
 * Base for vlayout DelegateAdapter sections. It maps view types to layout resources, inflates
 * rows, builds each holder as the holder class named in the subclass's generic declaration, and
 * forwards row clicks and long clicks to listeners. The constructor calls the subclass's
 * addItemType, so layouts are registered before any holder is created, and subclasses read their
 * items from the shared mData list. Click listeners are attached only when a holder is created, so
 * a listener set later reaches only holders created after it. Child-click listeners are only
 * stored here and exposed through getters.
 */
package com.go2.amm.mvp.mvp.ui.adapter.base;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class AmmDelegateAdapter<T, VH extends DelegateViewHolder> extends DelegateAdapter.Adapter<VH> {

    /**
     * Starts empty; getData returns this same list, so callers that add to it change what the
     * adapter shows.
     */
    protected List<T> mData;
    protected Context mContext;
    protected LayoutInflater mInflater;

    /**
     * View type to layout resource id; created lazily by addItemLayout.
     */
    private SparseIntArray layouts;
    protected ViewGroup.LayoutParams mLayoutParams;
    /**
     * Stays null until setRecyclerView is called, and until then getViewByPosition(int, int)
     * returns null.
     */
    private RecyclerView mRecyclerView;

    protected OnItemClickListener mOnItemClickListener;
    protected OnItemChildClickListener mOnItemChildClickListener;
    protected OnItemLongClickListener mOnItemLongClickListener;
    protected OnItemChildLongClickListener mOnItemChildLongClickListener;


    public AmmDelegateAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);

        this.mData = new ArrayList<>();
        this.mLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Runs before any subclass field initializer or constructor body, so implementations can
        // rely only on fields set above.
        addItemType();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type that getItemViewType can return must have a layout registered in
        // layouts.
        VH holder = createBaseViewHolder(mInflater.inflate(layouts.get(viewType), parent,
                false));
        bindViewClickListener(holder);
        holder.setAdapter(this);
        return holder;
    }

    /**
     * Registering the same type again replaces the earlier layout.
     */
    protected void addItemLayout(int type, @LayoutRes int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }

    protected void addItemLayout(@LayoutRes int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        // The single-layout form stores its layout under view type 0.
        layouts.put(0, layoutResId);
    }

    public abstract void addItemType();

    // Builds the holder from the VH type argument found on the class hierarchy, falling back to DelegateViewHolder
    private VH createBaseViewHolder(View view) {
        // Walks from the runtime class up through its superclasses and stops at the first one
        // whose generic superclass names a holder type. For example, SnsAdapter extends
        // AmmDelegateAdapter<Conversation, DelegateViewHolder>, so the first step finds
        // DelegateViewHolder.
        Class temp = getClass();
        Class z = null;
        while (z == null && null != temp) {
            z = getInstancedGenericKClass(temp);
            temp = temp.getSuperclass();
        }
        DelegateViewHolder v;
        if (z == null) {
            v = new DelegateViewHolder(view);
        } else {
            v = createGenericKInstance(z, view);
        }
        // This is an unchecked cast. A plain DelegateViewHolder is returned only when no VH type
        // argument was found.
        return (VH) v;
    }

    /**
     * Returns the first type argument of z's generic superclass that is a DelegateViewHolder
     * class, or a parameterized type whose raw class is one. Type variables such as an unresolved
     * VH match neither case, and the method then returns null.
     */
    private Class getInstancedGenericKClass(Class z) {
        Type type = z.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            for (Type temp : types) {
                if (temp instanceof Class) {
                    Class tempClass = (Class) temp;
                    if (DelegateViewHolder.class.isAssignableFrom(tempClass)) {
                        return tempClass;
                    }
                } else if (temp instanceof ParameterizedType) {
                    Type rawType = ((ParameterizedType) temp).getRawType();
                    if (rawType instanceof Class && DelegateViewHolder.class.isAssignableFrom
                            ((Class<?>) rawType)) {
                        return (Class<?>) rawType;
                    }
                }

            }

        }
        return null;
    }

    private VH createGenericKInstance(Class z, View view) {
        try {
            Constructor constructor;
            // inner and unstatic class
            if (z.isMemberClass() && !Modifier.isStatic(z.getModifiers())) {
                // A non-static member holder takes the enclosing instance as its first constructor
                // argument, typed as the class that declares the holder.
                constructor = z.getDeclaredConstructor(z.getDeclaringClass(), View.class);
                constructor.setAccessible(true);
                return (VH) constructor.newInstance(this, view);
            } else {
                // A top-level or static holder needs a constructor taking only a View, and
                // setAccessible lets it be non-public.
                constructor = z.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (VH) constructor.newInstance(view);
            }
        } catch (NoSuchMethodException e) {
            // Any reflection failure is printed and then reported as an IllegalStateException.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Reached only after one of the exceptions above has been caught.
        throw new IllegalStateException("Cannot create view holder " + z.getName());
    }

    private void bindViewClickListener(final VH holder) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time, so it reflects the holder's current layout
                // position rather than its position when it was created.
                int position = holder.getLayoutPosition();
                mOnItemClickListener.onItemClick(AmmDelegateAdapter.this, v, position);
            });
        }
        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                int position = holder.getLayoutPosition();
                // The returned boolean tells the view whether the long click was consumed.
                return mOnItemLongClickListener.onItemLongClick(AmmDelegateAdapter.this, v, position);
            });
        }
    }

    public List<T> getData() {
        return mData;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public View getViewByPosition(int position, @IdRes int viewId) {
        return getViewByPosition(getRecyclerView(), position, viewId);
    }

    /**
     * 根据位置获取 ViewByPosition
     */
    public View getViewByPosition(RecyclerView recyclerView, int position, @IdRes int viewId) {
        // Returns null when no RecyclerView is given or no holder is laid out at that position.
        if (recyclerView == null) return null;
        View view = null;
        // Every holder in recyclerView must be a DelegateViewHolder, or this cast throws.
        DelegateViewHolder viewHolder = (DelegateViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
        if (viewHolder != null) {
            view = viewHolder.getView(viewId);
        }
        return view;

    }

    /**
     * Only holders created after this call get the listener, because bindViewClickListener runs at
     * creation.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        // Stored for the holders to dispatch; this class itself never invokes it.
        this.mOnItemChildClickListener = onItemChildClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
    }

    public OnItemChildLongClickListener getOnItemChildLongClickListener() {
        return mOnItemChildLongClickListener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener onItemChildLongClickListener) {
        this.mOnItemChildLongClickListener = onItemChildLongClickListener;
    }


    /**
     * Called with the adapter, the row view and the holder's layout position.
     */
    public interface OnItemClickListener {
        void onItemClick(AmmDelegateAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(AmmDelegateAdapter adapter, View view, int position);
    }

    /**
     * Its return value becomes the row's long-click result.
     */
    public interface OnItemLongClickListener {
        boolean onItemLongClick(AmmDelegateAdapter adapter, View view, int position);
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(AmmDelegateAdapter adapter, View view, int position);
    }
}
