/*
 * Shows a paged product list for one category, with category tabs, a row of attribute filter
 * chips, a sort popup and a grid/list toggle. Each filter change (tab, chip choice, sort) updates
 * shared fields and calls autoRefresh, whose listener runs loadData(true, true). loadData posts
 * the current category, type, sort and chosen attribute pairs, then fills whichever adapter
 * getAdapter returns. The first refresh response, or one after a tab switch, also rebuilds the
 * chip row and mParentList from its attr array. Toggling layouts copies the rows into the adapter
 * being shown and empties the one being hidden, so after a toggle only the visible adapter holds
 * rows.
 */
package com.go2.amm.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.common.TabFactory;
import com.go2.amm.entity.ProductAttr;
import com.go2.amm.entity.comm.TabEntity;
import com.go2.amm.event.EventObject;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.model.ProductModel;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.activity.b1.SearchThinkActivity;
import com.go2.amm.ui.base.BaseActivity;
import com.go2.amm.ui.base.BaseListFragment;
import com.go2.amm.ui.widgets.CustomPopWindow;
import com.go2.amm.ui.widgets.app.PriceTextView;
import com.go2.amm.ui.widgets.app.ProductNumbTextView;
import com.go2.amm.ui.widgets.app.SimplePopView;
import com.go2.amm.ui.widgets.app.TabView;
import com.go2.amm.ui.widgets.app.TagFlowLayout;
import com.go2.amm.ui.widgets.decoration.GridOffsetsItemDecoration;
import com.go2.amm.ui.widgets.decoration.divider.HorizontalDividerItemDecoration;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.Utils;
import com.go2.tool.listener.HttpCallBack;
import com.go2.tool.listener.Result;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindProductFragmentNew extends BaseListFragment {
    /**
     * Both extras are read from the hosting activity's intent, not from fragment arguments.
     */
    public final static String KEY_TITLE = "key_title";
    public final static String KEY_TYPE = "key_type";

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvTopTitle)
    TextView tvTopTitle;
    @BindView(R.id.tabLayout)
    TabView tabLayout;
    @BindView(R.id.tabRecycler2)
    RecyclerView tabRecycler2;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.line_view)
    View line_view;

    /**
     * Both layout managers are created once and swapped on mRecyclerView; the decorations are
     * swapped with them so only the one matching the current layout is attached.
     */
    GridLayoutManager mGridLayoutManager;
    LinearLayoutManager mLinearLayoutManager;
    GridOffsetsItemDecoration gridItemDecoration;
    HorizontalDividerItemDecoration listItemDecoration;
    CustomPopWindow mListPopWindow;
    CustomPopWindow mSortPopWindow;
    /**
     * Raw list filled by TabFactory; tab positions index into it and entries are cast to
     * TabEntity.
     */
    ArrayList mTabEntities;
    ArrayList<TabEntity> sortTabs;

    /**
     * The chip that the open attribute popup is editing; its index in mTabAdapter2 is where the
     * popup choice gets written back.
     */
    ProductAttr mSelectProductAttr;
    String categoryIdValue;   // 当前选择的分类id
    String typeParam;
    String sortValue;
    /**
     * Keyed by parent id, so each parent attribute holds at most one chosen child; a new choice
     * for the same parent replaces the old one.
     */
    Map<String,ProductAttr> mSelectChildMap = new HashMap<>();  // 选择的子分类

    /**
     * Parent attributes built from the last attr array; used to find the parent of a child chip,
     * since the chip row may hold a child in place of its parent.
     */
    List<ProductAttr> mParentList = new ArrayList<>();
    /**
     * Set by a category tab change so the next refresh response rebuilds the chip row; cleared
     * after each refresh response and after a popup choice.
     */
    boolean isSwitch = false;


    /**
     * Chip row adapter: items are parent attributes or, once chosen, a child that replaced its
     * parent; chosen children are drawn in the highlight colour because they are values of
     * mSelectChildMap.
     */
    BaseQuickAdapter<ProductAttr,BaseViewHolder> mTabAdapter2 = new
            BaseQuickAdapter<ProductAttr,BaseViewHolder>(R.layout.find_product_tabbar2_item){
                @Override
                protected void convert(BaseViewHolder helper, ProductAttr item) {
                    TextView textView = helper.getView(R.id.tvName);
                    textView.setText(item.getName());
                    if(mSelectChildMap.containsValue(item)) {
                        textView.setTextColor(getResources().getColor(R.color.price_color_2b));
                    }else{
                        textView.setTextColor(getResources().getColor(R.color.importance_txt_color));
                    }
                }
            };

    /**
     * Popup grid adapter: the parent comes first, then its children, so picking the first item
     * clears that parent's filter.
     */
    BaseQuickAdapter<ProductAttr,BaseViewHolder> mTabAdapter3 = new
            BaseQuickAdapter<ProductAttr,BaseViewHolder>(R.layout.layout_pop_list_item){
                @Override
                protected void convert(BaseViewHolder helper, ProductAttr item) {
                    TextView textView = helper.getView(R.id.tvName);
                    textView.setText(item.getName());
                    // 设置选择状态
                    if(mSelectChildMap.containsValue(item)) {
                        textView.setTextColor(getResources().getColor(R.color.price_color_2b));
                    }else{
                        textView.setTextColor(getResources().getColor(R.color.importance_txt_color));
                    }
                }
            };

    /**
     * Grid cells can show an extra panel (llMore); its state is kept in the row's JSON under
     * custom_attr_more_visible so a recycled view shows the right state when rebound.
     */
    BaseQuickAdapter<JSONObject,BaseViewHolder> mGridAdapter = new
            BaseQuickAdapter<JSONObject,BaseViewHolder>(R.layout.item_product_grid){
                @Override
                protected void convert(BaseViewHolder helper, JSONObject item) {
                    GlideImageLoader.loadDrawable(getAppContext(),item.getString("indexImage"),(ImageView) helper.getView(R.id.ivImage));
                    // Name shows title and article number joined by an ampersand, e.g. title Coat
                    // and number A12 give Coat&A12.
                    helper.setText(R.id.tvName,item.getString("title") + "&" + item.getString("articleNumber"));
                    ProductNumbTextView tvNumber = helper.getView(R.id.tvNumber);
                    tvNumber.setNumber(item.getIntValue("downloadCount"),item.getIntValue("publishCount"),
                            item.getIntValue("sales"),item.getString("isHideStats"));
                    PriceTextView tvPrice = helper.getView(R.id.tvPrice);
                    tvPrice.setPrice(item.getDoubleValue("price"));
                    TagFlowLayout tagFlowLayout = helper.getView(R.id.flTags);
                    tagFlowLayout.setTags(item.getJSONArray("tags"));
                    helper.addOnClickListener(R.id.ivMore);
                    helper.addOnClickListener(R.id.tvAddSelect);
                    helper.addOnClickListener(R.id.tvFollow);
                    // An absent flag reads as false, so the panel starts hidden.
                    if(item.getBooleanValue("custom_attr_more_visible")){
                        helper.setGone(R.id.llMore,true);
                    }else{
                        helper.setGone(R.id.llMore,false);
                    }
                }
            };

    /**
     * List rows register rl_content as a child click target; opening details in list mode goes
     * through onItemChildClick, not an item click listener.
     */
    BaseQuickAdapter<JSONObject,BaseViewHolder> mListAdapter = new
            BaseQuickAdapter<JSONObject,BaseViewHolder>(R.layout.item_product_list){

                @Override
                protected void convert(BaseViewHolder helper, JSONObject item) {
                    GlideImageLoader.loadDrawable(getAppContext(),item.getString("indexImage"),(ImageView) helper.getView(R.id.ivImage));
                    helper.setText(R.id.tvName,item.getString("title") + "&" + item.getString("articleNumber"));
                    ProductNumbTextView tvNumber = helper.getView(R.id.tvNumber);
                    tvNumber.setNumber(item.getIntValue("downloadCount"),item.getIntValue("publishCount"),
                            item.getIntValue("sales"),item.getString("isHideStats"));
                    PriceTextView tvPrice = helper.getView(R.id.tvPrice);
                    tvPrice.setPrice(item.getDoubleValue("price"));
                    TagFlowLayout tagFlowLayout = helper.getView(R.id.flTags);
                    tagFlowLayout.setTags(item.getJSONArray("tags"));
                    helper.addOnClickListener(R.id.ivMore);
                    helper.addOnClickListener(R.id.tvAddSelect);
                    helper.addOnClickListener(R.id.tvFollow);
                    helper.addOnClickListener(R.id.rl_content);
                }
            };


    @Override
    public int getLayoutId() {
        return R.layout.fragment_find_product_new;
    }

    @Override
    protected void initView() {
        initHeader();
        // Sent unchanged as the type parameter of every request.
        typeParam = getActivity().getIntent().getStringExtra(KEY_TYPE);
        // The first sort option is the default, so the label and sortValue start in step with
        // sortTabs.
        sortTabs = TabFactory.genFirstSortTab();
        tvSort.setText(sortTabs.get(0).getTabTitle());
        sortValue = sortTabs.get(0).getValue();
        initTab();

        tabRecycler2.setLayoutManager(new LinearLayoutManager(getAppContext(),LinearLayoutManager.HORIZONTAL,false));
        tabRecycler2.addItemDecoration(CommonUtils.getVerticalLinearOffsetsItemDecoration10());
        tabRecycler2.setAdapter(mTabAdapter2);

        // Grid is the starting mode: only the grid decoration is attached, matching the list icon
        // set in onCreateOptionsMenu.
        mGridLayoutManager = new GridLayoutManager(getAppContext(),2);
        mLinearLayoutManager = new LinearLayoutManager(getAppContext());
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        gridItemDecoration = CommonUtils.getGridOffsetItemDecoration5();
        gridItemDecoration.setOffsetEdge(false);
        gridItemDecoration.setOffsetLast(false);
        listItemDecoration = CommonUtils.getHorizontalDividerItemDecoration();
        mRecyclerView.addItemDecoration(gridItemDecoration);
        mRecyclerView.setAdapter(mGridAdapter);

        // Listeners must be registered before autoRefresh, because the refresh listener is what
        // starts the first loadData call.
        registerListener();
        mRefreshLayout.autoRefresh();
    }

    private void initTab(){
        mTabEntities = TabFactory.genFirstProductCategoryTab();
        final TabEntity firstTab = (TabEntity) mTabEntities.get(0);
        // The first category is the default, so genFirstProductCategoryTab must not be empty.
        categoryIdValue = firstTab.getValue();
        // Screen width minus 52dp, divided by 4.5 so four and a half tabs fit. E.g. 1080px wide at
        // density 3: 52dp is 156px, and (1080 - 156) / 4.5 gives about 205px per tab.
        DisplayMetrics dm = Utils.getScreenPix(mActivity);
        int tabWidth = dm.widthPixels - Utils.dipToPx(mActivity,52);
        float width = tabWidth / 4.5f;
        tabLayout.genTab(mTabEntities,width);
        tabLayout.setTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Changing category drops all chosen attribute values and marks isSwitch so the
                // refresh response replaces the chip row with the new category's attributes.
                TabEntity selectedTab = (TabEntity) mTabEntities.get(position);
                categoryIdValue = selectedTab.getValue();
                isSwitch = true;
                mSelectChildMap.clear();
                mSelectProductAttr = null;
                mRefreshLayout.autoRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private void initHeader(){
        // The toolbar title is emptied so only tvTopTitle shows text.
        mToolbar.setTitle("");
        String title = getActivity().getIntent().getStringExtra(KEY_TITLE);
        tvTopTitle.setText(title);
        ((BaseActivity)getActivity()).setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // itemLeft opens search; itemRight toggles between grid and list.
        mToolbar.setOnMenuItemClickListener(item -> {
            // 搜索
            if(item.getItemId() == R.id.itemLeft){
                startActivity(SearchThinkActivity.class);
            }
            else if(item.getItemId() == R.id.itemRight){
                // Switching to list: the icon becomes the grid icon, decorations and layout
                // manager swap, the grid rows are copied into the list adapter before it is
                // attached, and the grid adapter is emptied. The layout manager is set first
                // because getAdapter decides by it.
                if(mRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    item.setIcon(R.drawable.menu_grid_white);
                    mRecyclerView.removeItemDecoration(gridItemDecoration);
                    mRecyclerView.addItemDecoration(listItemDecoration);
                    mRecyclerView.setLayoutManager(mLinearLayoutManager);
                    mListAdapter.getData().clear();
                    mListAdapter.getData().addAll(mGridAdapter.getData());
                    mRecyclerView.setAdapter(mListAdapter);
                    mGridAdapter.getData().clear();
                }else{
                    item.setIcon(R.drawable.menu_list_white);
                    mRecyclerView.removeItemDecoration(listItemDecoration);
                    mRecyclerView.addItemDecoration(gridItemDecoration);
                    mRecyclerView.setLayoutManager(mGridLayoutManager);
                    mGridAdapter.getData().clear();
                    mGridAdapter.getData().addAll(mListAdapter.getData());
                    mRecyclerView.setAdapter(mGridAdapter);
                    mListAdapter.getData().clear();
                }
            }
            return true;
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.public_two_menu,menu);
        menu.findItem(R.id.itemLeft).setIcon(R.drawable.search_white);
        // The right icon starts as the list icon, offering the mode that is not shown.
        menu.findItem(R.id.itemRight).setIcon(R.drawable.menu_list_white);
    }

    @Override
    protected void registerListener() {
        mTabAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A parent chip opens its children only when it has any; a parent with no children
                // does nothing.
                ProductAttr productAttr = mTabAdapter2.getItem(position);
                if(productAttr.isParent()){
                    if(!productAttr.getChilds().isEmpty()){
                        mSelectProductAttr = productAttr;
                        mTabAdapter3.getData().clear();
                        mTabAdapter3.getData().add(productAttr);
                        mTabAdapter3.getData().addAll(productAttr.getChilds());
                        showPopListView();
                    }
                }else{
                    // 获取父级分类
                    int index = mParentList.indexOf(new ProductAttr(productAttr.getPid(),"root_id"));
                    if(index >= 0){
                        mSelectProductAttr = productAttr;
                        ProductAttr parentProductAttr = mParentList.get(index);
                        mTabAdapter3.getData().clear();
                        mTabAdapter3.getData().add(parentProductAttr);
                        mTabAdapter3.getData().addAll(parentProductAttr.getChilds());
                        showPopListView();
                    }
                }
            }
        });
        mTabAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The popup is dismissed before any check, so a choice that changes nothing still
                // closes it.
                mListPopWindow.dissmiss();
                if(mSelectProductAttr != null){
                    ProductAttr productAttr = mTabAdapter3.getItem(position);
                    // Picking what the chip already shows stops here with no reload.
                    if(mSelectProductAttr.getId().equals(productAttr.getId())
                            && mSelectProductAttr.getPid().equals(productAttr.getPid())){
                        return;
                    }
                    // The chosen item replaces the edited chip in place. A child is stored under
                    // its parent id; picking the parent removes the entry under the parent's own
                    // id, which equals its children's pid, clearing that filter.
                    int index = mTabAdapter2.getData().indexOf(mSelectProductAttr);
                    if(index >= 0) {
                        mTabAdapter2.setData(index, productAttr);
                        if(!productAttr.isParent()){
                            mSelectChildMap.put(productAttr.getPid(),productAttr);
                        }else{
                            mSelectChildMap.remove(productAttr.getId());
                        }
                        // isSwitch stays false so the refresh keeps the current chip row instead
                        // of rebuilding it from the response.
                        isSwitch = false;
                        mRefreshLayout.autoRefresh();
                    }
                }
            }
        });
        // Only the grid adapter gets an item click listener; list rows open details through the
        // rl_content child click.
        mGridAdapter.setOnItemClickListener(this);
        mGridAdapter.setOnItemChildClickListener(this);
        mListAdapter.setOnItemChildClickListener(this);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData(true,true);
            }
        });

        // Both load-more listeners use getAdapter() and mTotalCount: once the visible adapter
        // holds total rows or more, load-more ends; otherwise the next page is requested without
        // attributes.
        mGridAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (getAdapter().getData().size() >= mTotalCount) {
                    getAdapter().loadMoreEnd();
                } else {
                    loadData(false,false);
                }
            }
        }, mRecyclerView);

        mListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (getAdapter().getData().size() >= mTotalCount) {
                    getAdapter().loadMoreEnd();
                } else {
                    loadData(false,false);
                }
            }
        }, mRecyclerView);

        registerAdapterDataObserver(mGridAdapter);
        registerAdapterDataObserver(mListAdapter);
    }

    /**
     * Requests one page. A refresh resets to page 1 and asks for attributes; load-more advances
     * the page first and rolls it back on any failure, so a retry requests the same page again.
     */
    private void loadData(final boolean isRefresh,boolean isNeedAttr){
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        String url = CommonUtils.getUrlWithoutLogin("/api/base/firsthand");
        HttpParams params = new HttpParams();
        params.put("page",pageIndex);
        params.put("pageSize",pageSize);
        params.put("categoryId",categoryIdValue);
        params.put("type",typeParam);
        params.put("sort",sortValue);
        // Refreshes always pass true here and load-more passes false, so attributes come back only
        // with page 1.
        if(isNeedAttr){
            params.put("attr","1");
        }else{
            params.put("attr","0");
        }

        // 筛选属性值路径 1-13,6-3
        if(!mSelectChildMap.isEmpty()) {
            // Each chosen child adds pid-id plus a comma, then the trailing comma is cut: entries
            // (1,13) and (6,3) build the text up to 6-3 with a final comma, which is removed. Pair
            // order follows HashMap iteration, not the order of selection.
            StringBuffer sbff = new StringBuffer();
            for (ProductAttr prodAttr : mSelectChildMap.values()) {
                sbff.append(prodAttr.getPid()).append("-").append(prodAttr.getId()).append(",");
            }
            sbff.delete(sbff.length() - 1,sbff.length());
            params.put("ppath",sbff.toString());
        }

        HttpRequest httpRequest = new HttpRequest(this,url,params);
        httpRequest.setAutoGetToken(false);
        httpRequest.setCallback(new JSONCallBack(){
            // Cached data is shown only for refreshes, through the same onSuccess path; for
            // load-more it is ignored so cached rows are not appended to the list.
            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                super.onCacheSuccess(response);
                if(isRefresh){
                    onSuccess(response);
                }
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject jsonObject = response.body().getJSONObject("data");
                if(isRefresh){
                    // A response without data empties the visible list.
                    if(jsonObject == null){
                        getAdapter().setNewData(null);
                        return;
                    }
                    JSONArray array = jsonObject.getJSONArray("products");
                    if(array != null && array.size() > 0){
                        // The total is updated only when rows arrive; an empty products array
                        // empties the list and leaves mTotalCount as it was.
                        mTotalCount = jsonObject.getIntValue("total");
                        getAdapter().getData().clear();
                        for(int i=0;i<array.size();i++){
                            getAdapter().getData().add(array.getJSONObject(i));
                        }
                        // setNewData is given the adapter's own list after refilling it;
                        // disableLoadMoreIfNotFullPage then turns load-more off when the first
                        // page does not fill the screen.
                        getAdapter().setNewData(getAdapter().getData());
                        getAdapter().disableLoadMoreIfNotFullPage();
                    }else {
                        getAdapter().setNewData(null);
                    }

                    // 属性值
                    if(mTabAdapter2.getData().isEmpty() || isSwitch){
                        JSONArray attrArray = jsonObject.getJSONArray("attr");
                        if(attrArray != null && attrArray.size() > 0){
                            tabRecycler2.setVisibility(View.VISIBLE);
                            line_view.setVisibility(View.VISIBLE);
                            mParentList.clear();
                            for(int i=0;i<attrArray.size();i++){
                                JSONObject json = attrArray.getJSONObject(i);
                                // Each parent uses the json pid as its id and the marker root_id
                                // as its own pid; the popup lookup in registerListener builds the
                                // same pair.
                                ProductAttr productAttr = new ProductAttr(json.getString("pid"),"root_id");
                                productAttr.setName(json.getString("pname"));
                                productAttr.setParent(true);

                                JSONArray values = json.getJSONArray("values");
                                if(values != null && !values.isEmpty()){
                                    for(int j=0;j<values.size();j++){
                                        if(j == 0) continue;  // 去掉父级
                                        JSONObject valueJson = values.getJSONObject(j);
                                        // Children take the parent's id as pid, which is the key
                                        // used in mSelectChildMap and in the ppath pairs.
                                        ProductAttr childAttr = new ProductAttr(valueJson.getString("vid"),productAttr.getId());
                                        childAttr.setName(valueJson.getString("vname"));
                                        childAttr.setParent(false);
                                        productAttr.getChilds().add(childAttr);
                                    }
                                }
                                mParentList.add(productAttr);
                            }
                            mTabAdapter2.getData().clear();
                            mTabAdapter2.getData().addAll(mParentList);
                            mTabAdapter2.notifyDataSetChanged();
                        }else{
                            tabRecycler2.setVisibility(View.GONE);
                            line_view.setVisibility(View.GONE);
                        }
                    }
                    // Cleared on every refresh response with data, including ones without
                    // attributes.
                    isSwitch = false;
                }else{
                    if(jsonObject == null){
                        getAdapter().loadMoreFail();
                        // Undoing the page increment keeps the next load-more on the failed page.
                        pageIndex--;
                        return;
                    }
                    JSONArray array = jsonObject.getJSONArray("products");
                    if(array != null && array.size() > 0){
                        mTotalCount = jsonObject.getIntValue("total");
                        // New rows go after existing ones; the insert range is offset by the
                        // header count, e.g. 20 rows, no header and 20 new rows give positions 20
                        // to 39.
                        int start = getAdapter().getData().size();
                        for(int i=0;i<array.size();i++){
                            getAdapter().getData().add(array.getJSONObject(i));
                        }
                        getAdapter().notifyItemRangeInserted(getAdapter().getHeaderLayoutCount() + start, array.size());
                        // At 1000 rows or more load-more ends even if total is larger; otherwise
                        // it is marked complete so another page can be requested.
                        if (getAdapter().getData().size() >= 1000) {
                            getAdapter().loadMoreEnd(false);
                        } else {
                            getAdapter().loadMoreComplete();
                        }
                    }else {
                        // An empty page counts as a failure and the page number is rolled back.
                        getAdapter().loadMoreFail();
                        pageIndex--;
                    }
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                // A failed refresh empties the list; a failed load-more rolls the page back.
                if(isRefresh){
                    getAdapter().setNewData(null);
                }else {
                    getAdapter().loadMoreFail();
                    pageIndex--;
                }
            }

            @Override
            public void onFinish() {
                // The refresh indicator is stopped after refreshes only; load-more state is
                // settled in onSuccess and onError.
                if(isRefresh){
                    mRefreshLayout.finishRefresh();
                }
            }
        });
        httpRequest.exeAsyncPost();
    }

    // 显示属性值
    private void showPopListView(){
        // A new popup view is inflated on each call, reusing the shared mTabAdapter3 whose data
        // the caller has already filled.
        View contentView = LayoutInflater.from(getAppContext()).inflate(R.layout.layout_pop_list,null);
        contentView.setBackgroundColor(getResources().getColor(R.color.white));
        final RecyclerView childRecycler = (RecyclerView) contentView.findViewById(R.id.childRecycler);
        childRecycler.setLayoutManager(new GridLayoutManager(getAppContext(),4));
        childRecycler.addItemDecoration(CommonUtils.getGridOffsetItemDecoration10());
        childRecycler.setAdapter(mTabAdapter3);

        DisplayMetrics dm = Utils.getScreenPix(getActivity());
        final int listWidth = dm.widthPixels;
        // Height cap is half the screen: on a 1920px screen maxHeight is 960, so a grid measured
        // at 1200 is cut to 960 and one at 400 keeps 400.
        final int maxHeight = (int) (dm.heightPixels * 0.5f);
        CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(getAppContext());
        builder.setView(contentView).enableBackgroundDark(true);
        // Kept in mListPopWindow so the mTabAdapter3 click handler can dismiss it.
        mListPopWindow = builder.create().showAsDropDown(tabRecycler2, 0, 0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first because setLayoutParams below triggers another layout, which would
                // otherwise run this listener again.
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int realHeight = childRecycler.getHeight();
                if(realHeight > maxHeight){
                    realHeight = maxHeight;
                }
                ViewGroup.LayoutParams params = childRecycler.getLayoutParams();
                params.width = listWidth;
                params.height = realHeight;
                childRecycler.setLayoutParams(params);
            }
        });
    }

    /**
     * The layout manager decides which adapter is shown; all loading and load-more code goes
     * through this so rows land in the visible adapter.
     */
    private BaseQuickAdapter getAdapter(){
        if(mRecyclerView.getLayoutManager() instanceof GridLayoutManager){
            return mGridAdapter;
        }else{
            return mListAdapter;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are the product JSON objects themselves, so values put here stay with the row.
        JSONObject jsonObject = (JSONObject) adapter.getItem(position);
        if(view.getId() == R.id.ivMore){
            if(mRecyclerView.getLayoutManager() instanceof GridLayoutManager){
                // getViewByPosition takes a layout position, so the header count is added to the
                // data position.
                View moreView = adapter.getViewByPosition(adapter.getHeaderLayoutCount() + position,R.id.llMore);
                if(moreView.getVisibility() == View.VISIBLE){
                    moreView.setVisibility(View.GONE);
                    // The flag is written to the row so convert restores the panel state after
                    // recycling.
                    jsonObject.put("custom_attr_more_visible",false);
                }else{
                    moreView.setVisibility(View.VISIBLE);
                    jsonObject.put("custom_attr_more_visible",true);
                }
            }else{
                // In list mode the same button opens the row's swipe menu instead.
                SwipeMenuLayout mSwipeLayout = (SwipeMenuLayout)
                        adapter.getViewByPosition(adapter.getHeaderLayoutCount() + position,R.id.mSwipeLayout);
                mSwipeLayout.smoothExpand();
            }
        }
        else if (view.getId() == R.id.tvAddSelect) {  // 加入选款单
            ProductModel model = new ProductModel(getAppContext());
            // The progress dialog opens when the request starts and closes on any result, success
            // or not.
            model.addProductSelected(jsonObject.getString("id"), new HttpCallBack() {
                @Override
                public void onStart() {
                    super.onStart();
                    showProgressDialog();
                }

                @Override
                public void onResult(Result result) {
                    closeProgressDialog();
                }
            });
        }
        else if(view.getId() == R.id.tvFollow){
            // 关注该产品
            ProductModel model = new ProductModel(getAppContext());
            // Same dialog handling as adding to the selection list.
            model.followProduct(jsonObject.getString("id"), new HttpCallBack() {
                @Override
                public void onStart() {
                    super.onStart();
                    showProgressDialog();
                }

                @Override
                public void onResult(Result result) {
                    closeProgressDialog();
                }
            });
        } else if (view.getId() == R.id.rl_content) { // 点击成员单独的content，才跳产品详情
            CommonUtils.startProductInfo(getAppContext(),jsonObject.getString("id"));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from getAdapter() rather than the adapter passed in; only the grid adapter has
        // this listener.
        JSONObject jsonObject = (JSONObject) getAdapter().getItem(position);
        CommonUtils.startProductInfo(getAppContext(),jsonObject.getString("id"));
    }

    @OnClick(R.id.btnSort)
    public void btnClickSort(View view){
        // The sort popup is built once, on the first tap; later taps only show it again if it is
        // hidden.
        if(mSortPopWindow == null){
            List<String> list = new ArrayList<>();
            for(TabEntity tabEntity : sortTabs){
                list.add(tabEntity.getTabTitle());
            }
            CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(getAppContext());
            SimplePopView simplePopView = new SimplePopView();
            simplePopView.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    mSortPopWindow.dissmiss();
                    TabEntity tabEntity = sortTabs.get(position);
                    // The label is set even when the value is unchanged; only a different value
                    // triggers a refresh.
                    tvSort.setText(tabEntity.getTabTitle());
                    if(tabEntity.getValue().equals(sortValue)){
                        return;
                    }
                    sortValue = tabEntity.getValue();
                    mRefreshLayout.autoRefresh();
                }
            });
            DisplayMetrics dm = Utils.getScreenPix(getActivity());
            // Full screen width; -2 is WRAP_CONTENT for the height.
            builder.size(dm.widthPixels,-2);
            builder.setView(simplePopView.genSimpleListView(getAppContext(),list));
            builder.enableBackgroundDark(true);
            mSortPopWindow = builder.create();
            mSortPopWindow.showAsDropDown(view,0,0);
        }else{
            if(!mSortPopWindow.isShowing()){
                mSortPopWindow.showAsDropDown(view,0,0);
            }
        }
    }

    /**
     * Runs on the main thread for every EventObject; only the tag_search_switch action toggles the
     * layout, with the same copy-then-clear swap as the toolbar's itemRight, leaving the menu icon
     * as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchGrid(EventObject event){
        // 切换grid, listview
        if("tag_search_switch".equals(event.getAction())){
            if(mRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
                mRecyclerView.removeItemDecoration(gridItemDecoration);
                mRecyclerView.addItemDecoration(listItemDecoration);
                mRecyclerView.setLayoutManager(mLinearLayoutManager);
                mListAdapter.getData().clear();
                mListAdapter.getData().addAll(mGridAdapter.getData());
                mRecyclerView.setAdapter(mListAdapter);
                mGridAdapter.getData().clear();
            }else{
                mRecyclerView.removeItemDecoration(listItemDecoration);
                mRecyclerView.addItemDecoration(gridItemDecoration);
                mRecyclerView.setLayoutManager(mGridLayoutManager);
                mGridAdapter.getData().clear();
                mGridAdapter.getData().addAll(mListAdapter.getData());
                mRecyclerView.setAdapter(mGridAdapter);
                mListAdapter.getData().clear();
            }
        }
    }
}
