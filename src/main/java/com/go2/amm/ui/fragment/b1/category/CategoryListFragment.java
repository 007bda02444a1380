/*
 * Drills down through a category tree and returns the chosen leaf to the calling activity.
 * fillData loads the top level into the list and keeps a copy in mList. Tapping an entry with
 * children shows those children and appends it to a horizontal breadcrumb bar, while tapping a
 * childless entry sets it as the RESULT_OK extra under KEY_CATEGORY and finishes. curCategory
 * tracks the entry whose children are shown and is null at the top level. Breadcrumb taps, the
 * back key and the home button all step back through the bar and keep these three pieces of state
 * in sync.
 */
package com.go2.amm.ui.fragment.b1.category;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.go2.amm.R;
import com.go2.amm.entity.Category;
import com.go2.amm.model.CategoryModel;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.adapter.catetory.CategoryBarAdapter;
import com.go2.amm.ui.adapter.catetory.CategoryListAdapter;
import com.go2.amm.ui.base.BaseFragment;
import com.go2.tool.listener.HttpCallBack;
import com.go2.tool.listener.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类列表
 */
public class CategoryListFragment extends BaseFragment {

    /**
     * Extra key under which the picked leaf Category is returned in the result Intent.
     */
    public static final String KEY_CATEGORY = "key_category";
    CategoryBarAdapter barAdapter;
    CategoryListAdapter mAdapter;

    /**
     * Top-level categories from the load, used by backBefore to restore the root list after the
     * breadcrumb is cleared.
     */
    List<Category> mList = new ArrayList<>();

    /**
     * Null at the top level; otherwise it equals the last breadcrumb entry, whose children fill
     * mRecyclerView.
     */
    Category curCategory;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category_list;
    }

    @BindView(R.id.llBar)
    LinearLayout llBar;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rcyBar)
    RecyclerView rcyBar;

    @Override
    protected void initView() {
        setCustomTitle("分类信息");
        // The breadcrumb bar starts hidden and only appears once the user opens a category that
        // has children.
        llBar.setVisibility(View.GONE);

        rcyBar.setLayoutManager(new LinearLayoutManager(getAppContext(), LinearLayoutManager.HORIZONTAL, false));
        barAdapter = new CategoryBarAdapter();
        barAdapter.bindToRecyclerView(rcyBar);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
        mRecyclerView.addItemDecoration(CommonUtils.getHorizontalDividerItemDecoration());
        mAdapter = new CategoryListAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.public_single_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.menuItem);
        menuItem.setIcon(R.drawable.ic_close_white);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        // Home steps back one level, like the back key, but the close item finishes the activity
        // at once without setting a result.
        if (item.getItemId() == android.R.id.home) {
            ret = backBefore();
        } else if (item.getItemId() == R.id.menuItem) {
            getActivity().finish();
            ret = true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    protected void registerListener() {
        barAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Category category = barAdapter.getItem(position);
                // Tapping the last breadcrumb, which is already current, changes nothing.
                if (category.getId().equals(curCategory.getId())) {
                    return;
                }
                // Keeps the breadcrumb up to and including the tapped entry; with [A, B, C] and B
                // tapped at position 1, the bar becomes [A, B] and the list shows B's children.
                List<Category> tempNodes = new ArrayList<>();
                tempNodes.addAll(barAdapter.getData());
                barAdapter.setNewData(tempNodes.subList(0, position + 1));
                barAdapter.notifyDataSetChanged();

                mAdapter.setNewData(category.getChilds());
                mAdapter.notifyDataSetChanged();
                curCategory = category;
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Category category = mAdapter.getItem(position);
                List<Category> childs = category.getChilds();
                // A null or empty child list marks a leaf, which ends the picker with that
                // category as the result.
                if (childs == null || childs.isEmpty()) {
                    Intent intent = new Intent();
                    intent.putExtra(KEY_CATEGORY, category);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    llBar.setVisibility(View.VISIBLE);
                    mAdapter.setNewData(childs);
                    mAdapter.notifyDataSetChanged();
                    curCategory = category;

                    // Appending to the bar keeps its last entry equal to curCategory, which both
                    // the bar click handler and backBefore depend on.
                    barAdapter.addData(category);
                    barAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return backBefore();
    }

    /**
     * Pops one breadcrumb level. With bar [A (pid "0"), B], the first call removes B, makes A
     * current and shows A's children. The next call sees pid "0" on A, so it clears the bar, hides
     * it and restores mList. With the bar empty, the third call finishes the activity.
     */
    private boolean backBefore() {
        int count = barAdapter.getData().size();
        if (count > 0) {
            // A last entry whose pid is "0" is treated as a top-level category, so going back from
            // it returns to the root list instead of popping.
            if ("0".equals(barAdapter.getItem(count - 1).getPid())) {
                curCategory = null;
                llBar.setVisibility(View.GONE);
                barAdapter.setNewData(null);
                barAdapter.notifyDataSetChanged();

                mAdapter.setNewData(mList);
                mAdapter.notifyDataSetChanged();
            } else if (curCategory != null) {
                barAdapter.remove(count - 1);
                barAdapter.notifyDataSetChanged();
                // After the pop, the new last entry becomes current and its children are shown; if
                // nothing remains, the list is left unchanged.
                if (barAdapter.getData().size() > 0) {
                    curCategory = barAdapter.getItem(barAdapter.getData().size() - 1);
                    mAdapter.setNewData(curCategory.getChilds());
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                getActivity().finish();
            }
        } else {
            getActivity().finish();
        }
        return true;
    }

    @Override
    protected void fillData() {
        // The asynchronous result fills the visible list and also the mList copy; failures leave
        // both empty.
        new CategoryModel().getAllCategory(CategoryListFragment.this, new HttpCallBack() {
            @Override
            public void onResult(Result result) {
                if (result.getCode() == Result.ResultCode.SUCCESS) {
                    List<Category> list = (List<Category>) result.getData();
                    mAdapter.setNewData(list);
                    mList.addAll(list);
                }
            }
        });
    }


}
