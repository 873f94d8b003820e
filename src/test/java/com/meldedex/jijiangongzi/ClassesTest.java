/*
 * Opens the shift list page from the record tab's shift entry, pausing the main activity as the
 * new XPageActivity takes over. It reads both the list's adapter and the shift table through
 * PieceworkDbUtil. Tests cover the list, adding with a blank name refused, editing and deleting
 * after a confirmation, and a delete refused while a record still uses the shift.
 */
package com.meldedex.jijiangongzi;

import static com.meldedex.jijiangongzi.TestSupport.click;
import static com.meldedex.jijiangongzi.TestSupport.confirm;
import static com.meldedex.jijiangongzi.TestSupport.latestDialog;
import static com.meldedex.jijiangongzi.TestSupport.openedPage;
import static com.meldedex.jijiangongzi.TestSupport.startApp;
import static com.meldedex.jijiangongzi.TestSupport.text;
import static com.meldedex.jijiangongzi.TestSupport.toast;
import static com.meldedex.jijiangongzi.TestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.meldedex.jijiangongzi.activity.MainActivity;
import com.meldedex.jijiangongzi.model.piecework.Classes;
import com.meldedex.jijiangongzi.model.piecework.Piecework;
import com.meldedex.jijiangongzi.model.piecework.Unitprice;
import com.meldedex.jijiangongzi.utils.sqlite.PieceworkDbUtil;
import com.xuexiang.xpage.base.XPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The shift pages, opened from the record tab. */
@RunWith(RobolectricTestRunner.class)
public class ClassesTest {
    /**
     * A field initializer, so each test starts from a fresh app.
     */
    private final ActivityController<MainActivity> main = startApp();

    private ActivityController<XPageActivity> openList() {
        click(main.get().findViewById(R.id.layout_classes));
        // Pausing mirrors the main activity being covered by the page it opens.
        main.pause();
        return openedPage();
    }

    private static View row(XPageActivity list, int position) {
        ListView listView = list.findViewById(R.id.list_view_class);
        // A null convertView makes the adapter build a fresh row, so rows beyond those laid out
        // can be read.
        return listView.getAdapter().getView(position, null, listView);
    }

    private static int rowCount(XPageActivity list) {
        return ((ListView) list.findViewById(R.id.list_view_class)).getAdapter().getCount();
    }

    private static void save(XPageActivity edit, String name) {
        ((EditText) edit.findViewById(R.id.edittext_name)).setText(name);
        click(edit.findViewById(R.id.btn_save_current));
    }

    private void useShift(int id) {
        // A record of two pieces under unit price 1 and the given shift id, in a fixed year that
        // later lookups query.
        PieceworkDbUtil.saveOrUpdatePiecework(main.get(), new Piecework(0, new Unitprice(1, "", ""),
                new Classes(id, ""), "2", "0", "0", 0L, 2026, 1, 5, ""));
    }

    @Test
    public void theListShowsEveryShift() {
        XPageActivity list = openList().get();
        withText(list.getWindow().getDecorView(), "班次设置");
        assertEquals(6, rowCount(list));
        assertEquals("加班", text(row(list, 5).findViewById(R.id.textview_name)));
    }

    @Test
    public void addingRefusesAnEmptyNameThenSavesAndTheRecordDialogShowsIt() {
        ActivityController<XPageActivity> list = openList();
        click(withText(list.get().getWindow().getDecorView(), "增加"));
        list.pause();
        XPageActivity edit = openedPage().get();

        // A name of spaces counts as empty: the toast asks for a name and the page stays open.
        save(edit, "  ");
        assertEquals("请输入名称！", toast());
        assertFalse(edit.isFinishing());

        save(edit, "通宵班次一二三");
        assertEquals("数据已保存", toast());
        assertTrue(edit.isFinishing());
        // Resuming the list shows the new shift as a seventh row.
        list.resume();
        assertEquals(7, rowCount(list.get()));

        main.resume();
        click(main.get().findViewById(R.id.edit_date));
        Spinner shifts = latestDialog().findViewById(R.id.spinner_classes);
        // In the record dialog's spinner the new shift follows the six defaults, at index 6.
        assertEquals("通宵班次一二三", shifts.getAdapter().getItem(6));
    }

    @Test
    public void editingAfterConfirmingOpensTheStoredShiftAndUpdatesIt() {
        useShift(2);
        XPageActivity list = openList().get();
        // Row 1 is 夜班, the shift the record uses.
        click(row(list, 1).findViewById(R.id.textview_edit));
        confirm();
        XPageActivity edit = openedPage().get();
        assertEquals("夜班", text(edit.findViewById(R.id.edittext_name)));

        save(edit, "大夜班");

        // The record shows the renamed shift and the table still holds six rows, so the save
        // updated the shift in place.
        assertEquals("大夜班", PieceworkDbUtil.getPieceworksByYear(edit, 2026).get(0).getClasses().getName());
        assertEquals(6, PieceworkDbUtil.getClassesList(edit).size());
    }

    @Test
    public void deletingAfterConfirmingRemovesAnUnusedShiftAndRefusesAUsedOne() {
        useShift(1);
        XPageActivity list = openList().get();

        // Row 0 is 白班, id 1, which the record uses, so its delete fails and all six rows stay; row
        // 5, 加班, is unused and goes.
        click(row(list, 0).findViewById(R.id.image_del));
        confirm();
        assertEquals("数据删除失败！", toast());
        assertEquals(6, rowCount(list));

        click(row(list, 5).findViewById(R.id.image_del));
        confirm();
        assertEquals("数据已删除！", toast());
        assertEquals(5, rowCount(list));
        assertEquals(5, PieceworkDbUtil.getClassesList(list).size());
    }
}
