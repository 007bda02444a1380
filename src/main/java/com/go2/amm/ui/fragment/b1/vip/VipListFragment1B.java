/*
 * Shows a paged list of members, lets the user delete or call a member, and opens an application
 * screen from the menu. Refreshes and load-mores both report to the shared mHttpCallBack, which
 * decides from pageIndex whether to replace or append rows. mRefreshSeq counts refreshes so that a
 * load-more response arriving after a newer refresh is dropped. A successful delete removes the
 * row and then triggers a full refresh. fillData starts the first load by triggering the refresh
 * listener.
 */
package com.go2.amm.ui.fragment.b1.vip;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.entity.UserVip;
import com.go2.amm.entity.UserVipBean;
import com.go2.amm.model.VipModel;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.activity.b1.vip.VipApplyActivity;
import com.go2.amm.ui.adapter.vip.UserVipListAdapter;
import com.go2.amm.ui.base.BaseListFragment;
import com.go2.tool.listener.HttpCallBack;
import com.go2.tool.listener.Result;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 类描述：会员列表页面
 */
public class VipListFragment1B extends BaseListFragment {
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private UserVipListAdapter mAdapter;
    private VipModel mVipModel;
    private UserVipBean mUserVipBean;
    /**
     * Counts refreshes started; load-more requests capture it to detect that they have gone stale.
     */
    private int mRefreshSeq;

    @Override
    protected int getLayoutId() {
        return R.layout.public_refresh_recyclerview;
    }

    @Override
    protected void initView() {
        setCustomTitle("会员管理");
        mVipModel = new VipModel(getAppContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
        mRecyclerView.addItemDecoration(CommonUtils.getHorizontalDividerItemDecoration());
        mAdapter = new UserVipListAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        mAdapter.setOnItemChildClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                // Incrementing here invalidates every load-more request still in flight.
                mRefreshSeq++;
                mVipModel.getVipList(pageIndex, pageSize, mHttpCallBack);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if(mAdapter.getData().size()>=mTotalCount){
                    mAdapter.loadMoreEnd(false);
                } else{
                    pageIndex++;
                    // Captured per request so the wrapper below compares against the value at send
                    // time.
                    final int seq = mRefreshSeq;
                    mVipModel.getVipList(pageIndex, pageSize, new HttpCallBack() {
                        @Override
                        public void onResult(Result result) {
                            // A refresh started after this request makes its response stale.
                            if (seq == mRefreshSeq) {
                                mHttpCallBack.onResult(result);
                            }
                        }

                        @Override
                        public void onFinish() {
                            // A stale request's onFinish is also skipped, so it cannot end the
                            // newer refresh's animation early.
                            if (seq == mRefreshSeq) {
                                mHttpCallBack.onFinish();
                            }
                        }
                    });
                }
            }
        }, mRecyclerView);
        registerAdapterDataObserver(mAdapter);
    }

    @Override
    protected void fillData() {
        mRefreshLayout.autoRefresh();
    }

    /**
     * Shared by refresh and load-more; pageIndex 1 means a refresh, anything higher an appended
     * page.
     */
    private HttpCallBack mHttpCallBack = new HttpCallBack() {

        @Override
        public void onResult(Result result) {

            if (result.getCode() == Result.ResultCode.SUCCESS) {
                mUserVipBean = (UserVipBean) result.getData();
                mTotalCount = mUserVipBean.getTotal();
                // Example: load-more captures seq 3 and requests page 2, then a refresh sets seq 4
                // and pageIndex 1; without the seq check the page-2 response would land here and
                // replace the fresh list.
                if (pageIndex == 1) {
                    mAdapter.setNewData(mUserVipBean.getUserVips());
                    //当第一页无满页面数据时禁用上拉加载更多功能
                    mAdapter.disableLoadMoreIfNotFullPage();
                } else {
                    mAdapter.addData(mUserVipBean.getUserVips());
                    // With a total of 25 and 10 per page, page 3 brings the count to 25 and ends
                    // loading; page 2 at 20 only completes.
                    if (mAdapter.getData().size() >= mUserVipBean.getTotal()) {
                        mAdapter.loadMoreEnd(false);
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                }
            } else {
                if (pageIndex == 1) {
                    // A failed first page leaves the list empty rather than showing old rows.
                    mAdapter.setNewData(null);
                } else {
                    mAdapter.loadMoreFail();
                    // Undoes the increment made before the request so the retry asks for the same
                    // page.
                    pageIndex--;
                }
            }
        }

        @Override
        public void onFinish() {
            // Only refreshes run the pull-to-refresh animation, so later pages leave it alone.
            if (pageIndex == 1) {
                mRefreshLayout.finishRefresh();
            }
        }
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.public_single_menu, menu);
        // The single inflated item is retitled and opens VipApplyActivity when chosen.
        menu.findItem(R.id.menuItem).setTitle("申请");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = true;
        switch (item.getItemId()) {
            case R.id.menuItem:
                startActivity(VipApplyActivity.class);
                break;
            default:
                // Other items go to the base handler, whose answer decides whether the event is
                // consumed.
                consumed = super.onOptionsItemSelected(item);
                break;
        }
        return consumed;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        super.onItemChildClick(adapter, view, position);
        final UserVip userVip = mAdapter.getItem(position);
        if (view.getId() == R.id.tvDelete) {
            // The dialog stays up until onFinish closes it, on success or failure.
            showProgressDialog();
            mVipModel.deleteVip(userVip.getId(), new HttpCallBack() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onResult(Result result) {
                    if (result.getCode() == Result.ResultCode.SUCCESS) {
                        // position is the captured click position, so it indexes the same row only
                        // if the list has not changed while the delete ran.
                        mAdapter.remove(position);
                        // Adding the header count turns the data index into the adapter position.
                        mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
                        // Reloading from page 1 brings the total and paging back in line with the
                        // server after the removal.
                        mRefreshLayout.autoRefresh();
                    } else {
                        App.toast("删除会员失败");
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    closeProgressDialog();
                }
            });
        } else if (view.getId() == R.id.ivCall) {
            CommonUtils.callPhone(getAppContext(), userVip.getMobile());
        }
    }
}
