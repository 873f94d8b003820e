/*
 * Shows a filtered list of piecework records with summed totals. The two date-range texts, the
 * unit-price spinner and the class spinner together form the filter. Any change to one of them
 * (the date dialog, the month picker or a spinner selection) calls refreshPieceworkList, which
 * reads all four, queries the database and rewrites both the adapter rows and the summary texts.
 * Other pages set MMKV flags under the static keys declared here. onResume reads and clears those
 * flags to decide whether to reload the spinner names, re-query the list, or only redraw the
 * existing rows.
 */
package com.meldedex.jijiangongzi.fragment.piecework;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.meldedex.jijiangongzi.R;
import com.meldedex.jijiangongzi.adapter.piecework.PieceworkListAdapter;
import com.meldedex.jijiangongzi.core.BaseFragment;
import com.meldedex.jijiangongzi.databinding.FragmentPieceworkListBinding;
import com.meldedex.jijiangongzi.model.piecework.Classes;
import com.meldedex.jijiangongzi.model.piecework.Piecework;
import com.meldedex.jijiangongzi.model.piecework.PieceworkListCallback;
import com.meldedex.jijiangongzi.model.piecework.PieceworkUtil;
import com.meldedex.jijiangongzi.model.piecework.Unitprice;
import com.meldedex.jijiangongzi.utils.MMKVUtils;
import com.meldedex.jijiangongzi.utils.MyUtil;
import com.meldedex.jijiangongzi.utils.sqlite.PieceworkDbUtil;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.recyclerview.XLinearLayoutManager;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@Page(name = "明细")
public class PieceworkListFragment extends BaseFragment<FragmentPieceworkListBinding> {
    /**
     * Assigned in initView from the binding. onResume and refreshPieceworkList both cast its
     * adapter to PieceworkListAdapter, so they rely on initRecyclerView having set that adapter
     * first.
     */
    RecyclerView recyclerView;
    public static boolean logEnabled = false;
    /**
     * Other pages write true under this key, as UnitpriceAddOrUpdateFragment does after a save.
     * onResume re-queries the list when it is set and then writes false back.
     */
    public static String recyclerRefreshKey = "pieceworklist_recyleview_is_need_refresh";
    /**
     * Default passed to MMKVUtils.getBoolean for recyclerRefreshKey, so it only decides the result
     * while that key has never been written.
     */
    public static boolean recyclerNeedsRefresh = false;
    /**
     * When set, onResume rebuilds the unit-price spinner and clears the flag.
     */
    public static String unitpriceRefreshKey = "pieceworklist_unirprice_data_is_need_refresh";
    public static boolean unitpriceNeedsRefresh = false;
    /**
     * When set, onResume rebuilds the class spinner and clears the flag.
     */
    public static String classesRefreshKey = "pieceworklist_classes_data_is_need_refresh";
    public static boolean classesNeedsRefresh = false;


    //计件单价数据
    List<Unitprice> unitprices = new ArrayList<>();
    /**
     * Spinner labels. Index 0 is the '不限' entry and index i+1 is unitprices.get(i), an offset that
     * refreshPieceworkList undoes when it maps a selection back to an id.
     */
    String[] unitpriceNames;
    List<Classes> classesList = new ArrayList<>();
    /**
     * Same layout as unitpriceNames, offset by one against classesList.
     */
    String[] classNames;

    @NonNull
    @Override
    protected FragmentPieceworkListBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentPieceworkListBinding.inflate(inflater, container, false);
    }

    @Override
    protected TitleBar createTitleBar() {
        return null;
    }

    @Override
    public void onResume() {
        if (logEnabled) Log.e("PieceworkListFragment","onResume");
        super.onResume();
        //每次onResume时，根据刷新标志，刷新界面
        if (MMKVUtils.getBoolean(unitpriceRefreshKey,unitpriceNeedsRefresh)){
            loadUnitpriceNames();
            MMKVUtils.putValue(unitpriceRefreshKey,false);
        }
        if (MMKVUtils.getBoolean(classesRefreshKey,classesNeedsRefresh)){
            loadClassNames();
            MMKVUtils.putValue(classesRefreshKey,false);
        }
        if (MMKVUtils.getBoolean(recyclerRefreshKey,recyclerNeedsRefresh)){
            refreshPieceworkList();
            MMKVUtils.putValue(recyclerRefreshKey,false);
        }else {
            PieceworkListAdapter pieceworkListAdapter = (PieceworkListAdapter) recyclerView.getAdapter();
            pieceworkListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * When the page becomes visible (menuVisible true), onResume is called directly so pending
     * refresh flags are applied then, on top of the normal lifecycle call.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        //当Fragment 可见或不可见时，都会有回调，可以在这里进行每次Fragment可见时的刷新操作
        if (menuVisible) {
            //Fragment可见，刷新界面
            onResume();
        }
        super.setMenuVisibility(menuVisible);
    }

    @Override
    protected void initListeners() {

        // dateStartText holds the start of the date range. It is parsed with the time 00:00:00, and
        // only year, month and day reach the picker.
        binding.dateStartText.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                TextView dateStartText = (TextView) v;
                String sDate = binding.dateStartText.getText().toString();
                Calendar cDate = MyUtil.parseCalendar(sDate, "00:00:00");
                // The dialog opens on the date currently shown, and the chosen date is written
                // back into this same TextView.
                showDatePicker(getContext(), DatePickerDialog.THEME_DEVICE_DEFAULT_DARK, dateStartText, cDate);
            }
        });
        // dateEndText holds the end of the range and is parsed with the time 23:59:59.
        binding.dateEndText.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                TextView dateEndText = (TextView) v;
                String sDate = binding.dateEndText.getText().toString();
                Calendar cDate = MyUtil.parseCalendar(sDate, "23:59:59");
                showDatePicker(getContext(), DatePickerDialog.THEME_DEVICE_DEFAULT_DARK, dateEndText, cDate);
            }
        });

        //图标：年月选择
        binding.calendarImage.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                showMonthPicker();
            }
        });

        // Any selection, including position 0 ('不限'), re-runs the query with the new filter.
        binding.unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                refreshPieceworkList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        binding.classesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                refreshPieceworkList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    protected void initView() {
        recyclerView = binding.recyclerView;

        // Both range texts must be filled and both spinners loaded before initRecyclerView,
        // because its first refresh reads them.
        binding.dateStartText.setText(MyUtil.getDefaultStartDate());
        binding.dateEndText.setText(MyUtil.getDefaultEndDate());

        // Both loaders leave their spinners at position 0, so the first query is not filtered by
        // unit price or class.
        loadUnitpriceNames();
        loadClassNames();
        initRecyclerView();
    }

    private void initRecyclerView() {
        if (logEnabled) Log.e("PieceworkListFragment","initRecyclerView()");
        // step1：设置布局管理器
        recyclerView.setLayoutManager(new XLinearLayoutManager(recyclerView.getContext()));
        //支持局部刷新动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //step2：显示数据
        PieceworkListAdapter pieceworkListAdapter = new PieceworkListAdapter();
        recyclerView.setAdapter(pieceworkListAdapter);
        // The first query runs only after setAdapter, because refreshPieceworkList gets the
        // adapter back from recyclerView.
        refreshPieceworkList();

        //step3：item的点击事件处理
        pieceworkListAdapter.setCallback(new PieceworkListCallback() {
            @Override
            public void onRemarkClick(int pieceworkId) {
                // The remark is read again from the database by id rather than taken from the
                // adapter's row.
                Piecework piecework = PieceworkDbUtil.getPieceworkById(getContext(), pieceworkId);
                showRemarkDialog(piecework.getRemark());
            }
        });
    }

    //显示备注信息提示框
    private void showRemarkDialog(String remark){
        // A new dialog is built on every tap. It shows the remark text with a single close button.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.iconRes(R.drawable.ic_menu_about);
        builder.title("备注");
        builder.content(remark);
        builder.positiveText("关闭");
        builder.show();
    }

    //创建TimePickerView月份选择对象
    private TimePickerView monthPicker;
    private void showMonthPicker() {
        // The picker is built on first use and reused after that, so its listener and its
        // year-and-month-only type are set once.
        if (monthPicker == null) {
            TimePickerBuilder timePickerBuilder = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelected(Date date, View v) {
                    //（年月）选中，回调
                    String sStartDate = MyUtil.getMonthStartDate(date);
                    // The picked month replaces both ends of the range with MyUtil's start and end
                    // strings for that month, so the query covers the whole month.
                    binding.dateStartText.setText(sStartDate);
                    String sEndDate = MyUtil.getMonthEndDate(date);
                    binding.dateEndText.setText(sEndDate);

                    refreshPieceworkList();
                }
            });
            //年月日时分秒 的显示与否
            timePickerBuilder.setType(true, true, false, false, false, false);
            timePickerBuilder.setTitleText("月份选择");
            timePickerBuilder.isDialog(true);

            monthPicker = timePickerBuilder.build();
        }
        monthPicker.show();
    }


    /**
     * Reads all unit prices and builds a label array one longer than the list, with '不限' first.
     * For example, two prices A and B give [不限, A, B]. It then installs the array in the spinner
     * and selects position 0.
     */
    public void loadUnitpriceNames(){
        unitprices = PieceworkDbUtil.getUnitpriceList(getContext());
        unitpriceNames = new String[unitprices.size()+1];
        unitpriceNames[0] = "不限";
        for (int i = 0; i < unitprices.size(); i++) {
            unitpriceNames[i+1] = unitprices.get(i).getName();
        }

        WidgetUtils.initSpinnerStyle(binding.unitSpinner, unitpriceNames);
        binding.unitSpinner.setSelection(0);
    }

    /**
     * Works like loadUnitpriceNames for classes: classNames has one more entry than classesList,
     * and the selection goes back to position 0.
     */
    public void loadClassNames(){
        classesList = PieceworkDbUtil.getClassesList(getContext());
        classNames = new String[classesList.size()+1];
        classNames[0] = "不限";
        for (int i = 0; i < classesList.size(); i++) {
            classNames[i+1] = classesList.get(i).getName();
        }

        WidgetUtils.initSpinnerStyle(binding.classesSpinner, classNames);
        binding.classesSpinner.setSelection(0);
    }


    /**
     * Reads the filter straight from the widgets: the two date texts, plus an id for each spinner.
     * The id is 0 when the spinner is at '不限'; otherwise it is the id of the entry at position
     * minus one. For example, unit spinner position 2 gives unitprices.get(1).getId(). The query
     * result replaces the adapter data, and the five totals are summed over that same list.
     */
    public void refreshPieceworkList(){
        String startDate = binding.dateStartText.getText().toString();
        String endDate = binding.dateEndText.getText().toString();
        // 0 is passed to the query as "no unit-price filter"; classId below follows the same rule.
        int unitId = 0;
        int spinnerUnit=binding.unitSpinner.getSelectedItemPosition();
        if (spinnerUnit !=0){
            unitId = unitprices.get(spinnerUnit-1).getId();
        }
        int classId = 0;
        int spinnerClass=binding.classesSpinner.getSelectedItemPosition();
        if (spinnerClass !=0){
            classId = classesList.get(spinnerClass-1).getId();
        }

        PieceworkListAdapter pieceworkListAdapter = (PieceworkListAdapter) recyclerView.getAdapter();
        List<Piecework> pieceworks = PieceworkDbUtil.queryPieceworks(getContext() ,startDate, endDate, unitId, classId);
        pieceworkListAdapter.refresh(pieceworks);
        //统计
        double totalMoney = 0;
        double totalCount = 0;
        double totalKoukuan = 0;
        double totalButie = 0;
        double totalWorkMoney = 0;
        for (Piecework piecework:pieceworks) {
            // Each of these fields must hold a numeric string, or Double.valueOf throws and the
            // refresh stops partway.
            double count = Double.valueOf(piecework.getNum());
            double adData = Double.valueOf(piecework.getDayAddMoney());
            double reData = Double.valueOf(piecework.getDayDelMoney());

            // Per-record money comes from PieceworkUtil. This loop only adds it into the sums
            // shown below.
            double baseMoney = PieceworkUtil.calculateBaseMoney(piecework);
            double money = PieceworkUtil.calculateTotalMoney(piecework);
            totalMoney += money;
            totalCount += count;
            totalKoukuan += reData;
            totalButie += adData;
            totalWorkMoney += baseMoney;
        }
        // totalMoneyText shows the total income (元 beside it), workNumText the piece count,
        // workMoneyText the base money, butieText the allowances and koukuanText the deductions.
        binding.totalMoneyText.setText(MyUtil.formatNumber(MyUtil.round(totalMoney)));
        binding.workNumText.setText(MyUtil.formatNumber(MyUtil.round(totalCount)) + "件");
        binding.workMoneyText.setText(MyUtil.formatNumber(MyUtil.round(totalWorkMoney)) + "元");
        binding.butieText.setText(MyUtil.formatNumber(MyUtil.round(totalButie)) + "元");
        binding.koukuanText.setText(MyUtil.formatNumber(MyUtil.round(totalKoukuan)) + "元");
    }

    /**
     * Opens the system date dialog at the calendar's year, month and day. On confirm it writes
     * year-MM-dd into textView and re-runs the query. For example, month index 0 and day 5 give
     * "-01-05" after the year.
     */
    public void showDatePicker(Context context, int theme, TextView textView, Calendar calendar){
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                //系统弹出的日期对话框：月份0-11，且日期不符合数据库中存储格式
                String date = String.format("%d-%s-%s", year, MyUtil.padZero(month+1), MyUtil.padZero(dayOfMonth));
                textView.setText(date);

                //选择日期后 -> 查询更新布局
                refreshPieceworkList();
            }
        };
        new DatePickerDialog( context, theme,
                listener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH) ).show();
    }
}
