/*
 * Builds a filter panel for downloaded products from a keyword box, cascading year, month and day
 * pickers, and a flow layout of state tabs. Each picker writes the chosen date into the shared
 * mCalendar and into its text views, and the month and day pickers open at that stored date. Month
 * selection needs a year and day selection needs a year and month, both checked from the text
 * views. Confirm collects the inputs into an EventObject tagged "tag_down_product_filter" and
 * posts it on the default EventBus; reset clears every input and the selected state.
 */
package com.go2.amm.ui.fragment.b2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.flyco.roundview.RoundTextView;
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.common.TabFactory;
import com.go2.amm.entity.comm.TabEntity;
import com.go2.amm.event.EventObject;
import com.go2.amm.ui.base.BaseFragment;
import com.go2.amm.ui.widgets.autoflowlayout.AutoFlowLayout;
import com.go2.amm.ui.widgets.autoflowlayout.FlowAdapter;
import com.go2.tool.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DownloadProductFilterFragment extends BaseFragment
{
    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.tvYear)
    RoundTextView tvYear;
    @BindView(R.id.tvMonth)
    RoundTextView tvMonth;
    @BindView(R.id.tvDay)
    RoundTextView tvDay;
    @BindView(R.id.mStateFlowLayout)
    AutoFlowLayout mStateFlowLayout;

    TimePickerView mYearPickerView;
    TimePickerView mMonthPickerView;
    TimePickerView mDayPickerView;
    /**
     * Last date picked in any picker, starting at the current time; the month and day pickers open
     * at this value.
     */
    Calendar mCalendar = Calendar.getInstance();

    /**
     * Value of the tapped state tab; null means no state filter and is sent as null on confirm.
     */
    String state;

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_download_product_filter;
    }

    @Override
    protected void initView()
    {
        // The same list backs both the adapter and the click listener, so a clicked position maps
        // to the entry whose title is shown.
        final List<TabEntity> list = TabFactory.genDownProductFilter();
        mStateFlowLayout.setAdapter(new FlowAdapter(list)
        {
            @Override
            public View getView(int position)
            {
                View view = LayoutInflater.from(getAppContext()).inflate(R.layout.item_down_product_state_filter, null);
                TextView tvName = ButterKnife.findById(view, R.id.tvName);
                tvName.setText(list.get(position).getTabTitle());
                return view;
            }
        });
        mStateFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener()
        {
            @Override
            public void onItemClick(int position, View view)
            {
                state = list.get(position).getValue();
            }
        });
    }


    @OnClick(R.id.tvYear)
    public void btnYear()
    {
        // The year picker is built once and reused, and is only shown if it is not already on
        // screen; the month and day pickers are rebuilt on every click.
        if (mYearPickerView == null)
        {
            Calendar startDate = Calendar.getInstance();
            // Calendar months are zero-based, so (2000, 0, 1) is January 1; the end of the range
            // is the current moment.
            startDate.set(2000, 0, 1);
            Calendar endDate = Calendar.getInstance();
            endDate.setTime(new Date());

            TimePickerView.OnTimeSelectListener listener = (Date date, View view) ->
            {
                mCalendar.clear();
                mCalendar.setTime(date);

                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                // Only the year text changes; any month and day already shown are left as they
                // were.
                tvYear.setText(cal.get(Calendar.YEAR) + "");
            };
            // The six flags select year, month, day, hour, minute and second columns; only the
            // year wheel is shown here.
            mYearPickerView = new TimePickerView.Builder(getAppContext(), listener)
                    .setType(new boolean[]{true,false,false, false, false, false})
                    .setLabel("", "", "", "", "", "") //设置空字符串以隐藏单位提示   hide label
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label
                    .setDividerColor(getResources().getColor(R.color.divider_color)) //设置分割线的颜色
                    .setContentSize(21) //设置滚轮文字大小
                    .setDate(endDate)
                    .setRangDate(startDate, endDate)//起始终止年月日设定
                    .setDecorView(null) //null表示以window为依赖
                    .build();
            mYearPickerView.show();
        }
        else
        {
            if (!mYearPickerView.isShowing())
            {
                mYearPickerView.show();
            }
        }
    }



    @OnClick(R.id.tvMonth)
    public void btnMonth()
    {
        // The year text must be filled first; an empty or blank year stops with a prompt.
        if(TextUtils.isEmpty(tvYear.getText().toString().trim()))
        {
            App.toast("请选择年份");
            return;
        }
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());

        TimePickerView.OnTimeSelectListener listener = (Date date, View view) ->
        {
            mCalendar.clear();
            mCalendar.setTime(date);

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            tvYear.setText(cal.get(Calendar.YEAR) + "");
            // Calendar.MONTH is zero-based, so March (2) is shown as 3.
            tvMonth.setText((cal.get(Calendar.MONTH)+1) + "");
        };
        mMonthPickerView = new TimePickerView.Builder(getAppContext(), listener)
                .setType(new boolean[]{true,true,false, false, false, false})
                .setLabel("", "", "", "", "", "") //设置空字符串以隐藏单位提示   hide label
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label
                .setDividerColor(getResources().getColor(R.color.divider_color)) //设置分割线的颜色
                .setContentSize(21) //设置滚轮文字大小
                .setDate(mCalendar)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDecorView(null) //null表示以window为依赖
                .build();
        mMonthPickerView.show();
    }



    @OnClick(R.id.tvDay)
    public void btnDay()
    {
        if(TextUtils.isEmpty(tvYear.getText().toString().trim()))
        {
            App.toast("请选择年份");
            return;
        }
        // Day selection needs both a year and a month already shown.
        if(TextUtils.isEmpty(tvMonth.getText().toString().trim()))
        {
            App.toast("请选择月份");
            return;
        }
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());

        TimePickerView.OnTimeSelectListener listener = (Date date, View view) ->
        {
            mCalendar.clear();
            mCalendar.setTime(date);

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            tvYear.setText(cal.get(Calendar.YEAR) + "");
            tvMonth.setText((cal.get(Calendar.MONTH)+1) + "");
            // Picking a day rewrites all three fields, keeping them consistent with mCalendar.
            tvDay.setText((cal.get(Calendar.DAY_OF_MONTH)) + "");
        };
        mDayPickerView = new TimePickerView.Builder(getAppContext(), listener)
                .setType(new boolean[]{true,true,true, false, false, false})
                .setLabel("", "", "", "", "", "") //设置空字符串以隐藏单位提示   hide label
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label
                .setDividerColor(getResources().getColor(R.color.divider_color)) //设置分割线的颜色
                .setContentSize(21) //设置滚轮文字大小
                .setDate(mCalendar)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDecorView(null) //null表示以window为依赖
                .build();
        mDayPickerView.show();
    }

    @OnClick(R.id.tvReset)
    public void btnReset()
    {
        Utils.hideSoftInput(etInput);
        etInput.setText("");
        tvYear.setText("");
        tvMonth.setText("");
        tvDay.setText("");
        state = null;
        // Clearing state alone does not change the highlighted tab, so the selected view is also
        // deselected.
        if(mStateFlowLayout.getSelectedView() != null)
        {
            mStateFlowLayout.getSelectedView().setSelected(false);
        }
    }

    @OnClick(R.id.tvConfirm)
    public void btnConfirm()
    {
        Utils.hideSoftInput(etInput);
        EventObject eventObject = new EventObject("tag_down_product_filter");
        String keyword = etInput.getText().toString();
        // A blank keyword is sent as null; a non-blank one is sent untrimmed.
        if(TextUtils.isEmpty(keyword.trim()))
        {
            eventObject.getMap().put("keyword", null);
        }
        else
        {
            eventObject.getMap().put("keyword", keyword);
        }
        String year = tvYear.getText().toString().trim();
        String month = tvMonth.getText().toString().trim();
        String day = tvDay.getText().toString().trim();
        // Joins the filled parts with dashes and no zero padding, so year only gives "yyyy", and
        // March 7 gives "yyyy-3-7".
        StringBuffer date = new StringBuffer();
        if(!TextUtils.isEmpty(year))
        {
            date.append(year);
        }
        if(!TextUtils.isEmpty(month))
        {
            date.append("-").append(month);
        }
        if(!TextUtils.isEmpty(day))
        {
            date.append("-").append(day);
        }
        if(date.length() == 0)
        {
            eventObject.getMap().put("date", null);
        }
        else
        {
            eventObject.getMap().put("date", date.toString());
        }
        eventObject.getMap().put("state", state);
        // Subscribers on the default bus receive the event and can tell it apart from others by
        // its tag.
        EventBus.getDefault().post(eventObject);
    }
}
