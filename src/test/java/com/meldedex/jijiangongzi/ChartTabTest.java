/*
 * Drives the chart tab after the app starts: records are written straight into the database, the
 * tab is shown, and each check reads the last JavaScript its WebView evaluated, turning that
 * loadChartView call back into the chart's option JSON. The tap helper picks a chip in one of the
 * filter flow layouts by its text. The values helper folds either a bar series or a series of name
 * and value items into one map, so a single expectation covers every chart type. Other tests cover
 * the back key after a recreation, an empty date range, and when the tab redraws.
 */
package com.meldedex.jijiangongzi;

import static com.meldedex.jijiangongzi.TestSupport.click;
import static com.meldedex.jijiangongzi.TestSupport.idle;
import static com.meldedex.jijiangongzi.TestSupport.latestDialog;
import static com.meldedex.jijiangongzi.TestSupport.pressPositive;
import static com.meldedex.jijiangongzi.TestSupport.startApp;
import static com.meldedex.jijiangongzi.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meldedex.jijiangongzi.activity.MainActivity;
import com.meldedex.jijiangongzi.fragment.piecework.PieceworkChartFragment;
import com.meldedex.jijiangongzi.model.piecework.Classes;
import com.meldedex.jijiangongzi.model.piecework.Piecework;
import com.meldedex.jijiangongzi.model.piecework.Unitprice;
import com.meldedex.jijiangongzi.utils.sqlite.PieceworkDbUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.Map;

/** The chart tab (统计) draws the records of its date range through loadChartView. */
@RunWith(RobolectricTestRunner.class)
public class ChartTabTest {
    private final LocalDate today = LocalDate.now();
    private MainActivity app;

    /** A record of unit price 1 (物品1, 10.0) or 2 (物品2, 20.0) and shift 1 (白班) or 2 (夜班). */
    private static void save(LocalDate d, int price, int shift, String num, String add, String del) {
        // The price text is price * 10 followed by .0, so ids 1 and 2 give 10.0 and 20.0, the same
        // as the default rows.
        Unitprice u = new Unitprice(price, "物品" + price, price * 10 + ".0");
        long millis = d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // Id 0 makes a new record; the year, month and day fields come from d itself, and the
        // assertion stops the test if the write reports failure.
        assertTrue(PieceworkDbUtil.saveOrUpdatePiecework(RuntimeEnvironment.getApplication(), new Piecework(0, u,
                new Classes(shift, ""), num, add, del, millis, d.getYear(), d.getMonthValue(), d.getDayOfMonth(), "")));
    }

    private void showTab(int position) {
        ((ViewPager) app.findViewById(R.id.view_pager)).setCurrentItem(position);
        idle();
    }

    // The list tab has date fields with the same ids.
    private View chart() {
        // Searching from the parent of fl_container keeps each lookup inside the chart tab's
        // layout.
        return (View) app.findViewById(R.id.fl_container).getParent();
    }

    private WebView web() {
        return (WebView) ((ViewGroup) app.findViewById(R.id.fl_container)).getChildAt(0);
    }

    private void tap(int row, String tag) {
        ViewGroup tags = chart().findViewById(row);
        int i = 0;
        while (!tag.equals(text(tags.getChildAt(i)))) {
            i++;
        }
        click(tags.getChildAt(i));
    }

    /** The option JSON of the last loadChartView('chart','...'), its JS string literal unescaped. */
    private JsonObject option() {
        String js = shadowOf(web()).getLastEvaluatedJavascript(), head = "loadChartView('chart','";
        assertTrue(js, js.startsWith(head) && js.endsWith("')"));
        // Drops the head and the closing quote and parenthesis, then replaces each backslash and
        // the character after it by that character alone, so an escaped quote becomes a plain
        // quote and a doubled backslash becomes a single one.
        String json = js.substring(head.length(), js.length() - 2).replaceAll("\\\\(.)", "$1");
        return JsonParser.parseString(json).getAsJsonObject();
    }

    private static JsonObject series(JsonObject option) {
        return option.getAsJsonArray("series").get(0).getAsJsonObject();
    }

    /** Group name to money: bar axis names to values, or the {name, value} items. */
    private static Map<String, Double> values(JsonObject option) {
        Map<String, Double> values = new HashMap<>();
        JsonObject series = series(option);
        // A series without data, as drawn for an empty range, yields an empty map.
        JsonArray data = series.has("data") ? series.getAsJsonArray("data") : new JsonArray();
        for (int i = 0; i < data.size(); i++) {
            JsonElement e = data.get(i);
            // Object items carry their own name; a plain number takes the category at the same
            // index of the first x axis, which is the bar layout.
            String name = e.isJsonObject() ? e.getAsJsonObject().get("name").getAsString()
                    : option.getAsJsonArray("xAxis").get(0).getAsJsonObject().getAsJsonArray("data").get(i).getAsString();
            values.put(name, e.isJsonObject() ? e.getAsJsonObject().get("value").getAsDouble() : e.getAsDouble());
        }
        return values;
    }

    @Test
    public void theTabChartsTheMonthsIncomeByUnitPriceOrShiftInEachChartType() {
        LocalDate first = today.withDayOfMonth(1), last = today.withDayOfMonth(today.lengthOfMonth());
        save(first, 1, 1, "3", "5", "1");      // 30, with allowance 34
        save(last, 2, 2, "2", "0", "2");       // 40, with allowance 38
        save(today, 1, 2, "1.5", "0", "0");    // 15
        // One day before the month and one day after it; their large counts would show in every
        // sum if the range let them in.
        save(first.minusDays(1), 2, 1, "100", "0", "0");
        save(last.plusDays(1), 2, 1, "100", "0", "0");
        app = startApp().get();
        showTab(2);

        assertEquals("file:///android_asset/chart/src/template_piecework.html", shadowOf(web()).getLastLoadedUrl());
        assertTrue(shadowOf(web()).getJavascriptInterface("Android") instanceof PieceworkChartFragment.ChartInterface);
        assertEquals(first + " " + last, text(chart().findViewById(R.id.tv_date_start)) + " " + text(chart().findViewById(R.id.tv_date_end)));
        // Sums of the three in-range records: by unit price, 物品1 is 30 + 15 = 45, or 34 + 15 = 49
        // with allowance, and 物品2 is 40 or 38; by shift, 白班 holds only the first record, 30 or 34,
        // and 夜班 is 40 + 15 = 55 or 38 + 15 = 53.
        Map<String, Map<String, Double>> expected = Map.of(
                "不包含按计件", Map.of("物品1", 45.0, "物品2", 40.0),
                "包含按计件", Map.of("物品1", 49.0, "物品2", 38.0),
                "不包含按班次", Map.of("白班", 30.0, "夜班", 55.0),
                "包含按班次", Map.of("白班", 34.0, "夜班", 53.0));
        // Before any tap the tab shows the figures without allowance, grouped by unit price.
        assertEquals(expected.get("不包含按计件"), values(option()));
        // charts and types share their index: the bar chip must draw a series of type bar, the pie
        // chip one of type pie, and so on.
        String[] charts = {"柱状图", "饼图", "漏斗图"}, types = {"bar", "pie", "funnel"};
        for (String allowance : new String[]{"不包含", "包含"}) {
            tap(R.id.flowlayout_single_select_btkk_type, allowance);
            for (String grouping : new String[]{"按计件", "按班次"}) {
                tap(R.id.flowlayout_single_select_tjlx_type, grouping);
                for (int t = 0; t < 3; t++) {
                    tap(R.id.flowlayout_single_select_chart_type, charts[t]);
                    String what = allowance + grouping + charts[t];
                    JsonObject option = option(), title = option.getAsJsonObject("title");
                    assertEquals(what, (grouping.equals("按计件") ? "计件" : "班次") + "收入统计图 " + allowance + "补贴和扣款",
                            title.get("text").getAsString() + " " + title.get("subtext").getAsString());
                    assertEquals(what, types[t], series(option).get("type").getAsString());
                    assertEquals(what, expected.get(allowance + grouping), values(option));
                    if (t == 0) {
                        assertEquals(what, "[{\"type\":\"value\"}]", option.getAsJsonArray("yAxis").toString());
                    }
                }
            }
        }
    }

    @Test
    public void theBackKeyGoesBackInTheShownWebViewAlsoAfterARecreation() {
        ActivityController<MainActivity> controller = startApp();
        controller.recreate();
        app = controller.get();
        showTab(2);
        shadowOf(web()).pushEntryToHistory(shadowOf(web()).getLastLoadedUrl());
        shadowOf(web()).pushEntryToHistory("file:///android_asset/chart/src/other.html");  // a followed link
        // After recreate the key must reach the WebView of the new activity; the two history
        // entries give it a page to go back to, onKeyDown reports the key handled, and goBack runs
        // once.
        assertTrue(app.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web()).getGoBackInvocations());
    }

    @Test
    public void anEmptyRangeStillDrawsAndTheFunnelMaxTopsTheLargestValue() {
        // The tenth of last month lies outside the default range of the current month.
        LocalDate lastMonth = today.minusMonths(1).withDayOfMonth(10);
        save(lastMonth, 1, 1, "4", "5.6", "0");   // 40, with allowance 45.6
        save(lastMonth, 2, 2, "1", "0", "0");     // 20
        app = startApp().get();
        showTab(2);
        tap(R.id.flowlayout_single_select_chart_type, "漏斗图");
        // With no record in range the funnel has neither data nor a max.
        assertFalse(series(option()).has("max"));
        assertTrue(values(option()).isEmpty());

        click(chart().findViewById(R.id.tv_date_start));
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        // DatePickerDialog months count from zero; moving the start to the first of last month
        // brings both records into range.
        picker.updateDate(lastMonth.getYear(), lastMonth.getMonthValue() - 1, 1);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Map.of("物品1", 40.0, "物品2", 20.0), values(option()));
        // The funnel max lies above the largest value: 41 for 40, and 46 for the 45.6 once the
        // allowance is included.
        assertEquals(41, series(option()).get("max").getAsInt());
        tap(R.id.flowlayout_single_select_btkk_type, "包含");
        assertEquals(46, series(option()).get("max").getAsInt());
    }

    @Test
    public void theTabRedrawsOnceWhenShownAfterARecordWasAddedOnTheRecordTab() {
        app = startApp().get();
        showTab(2);
        assertTrue(values(option()).isEmpty());

        showTab(0);
        // A marker script: if the tab redraws, the last evaluated script is no longer the marker.
        web().evaluateJavascript("marker", null);
        click(app.findViewById(R.id.edit_date));
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.edittext_num)).setText("3");
        pressPositive(dialog);
        // Adding a record while the chart is hidden draws nothing yet.
        assertEquals("marker", shadowOf(web()).getLastEvaluatedJavascript());
        showTab(2);
        // Shown again, the tab redraws once; the dialog's 3 pieces at 10.0 give 物品1 a total of 30.
        assertEquals(Map.of("物品1", 30.0), values(option()));

        showTab(1);
        web().evaluateJavascript("marker", null);
        showTab(2);
        // Showing the tab again with nothing new leaves the marker, so no second redraw happens.
        assertEquals("marker", shadowOf(web()).getLastEvaluatedJavascript());
    }
}
