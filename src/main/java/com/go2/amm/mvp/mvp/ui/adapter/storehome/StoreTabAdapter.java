/*
 * Builds a sticky filter header with four controls: a channel tab strip, a sort tab strip whose
 * first tab opens an expanded sort menu, a category dropdown, and a grid/list toggle. All wiring
 * is done once in onCreateViewHolder, because onBindViewHolder is empty and there is always one
 * row. The adapter tracks the current sort and category values, which setSort and setCategoryId
 * seed and the tabs and menus update, so choosing the value already in effect changes nothing. The
 * host must call setView and set the channel listener before the row is created.
 */
package com.go2.amm.mvp.mvp.ui.adapter.storehome;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.go2.amm.R;
import com.go2.amm.entity.comm.TabEntity;
import com.go2.amm.mvp.mvp.contract.StoreHomeContract;
import com.go2.amm.mvp.mvp.ui.adapter.base.AmmDelegateAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.base.DelegateViewHolder;
import com.go2.amm.ui.widgets.CustomPopWindow;
import com.go2.amm.ui.widgets.app.SimplePopView;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreTabAdapter extends AmmDelegateAdapter<TabEntity, DelegateViewHolder> {

    private StoreHomeContract.View mView;

	/**
	 * These are raw lists of TabEntity objects, kept by reference. A sort-menu pick overwrites
	 * mSortTabs' first element in place, so the caller's list changes too.
	 */
	private ArrayList mChannelTabs;
	private ArrayList mSortTabs;
	private ArrayList mExpandSortTabs;
    private ArrayList mCategoryTabs;

	private OnTabSelectListener mChannelTabListener;
	private OnTabSelectListener mSortTabListener;

    private OnItemClickPopWindListener mSortClickPopWindListener;
    /**
     * Each popup is built on its first opening and then reused; its listener field is read only
     * when an item is picked.
     */
    private CustomPopWindow mSortPopWind;

    private OnItemClickPopWindListener mCategoryClickPopWindListener;
    private CustomPopWindow mCategoryPopWind;

    /**
     * Null until set or picked; while null, any menu pick counts as a change.
     */
    private String sort;
    private String categoryId;

    private View.OnClickListener mOnClickListener;

	public StoreTabAdapter(Context context, ArrayList channelTabs,
                           ArrayList sortTabs, ArrayList expandSortTabs,
                           ArrayList categoryTabs) {
		super(context);

		mChannelTabs = channelTabs;
		mSortTabs = sortTabs;
		mExpandSortTabs = expandSortTabs;
        mCategoryTabs = categoryTabs;
	}
	
	public void setView(StoreHomeContract.View view) {
	    mView = view;
	}

    public void setSort(String sort) {
        this.sort = sort;
    }
    
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

	/**
	 * The strip receives this listener once, at holder creation, so setting it after the row
	 * exists has no effect on that row.
	 */
	public void setChannelTabListener(OnTabSelectListener listener){
		this.mChannelTabListener = listener;
	}

    public void setSortTabListener(OnTabSelectListener listener){
        this.mSortTabListener = listener;
    }

    public void setSortClickPopWindListener(OnItemClickPopWindListener listener) {
        this.mSortClickPopWindListener = listener;
    }

    public void setCategoryClickPopWindListener(OnItemClickPopWindListener listener) {
        this.mCategoryClickPopWindListener = listener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

	@Override
	public void addItemType() {
		addItemLayout(R.layout.item_store_tab);
	}

	@Override
	public LayoutHelper onCreateLayoutHelper() {
        // With default settings the header stays pinned to the top edge while the page scrolls.
        StickyLayoutHelper helper = new StickyLayoutHelper();
		return helper;
	}
	
	@Override
	public DelegateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	    // Tab data, listeners and the toggle icon are set here once per created holder; binds
	    // never refresh them.
	    DelegateViewHolder holder = super.onCreateViewHolder(parent, viewType);
	    
	    final CommonTabLayout mChannelTabLayout = (CommonTabLayout) holder.getView(R.id.mChannelTabLayout);
	    mChannelTabLayout.setTabData(mChannelTabs);
	    mChannelTabLayout.setOnTabSelectListener(mChannelTabListener);
       
	    final CommonTabLayout mSortTabLayout = (CommonTabLayout) holder.getView(R.id.mSortTabLayout);
	    mSortTabLayout.setTabData(mSortTabs);
	    // Tab 0 opens the expanded sort menu, on both select and reselect, and never reaches
	    // mSortTabListener. Other tabs are forwarded only if a listener is set; that listener is
	    // read at click time. Their sort is kept, so a later menu pick compares with it.
	    mSortTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    showSortPopWind(mSortTabLayout);
                } else {
                    // The value is read from mSortTabs at the selected position, so the list and
                    // the strip's tab data must keep the same order.
                    sort = ((TabEntity) mSortTabs.get(position)).getValue();
                    if (mSortTabListener != null) {
                        mSortTabListener.onTabSelect(position);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {
                if (position == 0) {
                    showSortPopWind(mSortTabLayout);
                }
            }
        });
	    
	    // A tap anywhere on the category row opens the menu; tvCategory is passed along so a pick
	    // can relabel it.
	    View view = holder.getView(R.id.ll_category);
	    TextView tvCategory = (TextView) holder.getView(R.id.tvCategory);
	    view.setOnClickListener(v -> {
	        showCategoryPopWind(v, tvCategory);
	    });
	    
	    ImageView iv_switch = (ImageView) holder.getView(R.id.iv_switch);
	    // isGrid() is read here, so setView must already have been called. In grid mode the icon
	    // shows the list image, offering the other mode.
	    if (mView.isGrid()) {
	        iv_switch.setImageResource(R.drawable.menu_list_black);
	    } else {
	        iv_switch.setImageResource(R.drawable.menu_grid_black);
        }
        // The outer listener switches the mode first, then the icon follows isGrid().
        iv_switch.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
            if (mView.isGrid()) {
                iv_switch.setImageResource(R.drawable.menu_list_black);
            } else {
                iv_switch.setImageResource(R.drawable.menu_grid_black);
            }
        });
        
        return holder;
	}

	@Override
	public void onBindViewHolder(DelegateViewHolder holder, int position) {
	    
	}

	@Override
	public int getItemCount() {
		return 1;
	}

    private void showSortPopWind(final CommonTabLayout sorTabLayout) {
        // On the first call the menu is built from mExpandSortTabs' titles in order, so a menu
        // row's position is also its index in mExpandSortTabs. Later calls reuse the menu and show
        // it only if it is not already open, so repeated taps never stack popups.
        if (mSortPopWind == null) {
            List<String> list = new ArrayList<>();
            for (Object tabEntity : mExpandSortTabs) {
                CustomTabEntity customTabEntity = (CustomTabEntity) tabEntity;
                list.add(customTabEntity.getTabTitle());
            }

            CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(mContext);
            SimplePopView simplePopView = new SimplePopView();
            simplePopView.setOnItemClickListener((adapter, view, position) -> {
                // The menu closes on every pick; the rest runs only when the picked value differs
                // from sort.
                mSortPopWind.dissmiss();
                TabEntity tabEntity = (TabEntity) mExpandSortTabs.get(position);
                if (!tabEntity.getValue().equals(sort)) {
                    sort = tabEntity.getValue();
                    // The pick replaces tab 0 and the tab data is reset, so the first tab now
                    // shows the chosen sort's title and still opens this menu.
                    mSortTabs.set(0, tabEntity);
                    sorTabLayout.setTabData(mSortTabs);
                    if (mSortClickPopWindListener != null) {
                        mSortClickPopWindListener.onClickItem(tabEntity);
                    }
                }

            });
            // The menu is full screen width with its height fitted to the list, and the background
            // is dimmed while it is open.
            builder.size(ArmsUtils.getScreenWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT);
            builder.setView(simplePopView.genSimpleListView(mContext,list));
            builder.enableBackgroundDark(true);
            mSortPopWind = builder.create();
            mSortPopWind.showAsDropDown(sorTabLayout, 0, 0);
        } else {
            if (!mSortPopWind.isShowing()) {
                mSortPopWind.showAsDropDown(sorTabLayout, 0, 0);
            }
        }
    }

    private void showCategoryPopWind(View view, TextView tvCategory) {
        // Uses the same lazy build-and-reuse as the sort menu, keyed on mCategoryTabs and
        // categoryId. Later picks relabel the tvCategory captured at first build.
        if (mCategoryPopWind == null) {
            List<String> list = new ArrayList<>();
            for (Object tabEntity : mCategoryTabs) {
                CustomTabEntity customTabEntity = (CustomTabEntity) tabEntity;
                list.add(customTabEntity.getTabTitle());
            }

            CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(mContext);
            SimplePopView simplePopView = new SimplePopView();
            simplePopView.setOnItemClickListener((adapter, view1, position) -> {
                mCategoryPopWind.dissmiss();
                TabEntity tabEntity = (TabEntity) mCategoryTabs.get(position);
                // Repeating the current category only closes the menu; a different one relabels
                // the row, updates categoryId and notifies the listener.
                if (!tabEntity.getValue().equals(categoryId)) {
                    tvCategory.setText(tabEntity.getTabTitle());
                    categoryId = tabEntity.getValue();
                    if (mCategoryClickPopWindListener != null) {
                        mCategoryClickPopWindListener.onClickItem(tabEntity);
                    }
                }

            });
            builder.size(ArmsUtils.getScreenWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT);
            builder.setView(simplePopView.genSimpleListView(mContext,list));
            builder.enableBackgroundDark(true);
            mCategoryPopWind = builder.create();
            mCategoryPopWind.showAsDropDown(view, 0, 0);
        } else {
            if (!mCategoryPopWind.isShowing()) {
                mCategoryPopWind.showAsDropDown(view, 0, 0);
            }
        }
    }

    /**
     * Called with the TabEntity picked from the sort or category menu, only when its value differs
     * from the current one.
     */
    public interface OnItemClickPopWindListener {
        void onClickItem(TabEntity tabEntity);
    }

}
