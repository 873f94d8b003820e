/*
 * Tests the unit price pages end to end: the list opened from the record tab, the add and edit
 * page opened from the list, and how changes reach the database and the other pages. A fresh
 * MainActivity is started for each test. Opening a page pauses the page below and builds the
 * activity that the app asked to start. usePrice writes a record that refers to a price, to test
 * editing and deleting a price in use.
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

import android.graphics.drawable.ColorDrawable;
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

/** The unit price pages, opened from the record tab. */
@RunWith(RobolectricTestRunner.class)
public class UnitpriceTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own started app.
     */
    private final ActivityController<MainActivity> main = startApp();

    /**
     * Clicking the header asks for the list page to be started.
     */
    private ActivityController<XPageActivity> openList() {
        click(main.get().findViewById(R.id.layout_header_unitprice));
        // The main activity is paused as the system would pause it. A later resume is what lets it
        // reload.
        main.pause();
        return openedPage();
    }

    private static View row(XPageActivity list, int position) {
        ListView listView = list.findViewById(R.id.list_view_unitprice);
        // Asks the adapter for a new row view instead of reading laid-out children, so no measure
        // or layout pass is needed.
        return listView.getAdapter().getView(position, null, listView);
    }

    private static int rowCount(XPageActivity list) {
        return ((ListView) list.findViewById(R.id.list_view_unitprice)).getAdapter().getCount();
    }

    /**
     * Both fields are always set before the click, so each call checks one pair of inputs on its
     * own.
     */
    private static void save(XPageActivity edit, String name, String price) {
        ((EditText) edit.findViewById(R.id.edittext_name)).setText(name);
        ((EditText) edit.findViewById(R.id.edittext_unitprice)).setText(price);
        click(edit.findViewById(R.id.btn_save_current));
    }

    private void usePrice(int id) {
        // Stores a record whose unit price has the given id, so that price counts as in use. The
        // record is dated 2026-01-05, which getPieceworksByYear(edit, 2026) later finds.
        PieceworkDbUtil.saveOrUpdatePiecework(main.get(), new Piecework(0, new Unitprice(id, "", ""),
                new Classes(1, ""), "2", "0", "0", 0L, 2026, 1, 5, ""));
    }

    @Test
    public void theListShowsEachPriceUnderItsTitleBar() {
        XPageActivity list = openList().get();
        withText(list.getWindow().getDecorView(), "计件单价设置");
        // The two rows come from the prices the app starts with.
        assertEquals(2, rowCount(list));
        View first = row(list, 0);
        assertEquals("物品1", text(first.findViewById(R.id.textview_name)));
        // The stored price is shown without trailing zeros.
        assertEquals("10", text(first.findViewById(R.id.textview_unitprice)));
        // Rows alternate background colours: light grey on the first row, white on the second.
        assertEquals(0xFFF7F7F7, ((ColorDrawable) first.findViewById(R.id.row_tablelayout).getBackground()).getColor());
        assertEquals(0xFFFFFFFF, ((ColorDrawable) row(list, 1).findViewById(R.id.row_tablelayout).getBackground()).getColor());
    }

    @Test
    public void addingRefusesBadInputThenSavesAndOtherPagesReload() {
        ActivityController<XPageActivity> list = openList();
        click(withText(list.get().getWindow().getDecorView(), "增加"));
        list.pause();
        XPageActivity edit = openedPage().get();

        // A name of only a space counts as empty. The checks run name first, then an empty price,
        // then a price that is not a number, and each failure leaves the page open.
        save(edit, " ", "1");
        assertEquals("请输入名称！", toast());
        save(edit, "一二三四五六七八九", "");
        assertEquals("请输入计件单价！", toast());
        save(edit, "一二三四五六七八九", "1,5");
        assertEquals("计件单价不是有效数字！", toast());
        assertFalse(edit.isFinishing());

        // "12.50" passes. Saving shows a toast and finishes the edit page.
        save(edit, "一二三四五六七八九", "12.50");
        assertEquals("数据已保存", toast());
        assertTrue(edit.isFinishing());
        // Resuming the list reloads it, and the new price appears as the third row.
        list.resume();
        assertEquals(3, rowCount(list.get()));
        // The nine-character name is shown as its first eight characters followed by "…".
        assertEquals("一二三四五六七八…", text(row(list.get(), 2).findViewById(R.id.textview_name)));
        assertEquals("12.5", text(row(list.get(), 2).findViewById(R.id.textview_unitprice)));

        // The record tab reloads prices on resume, so its dialog's spinner lists all three.
        main.resume();
        click(main.get().findViewById(R.id.edit_date));
        assertEquals(3, ((Spinner) latestDialog().findViewById(R.id.spinner_unitprice)).getCount());
    }

    @Test
    public void editingAfterConfirmingOpensTheStoredPriceAndUpdatesIt() {
        usePrice(1);
        XPageActivity list = openList().get();
        // Editing goes through a confirm dialog first, and only then is the edit page opened with
        // the stored values.
        click(row(list, 0).findViewById(R.id.textview_edit));
        confirm();
        XPageActivity edit = openedPage().get();
        assertEquals("物品1", text(edit.findViewById(R.id.edittext_name)));
        assertEquals("10", text(edit.findViewById(R.id.edittext_unitprice)));

        save(edit, "物品1", "11");

        // The price is stored as the text of a double, so "11" becomes "11.0".
        assertEquals("11.0", PieceworkDbUtil.getUnitprice(edit, 1).getPrice());
        // The row count stays at 2, so saving an existing price updates it and adds no new row.
        assertEquals(2, PieceworkDbUtil.getUnitpriceList(edit).size());
        // The saved record shows the new price, so records refer to the price by id and hold no
        // copy of it.
        assertEquals("11.0", PieceworkDbUtil.getPieceworksByYear(edit, 2026).get(0).getUnitprice().getPrice());
    }

    @Test
    public void deletingAfterConfirmingRemovesAnUnusedPriceAndRefusesAUsedOne() {
        usePrice(1);
        XPageActivity list = openList().get();

        // The first row holds the price that usePrice(1) put in use. Deleting it is refused after
        // the confirm, and the list keeps both rows.
        click(row(list, 0).findViewById(R.id.image_del));
        confirm();
        assertEquals("数据删除失败！", toast());
        assertEquals(2, rowCount(list));

        // The unused second price is deleted both from the list on screen and from the database.
        click(row(list, 1).findViewById(R.id.image_del));
        confirm();
        assertEquals("数据已删除！", toast());
        assertEquals(1, rowCount(list));
        assertEquals(1, PieceworkDbUtil.getUnitpriceList(list).size());
    }
}
