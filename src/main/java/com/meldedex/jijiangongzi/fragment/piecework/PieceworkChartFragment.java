/*
 * Shows piecework income statistics as a chart drawn by a local HTML page inside an AgentWeb web
 * view. initView creates the web view, registers a ChartInterface object under the name "Android",
 * fills in default start and end dates, builds three single-select tag groups and draws the first
 * chart. Each date pick, month pick or tag change calls reloadChartData. That method queries the
 * records between the two date texts, sums money and quantity per unit price or per shift into
 * chartDataMap, rounds the sums, and passes ECharts option JSON to the page's loadChartView
 * function. The fields includeAllowance, chartType and statType are read both while aggregating
 * and by the option builders, so a tag listener must set its field before it reloads.
 */
package com.meldedex.jijiangongzi.fragment.piecework;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.github.abel533.echarts.Grid;
import com.github.abel533.echarts.Label;
import com.github.abel533.echarts.Legend;
import com.github.abel533.echarts.Title;
import com.github.abel533.echarts.axis.CategoryAxis;
import com.github.abel533.echarts.axis.ValueAxis;
import com.github.abel533.echarts.code.Position;
import com.github.abel533.echarts.code.Tool;
import com.github.abel533.echarts.code.Trigger;
import com.github.abel533.echarts.code.X;
import com.github.abel533.echarts.code.Y;
import com.github.abel533.echarts.data.PieData;
import com.github.abel533.echarts.json.GsonOption;
import com.github.abel533.echarts.series.Bar;
import com.github.abel533.echarts.series.Funnel;
import com.github.abel533.echarts.series.Pie;
import com.github.abel533.echarts.style.ItemStyle;
import com.github.abel533.echarts.style.TextStyle;
import com.github.abel533.echarts.style.itemstyle.Normal;
import com.just.agentweb.core.AgentWeb;
import com.just.agentweb.core.client.DefaultWebClient;
import com.meldedex.jijiangongzi.R;
import com.meldedex.jijiangongzi.adapter.base.tag.FlowTagAdapter;
import com.meldedex.jijiangongzi.core.BaseFragment;
import com.meldedex.jijiangongzi.core.webview.MiddlewareWebViewClient;
import com.meldedex.jijiangongzi.databinding.FragmentPieceworkChartBinding;
import com.meldedex.jijiangongzi.model.piecework.Piecework;
import com.meldedex.jijiangongzi.model.piecework.PieceworkChartData;
import com.meldedex.jijiangongzi.model.piecework.PieceworkUtil;
import com.meldedex.jijiangongzi.utils.MMKVUtils;
import com.meldedex.jijiangongzi.utils.MyUtil;
import com.meldedex.jijiangongzi.utils.sqlite.PieceworkDbUtil;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Page(name = "统计")
public class PieceworkChartFragment extends BaseFragment<FragmentPieceworkChartBinding> {

    public static String TAG_INCLUDE = "包含";
    public static String TAG_BY_PIECE = "按计件";

    public static String TAG_BY_SHIFT = "按班次";

    /**
     * Key of an MMKV boolean that onResume checks; when it is true the chart is reloaded and the
     * key is reset to false.
     */
    public static String REFRESH_FLAG_KEY = "piecework_chart_is_need_refresh";
    /**
     * Used only as the default for the MMKV read in onResume.
     */
    public static boolean needRefresh = false;
    public static String TYPE_BAR = "柱状图";

    public static String TYPE_PIE = "饼图";

    public static String TYPE_FUNNEL = "漏斗图";
    public static String TAG_EXCLUDE = "不包含";

    /**
     * Replaced by a fresh query result on every reload.
     */
    List<Piecework> pieceworkList = new ArrayList<>();

    /**
     * Keyed by unit price id when statType is 0 and by shift id when it is 1; rebuilt on every
     * reload. Bars, slices and labels follow this HashMap's iteration order, not the order of the
     * records.
     */
    Map<Integer, PieceworkChartData> chartDataMap = new HashMap<>();
    FlowTagLayout chartTypeLayout;

    FlowTagLayout allowanceLayout;

    FlowTagLayout statTypeLayout;

    //补贴扣款 0/1
    int includeAllowance;

    /**
     * Matches the chart-type tag position: 0 bar, 1 pie, 2 funnel.
     */
    int chartType; // 0, 1 or 2

    /**
     * 0 groups by unit price (piece item) and 1 groups by shift.
     */
    int statType; // 0 or 1

    protected AgentWeb mAgentWeb;
    FrameLayout mWebContainer;
    /**
     * Created in initAgentWeb; the show methods and the web page both call it.
     */
    private ChartInterface chartInterface;
    /**
     * Built lazily on the first month pick and reused after that.
     */
    private TimePickerView monthPicker;

    /**
     * The web view fills the container. The default progress indicator gets colour -1 and height
     * 3. Other pages open only after asking the user. ready() must run before go(url) loads the
     * page.
     */
    public static AgentWeb createAgentWeb(Fragment fragment, ViewGroup container, String url) {
        AgentWeb.CommonBuilder builder = AgentWeb.with(fragment)
                .setAgentWebParent(container, -1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(-1, 3);
        builder.setWebViewClient(new MiddlewareWebViewClient());

        builder.setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK);

        AgentWeb.PreAgentWeb mPreAgent = builder.createAgentWeb();
        mPreAgent.ready();
        return mPreAgent.go(url);
    }

    /**
     * Calls the page's JavaScript function loadChartView with the element id "chart" and the
     * option JSON. It needs initAgentWeb to have set both mAgentWeb and chartInterface.
     */
    private void showBarChart() {
        mAgentWeb.getJsAccessEntrace().quickCallJs("loadChartView", "chart", chartInterface.makeBarChartOptions());
    }

    private void showFunnelChart() {
        mAgentWeb.getJsAccessEntrace()
                .quickCallJs("loadChartView", "chart", chartInterface.makeFunnelChartOptions());
    }

    private void showPieChart() {
        mAgentWeb.getJsAccessEntrace().quickCallJs("loadChartView", "chart", chartInterface.makePieChartOptions());
    }

    /**
     * Tag position 0 ("exclude") and 1 ("include") are the two includeAllowance values that
     * reloadChartData and the titles check, so the add order here must stay the same.
     */
    private void initAllowanceTags() {
        allowanceLayout = (FlowTagLayout) findViewById(R.id.flowlayout_single_select_btkk_type);


        BaseTagAdapter<String, TextView> tagAdapter = new FlowTagAdapter(getContext());

        allowanceLayout.setAdapter(tagAdapter);

        allowanceLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        allowanceLayout.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                includeAllowance = position;
                reloadChartData();
            }
        });
        tagAdapter.addTag(TAG_EXCLUDE);
        tagAdapter.addTag(TAG_INCLUDE);

        tagAdapter.setSelectedPositions(0);

        // The field is set directly so it matches the preselected first tag without relying on the
        // listener.
        this.includeAllowance = 0;

    }

    /**
     * Tags are added as bar, pie, funnel so that position 0, 1, 2 matches the chartType dispatch
     * at the end of reloadChartData.
     */
    private void initChartTypeTags() {
        chartTypeLayout = (FlowTagLayout) findViewById(R.id.flowlayout_single_select_chart_type);
        BaseTagAdapter<String, TextView> tagAdapter = new FlowTagAdapter(getContext());
        chartTypeLayout.setAdapter(tagAdapter);
        chartTypeLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        chartTypeLayout.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                chartType = position;
                reloadChartData();
            }
        });
        tagAdapter.addTag(TYPE_BAR);
        tagAdapter.addTag(TYPE_PIE);
        tagAdapter.addTag(TYPE_FUNNEL);

        tagAdapter.setSelectedPositions(0);

        // Keeps chartType in step with the preselected bar tag.
        this.chartType = 0;

    }

    private void initStatTypeTags() {
        statTypeLayout = (FlowTagLayout) findViewById(R.id.flowlayout_single_select_tjlx_type);
        BaseTagAdapter<String, TextView> tagAdapter = new FlowTagAdapter(getContext());
        statTypeLayout.setAdapter(tagAdapter);
        statTypeLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        statTypeLayout.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                statType = position;
                reloadChartData();
            }
        });
        // Position 0 groups by unit price and 1 groups by shift. This matches the statType
        // branches in reloadChartData.
        tagAdapter.addTag(TAG_BY_PIECE);
        tagAdapter.addTag(TAG_BY_SHIFT);

        tagAdapter.setSelectedPositions(0);

        // Keeps statType in step with the preselected per-unit-price tag.
        this.statType = 0;

    }

    /**
     * setType shows only the year and month columns. Picking a month replaces both date texts with
     * that month's first and last dates and redraws.
     */
    private void showMonthPicker() {
        if (monthPicker == null) {
            TimePickerBuilder pickerBuilder = new TimePickerBuilder(getContext(),
                    new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelected(Date date, View v) {//选中事件回调
                            binding.dateStartText.setText(MyUtil.getMonthStartDate(date));
                            binding.dateEndText.setText(MyUtil.getMonthEndDate(date));
                            reloadChartData();
                        }
                    })
                    .setType(true, true, false,
                            false,
                            false, false);
            pickerBuilder.setTitleText("月份选择");
            monthPicker = pickerBuilder.isDialog(true).build();
        }
        monthPicker.show();
    }

    /**
     * Passes key events, such as back presses, to the web view. Returns false until the web view
     * exists.
     */
    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event);
    }

    /**
     * Loads the chart template from app assets. The ChartInterface registered as "Android" lets
     * the page's script request option JSON itself, and the same instance serves the show methods.
     */
    protected AgentWeb initAgentWeb() {
        final String templateUrl = "file:///android_asset/chart/src/template_piecework.html";
        final AgentWeb agentWeb = createAgentWeb(this, mWebContainer, templateUrl);
        this.chartInterface = new ChartInterface();
        agentWeb.getJsInterfaceHolder().addJavaObject("Android", this.chartInterface);

        return agentWeb;
    }

    /**
     * Reads the date range from the two text views, so their text must be in the format the query
     * and MyUtil.parseCalendar accept. Example with statType 0: two records with unit price id 3,
     * money 10.5 and 4.25, quantities 2 and 3 merge into one entry with money 14.75 and number 5.
     * With statType 1 the same records are grouped by their shift id instead.
     */
    public void reloadChartData() {
        String dateStart = this.binding
                .dateStartText.getText().toString();
        String dateEnd = this.binding
                .dateEndText.getText().toString();

        pieceworkList =
                PieceworkDbUtil.queryPieceworks(getContext(), dateStart, dateEnd, 0, 0);

        // A new map is built so sums from the previous range or grouping do not carry over.
        chartDataMap = new HashMap<>();

        for (Piecework piecework : this.pieceworkList) {
            // Both the unit price and the shift are read for every record whatever statType is, so
            // each record needs both.
            Integer keyUnitprice = piecework.getUnitprice().getId();
            String nameUnitprice = piecework.getUnitprice().getName();
            Integer keyClass = piecework.getClasses().getId();
            String nameClass = piecework.getClasses().getName();
            // The quantity is converted to a double so quantities can be summed alongside money.
            double number = Double.valueOf(piecework.getNum()).doubleValue();
            double money = 0;
            // includeAllowance 1 uses the total including allowances and deductions, 0 uses only
            // the base amount. Any other value leaves money at 0.
            if (this.includeAllowance == 1) {
                money = PieceworkUtil.calculateTotalMoney(piecework);
            } else if (this.includeAllowance == 0) {
                money = PieceworkUtil.calculateBaseMoney(piecework);
            }
            // 计件的情况
            if (this.statType == 0) {
                // The first record for a key creates the entry and fixes its display name. Later
                // records with the same key only add their money and quantity.
                if (chartDataMap.containsKey(keyUnitprice)) {
                    PieceworkChartData chartData = chartDataMap.get(keyUnitprice);
                    chartData.setMoney(chartData.getMoney() + money);
                    chartData.setNumber(chartData.getNumber() + number);
                } else {
                    PieceworkChartData chartData = new PieceworkChartData(nameUnitprice, money, number);
                    chartDataMap.put(keyUnitprice, chartData);
                }
            } else if (this.statType == 1) {
                if (chartDataMap.containsKey(keyClass)) {
                    PieceworkChartData chartData = chartDataMap.get(keyClass);
                    chartData.setMoney(chartData.getMoney() + money);
                    chartData.setNumber(chartData.getNumber() + number);
                } else {
                    PieceworkChartData chartData = new PieceworkChartData(nameClass, money, number);
                    chartDataMap.put(keyClass, chartData);
                }
            }
        }

        // 格式化数值
        for (Integer key : chartDataMap.keySet()) {
            PieceworkChartData chartData = chartDataMap.get(key);
            chartData.setMoney(MyUtil.round(chartData.getMoney()));
            chartData.setNumber(MyUtil.round(chartData.getNumber()));
        }

        // 开始绘图
        if (this.chartType == 0) {
            showBarChart();
            return;
        }

        if (1 == this.chartType) {
            showPieChart();

            return;
        }

        if (2 == this.chartType) {
            showFunnelChart();

            return;
        }

    }

    @NonNull
    @Override
    protected FragmentPieceworkChartBinding inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentPieceworkChartBinding.inflate(inflater, parent, false);
    }

    @Override
    protected TitleBar createTitleBar() {
        return null;
    }

    /**
     * Opens a system date dialog starting at refCal's date and writes the chosen date into
     * textView, then redraws. DatePicker months are zero-based, so the month index 0 is written as
     * padZero(1).
     */
    public void showDatePicker(Context context, int type, TextView textView, Calendar refCal) {
        DatePickerDialog dateDialog =
                new DatePickerDialog(context, type, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        String content = String.format("%d-%s-%s", year, MyUtil.padZero(month + 1),
                                MyUtil.padZero(dayOfMonth));
                        textView.setText(content);
                        // 更新视图
                        reloadChartData();
                    }
                }, refCal.get(Calendar.YEAR), refCal.get(Calendar.MONTH),
                        refCal.get(Calendar.DAY_OF_MONTH));

        dateDialog.show();
    }

    /**
     * The web view is destroyed before the fragment's view goes away so it does not outlive its
     * container.
     */
    @Override
    public void onDestroyView() {
        if (mAgentWeb != null) {
            mAgentWeb.destroy();
        }

        super.onDestroyView();
    }


    @Override
    public void onPause() {
        // Forwards the pause to the web view's lifecycle.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // After a reload the flag is cleared, so later resumes do not reload again until something
        // sets the key back to true.
        if (MMKVUtils.getBoolean(REFRESH_FLAG_KEY, needRefresh)) {
            reloadChartData();
            MMKVUtils.putValue(REFRESH_FLAG_KEY, false);
        }
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    /**
     * Becoming menu-visible calls onResume directly, so the MMKV refresh check and the web view
     * resume run then as well. This means onResume can run more than once for the fragment.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        if (menuVisible) {
            onResume();
        }
        super.setMenuVisibility(menuVisible);
    }

    @Override
    protected void initListeners() {
        // 两个时间选择器
        binding.dateStartText.setOnClickListener((view) -> {
            // The start text is parsed with the time 00:00:00 and the end text with 23:59:59;
            // either way, the Calendar only gives the dialog its starting date.
            Calendar calendar =
                    MyUtil.parseCalendar(
                            this.binding
                                    .dateStartText
                                    .getText().toString(),
                            "00:00:00");

            showDatePicker(getContext(), DatePickerDialog.THEME_DEVICE_DEFAULT_DARK, (TextView) view,
                    calendar);
        });

        binding.dateEndText.setOnClickListener((view) -> {
            Calendar calendar =
                    MyUtil.parseCalendar(
                            this.binding
                                    .dateEndText
                                    .getText().toString(),
                            "23:59:59");
            showDatePicker(getContext(), DatePickerDialog.THEME_DEVICE_DEFAULT_DARK, (TextView) view,
                    calendar);
        });

        // The calendar icon sets both dates at once to a whole month.
        binding.calendarImage.setOnClickListener((view) -> {
            showMonthPicker();
        });
    }

    /**
     * mWebContainer must be assigned before initAgentWeb uses it. The date texts must be filled
     * before the final reloadChartData queries with them.
     */
    @Override
    protected void initView() {
        mWebContainer = binding.flContainer;
        mAgentWeb = initAgentWeb();

        binding
                .dateStartText.setText(MyUtil.getDefaultStartDate());

        binding.dateEndText.setText(MyUtil.getDefaultEndDate());

        this.initAllowanceTags();
        this.initChartTypeTags();
        this.initStatTypeTags();

        // Draws the first chart with the default tags: bar chart, per unit price, allowances
        // excluded.
        reloadChartData();
    }

    public class ChartInterface {

        /**
         * The entry point for page script, which always yields the bar chart options.
         */
        @JavascriptInterface
        public String makeChartOptions() {
            return this.makeBarChartOptions();

        }

        @JavascriptInterface
        public String makeBarChartOptions() {
            // The tooltip formatter shows the item name ({b}) and value ({c}) followed by the yuan
            // unit. Grid margins are percentages of the chart area.
            GsonOption option = new GsonOption();
            option.tooltip().show(true);
            option.tooltip().trigger(Trigger.item).formatter("{b} : {c}元 ");
            option.calculable(true);
            option.toolbox().show(true).feature(Tool.dataView, Tool.restore);

            Grid grid = new Grid();
            grid.x("15%");
            grid.y("15%");
            grid.x2("5%");
            grid.y2("5%");

            option.setGrid(grid);

            Title title = new Title();
            if (statType == 1) {
                title.setText("班次收入统计图");
            } else {
                title.setText("计件收入统计图");
            }
            if (includeAllowance == 1) {
                title.setSubtext("包含补贴和扣款");
            } else {
                title.setSubtext("不包含补贴和扣款");
            }
            title.setX(X.center);
            title.setPadding(10);
            option.setTitle(title);

            CategoryAxis categoryAxis = new CategoryAxis();
            // Category names and bar values both iterate chartDataMap.values() of the same
            // unchanged map, so the nth name lines up with the nth money value.
            for (PieceworkChartData data : chartDataMap.values()) {
                categoryAxis.data(data.getName());
            }

            option.xAxis(categoryAxis);
            option.yAxis(new ValueAxis());

            Bar bar = new Bar();

            // Bars show money only; the summed quantity is not plotted. Every pass sets an
            // identical style, so the series ends up with black 12px value labels above each bar.
            for (PieceworkChartData data : chartDataMap.values()) {
                bar.data(data.getMoney());

                TextStyle textStyle = new TextStyle();
                textStyle.setFontSize(12);
                textStyle.setColor("#000000");

                Label label = new Label();
                label.setTextStyle(textStyle);
                label.show(true);
                label.position(Position.top);

                Normal normal = new Normal();
                normal.setLabel(label);

                ItemStyle itemStyle = new ItemStyle();
                itemStyle.setNormal(normal);

                // set style
                bar.setItemStyle(itemStyle);
            }

            option.series(bar);

            return option.toString();
        }

        @JavascriptInterface
        public String makePieChartOptions() {
            // In the pie tooltip, {d} adds each slice's share of the total as a percentage next to
            // its money value.
            GsonOption option = new GsonOption();
            option.tooltip().trigger(Trigger.item)
                    .formatter("{b} : {c}元 ({d}%)");
            option.calculable(true);
            option.toolbox().show(true).feature(Tool.dataView, Tool.restore);

            Title title = new Title();
            title.setText("计件收入统计");

            if (statType == 1) {
                title.setText("班次收入统计图");
            } else {
                title.setText("计件收入统计图");
            }

            if (includeAllowance == 1) {
                title.setSubtext("包含补贴和扣款");
            } else {
                title.setSubtext("不包含补贴和扣款");
            }
            title.setX(X.center);
            title.setPadding(10);

            option.setTitle(title);

            Legend legend = new Legend();
            legend.setY(Y.bottom);
            legend.setPadding(1);
            // Legend entries use the same names as the slices, so clicking a legend item toggles
            // the matching slice.
            for (PieceworkChartData data : chartDataMap.values()) {
                legend.data(data.getName());
            }

            option.setLegend(legend);

            Pie pie = new Pie();
            for (PieceworkChartData data : chartDataMap.values()) {
                pie.data(new PieData(data.getName(), data.getMoney()));
                pie.setName(String.valueOf(data.getNumber()));
            }

            // The pie is centred slightly above the middle so it does not overlap the legend
            // placed at the bottom.
            pie.center("50%", "45%");
            pie.radius("60%");

            option.series(pie);

            return option.toString();
        }

        @JavascriptInterface
        public String makeFunnelChartOptions() {
            GsonOption option = new GsonOption();
            option.tooltip().show(true);
            option.tooltip().trigger(Trigger.item)
                    .formatter("{b} : {c}元");
            option.calculable(true);
            option.toolbox().show(true).feature(Tool.dataView, Tool.restore);

            Title title = new Title();
            if (statType == 1) {
                title.setText("班次收入统计图");
            } else {
                title.setText("计件收入统计图");
            }
            if (includeAllowance == 1) {
                title.setSubtext("包含补贴和扣款");
            } else {
                title.setSubtext("不包含补贴和扣款");
            }
            title.setX(X.center);
            title.setPadding(10);

            option.setTitle(title);

            Legend legend = new Legend();
            legend.setY(Y.bottom);
            legend.setPadding(1);
            for (PieceworkChartData data : chartDataMap.values()) {
                legend.data(data.getName());
            }

            option.setLegend(legend);

            // The funnel width is set to 60% of the chart.
            Funnel funnel = new Funnel();
            List<Double> values = new ArrayList<>();
            for (PieceworkChartData data : chartDataMap.values()) {
                funnel.data(new PieData(data.getName(), data.getMoney()));
                values.add(data.getMoney().doubleValue());
            }

            // The guard is needed because Collections.max throws on an empty list, which happens
            // when the date range has no records. The funnel max is the largest money amount
            // truncated to an int plus 1, e.g. 14.75 becomes 15 and 20.0 becomes 21, so the top
            // value stays below the scale's maximum.
            if (values.size() > 0) {
                double maxValue = Collections.max(values);
                funnel.setMax((int) maxValue + 1);
            }

            funnel.width("60%");
            option.series(funnel);

            return option.toString();
        }

    }
}
