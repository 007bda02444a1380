/*
 * Lets the user pick one address option and any number of product attribute values, then posts the
 * combined filter through EventBus. initData reads a SourceNavEvent from the arguments, binds the
 * ProductAttrAdapter supplied through setAdapter, tags the address buttons in initAddress and asks
 * the presenter for attributes. The chosen attribute children live in the adapter's attribute
 * child map. btnCancel clears that map and resets the address row, while btnConfirm turns both
 * into an address and ppath pair. An event on "tag_switch_firsthand_search" replaces mNavEvent,
 * which decides the post type and the tags the result is posted under.
 */
package com.go2.amm.mvp.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.flyco.roundview.RoundTextView;
import com.go2.amm.R;
import com.go2.amm.mvp.app.event.SourceNavEvent;
import com.go2.amm.mvp.di.component.DaggerSourceFilterComponent;
import com.go2.amm.mvp.di.module.SourceFilterModule;
import com.go2.amm.mvp.mvp.contract.SourceFilterContract;
import com.go2.amm.mvp.mvp.model.entity.ProductAttrChild;
import com.go2.amm.mvp.mvp.model.entity.ProductAttrParent;
import com.go2.amm.mvp.mvp.presenter.SourceFilterPresenter;
import com.go2.amm.mvp.mvp.ui.adapter.ProductAttrAdapter;
import com.go2.amm.mvp.mvp.ui.base.AbsFragment;
import com.go2.amm.tools.CommonUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SourceFilterFragment extends AbsFragment<SourceFilterPresenter> implements SourceFilterContract.View {
    @BindView(R.id.layoutAddress)
    ViewGroup layoutAddress;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private ProductAttrAdapter mAdapter;
    /**
     * Holds the post type and the attrList of tags that results go to; switchType replaces it.
     */
    private SourceNavEvent mNavEvent;

    public static SourceFilterFragment newInstance() {
        SourceFilterFragment fragment = new SourceFilterFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerSourceFilterComponent.builder()
                .appComponent(appComponent)
                .sourceFilterModule(new SourceFilterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_source_filter, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Falls back to a default SourceNavEvent when the arguments carry no "key_attach_type"
        // entry.
        mNavEvent = getArguments().getParcelable("key_attach_type");
        if (mNavEvent == null)
            mNavEvent = new SourceNavEvent();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(CommonUtils.getHorizontalDividerItemDecoration());
        try {
            // A binding failure is printed and ignored, so the click listener below is still set.
            mAdapter.bindToRecyclerView(mRecyclerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only ProductAttrParent rows react; a click toggles between expanded and collapsed with
        // animation.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultiItemEntity item = mAdapter.getItem(position);
            if (item instanceof ProductAttrParent) {
                ProductAttrParent parent = (ProductAttrParent) item;
                if (parent.isExpanded()) {
                    mAdapter.collapse(position, true);
                } else {
                    mAdapter.expand(position, true);
                }
            }
        });

        initAddress();
        // Called last, once the adapter is bound and the address row is tagged.
        mPresenter.getProductAttrs(null);
    }

    /**
     * Resets the address row, where every child must be a RoundTextView. The first four children
     * get a selection flag and a value tag, and only child 0 starts flagged, with value "all".
     * Every child is drawn in the unselected gray colors and given a click listener.
     */
    private void initAddress() {
        //第一个获得焦点
        for (int i = 0; i < layoutAddress.getChildCount(); i++) {
            RoundTextView roundTextView = (RoundTextView) layoutAddress.getChildAt(i);
            if (i == 0) {
                roundTextView.setTag(R.id.id_is_select, true);
                roundTextView.setTag(R.id.id_address_value, "all");
            } else if (i == 1) {
                roundTextView.setTag(R.id.id_is_select, false);
                roundTextView.setTag(R.id.id_address_value, "1001-0");
            } else if (i == 2) {
                roundTextView.setTag(R.id.id_is_select, false);
                roundTextView.setTag(R.id.id_address_value, "1002-0");
            } else if (i == 3) {
                roundTextView.setTag(R.id.id_is_select, false);
                roundTextView.setTag(R.id.id_address_value, "1004-0");
            }
            // Colors are reset for every child, including the one flagged as selected.
            roundTextView.setTextColor(getResources().getColor(R.color.importance_txt_color));
            roundTextView.getDelegate().setBackgroundColor(getResources().getColor(R.color.light_gray));

            // Keeps a single selection: the clicked button is flagged and turned yellow, then
            // every other child is unflagged and turned gray.
            roundTextView.setOnClickListener(v -> {
            v.setTag(R.id.id_is_select, true);
            ((RoundTextView) v).getDelegate().setBackgroundColor(getResources().getColor(R.color.font_yellow));
            ((RoundTextView) v).setTextColor(getResources().getColor(R.color.price_color_2b));
                for (int j = 0; j < layoutAddress.getChildCount(); j++) {
                    RoundTextView button = (RoundTextView) layoutAddress.getChildAt(j);
                    if (v != button) {
                        button.setTag(R.id.id_is_select, false);
                        button.setTextColor(getResources().getColor(R.color.importance_txt_color));
                        button.getDelegate().setBackgroundColor(getResources().getColor(R.color.light_gray));
                    }
                }
            });
        }
    }


    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setAdapter(ProductAttrAdapter adapter) {
        this.mAdapter = adapter;
    }

    //---------------------Click-----------------------------------------------------------------
    @OnClick(R.id.tvCancel)
    public void btnCancel() {
        // Cancel returns to the default state, with the address back on "all" and no attribute
        // children chosen. notifyDataSetChanged redraws the rows so they match the cleared map.
        initAddress();
        mAdapter.getAttrChildMap().clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the filter from the current selections and posts it once per tag in
     * mNavEvent.attrList. Each post is a new SourceNavEvent that shares the same map.
     */
    @OnClick(R.id.tvConfirm)
    public void btnConfirm() {
        String addressValue = null;
        // Takes the value of the first flagged child, and "all" becomes an empty string. If no
        // child is flagged, the address stays null.
        for (int i = 0; i < layoutAddress.getChildCount(); i++) {
            View button = layoutAddress.getChildAt(i);
            boolean isSelect = (boolean) button.getTag(R.id.id_is_select);
            if (isSelect) {
                addressValue = (String) button.getTag(R.id.id_address_value);
                if ("all".equals(addressValue))
                    addressValue = "";
                break;
            }
        }

        StringBuffer ppath = new StringBuffer();
        // Each chosen child adds "pid-id," in the map's key-set order; children with pid 5 id 12
        // and pid 7 id 3 give "5-12,7-3," before trimming.
        for (Integer position : mAdapter.getAttrChildMap().keySet()) {
            ProductAttrChild attrChild = mAdapter.getAttrChildMap().get(position);
            ppath.append(attrChild.getPid()).append("-").append(attrChild.getId()).append(",");
        }

        // Drops the trailing comma; with no children chosen, ppath stays "".
        if (ppath.length() > 0)
            ppath.delete(ppath.length() - 1, ppath.length());

        Map<String, String> map = new HashMap<>();
        map.put("address", addressValue);
        map.put("ppath", ppath.toString());

        // When attrList is empty, nothing is posted.
        for (String tag : mNavEvent.attrList) {
            SourceNavEvent mResultEvent = new SourceNavEvent();
            mResultEvent.postType = mNavEvent.postType;
            mResultEvent.value = map;
            EventBus.getDefault().post(mResultEvent, tag);
        }
    }

    /**
     * Replacing mNavEvent changes the post type and the target tags used by the next btnConfirm.
     */
    @Subscriber(tag = "tag_switch_firsthand_search")
    public void switchType(SourceNavEvent event) {
        mNavEvent = event;
    }
}
