/*
 * Tests the record tab from a fresh start: a calendar cell is picked by its content description
 * and records are entered through the add dialog opened from edit_date. Checks read the day's
 * stored rows through PieceworkDbUtil, the day's list, the total and the mark in the calendar
 * cell. Other tests cover editing and deleting a row, its remark dialog, switching marks between
 * pieces and money, the year view, marks rebuilt on a new start, the one-time guide and the
 * dialog's number checks.
 */
package com.meldedex.jijiangongzi;

import static com.meldedex.jijiangongzi.TestSupport.click;
import static com.meldedex.jijiangongzi.TestSupport.confirm;
import static com.meldedex.jijiangongzi.TestSupport.described;
import static com.meldedex.jijiangongzi.TestSupport.latestDialog;
import static com.meldedex.jijiangongzi.TestSupport.pressPositive;
import static com.meldedex.jijiangongzi.TestSupport.rows;
import static com.meldedex.jijiangongzi.TestSupport.startApp;
import static com.meldedex.jijiangongzi.TestSupport.text;
import static com.meldedex.jijiangongzi.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.meldedex.jijiangongzi.activity.MainActivity;
import com.meldedex.jijiangongzi.model.piecework.Piecework;
import com.meldedex.jijiangongzi.utils.sqlite.PieceworkDbUtil;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.guidview.GuideCaseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The record tab, driven from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class RecordTabTest {
    private final LocalDate today = LocalDate.now();
    /** A day of this month other than today, so that choosing it is seen. */
    private final LocalDate day = today.withDayOfMonth(today.getDayOfMonth() == 1 ? 2 : 1);
    /**
     * Started in a field initializer, so each test begins from the app's start, which the guide
     * test relies on.
     */
    private final MainActivity app = startApp().get();

    private View cell(LocalDate date) {
        // Calendar cells are found by a content description equal to the date in yyyy-MM-dd form.
        return described(app.findViewById(R.id.calendar_view), date.toString());
    }

    private Dialog openDialog() {
        click(app.findViewById(R.id.edit_date));
        return latestDialog();
    }

    private static void fill(Dialog dialog, String num, String add, String del) {
        ((EditText) dialog.findViewById(R.id.edittext_num)).setText(num);
        ((EditText) dialog.findViewById(R.id.edittext_day_addmoney)).setText(add);
        ((EditText) dialog.findViewById(R.id.edittext_day_delmoney)).setText(del);
    }

    private void record(String num, String add, String del, String remark) {
        Dialog dialog = openDialog();
        fill(dialog, num, add, del);
        ((MultiLineEditText) dialog.findViewById(R.id.multiline_edittext_beizhu)).setContentText(remark);
        pressPositive(dialog);
    }

    private View onlyRow() {
        List<View> rows = rows(app.findViewById(R.id.recycler_view));
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    private List<Piecework> stored() {
        return PieceworkDbUtil.getPieceworksByDay(app, day.getYear(), day.getMonthValue(), day.getDayOfMonth());
    }

    @Test
    public void recordingADayShowsItInTheListTotalAndMark() {
        click(cell(day));
        assertEquals(day.getMonthValue() + "月" + day.getDayOfMonth() + "日", text(app.findViewById(R.id.tv_month_day)));
        // The day differs from today, so the lunar line must not say 今日.
        assertNotEquals("今日", text(app.findViewById(R.id.tv_lunar)));

        record("3", "5", "", "早到");

        assertEquals("数据已保存", toast());
        Piecework saved = stored().get(0);
        // Counts and amounts are stored as decimal text: 3 becomes 3.0 and an empty deduction
        // becomes 0.0.
        assertEquals("3.0", saved.getNum());
        assertEquals("0.0", saved.getDayDelMoney());
        assertEquals("早到", saved.getRemark());
        onlyRow();
        // 3 pieces at the default 10.0 plus 5 allowance make 35.
        assertEquals("35(元)", text(app.findViewById(R.id.tv_total_money)));
        // The day's cell mark ends with the piece count.
        assertTrue(text(cell(day)).endsWith("3件"));
    }

    @Test
    public void editingARowFillsTheDialogAndUpdatesTheRecord() {
        click(cell(day));
        Dialog add = openDialog();
        ((Spinner) add.findViewById(R.id.spinner_classes)).setSelection(1);
        ((Spinner) add.findViewById(R.id.spinner_unitprice)).setSelection(1);
        fill(add, "2", "1.5", "0.5");
        pressPositive(add);
        // The id is kept to show that editing updates this row instead of adding one.
        int id = stored().get(0).getId();

        click(onlyRow().findViewById(R.id.tv_edit));
        Dialog edit = latestDialog();
        assertEquals(1, ((Spinner) edit.findViewById(R.id.spinner_classes)).getSelectedItemPosition());
        assertEquals(1, ((Spinner) edit.findViewById(R.id.spinner_unitprice)).getSelectedItemPosition());
        assertEquals("2", text(edit.findViewById(R.id.edittext_num)));
        assertEquals("1.5", text(edit.findViewById(R.id.edittext_day_addmoney)));
        ((EditText) edit.findViewById(R.id.edittext_num)).setText("4");
        pressPositive(edit);

        Piecework updated = stored().get(0);
        assertEquals(id, updated.getId());
        assertEquals("4.0", updated.getNum());
        assertEquals("夜班", updated.getClasses().getName());
        // 4 pieces at 20.0, plus 1.5 minus 0.5, make 81.
        assertEquals("81(元)", text(app.findViewById(R.id.tv_total_money)));
    }

    @Test
    public void deletingTheDaysLastRecordAfterConfirmingRemovesItsMark() {
        click(cell(day));
        record("3", "", "", "");
        assertTrue(text(cell(day)).endsWith("3件"));

        click(onlyRow().findViewById(R.id.tv_del));
        confirm();

        assertTrue(stored().isEmpty());
        assertTrue(rows(app.findViewById(R.id.recycler_view)).isEmpty());
        // With no record left, the cell shows only its day number.
        assertEquals(String.valueOf(day.getDayOfMonth()), text(cell(day)));
        assertEquals("0(元)", text(app.findViewById(R.id.tv_total_money)));
    }

    @Test
    public void aRowsRemarkShowsInTheRemarkDialog() {
        click(cell(day));
        record("1", "", "", "换了模具");

        click(onlyRow().findViewById(R.id.tv_beizhu));
        ArrayList<View> found = new ArrayList<>();
        latestDialog().getWindow().getDecorView().findViewsWithText(found, "换了模具", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(found.isEmpty());
    }

    @Test
    public void marksSwitchBetweenPiecesAndIncomeAndTheHeaderOpensTheYearView() {
        click(cell(day));
        record("3", "", "", "");
        record("4.5", "", "", "");
        // Two records add up in the mark: 3 + 4.5 = 7.5 pieces.
        assertTrue(text(cell(day)).endsWith("7.5件"));

        click(app.findViewById(R.id.tv_total));
        assertEquals("元", text(app.findViewById(R.id.tv_pieces_princetype)));
        // Tapping the total switches marks to money: 7.5 × 10.0 = 75.
        assertTrue(text(cell(day)).endsWith("75元"));
        click(app.findViewById(R.id.tv_total));
        assertTrue(text(cell(day)).endsWith("7.5件"));

        click(app.findViewById(R.id.tv_month_day));
        // The header opens the year view, which shows the year in place of month and day and hides
        // tv_year.
        assertEquals(String.valueOf(day.getYear()), text(app.findViewById(R.id.tv_month_day)));
        assertEquals(View.GONE, app.findViewById(R.id.tv_year).getVisibility());
        // A month cell is described as yyyy-MM, the first seven characters of the date; picking it
        // and then today's cell returns to the day header.
        click(described(app.findViewById(R.id.calendar_view), day.toString().substring(0, 7)));
        click(cell(today));
        assertEquals(today.getMonthValue() + "月" + today.getDayOfMonth() + "日", text(app.findViewById(R.id.tv_month_day)));
        assertEquals(View.VISIBLE, app.findViewById(R.id.tv_year).getVisibility());
    }

    @Test
    public void theSavedDaysMarksAreRebuiltOnTheNextStart() {
        click(cell(day));
        record("3", "", "", "");
        record("4.5", "", "", "");

        // A second start on the same database must draw the saved total again.
        MainActivity again = startApp().get();
        View mark = described(again.findViewById(R.id.calendar_view), day.toString());
        assertTrue(text(mark).endsWith("7.5件"));
    }

    @Test
    public void theGuideTipShowsOnTheFirstStartOnly() {
        assertEquals(1, guides(app.getWindow().getDecorView()));
        // The first start of the test shows one guide; the next start shows none.
        assertEquals(0, guides(startApp().get().getWindow().getDecorView()));
    }

    private static int guides(View view) {
        // Counts GuideCaseView instances in the whole view tree, recursing through every
        // ViewGroup.
        int count = view instanceof GuideCaseView ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += guides(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }

    @Test
    public void savingRefusesACountOrAmountThatIsNoNumber() {
        Dialog dialog = openDialog();
        // Each row holds count, allowance, deduction and the expected toast; together they check a
        // missing count, then a count, an allowance and a deduction that do not parse.
        String[][] cases = {
                {"", "", "", "请输入件数！"},
                {"abc", "", "", "件数不是有效数字！"},
                {"2", "x", "", "补贴不是有效数字！"},
                {"2", "", "y", "扣款不是有效数字！"},
        };
        for (String[] c : cases) {
            fill(dialog, c[0], c[1], c[2]);
            pressPositive(dialog);
            assertEquals(c[3], toast());
        }
        // No case closes the dialog or stores a record.
        assertTrue(dialog.isShowing());
        assertTrue(PieceworkDbUtil.getPieceworksByYear(app, today.getYear()).isEmpty());
    }
}
