/*
 * Tests the list tab: records go straight into the database, the app starts, the pager moves to
 * the list tab, and the tab's root view is kept so every lookup stays inside it. Checks read the
 * rows of its recycler view and the totals. They also drive the unit price and shift filter
 * spinners, the start and end date pickers and the month picker behind the calendar icon. Further
 * checks cover each row's figures and a refresh after a record is added on the record tab.
 */
package com.meldedex.jijiangongzi;

import static com.meldedex.jijiangongzi.TestSupport.click;
import static com.meldedex.jijiangongzi.TestSupport.confirm;
import static com.meldedex.jijiangongzi.TestSupport.idle;
import static com.meldedex.jijiangongzi.TestSupport.latestDialog;
import static com.meldedex.jijiangongzi.TestSupport.pressPositive;
import static com.meldedex.jijiangongzi.TestSupport.rows;
import static com.meldedex.jijiangongzi.TestSupport.startApp;
import static com.meldedex.jijiangongzi.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import com.meldedex.jijiangongzi.activity.MainActivity;
import com.meldedex.jijiangongzi.fragment.piecework.PieceworkListFragment;
import com.meldedex.jijiangongzi.model.piecework.Classes;
import com.meldedex.jijiangongzi.model.piecework.Piecework;
import com.meldedex.jijiangongzi.model.piecework.Unitprice;
import com.meldedex.jijiangongzi.utils.sqlite.PieceworkDbUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/** The list tab (明细), driven from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ListTabTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final LocalDate first = LocalDate.now().withDayOfMonth(1);
    private final LocalDate last = first.plusMonths(1).minusDays(1);
    private MainActivity app;
    private View tab;

    private void put(LocalDate d, int unit, int shift, String num, String add, String del, String remark) {
        // Noon in the system zone gives the time field; id 0 makes a new record.
        long millis = d.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // Unit price and shift are given by id with empty names; the texts the rows show come from
        // the stored tables, as the row test expects 早班 for shift 3.
        PieceworkDbUtil.saveOrUpdatePiecework(ctx, new Piecework(0, new Unitprice(unit, "", ""), new Classes(shift, ""),
                num, add, del, millis, d.getYear(), d.getMonthValue(), d.getDayOfMonth(), remark));
    }

    private void show(int page) {
        ((ViewPager) app.findViewById(R.id.view_pager)).setCurrentItem(page);
        idle();
    }

    private void openListTab() {
        app = startApp().get();
        show(1);
        // Keeps the root view of the list fragment, so later lookups cannot reach views of other
        // tabs.
        for (Object f : app.getSupportFragmentManager().getFragments()) {
            if (f instanceof PieceworkListFragment) tab = ((PieceworkListFragment) f).requireView();
        }
    }

    private static String textOf(View root, int id) {
        return text(root.findViewById(id));
    }

    private List<View> listed() {
        return rows(tab.findViewById(R.id.recycler_view));
    }

    private List<String> dates() {
        List<String> dates = new ArrayList<>();
        for (View row : listed()) dates.add(textOf(row, R.id.tv_date));
        return dates;
    }

    private List<String> choose(int id, int position) {
        Spinner spinner = tab.findViewById(id);
        List<String> items = new ArrayList<>();
        // Reads every item as text before selecting, so a test can check the spinner's order.
        for (int i = 0; i < spinner.getCount(); i++) items.add(String.valueOf(spinner.getItemAtPosition(i)));
        spinner.setSelection(position);
        // Lets the selection's filtering run before the rows are read.
        idle();
        return items;
    }

    @Test
    public void listsThisMonthsRecordsWithFiltersTotalsAndRemark() {
        LocalDate mid = first.withDayOfMonth(15);
        // 物品3 (id 3) sits second in the spinner: a position is no id.
        PieceworkDbUtil.saveUnitprice(ctx, new Unitprice(0, "物品3", "20.0"));
        // Removing 物品2 leaves a gap in the ids.
        PieceworkDbUtil.deleteUnitprice(ctx, 2);
        // Mid-month, 2 pieces of 物品3 at 20.0 make 40; on the first day, 3 of 物品1 at 10.0 make 30,
        // and plus 5 minus 2 that gives 33.
        put(mid, 3, 2, "2", "0", "0", "");
        put(first, 1, 1, "3", "5", "2", "换了模具");
        // A day before and a day after the month; neither may be listed or counted.
        put(first.minusDays(1), 1, 1, "100", "0", "0", "");
        put(last.plusDays(1), 1, 1, "100", "0", "0", "");
        openListTab();

        assertEquals(first.toString(), textOf(tab, R.id.tv_date_start));
        assertEquals(last.toString(), textOf(tab, R.id.tv_date_end));
        assertEquals(List.of(first.toString(), mid.toString()), dates());
        // Totals over the two listed records: 5 pieces, 30 + 40 = 70 in work money, 5 allowance, 2
        // deduction, and 70 + 5 − 2 = 73.
        assertEquals("5件", textOf(tab, R.id.tv_work_num));
        assertEquals("70元", textOf(tab, R.id.tv_work_money));
        assertEquals("5元", textOf(tab, R.id.tv_butie));
        assertEquals("2元", textOf(tab, R.id.tv_koukuan));
        assertEquals("73", textOf(tab, R.id.tv_total_money));

        assertEquals(List.of("不限", "物品1", "物品3"), choose(R.id.spinner_unit_name, 2));
        // Position 2 selects 物品3, leaving only the mid-month record at 40.
        assertEquals(List.of(mid.toString()), dates());
        assertEquals("40", textOf(tab, R.id.tv_total_money));
        // Resetting the unit filter to 不限 means only the shift filter narrows the next check.
        choose(R.id.spinner_unit_name, 0);
        // Position 1 is 白班, shift 1, leaving the first-day record at 33.
        assertEquals(List.of("不限", "白班", "夜班", "早班", "中班", "晚班", "加班"), choose(R.id.spinner_classes_name, 1));
        assertEquals(List.of(first.toString()), dates());
        assertEquals("33", textOf(tab, R.id.tv_total_money));

        click(listed().get(0).findViewById(R.id.tv_beizhu));
        ArrayList<View> found = new ArrayList<>();
        latestDialog().getWindow().getDecorView().findViewsWithText(found, "换了模具", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(found.isEmpty());
    }

    private void pickDate(int textId, LocalDate opensOn, int y, int m, int d) {
        click(tab.findViewById(textId));
        DatePickerDialog dialog = (DatePickerDialog) latestDialog();
        android.widget.DatePicker picker = dialog.getDatePicker();
        // The picker must open on the date the field shows; months in the dialog count from zero,
        // hence the adjustments.
        assertEquals(opensOn, LocalDate.of(picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()));
        dialog.updateDate(y, m - 1, d);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void pickedRangeEndsArePaddedAndBothIncluded() {
        // Records on the 4th, 5th, 9th and 10th; the range 5 to 9 lists only its two ends, so both
        // ends are inclusive.
        for (int day : new int[] {4, 5, 9, 10}) put(LocalDate.of(2024, 3, day), 1, 1, "1", "0", "0", "");
        openListTab();

        pickDate(R.id.tv_date_start, first, 2024, 3, 5);
        // The picked date shows with a zero-padded month and day.
        assertEquals("2024-03-05", textOf(tab, R.id.tv_date_start));
        pickDate(R.id.tv_date_end, last, 2024, 3, 9);
        assertEquals("2024-03-09", textOf(tab, R.id.tv_date_end));
        assertEquals(List.of("2024-03-05", "2024-03-09"), dates());
    }

    @Test
    public void aPickedMonthSpansItsFirstToItsLastDay() {
        put(LocalDate.of(2023, 2, 28), 1, 1, "1", "0", "0", "");
        openListTab();
        // Each pick sets the range to the whole month: February of a non-leap year ends on the
        // 28th, April on the 30th and January on the 31st. Only the February record falls inside,
        // so the other months list nothing.
        for (LocalDate end : List.of(LocalDate.of(2023, 2, 28), LocalDate.of(2024, 4, 30), LocalDate.of(2024, 1, 31))) {
            click(tab.findViewById(R.id.imageview_calendar));
            View picker = latestDialog().getWindow().getDecorView();
            numberPicker(picker, "year").setValue(end.getYear());
            numberPicker(picker, "month").setValue(end.getMonthValue());
            confirm();
            assertEquals(end.withDayOfMonth(1).toString(), textOf(tab, R.id.tv_date_start));
            assertEquals(end.toString(), textOf(tab, R.id.tv_date_end));
            assertEquals(end.getYear() == 2023 ? List.of(end.toString()) : List.of(), dates());
        }
    }

    /** findViewsWithText skips a NumberPicker: it has an accessibility provider. */
    private static NumberPicker numberPicker(View view, String description) {
        ArrayList<View> found = new ArrayList<>();
        // This flag adds views that expose an accessibility node provider, which is how the
        // pickers are found; the loop then matches them by content description.
        view.findViewsWithText(found, "", View.FIND_VIEWS_WITH_ACCESSIBILITY_NODE_PROVIDERS);
        for (View v : found) if (description.contentEquals(v.getContentDescription())) return (NumberPicker) v;
        throw new AssertionError(description);
    }

    @Test
    public void rowShowsItsFiguresAndHidesTheMoneyLineOnlyWhenBothAreZero() {
        // The third unit price gets id 3, after the two defaults.
        PieceworkDbUtil.saveUnitprice(ctx, new Unitprice(0, "一二三四五六七八九", "1.5"));
        // Shift 3 is 早班; the remark of spaces shows as empty text.
        put(first.plusDays(1), 3, 3, "4", "0", "0", "  ");
        put(first.plusDays(2), 1, 1, "1", "0", "1.5", "");
        put(first.plusDays(3), 1, 1, "1", "2", "0", "");
        openListTab();

        List<View> rows = listed();
        View plain = rows.get(0), deducted = rows.get(1);
        assertEquals("早班", textOf(plain, R.id.tv_classes));
        // The nine-character name is cut to eight characters plus an ellipsis, then followed by
        // its price per piece.
        assertEquals("一二三四五六七八…(1.5元/件)", textOf(plain, R.id.tv_unitprice));
        assertEquals("4(件)", textOf(plain, R.id.tv_num));
        // 4 pieces at 1.5 make 6.
        assertEquals("6(元)", textOf(plain, R.id.tv_totalmoney));
        assertEquals("", textOf(plain, R.id.tv_beizhu));
        // The third line stays hidden only while both allowance and deduction are zero. The next
        // rows have a deduction of 1.5, giving 10 − 1.5 = 8.5, and an allowance of 2.
        assertEquals(View.GONE, plain.findViewById(R.id.fl_row3).getVisibility());

        assertEquals(View.VISIBLE, deducted.findViewById(R.id.fl_row3).getVisibility());
        assertEquals("1.5(元)", textOf(deducted, R.id.tv_koukuan));
        assertEquals("8.5(元)", textOf(deducted, R.id.tv_totalmoney));
        assertEquals(View.VISIBLE, rows.get(2).findViewById(R.id.fl_row3).getVisibility());
    }

    @Test
    public void aRecordAddedOnTheRecordTabIsListedWhenTheTabIsShownAgain() {
        openListTab();
        assertEquals(0, listed().size());

        show(0);
        click(app.findViewById(R.id.edit_date));
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.edittext_num)).setText("3");
        pressPositive(dialog);
        show(1);

        // Shown again, the tab lists the new record and its 3 pieces.
        assertEquals(1, listed().size());
        assertEquals("3件", textOf(tab, R.id.tv_work_num));
    }
}
