/*
 * Spacing for RecyclerView grids laid out by a GridLayoutManager or StaggeredGridLayoutManager.
 * For each child, getItemOffsets works out the span count, the horizontal and vertical gap (either
 * the global pixel values or a per-view-type OffsetsCreator) and whether the child sits in the
 * first or last row or column. From these it builds the rect: right and bottom gaps by default,
 * optional leading edge gaps, and optional removal of the trailing gap along the scroll axis. With
 * a BaseQuickAdapter, a fixed set of view types gets no offsets, and when no span overrides are
 * registered, header and footer counts are removed so the grid math sees only data items.
 */
package com.go2.amm.ui.widgets.decoration;

import android.graphics.Rect;
import android.support.annotation.IntDef;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseArray;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.go2.amm.App;
import com.go2.tool.Utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GridOffsetsItemDecoration extends RecyclerView.ItemDecoration {
    public static final int GRID_OFFSETS_HORIZONTAL = 0;
    public static final int GRID_OFFSETS_VERTICAL = 1;
    /**
     * Both flags default to true in the constructor.
     */
    private boolean mIsOffsetLast; //是否需要offset最后一行
    private boolean mIsOffsetEdge; //是否需要偏移| 0-1行 | 0-1列 |
    @IntDef({GRID_OFFSETS_HORIZONTAL, GRID_OFFSETS_VERTICAL})
    @Retention(RetentionPolicy.SOURCE)
    private @interface Orientation {
    }

    private @Orientation
    int mOrientation;
    /**
     * Keyed by view type; once any creator is registered, view types without one get 0 instead of
     * the global gaps.
     */
    private final SparseArray<OffsetsCreator> mTypeOffsetsFactories = new SparseArray<>();
    /**
     * Per-view-type span count; a non-empty map also switches getItemOffsets to raw positions
     * without the header and footer adjustment.
     */
    private final SparseArray<Integer> mSpanSizeLookup = new SparseArray<>();
    /**
     * Stored in pixels, converted from dp by the setters below.
     */
    private int mVerticalItemOffsets; //竖直方向偏移
    private int mHorizontalItemOffsets; //水平方向偏移

    public GridOffsetsItemDecoration(@Orientation int orientation) {
        setOrientation(orientation);
        mIsOffsetLast = true;
        mIsOffsetEdge = true;
    }

    /**
     * 设置方向
     */
    public void setOrientation(@Orientation int orientation) {
        this.mOrientation = orientation;
    }

    /**
     * 设置竖直方向的偏移
     */
    public void setVerticalItemOffsets(float decoration) {
        // Converted once at call time using the application context.
        this.mVerticalItemOffsets = Utils.dipToPx(App.getApp(), decoration);
    }

    /**
     * 设置水平方向的偏移
     */
    public void setHorizontalItemOffsets(float decoration) {
        this.mHorizontalItemOffsets = Utils.dipToPx(App.getApp(), decoration);
    }

    /**
     * 设置边界偏移 | 0-1行 | 0-1列 |
     */
    public void setOffsetEdge(boolean isOffsetEdge) {
        this.mIsOffsetEdge = isOffsetEdge;
    }

    /**
     * 设置列表最后是否有偏移
     */
    public void setOffsetLast(boolean isOffsetLast) {
        this.mIsOffsetLast = isOffsetLast;
    }

    private boolean isFixedViewType(int type) {
        // Items of these view types are laid out with an all-zero rect.
        return type == 1365 || type == 273 || type == 819 || type == 546;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() instanceof BaseQuickAdapter) {
            BaseQuickAdapter adapter = (BaseQuickAdapter) parent.getAdapter();
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            int viewType = adapter.getItemViewType(childAdapterPosition);
            if (isFixedViewType(viewType)) {
                outRect.top = 0;
                outRect.left = 0;
                outRect.right = 0;
                outRect.bottom = 0;
            } else{
                // In this branch positions and item count include headers and footers unchanged.
                if (mSpanSizeLookup.size() > 0) {
                    int spanCount = getSpanCount(parent, view);
                    // 最后的偏移值
                    int mHorizontalItemOffsets = getHorizontalOffsets(parent, view);
                    int mVerticalItemOffsets = getVerticalOffsets(parent, view);
                    int childCount = adapter.getItemCount();

                    // 是否是第一行或者最后一行
                    boolean isFirstRow = isFirstRow(childAdapterPosition, spanCount);
                    boolean isLastRow = isLastRow(childAdapterPosition, spanCount, childCount);

                    // 是否是第一列或者最后一列
                    boolean isFirstColumn = isFirstColumn(childAdapterPosition, spanCount);
                    boolean isLastColumn = isLastColumn(childAdapterPosition, spanCount, childCount);
                    outRect.set(0, 0, mHorizontalItemOffsets, mVerticalItemOffsets);
                    // Outside vertical mode the last row loses its bottom gap, and outside
                    // horizontal mode the last column loses its right gap.
                    outRect.bottom = (mOrientation != GRID_OFFSETS_VERTICAL && isLastRow) ? 0 : mVerticalItemOffsets;
                    outRect.right = (mOrientation != GRID_OFFSETS_HORIZONTAL && isLastColumn) ? 0 : mHorizontalItemOffsets;
                    // When edge offsets are on (the default), right and bottom are restored
                    // unconditionally, undoing the two lines above; top and left are added only
                    // for the first row or column. For example, vertical with span 3 and gap 10:
                    // position 4 gets top 0, left 0, right 10, bottom 10.
                    if (mIsOffsetEdge) {
                        outRect.top = isFirstRow ? mVerticalItemOffsets : 0;
                        outRect.left = isFirstColumn ? mHorizontalItemOffsets : 0;
                        outRect.right = mHorizontalItemOffsets;
                        outRect.bottom = mVerticalItemOffsets;
                    }
                    // Removes only the trailing gap along the chosen orientation: bottom of the
                    // last row when vertical, right of the last column when horizontal.
                    if (!mIsOffsetLast) {
                        // 最后排是否有偏移
                        if (mOrientation == GRID_OFFSETS_VERTICAL && isLastRow) {
                            // 最后一行不需要偏移
                            outRect.bottom = 0;
                        } else if (mOrientation == GRID_OFFSETS_HORIZONTAL && isLastColumn) {
                            // 最后一排不需要偏移
                            outRect.right = 0;
                        }
                    }
                } else{
                    int spanCount = getSpanCount(parent, view);
                    // 最后的偏移值
                    int mHorizontalItemOffsets = getHorizontalOffsets(parent, view);
                    int mVerticalItemOffsets = getVerticalOffsets(parent, view);
                    //刨除头、尾
                    int childCount = adapter.getItemCount() - adapter.getHeaderLayoutCount()-adapter.getFooterLayoutCount();
                    childAdapterPosition = childAdapterPosition-adapter.getHeaderLayoutCount();
                    // 是否是第一行或者最后一行
                    boolean isFirstRow = isFirstRow(childAdapterPosition, spanCount);
                    boolean isLastRow = isLastRow(childAdapterPosition, spanCount, childCount);

                    // 是否是第一列或者最后一列
                    boolean isFirstColumn = isFirstColumn(childAdapterPosition, spanCount);
                    boolean isLastColumn = isLastColumn(childAdapterPosition, spanCount, childCount);
                    outRect.set(0, 0, mHorizontalItemOffsets, mVerticalItemOffsets);
                    outRect.bottom = (mOrientation != GRID_OFFSETS_VERTICAL && isLastRow) ? 0 : mVerticalItemOffsets;
                    outRect.right = (mOrientation != GRID_OFFSETS_HORIZONTAL && isLastColumn) ? 0 : mHorizontalItemOffsets;
                    if (mIsOffsetEdge) {
                        outRect.top = isFirstRow ? mVerticalItemOffsets : 0;
                        outRect.left = isFirstColumn ? mHorizontalItemOffsets : 0;
                        outRect.right = mHorizontalItemOffsets;
                        outRect.bottom = mVerticalItemOffsets;
                    }
                    if (!mIsOffsetLast) {
                        // 最后排是否有偏移
                        if (mOrientation == GRID_OFFSETS_VERTICAL && isLastRow) {
                            // 最后一行不需要偏移
                            outRect.bottom = 0;
                        } else if (mOrientation == GRID_OFFSETS_HORIZONTAL && isLastColumn) {
                            // 最后一排不需要偏移
                            outRect.right = 0;
                        }
                    }
                }
            }
        }else{
            // Plain adapters: raw positions, and no view type is treated as fixed.
            int spanCount = getSpanCount(parent, view);
            int childCount = parent.getAdapter().getItemCount();
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            // 最后的偏移值
            int mHorizontalItemOffsets = getHorizontalOffsets(parent, view);
            int mVerticalItemOffsets = getVerticalOffsets(parent, view);
            // 是否是第一行或者最后一行
            boolean isFirstRow = isFirstRow(childAdapterPosition, spanCount);
            boolean isLastRow = isLastRow(childAdapterPosition, spanCount, childCount);

            // 是否是第一列或者最后一列
            boolean isFirstColumn = isFirstColumn(childAdapterPosition, spanCount);
            boolean isLastColumn = isLastColumn(childAdapterPosition, spanCount, childCount);
            outRect.set(0, 0, mHorizontalItemOffsets, mVerticalItemOffsets);
            outRect.bottom = (mOrientation != GRID_OFFSETS_VERTICAL && isLastRow) ? 0 : mVerticalItemOffsets;
            outRect.right = (mOrientation != GRID_OFFSETS_HORIZONTAL && isLastColumn) ? 0 : mHorizontalItemOffsets;
            if (mIsOffsetEdge) {
                outRect.top = isFirstRow ? mVerticalItemOffsets : 0;
                outRect.left = isFirstColumn ? mHorizontalItemOffsets : 0;
                outRect.right = mHorizontalItemOffsets;
                outRect.bottom = mVerticalItemOffsets;
            }
            if (!mIsOffsetLast) {
                // 最后排是否有偏移
                if (mOrientation == GRID_OFFSETS_VERTICAL && isLastRow) {
                    // 最后一行不需要偏移
                    outRect.bottom = 0;
                } else if (mOrientation == GRID_OFFSETS_HORIZONTAL && isLastColumn) {
                    // 最后一排不需要偏移
                    outRect.right = 0;
                }
            }
        }

    }

    private int getHorizontalOffsets(RecyclerView parent, View view) {
        int result;
        // With no creators registered, every item gets the global gap.
        if (mTypeOffsetsFactories.size() == 0) {
            result = mHorizontalItemOffsets;
        } else {
            // 查看TypeOffsets是否有当前position的配置
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            int viewType = parent.getAdapter().getItemViewType(childAdapterPosition);
            OffsetsCreator offsetsCreator = mTypeOffsetsFactories.get(viewType);
            result = offsetsCreator != null ? offsetsCreator.createHorizontal(parent, childAdapterPosition) : 0;
        }
        return result;
    }

    private int getVerticalOffsets(RecyclerView parent, View view) {
        int result;
        if (mTypeOffsetsFactories.size() == 0) {
            result = mVerticalItemOffsets;
        } else {
            // 查看TypeOffsets是否有当前position的配置
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            int viewType = parent.getAdapter().getItemViewType(childAdapterPosition);
            OffsetsCreator offsetsCreator = mTypeOffsetsFactories.get(viewType);
            result = offsetsCreator != null ? offsetsCreator.createVertical(parent, childAdapterPosition) : 0;
        }

        return result;
    }

    /**
     * 是否是第一列
     */
    private boolean isFirstColumn(int childAdapterPosition, int spanCount) {
        // Vertical grids find the column from position modulo span; horizontal grids treat the
        // first spanCount items as the first column.
        if (mOrientation == GRID_OFFSETS_VERTICAL) {
            // 如果是竖直方向的话，直接获取列数就行
            return childAdapterPosition % spanCount == 0;
        } else {
            // 如果是水平方向的话，第一列是前 spanCount 个
            return childAdapterPosition < spanCount;
        }
    }


    /**
     * 是否是最后一列
     */
    private boolean isLastColumn(int childAdapterPosition, int spanCount, int childCount) {
        if (mOrientation == GRID_OFFSETS_VERTICAL) {
            // 如果是竖直方向的话，直接+1后获取列数就行
            return (childAdapterPosition + 1) % spanCount == 0;
        } else {
            // 如果是水平方向的话，要计算前面有多少列
            int columns = childCount % spanCount;
            if (columns == 0) {
                columns = spanCount;
            }
            return childAdapterPosition >= childCount - columns;
        }
    }

    /**
     * 是否是第一行
     */
    private boolean isFirstRow(int childAdapterPosition, int spanCount) {
        if (mOrientation == GRID_OFFSETS_VERTICAL) {
            // 如果是竖直方向的话，直接计算第一排有多少个
            return childAdapterPosition < spanCount;
        } else {
            // 如果是水平方向的话 ， 直接计算需要隐藏top的位置就行了
            return childAdapterPosition % spanCount == 0;
        }
    }

    /**
     * 是否是最后一行
     */
    private boolean isLastRow(int childAdapterPosition, int spanCount, int childCount) {
        if (mOrientation == GRID_OFFSETS_VERTICAL) {
            // Vertical example: 10 items with span 3 give rows 1, so only position 9 is last; 9
            // items give rows 3, so positions 6 to 8 are last.
            int rows = childCount % spanCount;
            if (rows == 0) {
                rows = spanCount;
            }
            return childAdapterPosition >= childCount - rows;
        } else {
            // Horizontal grids fill each column top to bottom, so the bottom cell is where
            // (position + 1) is a multiple of span, e.g. position 2 with span 3.
            return (childAdapterPosition + 1) % spanCount == 0;
        }
    }

    /**
     * 获取列数
     */
    private int getSpanCount(RecyclerView parent, View view) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int result;
        // A registered per-type span count takes precedence over the layout manager's own span
        // count, for example for view types that fill a full row.
        if (layoutManager instanceof GridLayoutManager) {
            if (mSpanSizeLookup.size() == 0) {
                result = ((GridLayoutManager) layoutManager).getSpanCount();
            } else {
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                int viewType = parent.getAdapter().getItemViewType(childAdapterPosition);
                Integer temp = mSpanSizeLookup.get(viewType);
                result = temp == null ? ((GridLayoutManager) layoutManager).getSpanCount() : temp;
            }

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            result = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        } else {
            // Any other layout manager, such as LinearLayoutManager, fails here before any offset
            // is computed.
            throw new UnsupportedOperationException("the GridDividerItemDecoration can only be used in the RecyclerView which use a GridLayoutManager or StaggeredGridLayoutManager");
        }
        return result;
    }

    /**
     * Registering any creator switches all unregistered view types to zero gaps.
     */
    public void registerTypeDrawable(int key, OffsetsCreator creator) {
        mTypeOffsetsFactories.put(key, creator);
    }

    /**
     * Overrides the span count used in the row and column math for items of this view type.
     */
    public void registerTypeSpanSizeLookup(int key, Integer creator) {
        mSpanSizeLookup.put(key, creator);
    }

    /**
     * Both methods receive the raw adapter position, including any header positions.
     */
    public interface OffsetsCreator {
        int createHorizontal(RecyclerView recyclerView, int position);

        int createVertical(RecyclerView recyclerView, int position);
    }
}
