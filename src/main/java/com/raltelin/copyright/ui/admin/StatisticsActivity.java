/*
 * Runs a statistics screen: a period selector, a date label stepped backward or forward by day,
 * week, month or year, a custom start/end date pair picked from a dialog, and a list and pie chart
 * filled with generated test items. Both radio groups report to onCheckedChanged, which records
 * the chosen id in RadioButtonID. The step controls route through onClick to setTimeReduce or
 * setTimePlus, which switch on that id to pick the unit. Day, month and year steps move showTime,
 * while week steps move WeekTimeCount and store weekStartTime for getLastWeekSunday. onCreate must
 * run getData before chartInIt, which charts tmList.
 */
package com.raltelin.copyright.ui.admin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.CashItem;
import com.raltelin.copyright.utils.Adapter.CommonAdapter;
import com.raltelin.copyright.utils.Adapter.ViewHolder;
import com.raltelin.copyright.utils.DateUtils;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.log.Rlog;
import com.raltelin.copyright.views.DatePickerDialog;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;

/**
 * 统计行为统计
 */

public class StatisticsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.radioGroupTab)
    RadioGroup radioGroupTab;
    @Bind(R.id.RadioDayTab)
    RadioButton RadioDayTab;
    @Bind(R.id.RadioWeekTab)
    RadioButton RadioWeekTab;
    @Bind(R.id.RadioMonthTab)
    RadioButton RadioMonthTab;
    @Bind(R.id.RadioYearTab)
    RadioButton RadioYearTab;
    @Bind(R.id.RadioCustomTab)
    RadioButton RadioCustomTab;
    @Bind(R.id.time_reduce)
    RelativeLayout timeReduce;
    @Bind(R.id.time_reduce_image)
    ImageButton timeReduceImage;
    @Bind(R.id.time_plus)
    RelativeLayout timePuls;
    @Bind(R.id.time_plus_image)
    ImageButton timePulsImage;
    @Bind(R.id.startTime)
    TextView startTime;
    @Bind(R.id.overTime)
    TextView overTime;
    @Bind(R.id.time)
    TextView dateTime;
    @Bind(R.id.noCustom)
    LinearLayout noCustom;
    @Bind(R.id.Custom)
    LinearLayout Custom;
    @Bind(R.id.statisticsListView)
    ListView listView;
    String time;//时间
    Date showTime;//计算时间(全局)
    Date weekStartTime;  //周开始时间(全局)
    Date weekOverTime;   //周结束时间(全局)
    /**
     * Id of the last checked button from either group; setTimeReduce and setTimePlus switch on it
     * to choose the unit, and it starts as the month button to match the yyyy-MM label that init
     * shows.
     */
    int RadioButtonID;
    /**
     * Offset in weeks from the current week: 0 is this week and -1 the week before; it is reset to
     * 0 whenever week mode is selected.
     */
    int WeekTimeCount;
    boolean isTime; //判断是开始时间还是结束时间
    @Bind(R.id.consume_pie_chart)
    PieChart mChart;
    PieData pieData;
    List<CashItem> tmList = new ArrayList<CashItem>();    // 统计列表数据源

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        getData();
        chartInIt();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_statistics;
    }

    /**
     * Starts in month mode and registers this activity for both radio groups, both step controls
     * (the layout and its image each) and both custom date fields, then shows the current date in
     * yyyy-MM form.
     */
    public void init() {
        RadioButtonID = R.id.RadioMonth;
        radioGroup.setOnCheckedChangeListener(this);
        radioGroupTab.setOnCheckedChangeListener(this);
        timeReduce.setOnClickListener(this);
        timePuls.setOnClickListener(this);
        timeReduceImage.setOnClickListener(this);
        timePulsImage.setOnClickListener(this);
        startTime.setOnClickListener(this);
        overTime.setOnClickListener(this);
        showTime = new Date();
        time = ShowTimeYYMM("yyyy-MM");
        dateTime.setText(time);
    }

    /**
     * 生成测试数据并显示
     */
    public void getData() {
        // Builds nine items for indexes 0 to 8, each colored from getPieChartColors by its index,
        // so that list must keep at least nine entries; each percentage is a random integer from 0
        // to 499.
        for (int i = 0; i < 9; i++) {
            CashItem item = new CashItem();
            item.setName("测试" + i);
            item.setPercentage(new Random().nextInt(500));
            item.setColor(getPieChartColors().get(i));
            tmList.add(item);
        }
        // Rows take their color and name from the item, but the three numeric columns show the
        // same fixed placeholder text on every row.
        MyAdapter adapter = new MyAdapter(StatisticsActivity.this, tmList, R.layout.statistics_item) {
            @Override
            public void convert(ViewHolder helper, CashItem item) {
                helper.setImageView(R.id.statisticsImageView, item.getColor());
                helper.setText(R.id.statisticsName, item.getName());
                helper.setText(R.id.statisticsOne, "10000");
                helper.setText(R.id.statisticsTwo, "1000");
                helper.setText(R.id.statisticsThree, "500");
            }
        };
        listView.setAdapter(adapter);
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    /**
     * Ids from radioGroup (such as RadioDay) and from radioGroupTab (such as RadioDayTab) share
     * each case, so either group selects the same mode; every mode resets showTime to now before
     * formatting.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.RadioDay:
            case R.id.RadioDayTab:
                // Checking the tab button keeps the tab group in step; if it was not already
                // checked, RadioGroup calls this listener again with the tab id, and that nested
                // call runs the same case to completion before this outer call continues.
                RadioDayTab.setChecked(true);
                showTime = new Date();
                time = ShowTimeYYMM("M月d日");
                break;
            case R.id.RadioWeek:
            case R.id.RadioWeekTab:
                RadioWeekTab.setChecked(true);
                showTime = new Date();
                WeekTimeCount = 0;
                time = showWeekTimeYYMM(0);
                break;
            case R.id.RadioMonth:
            case R.id.RadioMonthTab:
                RadioMonthTab.setChecked(true);
                showTime = new Date();
                time = ShowTimeYYMM("yyyy-MM");
                break;
            case R.id.RadioYear:
            case R.id.RadioYearTab:
                RadioYearTab.setChecked(true);
                showTime = new Date();
                time = ShowTimeYYMM("yyyy");
                break;
            // The custom case fills both date fields with today in yyyy-MM-dd form and leaves time
            // unchanged, so the line after the switch rewrites the label with the previous mode's
            // text.
            case R.id.RadioCustom:
            case R.id.RadioCustomTab:
                RadioCustomTab.setChecked(true);
                showTime = new Date();
                startTime.setText(ShowTimeYYMM("yyyy-MM-dd"));
                overTime.setText(ShowTimeYYMM("yyyy-MM-dd"));
                break;
        }
        dateTime.setText(time);
        // Stored after the switch, so after a nested call from setChecked the outer call's id is
        // the one kept; both ids of a pair are handled alike, so the mode is the same either way.
        RadioButtonID = i;
        // Custom mode swaps the step-and-label area for the start/end date area; every other mode
        // does the reverse.
        if (i == R.id.RadioCustom || i == R.id.RadioCustomTab) {
            Custom.setVisibility(View.VISIBLE);
            noCustom.setVisibility(View.GONE);
        } else {
            Custom.setVisibility(View.GONE);
            noCustom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.time_reduce:
            case R.id.time_reduce_image:
                setTimeReduce();
                break;
            case R.id.time_plus:
            case R.id.time_plus_image:
                setTimePlus();
                break;
            case R.id.startTime:
                // isTime and timeName are set before the dialog opens, because its callback reads
                // isTime to decide which field receives the picked date and timeName is passed to
                // the dialog.
                isTime = true;
                timeName = "开始时间";
                DatePickerTime();
                break;
            case R.id.overTime:
                isTime = false;
                timeName = "结束时间";
                DatePickerTime();
                break;
        }
    }

    /**
     * 减去一个时间单位
     */
    public void setTimeReduce() {
        // Only the day, week, month and year ids, from either group, move the date. Any other id
        // just redisplays the current text.
        switch (RadioButtonID) {
            case R.id.RadioDay:    //日
            case R.id.RadioDayTab:
                radioDayReduce();
                time = ShowTimeYYMM("M月d日");
                break;
            case R.id.RadioWeek:  //周
            case R.id.RadioWeekTab:
                time = showWeekTimeYYMM(--WeekTimeCount);
                break;
            case R.id.RadioMonth: //月
            case R.id.RadioMonthTab:
                radioMonthReduce();
                time = ShowTimeYYMM("yyyy-MM");
                break;
            case R.id.RadioYear: //年
            case R.id.RadioYearTab:
                radioYearReduce();
                time = ShowTimeYYMM("yyyy");
                break;
        }
        dateTime.setText(time);
    }

    /**
     * 增加一个时间单位
     */
    public void setTimePlus() {
        // Mirrors setTimeReduce, but day, month and year steps go through CalendarPlusTime, which
        // refuses to move past the present; the week offset has no such limit.
        switch (RadioButtonID) {
            case R.id.RadioDay:    //日
            case R.id.RadioDayTab:
                radioDayPlus();
                time = ShowTimeYYMM("M月d日");
                break;
            case R.id.RadioWeek:  //周
            case R.id.RadioWeekTab:
                // Pre-increment updates the field before its value is passed, so the label and
                // WeekTimeCount stay in agreement.
                time = showWeekTimeYYMM(++WeekTimeCount);
                break;
            case R.id.RadioMonth: //月
            case R.id.RadioMonthTab:
                radioMonthPuls();
                time = ShowTimeYYMM("yyyy-MM");
                break;
            case R.id.RadioYear: //年
            case R.id.RadioYearTab:
                radioYearPuls();
                time = ShowTimeYYMM("yyyy");
                break;
        }
        dateTime.setText(time);
    }

    /**
     * 按给定格式显示计算时间
     */
    public String ShowTimeYYMM(String pattern) {
        String s;
        // Any exception from formatting is printed and the fixed text 异常 is returned instead, so
        // callers always get a string to display.
        try {
            s = DateUtils.dateToString(showTime, pattern);
        } catch (Exception e) {
            e.printStackTrace();
            s = "异常";
        }
        return s;
    }

    /**
     * WeekTimeCount  判断进行加减
     */
    public String showWeekTimeYYMM(int WeekTimeCount) {
        String s;
        try {
            // Java evaluates the left operand first, so getLastWeekMonday stores weekStartTime
            // before getLastWeekSunday reads it; with an offset of -1 the label spans the previous
            // week's Monday to its Sunday as MM-dd—MM-dd.
            s = DateUtils.dateToString(getLastWeekMonday(WeekTimeCount), "MM-dd") + "—" + DateUtils.dateToString(getLastWeekSunday(), "MM-dd");
        } catch (Exception e) {
            e.printStackTrace();
            s = "异常";
        }
        return s;
    }

    //日 -1  +1
    void radioDayReduce() {
        CalendarReduceTime(Calendar.DATE);
    }

    void radioDayPlus() {
        CalendarPlusTime(Calendar.DATE);
    }

    //月  -1  +1
    void radioMonthReduce() {
        // Calendar pins the day to the target month's length: day 31 stepped back into a 30-day
        // month becomes day 30, and stepping forward again keeps day 30.
        CalendarReduceTime(Calendar.MONTH);
    }

    void radioMonthPuls() {
        CalendarPlusTime(Calendar.MONTH);
    }

    //年  -1  +1
    void radioYearReduce() {
        CalendarReduceTime(Calendar.YEAR);
    }

    void radioYearPuls() {
        CalendarPlusTime(Calendar.YEAR);
    }

    /**
     * 时间减1
     */
    public Date CalendarReduceTime(int type) {
        // Steps back one unit of the given Calendar field with no lower bound, replacing showTime
        // and also returning it.
        Calendar cal = Calendar.getInstance();
        cal.setTime(showTime);
        cal.add(type, -1);
        showTime = cal.getTime();
        return showTime;
    }

    /**
     * 时间加1
     */
    public Date CalendarPlusTime(int type) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(showTime);
        cal.add(type, +1);
        // A step that would land after the current moment is rejected: a toast is shown and
        // showTime snaps to now. For example, in month mode with showTime already at now, +1 month
        // is in the future, so the label stays on the current month.
        if (cal.getTime().getTime() > new Date().getTime()) {
            ToastUtils.showShort("您选择时间超出范围，请重新选择...");
            showTime = new Date();
        } else {
            showTime = cal.getTime();
        }
        return showTime;
    }

    /**
     * Passed to DatePickerDialog; onClick sets it just before each DatePickerTime call.
     */
    String timeName;

    public void DatePickerTime() {
        Calendar c = Calendar.getInstance();
        // The dialog opens on today's date, not on the value already shown in either field.
        DatePickerDialog dialog = new DatePickerDialog(this, timeName, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based like the Calendar.MONTH value passed in, hence the +1;
                // month and day are zero-padded, so monthOfYear 2 and day 5 become 03 and 05,
                // matching the yyyy-MM-dd text written in custom mode.
                String month = String.valueOf(monthOfYear + 1);
                String day = String.valueOf(dayOfMonth);
                if (month.length() == 1) {
                    month = "0" + month;
                }
                if (day.length() == 1) {
                    day = "0" + day;
                }
                Rlog.d("-------自定义时间==" + year + "-" + month + "-" + day);
                String textTime = year + "-" + month + "-" + day;
                if (isTime) {
                    startTime.setText(textTime);
                } else {
                    overTime.setText(textTime);
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), true);
        dialog.show();
    }

    /**
     * Returns how many days to add to reach Monday of showTime's week, with weeks running Monday
     * to Sunday: Calendar numbers Sunday 1 and Saturday 7, so Wednesday (4) gives 2 - 4 = -2, and
     * Sunday gives -6 because it closes the week that began six days earlier.
     */
    private int getMondayPlus() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(showTime);
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);//获得当前日期是一个星期的第几天
        if (dayOfWeek == 1) {
            return -6;
        } else {
            return 2 - dayOfWeek;
        }
    }

    public Date getCurrentMonday() {
        int mondayPlus = getMondayPlus();
        // The offset comes from showTime's weekday but is applied to the current moment, keeping
        // today's time of day; the two agree in week mode because selecting it resets showTime to
        // now.
        GregorianCalendar currentDate = new GregorianCalendar();
        currentDate.add(GregorianCalendar.DATE, mondayPlus);
        Date monday = currentDate.getTime();
        return monday;
    }

    /**
     * 获得周开始日期  weekTimeCount:相对本周的周数偏移
     */
    public Date getLastWeekMonday(int weekTimeCount) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(getCurrentMonday());
        cal.add(Calendar.WEEK_OF_YEAR, weekTimeCount);
        // After adding whole weeks the date is already a Monday, so setting DAY_OF_WEEK to Monday
        // leaves it on the same day.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // Kept in the field because getLastWeekSunday starts from it, so that method must be
        // called after this one.
        weekStartTime = cal.getTime();
        return weekStartTime;
    }

    /**
     * 获得周结束日期
     */
    public Date getLastWeekSunday() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(weekStartTime);
        // Sunday is six days after weekStartTime, whatever the locale's first day of week.
        cal.add(Calendar.DATE, 6);
        weekOverTime = cal.getTime();
        return weekOverTime;
    }

    public void chartInIt() {
        // Must run after getData, since the entries are built from tmList; the values are read
        // once here, so later changes to tmList do not reach the chart through this call.
        pieData = transCashItem2PieData(mChart, tmList);
        initReportChart(mChart, pieData);
    }

    /**
     * Ten colors where entries 6 to 9 repeat entries 0 to 3, so item i and item i + 6 share a
     * color; a new list is built on each call.
     */
    public List<Integer> getPieChartColors() {
        List<Integer> list = new ArrayList<>();
        list.add(Color.rgb(50, 255, 185));
        list.add(Color.rgb(165, 125, 195));
        list.add(Color.rgb(255, 235, 205));
        list.add(Color.rgb(200, 100, 215));
        list.add(Color.rgb(135, 240, 110));
        list.add(Color.rgb(110, 189, 215));
        list.add(Color.rgb(50, 255, 185));
        list.add(Color.rgb(165, 125, 195));
        list.add(Color.rgb(255, 235, 205));
        list.add(Color.rgb(200, 100, 215));
        return list;
    }

    private void initReportChart(PieChart chart, PieData pieData) {
        // With percent values on, each slice shows its share of the total rather than its raw
        // value: percentages 100 and 300 display as 25% and 75%, formatted by the PercentFormatter
        // set in transCashItem2PieData.
        chart.setUsePercentValues(true);
        chart.setDescription("");
        chart.setExtraOffsets(0, 0, 0, 0);
        chart.setDragDecelerationFrictionCoef(0.95f);
        chart.setCenterTextTypeface(Typeface.DEFAULT);
        chart.setCenterText("");
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.TRANSPARENT);
        chart.setTransparentCircleColor(Color.WHITE);
        // Alpha 0 makes the 60% transparent circle invisible, so only the 50% hole shows.
        chart.setTransparentCircleAlpha(0);
        chart.setHoleRadius(50f);
        chart.setTransparentCircleRadius(60f);
        // Touch is off, so taps and drags do not reach the chart.
        chart.setTouchEnabled(false);
        chart.setDrawCenterText(true);
        chart.setDrawEntryLabels(false);
        chart.setRotationAngle(0f);
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(false);
        // Data is set before animateY so the 1500 ms animation runs on the new slices, and
        // invalidate requests the redraw.
        chart.setData(pieData);
        chart.setDrawMarkerViews(false);
        chart.animateY(1500, Easing.EasingOption.EaseInOutQuad);
        chart.invalidate();
    }

    /**
     * 报表数据填入
     */
    private PieData transCashItem2PieData(PieChart chart, List<CashItem> tempItemList) {
        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // An empty list still yields a chart: one full slice labelled 暂无数据 takes the place of the
        // data.
        if (tempItemList.size() == 0) {
            entries.add(new PieEntry(100, "暂无数据"));
            colors.add(R.color.textColor_5c);
        } else {
            for (int i = 0; i < tempItemList.size(); i++) {
                CashItem item = tempItemList.get(i);
                // Each item becomes one entry whose value is its percentage as a float and whose
                // label is its name; the labels are not drawn because entry labels are turned off.
                entries.add(new PieEntry(Float.valueOf(item.getPercentage()), item.getName()));
                int color = item.getColor();
                if (!MyTextUtil.isNullOrEmpty(color)) {
                    colors.add(color);
                }
            }
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(2f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(Typeface.DEFAULT);
        // Clears any highlighted slice before the new data is set on the chart.
        chart.highlightValues(null);
        chart.setDrawEntryLabels(false);
        chart.setDrawMarkerViews(false);
        return data;
    }

    /**
     * 统计适配器
     */
    private abstract class MyAdapter extends CommonAdapter<CashItem> {

        /**
         * Abstract so each use supplies convert to fill a row; the raw List is handed straight to
         * CommonAdapter.
         */
        public MyAdapter(Context context, List datas, int layoutId) {
            super(context, datas, layoutId);
        }

        /**
         * Adds nothing beyond CommonAdapter's own getView.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }
    }
}
