/*
 * Builds a filter panel for a product list. A header holds a date-preset grid, a status grid,
 * start and end day pickers and a keyword box. The RecyclerView below groups the StoreInfo list
 * (from arguments or a "tag_store_change" event) by type, one row per type, each with a grid of
 * toggleable shop buttons. Choices collect in the string fields, the millisecond fields and
 * checkList. btnConfirm checks the range and posts a "tag_publish_product_filter" EventObject
 * carrying them, and btnReset clears them all. A date preset and a custom range exclude each
 * other: picking a preset clears the range, and opening either picker clears the preset.
 */
package com.go2.amm.ui.fragment.b2;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.entity.StoreInfo;
import com.go2.amm.entity.StoreType;
import com.go2.amm.event.EventObject;
import com.go2.amm.ui.base.BaseFragment;
import com.go2.amm.ui.widgets.SquareGridLayout;
import com.go2.tool.AppDateMgr;
import com.go2.tool.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发品清单  筛选
 */
public class PublishProductFilterFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Argument key under which initView reads the initial StoreInfo list with
     * getParcelableArrayList.
     */
    public static final String KEY_STORE_LIST = "key_store_list";
    /**
     * Selected shops grouped by type, looked up with indexOf on a fresh StoreType of the same
     * type. btnConfirm turns its non-empty entries into the platform JSON, and btnReset empties
     * it.
     */
    List<StoreType> checkList = new ArrayList<>();

    /**
     * Tag of the selected dateGridLayout child, or null when no preset is chosen; it is cleared
     * whenever a custom start or end day is being picked.
     */
    String date;              // 日期
    /**
     * Only ever reset to null here; the platform value btnConfirm sends is built from checkList
     * instead.
     */
    String platform;          // 平台类型
    String status;            // 状态
    String startTime;         // 开始日期
    String endTime;           // 结束日期

    /**
     * Milliseconds of the picked start and end days, with 0 meaning not picked; the picker
     * listeners use them to reject an inverted range, and btnConfirm requires both or neither.
     */
    long mStartDate;
    long mEndDate;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    TimePickerView mStartPickerView;
    TimePickerView mEndPickerView;
    TextView tvStartTime;
    TextView tvEndTime;
    EditText etInputKeyword;

    SquareGridLayout dateGridLayout;
    SquareGridLayout stateGridLayout;

    LayoutInflater mInflater;

    ArrayList<StoreInfo> mStoreInfoList;

    /**
     * Binds one StoreType per row: a titled header with a platform icon, then one toggle button
     * per shop in a SquareGridLayout.
     */
    BaseQuickAdapter<StoreType, BaseViewHolder> mAdapter = new BaseQuickAdapter<StoreType, BaseViewHolder>(R.layout.layout_store_type) {
        @Override
        protected void convert(BaseViewHolder helper, StoreType item) {
            TextView tvTitle = helper.getView(R.id.tvTitle);
            // Only these five type strings set a label and icon; any other type sets neither on
            // the row's title.
            if ("taobao".equals(item.getType())) {
                tvTitle.setText("淘宝店铺");
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fb_taobao, 0, 0, 0);
            } else if ("weixin".equals(item.getType())) {
                tvTitle.setText("微信分享");
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fb_wexin, 0, 0, 0);
            } else if ("vdian".equals(item.getType())) {
                tvTitle.setText("微店店铺");
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fb_wd, 0, 0, 0);
            } else if ("jd".equals(item.getType())) {
                tvTitle.setText("京东店铺");
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fb_jd, 0, 0, 0);
            } else if ("ali".equals(item.getType())) {
                tvTitle.setText("阿里店铺");
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fb_ali, 0, 0, 0);
            }
            SquareGridLayout gridLayout = helper.getView(R.id.gridLayout);
            // Rows are recycled, so every existing shop button is hidden first and then the first
            // n are reused. Example: a row that last held 5 shops now binds 3, so buttons 0–2 are
            // shown again and 3–4 stay GONE.
            for (int i = 0; i < gridLayout.getChildCount(); i++) {
                View view = gridLayout.getChildAt(i);
                if (view != null) view.setVisibility(View.GONE);
            }
            for (int i = 0; i < item.getList().size(); i++) {
                StoreInfo info = item.getList().get(i);
                TextView textView;
                View view = gridLayout.getChildAt(i);
                if (view == null) {
                    // The click listener is attached only when a button is first inflated. It
                    // reads the shop from the view tag, which is reset on every bind, so a reused
                    // button always acts on its current shop.
                    textView = (TextView) LayoutInflater.from(getAppContext()).inflate(R.layout.item_publish_product_date, null);
                    textView.setOnClickListener(v -> {
                        StoreInfo storeInfo = (StoreInfo) v.getTag();
                        // Finds or creates this type's entry in checkList, then toggles the shop
                        // in it; deselecting can leave an empty entry, which btnConfirm skips.
                        int indexOf = checkList.indexOf(new StoreType(storeInfo.getType()));
                        StoreType storeType;
                        if (indexOf >= 0) {
                            storeType = checkList.get(indexOf);
                        } else {
                            storeType = new StoreType(storeInfo.getType());
                            checkList.add(storeType);
                        }
                        if (v.isSelected()) {
                            v.setSelected(false);
                            storeType.getList().remove(storeInfo);
                        } else {
                            v.setSelected(true);
                            // The contains check keeps a shop from being listed twice under its
                            // type.
                            if (!storeType.getList().contains(storeInfo)) {
                                storeType.getList().add(storeInfo);
                            }
                        }
                    });
                    gridLayout.addView(textView);
                } else {
                    textView = (TextView) view;
                    textView.setVisibility(View.VISIBLE);
                }
                textView.setText(info.getShop_name());
                textView.setTag(info);
                // Selection is restored from checkList on every bind, so recycled buttons and the
                // redraw after btnReset show the current choices.
                int indexOf = checkList.indexOf(new StoreType(info.getType()));
                if (indexOf >= 0) {
                    StoreType storeType = checkList.get(indexOf);
                    if (storeType.getList().contains(info)) {
                        textView.setSelected(true);
                    } else {
                        textView.setSelected(false);
                    }
                } else {
                    textView.setSelected(false);
                }
            }
        }
    };

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_publish_product_filter;
    }

    @Override
    protected void initView() {
        // The header is inflated separately from the fragment layout, so its views are found with
        // findById on headerView; @BindView covers only mRecyclerView.
        mInflater = LayoutInflater.from(getAppContext());

        View headerView = mInflater.inflate(R.layout.header_publish_product_filter, null);
        tvStartTime = ButterKnife.findById(headerView, R.id.tvStartTime);
        tvEndTime = ButterKnife.findById(headerView, R.id.tvEndTime);
        etInputKeyword = ButterKnife.findById(headerView, R.id.etInputKeyword);

        dateGridLayout = ButterKnife.findById(headerView, R.id.dateGridLayout);
        stateGridLayout = ButterKnife.findById(headerView, R.id.stateGridLayout);
        // Each preset click clears the custom range and its labels, toggles itself and deselects
        // its siblings, so at most one preset is active and never together with a range.
        for (int i = 0; i < dateGridLayout.getChildCount(); i++) {
            final View view = dateGridLayout.getChildAt(i);
            view.setOnClickListener(v -> {
                tvStartTime.setText("起始时间");
                tvEndTime.setText("结束时间");
                startTime = null;
                endTime = null;
                mStartDate = 0;
                mEndDate = 0;
                if (v.isSelected()) {
                    v.setSelected(false);
                    date = null;
                } else {
                    v.setSelected(true);
                    date = (String) v.getTag();
                }
                for (int j = 0; j < dateGridLayout.getChildCount(); j++) {
                    View child = dateGridLayout.getChildAt(j);
                    if (child != v) child.setSelected(false);
                }
            });
        }

        // Works as a single-choice toggle: clicking the selected child clears status. A child
        // without a tag yields a null status even while shown selected.
        for (int i = 0; i < stateGridLayout.getChildCount(); i++) {
            final View view = stateGridLayout.getChildAt(i);
            view.setOnClickListener(v -> {
                if (v.isSelected()) {
                    v.setSelected(false);
                    status = null;
                } else {
                    v.setSelected(true);
                    status = v.getTag() == null ? null : (String) v.getTag();
                }
                for (int j = 0; j < stateGridLayout.getChildCount(); j++) {
                    View child = stateGridLayout.getChildAt(j);
                    if (child != v) child.setSelected(false);
                }
            });
        }

        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);

        // The header is added before binding, so it takes position 0 and the store rows follow it.
        mAdapter.addHeaderView(headerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
        mAdapter.bindToRecyclerView(mRecyclerView);

        // Needs arguments to be set. A missing or empty list leaves the adapter with no store
        // rows, because initStoreView returns early.
        mStoreInfoList = getArguments().getParcelableArrayList(KEY_STORE_LIST);
        initStoreView();
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        // Touching anywhere on the window hides the keyboard; returning false lets the touch
        // continue to its normal target.
        getActivity().getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utils.hideSoftInput(etInputKeyword);
                return false;
            }
        });
    }

    /**
     * Groups shops by type in first-seen order, e.g. [taobao A, jd B, taobao C] becomes
     * [taobao:[A, C], jd:[B]]. checkList is left untouched, so earlier selections still show for
     * shops that equal ones in the new list.
     */
    private void initStoreView() {
        // Returning early keeps whatever rows were shown before.
        if (mStoreInfoList == null || mStoreInfoList.isEmpty()) return;
        List<StoreType> list = new ArrayList<>();
        for (StoreInfo info : mStoreInfoList) {
            int indexOf = list.indexOf(new StoreType(info.getType()));
            if (indexOf >= 0) {
                StoreType storeType = list.get(indexOf);
                storeType.getList().add(info);
            } else {
                StoreType storeType = new StoreType(info.getType());
                storeType.getList().add(info);
                list.add(storeType);
            }
        }
        mAdapter.replaceData(list);
    }

    /**
     * Runs on the main thread and rebuilds the store rows only for the "tag_store_change" action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void storeInfoChange(EventObject event) {
        if ("tag_store_change".equals(event.getAction())) {
            mStoreInfoList = (ArrayList<StoreInfo>) event;
            initStoreView();
        }
    }

    //开始时间
    public void tvStartTime() {
        // Picking a custom start day drops any date preset, keeping the two modes exclusive.
        for (int j = 0; j < dateGridLayout.getChildCount(); j++) {
            View child = dateGridLayout.getChildAt(j);
            child.setSelected(false);
        }
        date = null;

        // The picker is built once and then reused. It shows year, month and day only, limits
        // choices to a fixed earliest day up to today, and opens on today.
        if (mStartPickerView == null) {
            Calendar startDate = Calendar.getInstance();
            startDate.set(2000, 0, 1);
            Calendar endDate = Calendar.getInstance();
            endDate.setTime(new Date());
            // A start day later than the chosen end is refused with a toast and the old start is
            // kept, e.g. end on the 10th and start on the 12th. The same day is accepted.
            TimePickerView.OnTimeSelectListener listener = (date, view) -> {
                if(mEndDate != 0 && date.getTime() > mEndDate){
                    App.toast("开始时间不能大于结束时间");
                    return;
                }
                mStartDate = date.getTime();
                startTime = AppDateMgr.formatDateDay(date);
                tvStartTime.setText(startTime);
            };
            mStartPickerView = new TimePickerView.Builder(getAppContext(), listener)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("", "", "", "", "", "")
                    .isCenterLabel(false)
                    .setDividerColor(getResources().getColor(R.color.divider_color))
                    .setContentSize(21)
                    .setDate(endDate)
                    .setRangDate(startDate, endDate)
                    .setDecorView(null)
                    .build();
            mStartPickerView.show();
        } else {
            if (!mStartPickerView.isShowing()) {
                mStartPickerView.show();
            }
        }
    }

    //结束时间
    public void tvEndTime() {
        // Picking a custom end day drops any date preset, just as the start picker does.
        for (int j = 0; j < dateGridLayout.getChildCount(); j++) {
            View child = dateGridLayout.getChildAt(j);
            child.setSelected(false);
        }
        date = null;

        // Built once like the start picker, with the same day-only range ending today.
        if (mEndPickerView == null) {
            Calendar startDate = Calendar.getInstance();
            startDate.set(2000, 0, 1);
            Calendar endDate = Calendar.getInstance();
            endDate.setTime(new Date());
            TimePickerView.OnTimeSelectListener listener = (date, view) -> {
                // An end day earlier than the chosen start is refused and the old end is kept; the
                // check is skipped while no start is set.
                if(mStartDate != 0 && date.getTime() < mStartDate){
                    App.toast("结束时间不能小于开始时间");
                    return;
                }
                mEndDate= date.getTime();
                endTime = AppDateMgr.formatDateDay(date);
                tvEndTime.setText(endTime);
            };
            mEndPickerView = new TimePickerView.Builder(getAppContext(), listener)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("", "", "", "", "", "")
                    .isCenterLabel(false)
                    .setDividerColor(getResources().getColor(R.color.divider_color))
                    .setContentSize(21)
                    .setDate(endDate)
                    .setRangDate(startDate, endDate)
                    .setDecorView(null)
                    .build();
            mEndPickerView.show();
        } else {
            if (!mEndPickerView.isShowing()) {
                mEndPickerView.show();
            }
        }
    }

    /**
     * Clears the keyword, preset, range, status and shop choices, then redraws the rows from the
     * now empty checkList. No event is posted; only btnConfirm posts one.
     */
    @OnClick(R.id.tvReset)
    public void btnReset() {
        Utils.hideSoftInput(etInputKeyword);
        etInputKeyword.setText("");

        date = null;
        startTime = null;
        endTime = null;
        mStartDate = mEndDate = 0;
        status = null;
        tvStartTime.setText("起始时间");
        tvEndTime.setText("结束时间");
        platform = null;
        for (int j = 0; j < dateGridLayout.getChildCount(); j++) {
            View child = dateGridLayout.getChildAt(j);
            child.setSelected(false);
        }
        for (int j = 0; j < stateGridLayout.getChildCount(); j++) {
            View child = stateGridLayout.getChildAt(j);
            child.setSelected(false);
        }
        checkList.clear();
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tvConfirm)
    public void btnConfirm() {
        Utils.hideSoftInput(etInputKeyword);

        // The custom range must have both ends or neither; with only one end set, a toast is shown
        // and nothing is posted.
        if(mStartDate == 0 && mEndDate != 0) {
            App.toast("请选择开始时间");
            return;
        }
        if(mStartDate != 0 && mEndDate == 0) {
            App.toast("请选择结束时间");
            return;
        }

        EventObject event = new EventObject("tag_publish_product_filter");
        event.getMap().put("date", date);
        event.getMap().put("startTime", startTime);
        event.getMap().put("endTime", endTime);
        event.getMap().put("status", status);
        String keyword = etInputKeyword.getText().toString();
        // An empty keyword is sent as null rather than an empty string.
        if (TextUtils.isEmpty(keyword)) {
            event.getMap().put("keyword", null);
        } else {
            event.getMap().put("keyword", keyword);
        }
        // Maps each type with selected shops to an array of their plat_form_user_id values, e.g.
        // {"taobao":[id1,id2]}. Types whose lists were emptied by deselection are left out, and
        // with no shops at all platform is null.
        JSONObject jsonObject = new JSONObject();
        for (StoreType storeType : checkList) {
            if (!storeType.getList().isEmpty()) {
                JSONArray jsonArray = new JSONArray();
                for (StoreInfo storeInfo : storeType.getList()) {
                    jsonArray.add(storeInfo.getPlat_form_user_id());
                }
                jsonObject.put(storeType.getType(), jsonArray);
            }
        }
        if (jsonObject.isEmpty()) {
            event.getMap().put("platform", null);
        } else {
            event.getMap().put("platform", jsonObject.toJSONString());
        }
        // Posted to the default bus for any subscriber that reads this action's map.
        EventBus.getDefault().post(event);
    }

    /**
     * Handles only the two header time labels registered in initView; reset and confirm reach
     * their methods through the view binding.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvStartTime:
                tvStartTime();
                break;

            case R.id.tvEndTime:
                tvEndTime();
                break;
        }
    }
}
