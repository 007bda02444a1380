/*
 * Lets the user pick and reorder up to eight home-page tools, stored as AppFun rows for the
 * current user. initView fills a draggable four-column grid with rows whose status is
 * "status_delete" (at most eight, sorted by oderid). That grid sits in the header of a second grid
 * holding rows whose status is "status_add". The menu item toggles the shared isEdit flag, and
 * while it is set a tap moves a tile between the two adapters and flips its status instead of
 * running it. Leaving edit mode renumbers both lists, posts the pinned list on the EventBus, then
 * rewrites the user's rows on an io thread.
 */
package com.go2.amm.ui.fragment.b1;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.entity.AppFun;
import com.go2.amm.entity.UserInfoBean;
import com.go2.amm.event.EventObject;
import com.go2.amm.manager.UserManager;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.adapter.AppFunAdapter;
import com.go2.amm.ui.base.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class FunctionManagerFragment extends BaseFragment {

    /**
     * Not bound by ButterKnife because it lives inside the header layout; initView looks it up
     * there.
     */
    RecyclerView commonRecyclerView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Pinned tools; mOtherAdapter holds the rest. A tapped tile is removed from one adapter and
     * added to the other, so the same AppFun object changes lists.
     */
    AppFunAdapter mCommonAdapter = new AppFunAdapter();
    AppFunAdapter mOtherAdapter = new AppFunAdapter();
    /**
     * Built in initView but handed to mCommonAdapter only when entering edit mode, so pinned tiles
     * can be dragged only while editing.
     */
    ItemTouchHelper itemTouchHelper;
    /**
     * Shared by the menu handler and both click listeners: false runs a tool on tap, true moves it
     * between grids.
     */
    boolean isEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.public_recycler_view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.public_single_menu, menu);
        // The title starts on the edit label to match isEdit being false.
        menu.findItem(R.id.menuItem).setTitle("编辑");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuItem) {
            // Finishing edit mode; turning off drag comes before renumbering, so the order saved
            // is the one the user left on screen.
            if (isEdit) {
                isEdit = false;
                mCommonAdapter.setEdit(isEdit);
                mOtherAdapter.setEdit(isEdit);
                item.setTitle("编辑");
                mCommonAdapter.disableDragItem();
                final List<AppFun> commList = mCommonAdapter.getData();
                // Each tile's oderid becomes its index, so the order the user dragged survives a
                // reload through initView's "oderid asc" query. Example: a tile dragged to third
                // place gets 2. Each list is numbered from 0 on its own.
                for (int i = 0; i < commList.size(); i++) {
                    AppFun appFun = commList.get(i);
                    appFun.setOderId(i);
                }
                mCommonAdapter.notifyDataSetChanged();
                final List<AppFun> otherList = mOtherAdapter.getData();
                for (int i = 0; i < otherList.size(); i++) {
                    AppFun appFun = otherList.get(i);
                    appFun.setOderId(i);
                }
                mOtherAdapter.notifyDataSetChanged();

                // Subscribers to "action_edit_utils" receive the pinned tools in their new order.
                EventObject event = new EventObject("action_edit_utils");
                event.addAll(commList);
                EventBus.getDefault().post(event);

                // Both lists are combined into one snapshot, which the background task persists.
                final List<AppFun> list = new ArrayList<>();
                list.addAll(commList);
                list.addAll(otherList);
                Observable.create(new ObservableOnSubscribe<List<AppFun>>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<List<AppFun>> e) throws Exception {
                        UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
                        // markAsDeleted clears each object's saved state so saveAll inserts fresh
                        // rows. deleteAll has already removed every stored row for this userid, so
                        // the table ends up holding just these tools.
                        DataSupport.markAsDeleted(list);
                        DataSupport.deleteAll(AppFun.class, "userid=?", userInfo.getUserId());
                        DataSupport.saveAll(list);
                    }
                }).subscribeOn(Schedulers.io()).subscribe();
            } else {
                item.setTitle("完成");
                isEdit = true;
                // Entering edit mode: dragging is enabled on the pinned grid only, and both
                // adapters redraw in their edit look.
                mCommonAdapter.enableDragItem(itemTouchHelper);
                mCommonAdapter.setEdit(isEdit);
                mCommonAdapter.notifyDataSetChanged();
                mOtherAdapter.setEdit(isEdit);
                mOtherAdapter.notifyDataSetChanged();
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
        // Returning true consumes the toggle.
        return true;
    }

    @Override
    protected void initView() {
        setCustomTitle("首页工具编辑");

        // The header holds the pinned grid. Adding it as mOtherAdapter's header makes both grids
        // scroll as a single list.
        View headerView = LayoutInflater.from(getAppContext()).inflate(R.layout.header_function_manager, null);
        commonRecyclerView = ButterKnife.findById(headerView, R.id.commonRecyclerView);
        commonRecyclerView.setLayoutManager(new GridLayoutManager(getAppContext(), 4));
        commonRecyclerView.addItemDecoration(CommonUtils.getGridOffsetItemDecoration());
        // 拖动排序
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mCommonAdapter);
        itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(commonRecyclerView);

        UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
        // limit(8) matches the eight-tile cap enforced in registerListener, so a load never starts
        // over the cap.
        List<AppFun> commonList = DataSupport.where("userid=? and status=?", userInfo.getUserId(), "status_delete")
                .order("oderid asc")
                .limit(8)
                .find(AppFun.class);
        mCommonAdapter.replaceData(commonList);
        mCommonAdapter.bindToRecyclerView(commonRecyclerView);

        mRecyclerView.setLayoutManager(new GridLayoutManager(getAppContext(), 4));
        mRecyclerView.addItemDecoration(CommonUtils.getGridOffsetItemDecoration());

        // The header is attached before binding, so the second grid first draws with the pinned
        // grid on top.
        mOtherAdapter.addHeaderView(headerView);
        List<AppFun> otherList = DataSupport.where("userid=? and status=?", userInfo.getUserId(), "status_add")
                .order("oderid asc")
                .find(AppFun.class);
        mOtherAdapter.replaceData(otherList);
        mOtherAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    protected void registerListener() {
        mCommonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppFun appFun = mCommonAdapter.getItem(position);
                if (!isEdit) {
                    appFun.exeClick(mActivity);
                } else {
                    //设置为可选模式
                    appFun.setStatus("status_add");
                    mCommonAdapter.remove(position);
                    mOtherAdapter.addData(appFun);
                }
            }
        });
        mOtherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppFun appFun = mOtherAdapter.getItem(position);
                if (!isEdit) {
                    appFun.exeClick(mActivity);
                } else {
                    //已达到8个，不能再添加
                    if (mCommonAdapter.getData().size() >= 8) {
                        App.toast("首页工具最多添加8个");
                    } else {
                        //设置为固定模式
                        appFun.setStatus("status_delete");
                        mOtherAdapter.remove(position);
                        mCommonAdapter.addData(appFun);
                    }
                }
            }
        });
    }

    @Override
    protected void fillData() {
        super.fillData();
    }
}
