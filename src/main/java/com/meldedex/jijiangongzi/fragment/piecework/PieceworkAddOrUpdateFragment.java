/*
 * Records piecework wages by date: a calendar marks each recorded day with that day's piece count
 * or income, and a list below it shows the selected day's records with a money total. Picking a
 * date stores it in the selected year, month and day fields and reloads the day list from
 * PieceworkDbUtil, while a year change or a mode toggle rebuilds every mark for a year. The add
 * and edit dialog reads its spinners and fields, checks them, saves through PieceworkDbUtil, then
 * updates that day's mark and list and sets MMKV flags for the list and chart pages. On resume,
 * MMKV flags decide which cached data reload.
 */
package com.meldedex.jijiangongzi.fragment.piecework;

import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.meldedex.jijiangongzi.R;
import com.meldedex.jijiangongzi.adapter.piecework.PieceworkOneDayListAdapter;
import com.meldedex.jijiangongzi.core.BaseFragment;
import com.meldedex.jijiangongzi.databinding.FragmentPieceworkAddOrUpdateBinding;
import com.meldedex.jijiangongzi.model.piecework.Classes;
import com.meldedex.jijiangongzi.model.piecework.Piecework;
import com.meldedex.jijiangongzi.model.piecework.PieceworkOneDayListCallback;
import com.meldedex.jijiangongzi.model.piecework.PieceworkUtil;
import com.meldedex.jijiangongzi.model.piecework.Unitprice;
import com.meldedex.jijiangongzi.utils.MMKVUtils;
import com.meldedex.jijiangongzi.utils.MyUtil;
import com.meldedex.jijiangongzi.utils.XToastUtils;
import com.meldedex.jijiangongzi.utils.sqlite.PieceworkDbUtil;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.recyclerview.XLinearLayoutManager;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.guidview.GuideCaseView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 记计件工资页面
 */
@Page(name = "记账")
public class PieceworkAddOrUpdateFragment extends BaseFragment<FragmentPieceworkAddOrUpdateBinding> implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener {


    /**
     * When true, the lifecycle and calendar callbacks write trace lines with Log.e.
     */
    public static boolean debug = false;

    /**
     * MMKV boolean keys checked in onResume; each one found true causes one reload and is then
     * reset to false. This file only reads and clears them.
     */
    public static String unitpriceRefreshKey = "pieceworkedit_unitprice_is_need_refresh";
    public static String classesRefreshKey = "pieceworkedit_classes_is_need_refresh";
    public static String recyclerRefreshKey = "pieceworkedit_recyleview_is_need_refresh";
    public static String calendarTipRefreshKey = "pieceworkedit_calendar_tip_is_need_refresh";

    /**
     * Colour of every calendar mark built here. schemeText is the fixed text used for the per-day
     * map keys in refreshSchemes and for the mark passed to removeSchemeDate.
     */
    public static int schemeColor = 0xffdf1356;
    public static String schemeText = "记";

    /**
     * These are Integer, but they are compared with int values, so they unbox and == compares
     * numbers, not references.
     */
    public static Integer modeCount = 0;
    public static Integer modeMoney = 1;

    TextView dateText;
    TextView yearText;
    TextView lunarText;
    TextView unitText;

    /**
     * The date the whole page works on: dialog title, saved record date, day list and day mark all
     * read these three fields.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    CalendarView calendarView;
    CalendarLayout calendarLayout;
    RecyclerView recyclerView;


    /**
     * Parallel data: unitpriceNames[i] describes unitprices.get(i), and a spinner position is
     * turned back into a list entry by index, so both must be rebuilt together, as loadUnitprices
     * does.
     */
    List<Unitprice> unitprices;
    String[] unitpriceNames;

    /**
     * Same parallel layout as the unit prices: classesNames[i] is the name of classesList.get(i).
     */
    List<Classes> classesList;
    String[] classesNames;

    /**
     * Rebound to fresh views each time showEditDialog opens; saveRecord reads whichever dialog was
     * shown last.
     */
    Spinner classesSpinner;
    Spinner unitpriceSpinner;
    EditText numEdit;
    EditText addMoneyEdit;
    EditText delMoneyEdit;
    MultiLineEditText remarkEdit;

    /**
     * Chooses what calendar marks show: modeCount sums piece counts, modeMoney sums income. The
     * tvTotal click toggles it.
     */
    int displayMode = modeCount;


    /**
     * Builds a library Calendar for one date carrying a colour and text. Its toString is used as a
     * per-day key in refreshSchemes, where the text is always schemeText so that only the date
     * varies.
     */
    private Calendar buildScheme(int y, int m, int d, int schemeColor, String schemText) {
        Calendar calendar = new Calendar();
        calendar.setYear(y);
        calendar.setMonth(m);
        calendar.setDay(d);
        calendar.setSchemeColor(schemeColor);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(schemText);
        calendar.addScheme(new Calendar.Scheme());

        return calendar;
    }


    /**
     * Returning null gives the base fragment no TitleBar for this page.
     */
    @Override
    protected TitleBar createTitleBar() {
        return null;
    }



    @Override
    protected void initView() {
        dateText = binding.tvMonthDay;
        yearText = binding.tvYear;
        lunarText = binding.tvLunar;
        unitText = binding.tvPiecesPrincetype;
        calendarLayout = binding.calendarLayout;
        calendarView = binding.calendarView;
        recyclerView = binding.recyclerView;

        // The selected date starts at today. initRecyclerView reads it for the first list load,
        // so it must be set before that call.
        selectedYear = calendarView.getCurYear();
        selectedMonth = calendarView.getCurMonth();
        selectedDay = calendarView.getCurDay();

        // Header shows month and day joined with 月 and 日; lunarText says 今日 because the start date
        // is today.
        dateText.setText(selectedMonth + "月" + selectedDay + "日");
        yearText.setText(String.valueOf(selectedYear));
        lunarText.setText("今日");
        // The unit label follows displayMode, which starts as modeCount, so the first label is 件.
        if (displayMode == modeCount) {
            unitText.setText("件");
        } else if (displayMode == modeMoney) {
            unitText.setText("元");
        }


        // Order matters: the calendar marks the current year, initRecyclerView sets the adapter
        // that refreshDayList casts, and the two load calls fill the spinner arrays the edit
        // dialog needs.
        calendarView.setFixMode();
        initCalendarView();
        initRecyclerView();


        loadUnitprices();
        loadClasses();

        //首次显示日历tip
        if (MMKVUtils.getBoolean("isCalendarShowTypeTipHasShow", false) == false) {
            showGuideTip(unitText, "点击这可以切换日历上面的件数/收入");
            MMKVUtils.putValue("isCalendarShowTypeTipHasShow", true);
        }

    }


    @Override
    protected void initListeners() {

        // Only the select and year listeners are registered here.
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnYearChangeListener(this);


        // First click expands a collapsed calendar. When it is already expanded, the click opens
        // the year picker, shows only the year in the header and hides the year, lunar and total
        // views; onCalendarSelect makes them visible again.
        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!calendarLayout.isExpand()) {
                    calendarLayout.expand();
                } else {
                    calendarView.showYearSelectLayout(selectedYear);
                    dateText.setText(String.valueOf(selectedYear));
                    yearText.setVisibility(View.GONE);
                    lunarText.setVisibility(View.GONE);
                    binding.tvTotalMoney.setVisibility(View.GONE);
                    binding.tvTotal.setVisibility(View.GONE);

                }
            }
        });

        // Flips between count and money mode, swaps the unit label to match, then rebuilds all
        // marks for the selected year.
        binding.tvTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (displayMode == modeCount) {
                    unitText.setText("元");
                    displayMode = modeMoney;
                } else if (displayMode == modeMoney) {
                    unitText.setText("件");
                    displayMode = modeCount;
                }
                refreshSchemes(selectedYear, displayMode);
            }
        });

        //////list header click//////////////////////////
        binding.layoutHeaderUnitprice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(UnitpriceListFragment.class);
            }
        });
        binding.layoutUnitprices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(UnitpriceListFragment.class);
            }
        });
        binding.layoutHeaderClasses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(ClassesListFragment.class);
            }
        });
        binding.layoutClasses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(ClassesListFragment.class);
            }
        });
        //////end list header click//////////////////////////


        binding.editDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog(0);
            }
        });
        binding.layoutEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog(0);
            }
        });


    }


    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * Copies the chosen date into the shared fields, restores the views the year picker hid, shows
     * the lunar text, and reloads that day's records and money total.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        if (debug) {
            Log.e("PieceworkAddOrUpdate", "onCalendarSelect()");
        }

        //选择日期
        selectedYear = calendar.getYear();
        selectedMonth = calendar.getMonth();
        selectedDay = calendar.getDay();

        dateText.setText(selectedMonth + "月" + selectedDay + "日");
        yearText.setVisibility(View.VISIBLE);
        yearText.setText(String.valueOf(selectedYear));
        lunarText.setVisibility(View.VISIBLE);
        lunarText.setText(calendar.getLunar());
        binding.tvTotalMoney.setVisibility(View.VISIBLE);
        binding.tvTotal.setVisibility(View.VISIBLE);


        refreshDayList(selectedYear, selectedMonth, selectedDay);
    }


    @Override
    public void onYearChange(int year) {
        if (debug) {
            Log.e("PieceworkAddOrUpdate", "onYearChange()-> year: " + year);
        }

        dateText.setText(String.valueOf(year));
        refreshSchemes(year, displayMode);
    }


    @Override
    public void onMonthChange(int year, int month) {
        if (debug) {
            Log.e("PieceworkAddOrUpdate", "onMonthChange()-> year: " + year + "month:" + month);
        }
    }

    /**
     * Highlights the given view with a focus circle 1.5 times its size over a black background,
     * with the message centred.
     */
    public void showGuideTip(View inputView, String msg) {
        GuideCaseView.Builder builder = new GuideCaseView.Builder(getActivity());
        builder.focusOn(inputView);
        builder.focusCircleRadiusFactor(1.5);
        builder.title(msg);
        builder.backgroundColor(Color.BLACK);
        builder.titleStyle(0, Gravity.CENTER);
        GuideCaseView guideCaseView = builder.build();
        guideCaseView.show();
    }

    @Override
    public void onResume() {
        if (debug) {
            Log.e("PieceworkAddOrUpdate", "onResume");
        }

        super.onResume();

        if (MMKVUtils.getBoolean(unitpriceRefreshKey, false) == true) {
            loadUnitprices();
            MMKVUtils.putValue(unitpriceRefreshKey, false);
        }
        if (MMKVUtils.getBoolean(classesRefreshKey, false) == true) {
            loadClasses();
            MMKVUtils.putValue(classesRefreshKey, false);
        }
        if (MMKVUtils.getBoolean(recyclerRefreshKey, false) == true) {
            refreshDayList(selectedYear, selectedMonth, selectedDay);
            MMKVUtils.putValue(recyclerRefreshKey, false);
        } else {
            // Requires initRecyclerView to have set the adapter; it is cast without a check.
            PieceworkOneDayListAdapter adapter = (PieceworkOneDayListAdapter) recyclerView.getAdapter();
            adapter.notifyDataSetChanged();
        }

        if (MMKVUtils.getBoolean(calendarTipRefreshKey, false) == true) {
            refreshSchemes(selectedYear, displayMode);
            MMKVUtils.putValue(calendarTipRefreshKey, false);
        }
    }


    private void initCalendarView() {
        if (debug) {
            Log.e("PieceworkAddOrUpdate", "initCalendarView()");
        }

        // Marks start from the calendar's current year, not the selected date.
        refreshSchemes(calendarView.getCurYear(), displayMode);
    }


    //单个记事列表
    private void initRecyclerView() {
        if (debug) {
            Log.e("PieceworkAddOrUpdate", "initRecyclerView()");
        }


        // The adapter is set before refreshDayList runs, because refreshDayList reads it back from
        // the RecyclerView.
        recyclerView.setLayoutManager(new XLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        PieceworkOneDayListAdapter adapter = new PieceworkOneDayListAdapter();
        recyclerView.setAdapter(adapter);



        refreshDayList(selectedYear, selectedMonth, selectedDay);


        // Each row action passes the record id; onRemark reloads the record from the database only
        // to show its remark.
        adapter.setCallback(new PieceworkOneDayListCallback() {
            @Override
            public void onRemark(int pieceworkId) {
                Piecework piecework = PieceworkDbUtil.getPieceworkById(getContext(), pieceworkId);
                showRemarkDialog(piecework.getRemark());
            }

            @Override
            public void onEdit(int pieceworkId) {
                showEditDialog(pieceworkId);
            }

            @Override
            public void onDelete(int pieceworkId) {
                // Deletion happens only after the user confirms; cancelling just closes the
                // dialog.
                DialogLoader.getInstance().showConfirmDialog(getContext(), "提示", "您确定要删除吗？", "确定", (dialog, which) -> deleteRecord(pieceworkId, dialog, which), "取消", (dialog, which) -> dialog.dismiss());
            }

            // If the database delete succeeds, the list reloads, the list and chart pages are
            // flagged, and the day is queried again: with no records left its mark is removed,
            // otherwise the mark is recomputed. The confirm dialog closes either way.
            private void deleteRecord(int id, DialogInterface dialog, int which) {
                if (PieceworkDbUtil.deletePiecework(getContext(), id)) {
                    refreshDayList(selectedYear, selectedMonth, selectedDay);
                    MMKVUtils.putValue(PieceworkListFragment.recyclerRefreshKey, true);
                    MMKVUtils.putValue(PieceworkChartFragment.REFRESH_FLAG_KEY, true);


                    //刷新日历上的标记
                    List<Piecework> list = PieceworkDbUtil.getPieceworksByDay(
                            getContext(),
                            selectedYear,
                            selectedMonth,
                            selectedDay
                    );
                    if (list.size() <= 0) {
                        markRecordedDay(selectedYear, selectedMonth, selectedDay);
                    } else {
                        updateDaySchemeTotal(selectedYear, selectedMonth, selectedDay, displayMode);
                    }


                    XToastUtils.success("数据已删除！");
                }
                dialog.dismiss();
            }
        });


    }

    /**
     * Id 0 means a new record; any other id loads that record into the form. The dialog is not
     * cancelable and does not auto-dismiss, so a failed check in saveRecord leaves it open and
     * only explicit dismiss calls close it.
     */
    private void showEditDialog(int id) {

        // Title is the selected year, month and day joined with 年, 月 and 日.
        String title = selectedYear + "年" + selectedMonth + "月" + selectedDay + "日";

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.customView(R.layout.layout_piecework_dialog_add, true);
        builder.cancelable(false);
        builder.autoDismiss(false);
        builder.title(title);
        builder.positiveText("确定");
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                saveRecord(id, dialog);
            }
        });
        builder.negativeText("取消");
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });
        MaterialDialog dialog = builder.show();
        // Views are looked up only after show(); the spinners get the name arrays built by
        // loadClasses and loadUnitprices.
        classesSpinner = dialog.findViewById(R.id.spinner_classes);
        WidgetUtils.initSpinnerStyle(classesSpinner, classesNames);
        unitpriceSpinner = dialog.findViewById(R.id.spinner_unitprice);
        WidgetUtils.initSpinnerStyle(unitpriceSpinner, unitpriceNames);
        numEdit = dialog.findViewById(R.id.edittext_num);
        addMoneyEdit = dialog.findViewById(R.id.edittext_day_addmoney);
        delMoneyEdit = dialog.findViewById(R.id.edittext_day_delmoney);
        remarkEdit = dialog.findViewById(R.id.multiline_edittext_beizhu);

        // For an existing record, spinner positions come from matching ids; an id no longer in the
        // list falls back to position 0.
        if (id != 0) {
            //update item
            Piecework record = PieceworkDbUtil.getPieceworkById(getContext(), id);
            classesSpinner.setSelection(findClassIndex(record.getClasses().getId()));
            unitpriceSpinner.setSelection(findUnitpriceIndex(record.getUnitprice().getId()));
            numEdit.setText(MyUtil.formatNumber(record.getNum()));
            addMoneyEdit.setText(MyUtil.formatNumber(record.getDayAddMoney()));
            delMoneyEdit.setText(MyUtil.formatNumber(record.getDayDelMoney()));
            remarkEdit.setContentText(record.getRemark());
        }

    }
    /**
     * Read-only dialog that shows a record's remark with a single close button.
     */
    private void showRemarkDialog(String remark)
    {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.iconRes(R.drawable.ic_menu_about);
        builder.title("备注");
        builder.content(remark);
        builder.positiveText("关闭");
        builder.show();
    }

    /**
     * Re-queries the records of the selected date, sums piece counts or income by mode, and adds
     * one mark for the given date whose text is the rounded, formatted sum plus 件 or 元. Example:
     * nums 10 and 2.5 sum to 12.5 before rounding.
     */
    public void updateDaySchemeTotal(int year, int month, int day, int mode) {
        List<Piecework> records = PieceworkDbUtil.getPieceworksByDay(
                getContext(),
                selectedYear,
                selectedMonth,
                selectedDay
        );

        if (mode == modeCount) {
            double sum = 0;
            for (Piecework item : records) {
                // The count is stored as a string; a value Double.valueOf cannot parse throws
                // NumberFormatException here.
                sum += Double.valueOf(item.getNum());
            }
            String suffix = "件";
            String strNum = MyUtil.formatNumber(MyUtil.round(sum));
            String text = strNum + suffix;
            Calendar scheme = buildScheme(year, month, day, schemeColor, text);
            calendarView.addSchemeDate(scheme);
        } else if (mode == modeMoney) {
            double sum = 0;
            for (Piecework item : records) {
                // Income per record comes from PieceworkUtil.calculateTotalMoney, the same figure
                // refreshDayList totals.
                sum += PieceworkUtil.calculateTotalMoney(item);
            }
            String suffix = "元";
            String strNum = MyUtil.formatNumber(MyUtil.round(sum));
            String text = strNum + suffix;
            Calendar scheme = buildScheme(year, month, day, schemeColor, text);
            calendarView.addSchemeDate(scheme);
        }
    }

    /**
     * Builds a Calendar for the date with the default text and asks the view to remove the mark
     * for it; deleteRecord uses this once a day has no records left.
     */
    public void markRecordedDay(int year, int month, int day) {
        Calendar scheme = buildScheme(year, month, day, schemeColor, schemeText);
        calendarView.removeSchemeDate(scheme);
    }


    //按件数或收入刷新日历上的标记
    public void refreshSchemes(int year, int mode) {
        List<Piecework> list = PieceworkDbUtil.getPieceworksByYear(getContext(), year);
        if (list.size() > 0) {
            // The map holds one mark per day. collapsCount keeps a running sum per day key, and
            // each later record on the same day replaces the map entry with the larger total.
            // Example: records of 10 and 5 on one day first store 10件, then 15件.
            Map<String, Calendar> map = new HashMap<>();
            if (mode == modeCount) {
                Map<String, Double> collapsCount = new HashMap<>();

                for (Piecework item : list) {
                    String scheKey = buildScheme(
                            item.getYear(),
                            item.getMonth(),
                            item.getDay(),
                            schemeColor,
                            schemeText
                    ).toString();
                    double curNum = Double.valueOf(item.getNum());
                    // First record of a day starts the sum; later records add the earlier running
                    // total.
                    if (collapsCount.containsKey(scheKey)) {
                        curNum += collapsCount.get(scheKey);
                    }
                    collapsCount.put(scheKey, curNum);


                    String suffix = "件";
                    String strNum = MyUtil.formatNumber(MyUtil.round(curNum));
                    String text = strNum + suffix;
                    Calendar scheme = buildScheme(
                            item.getYear(),
                            item.getMonth(),
                            item.getDay(),
                            schemeColor,//如果单独标记颜色、则会使用这个颜色
                            text
                    );

                    map.put(scheKey, scheme);
                }

            } else if (mode == modeMoney) {
                // This has the same running-total scheme as the count branch, but it sums
                // PieceworkUtil.calculateTotalMoney per date instead of the piece count.
                Map<String, Double> collapsCount = new HashMap<>();

                for (Piecework item : list) {
                    String scheKey = buildScheme(
                            item.getYear(),
                            item.getMonth(),
                            item.getDay(),
                            schemeColor,
                            schemeText
                    ).toString();
                    double curMoney = PieceworkUtil.calculateTotalMoney(item);
                    if (collapsCount.containsKey(scheKey)) {
                        curMoney += collapsCount.get(scheKey);
                    }
                    collapsCount.put(scheKey, curMoney);


                    String suffix = "元";
                    String strNum = MyUtil.formatNumber(MyUtil.round(curMoney));
                    String text = strNum + suffix;
                    Calendar scheme = buildScheme(
                            item.getYear(),
                            item.getMonth(),
                            item.getDay(),
                            schemeColor,//如果单独标记颜色、则会使用这个颜色
                            text
                    );

                    map.put(scheKey, scheme);
                }

            }
            // Hands the view the whole per-day map, one mark per recorded day of the year.
            calendarView.setSchemeDate(map);
        }
    }

    /**
     * Linear scan over classesList; if ids repeat the last match wins, and a missing id gives 0,
     * the first spinner entry.
     */
    public int findClassIndex(int classesId) {
        int index = 0;
        for (int i = 0; i < classesList.size(); i++) {
            if (classesId == classesList.get(i).getId()) {
                index = i;
            }
        }
        return index;
    }


    /**
     * Same lookup as findClassIndex over unitprices, again 0 when no id matches.
     */
    public int findUnitpriceIndex(int unitpriceId) {
        int index = 0;
        for (int i = 0; i < unitprices.size(); i++) {
            if (unitpriceId == unitprices.get(i).getId()) {
                index = i;
            }
        }
        return index;
    }



    public void refreshDayList(int year, int month, int day) {
        // The day total is always income in 元, whatever displayMode is. The adapter must already
        // be set, which initRecyclerView does before its first call here.
        PieceworkOneDayListAdapter adapter = (PieceworkOneDayListAdapter) recyclerView.getAdapter();
        List<Piecework> records = PieceworkDbUtil.getPieceworksByDay(
                getContext(),
                year,
                month,
                day
        );
        adapter.refresh(records);

        double dayTotal = 0;
        for (Piecework item : records) {
            dayTotal += PieceworkUtil.calculateTotalMoney(item);
        }
        // Sum of calculateTotalMoney over the day's records, rounded and formatted, with (元) after
        // it; an empty day shows the formatted zero.
        binding.tvTotalMoney.setText(MyUtil.formatNumber(MyUtil.round(dayTotal)) + "(元)");

    }

    /**
     * Spinner labels combine name and price, in the form name(price元/件).
     */
    public void loadUnitprices() {
        //load data
        unitprices = PieceworkDbUtil.getUnitpriceList(getContext());
        unitpriceNames = new String[unitprices.size()];
        for (int i = 0; i < unitprices.size(); i++) {
            Unitprice item = unitprices.get(i);
            unitpriceNames[i] = item.getName() + "(" + item.getPrice() + "元/件" + ")";
        }
    }

    /**
     * Class names map one to one to classesList entries by index.
     */
    public void loadClasses() {
        //load data
        classesList = PieceworkDbUtil.getClassesList(getContext());
        classesNames = new String[classesList.size()];
        for (int i = 0; i < classesList.size(); i++) {
            Classes item = classesList.get(i);
            classesNames[i] = item.getName();
        }
    }


    /**
     * Checks in order: classes present, unit price present, count entered and numeric, then
     * allowance and deduction, where blank means 0. Any failure shows a toast and returns with the
     * dialog still open. The spinner's selected item id is used directly as the list index.
     */
    public void saveRecord(int id, MaterialDialog dialog) {
        //数据校验
        if (classesList.size() <= 0) {
            XToastUtils.error("无班次数据，请设置班次！");
            return;
        }
        int classesIndex = (int) classesSpinner.getSelectedItemId();
        Classes tmpClasses = classesList.get(classesIndex);

        if (unitprices.size() <= 0) {
            XToastUtils.error("无计件单价数据，请设置计件单价！");
            return;
        }
        int unitpriceIndex = (int) unitpriceSpinner.getSelectedItemId();
        Unitprice tmpUnitprice = unitprices.get(unitpriceIndex);

        String strNum = numEdit.getText().toString();
        // A count that is only whitespace is rejected; Double.valueOf also ignores leading and
        // trailing spaces.
        if (strNum == null || "".equals(strNum.trim())) {
            XToastUtils.error("请输入件数！");
            return;
        }

        double num = 0.0;
        try {
            num = Double.valueOf(strNum);
        } catch (NumberFormatException NFE) {
            XToastUtils.error("件数不是有效数字！");
            return;
        }

        String strAddMoney = addMoneyEdit.getText().toString();
        if (strAddMoney == null || "".equals(strAddMoney.trim())) {
            strAddMoney = "0";
        }

        double addMoney = 0.0;
        try {
            addMoney = Double.valueOf(strAddMoney);
        } catch (NumberFormatException NFE) {
            XToastUtils.error("补贴不是有效数字！");
            return;
        }


        String strDelMoney = delMoneyEdit.getText().toString();
        if (strDelMoney == null || "".equals(strDelMoney.trim())) {
            strDelMoney = "0";
        }
        Double delMoney = 0.0;
        try {
            delMoney = Double.valueOf(strDelMoney);
        } catch (NumberFormatException NFE) {
            XToastUtils.error("扣款不是有效数字！");
            return;
        }

        String remark = remarkEdit.getContentText();

        //create date time long
        String strTime = "12:00";
        String strDate = selectedYear + "-" + selectedMonth + "-" + selectedDay;
        Long datetime = MyUtil.dateTimeToMillis(strDate, strTime);

        // The count is stored as entered, but both money amounts are rounded with
        // MyUtil.round before storing.
        Piecework record = new Piecework(
                id,
                tmpUnitprice,
                tmpClasses,
                String.valueOf(num),
                String.valueOf(MyUtil.round(addMoney)),
                String.valueOf(MyUtil.round(delMoney)),
                datetime,
                selectedYear,
                selectedMonth,
                selectedDay,
                remark
        );

        // On success the day's mark and list are refreshed and the list and chart pages are
        // flagged to reload; the dialog closes whether or not the save succeeded.
        boolean success = PieceworkDbUtil.saveOrUpdatePiecework(getContext(), record);
        if (success) {
            updateDaySchemeTotal(selectedYear, selectedMonth, selectedDay, displayMode);
            refreshDayList(selectedYear, selectedMonth, selectedDay);
            MMKVUtils.putValue(PieceworkListFragment.recyclerRefreshKey, true);
            MMKVUtils.putValue(PieceworkChartFragment.REFRESH_FLAG_KEY, true);
            XToastUtils.success("数据已保存");
            dialog.dismiss();
        } else {
            XToastUtils.error("数据保存失败");
            dialog.dismiss();
        }
    }


    @Override
    @NonNull
    protected FragmentPieceworkAddOrUpdateBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflates without attaching to the container, leaving the view's placement to the caller.
        return FragmentPieceworkAddOrUpdateBinding.inflate(inflater, container, false);
    }


}
