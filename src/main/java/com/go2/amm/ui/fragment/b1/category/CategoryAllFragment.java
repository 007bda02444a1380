/*
 * Shows every category in a three-column grid and lets the user pick one, then broadcasts the
 * pick. initView creates the adapter and starts the fetch, and registerListener then uses that
 * adapter. When the fetch succeeds, a made-up "全部" entry is put first and made the current choice.
 * Tapping a child view of any cell moves the choice, reset moves it back to the first cell, and
 * confirm posts the current choice on the default EventBus.
 */
package com.go2.amm.ui.fragment.b1.category;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.go2.amm.R;
import com.go2.amm.entity.Category;
import com.go2.amm.event.EventObject;
import com.go2.amm.model.CategoryModel;
import com.go2.amm.ui.adapter.catetory.CategoryAdapter;
import com.go2.amm.ui.base.BaseFragment;
import com.go2.tool.listener.HttpCallBack;
import com.go2.tool.listener.Result;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 所有分类
 */
public class CategoryAllFragment extends BaseFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;


    /**
     * Holds both the grid data and the current choice that reset and confirm read;
     * registerListener relies on initView having created it.
     */
    CategoryAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_category_all;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getAppContext(), 3));
        mAdapter = new CategoryAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
        // The request is asynchronous, so the grid stays empty and has no current choice until the
        // callback succeeds; failures leave it untouched.
        new CategoryModel().getAllCategory(CategoryAllFragment.this, new HttpCallBack() {
            @Override
            public void onResult(Result result) {
                if (result.getCode() == Result.ResultCode.SUCCESS) {
                    // Clearing first keeps a repeated success callback from stacking a second "全部"
                    // entry and duplicate categories.
                    mAdapter.getData().clear();
                    // The synthetic "all" entry has a child list holding only itself, so code
                    // reading its children gets a non-empty list.
                    Category category = new Category();
                    category.setId("all");
                    category.setName("全部");
                    List<Category> data = new ArrayList<>();
                    data.add(category);
                    category.setChilds(data);
                    // Marking the synthetic entry current makes "all categories" the default until
                    // the user taps something else.
                    mAdapter.setCurCategory(category);
                    mAdapter.getData().add(category);
                    // The cast assumes the result data is a collection of Category; the server
                    // entries follow the synthetic one, so it stays at position 0.
                    mAdapter.getData().addAll((Collection<? extends Category>) result.getData());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void registerListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks on item child views change the choice; the full redraw refreshes the
                // old and the new highlighted cells.
                Category category = mAdapter.getItem(position);
                mAdapter.setCurCategory(category);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.tvConfirm, R.id.tvReset})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvReset:
                // Position 0 holds the synthetic "全部" entry after a successful load, so reset
                // returns to the all-categories choice.
                mAdapter.setCurCategory(mAdapter.getItem(0));
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tvConfirm:
                // Listeners tell this event apart by the "tag_select_category" string, so that
                // literal must match on the receiving side.
                EventBus.getDefault().post(new EventObject("tag_select_category").setObject(mAdapter.getCurCategory()));
                break;
        }
    }
}
