/*
 * Tests three parts of the app that keep or hand out state: the settings store, the router's
 * serialization service, and a pagination object. They also check how lots compare for equality.
 * Each test starts the app through TestSupport or calls the classes directly. The tests do not
 * depend on each other's order.
 */
package com.meldedex.jijiangongzi;

import static com.meldedex.jijiangongzi.TestSupport.click;
import static com.meldedex.jijiangongzi.TestSupport.latestDialog;
import static com.meldedex.jijiangongzi.TestSupport.pressPositive;
import static com.meldedex.jijiangongzi.TestSupport.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.meldedex.jijiangongzi.activity.MainActivity;
import com.meldedex.jijiangongzi.fragment.piecework.PieceworkChartFragment;
import com.meldedex.jijiangongzi.model.MyPage;
import com.meldedex.jijiangongzi.model.piecework.Classes;
import com.meldedex.jijiangongzi.model.random.Qian;
import com.meldedex.jijiangongzi.utils.MMKVUtils;
import com.meldedex.jijiangongzi.utils.service.JsonSerializationService;
import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.launcher.XRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The settings store, the router's service and the pagination figures; the lots' equality. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Test
    public void aFlagPutByTheRecordTabSurvivesARestartAndTheChartTabClearsIt() {
        // setup() takes the activity through create, start and resume, so all three tabs already
        // have views.
        MainActivity app = startApp().get();
        click(app.findViewById(R.id.edit_date));
        // Clicking the date field opens the entry dialog. Pressing its positive button with a
        // count of 1 saves a record, and the record tab sets the flag when it saves.
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.edittext_num)).setText("1");
        pressPositive(dialog);

        // The store is initialised again before the read, so the flag is taken from storage and
        // not from anything held by the running page.
        MMKVUtils.init(RuntimeEnvironment.getApplication());
        assertTrue(MMKVUtils.getBoolean(PieceworkChartFragment.REFRESH_FLAG_KEY, false));
        ((ViewPager) app.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Switching tabs only queues work on the main looper. Idling runs the chart tab's refresh,
        // which is what clears the flag.
        TestSupport.idle();
        assertFalse(MMKVUtils.getBoolean(PieceworkChartFragment.REFRESH_FLAG_KEY, true));
    }

    @Test
    public void putValueStoresHandledTypesAndRefusesOthers() {
        startApp();
        // Each handled type (int, String, long) is reported as stored and reads back through its
        // own getter.
        assertTrue(MMKVUtils.putValue("n", 7));
        assertTrue(MMKVUtils.putValue("s", "七"));
        assertTrue(MMKVUtils.putValue("l", 7L));
        assertEquals(7, MMKVUtils.getInt("n", 0));
        assertEquals("七", MMKVUtils.getString("s", ""));
        assertEquals(7L, MMKVUtils.getLong("l", 0L));
        MMKVUtils.remove("s");
        // After remove, the getter falls back to the given default.
        assertEquals("无", MMKVUtils.getString("s", "无"));

        // An arbitrary object and null are both refused with false, and nothing is written under
        // their key.
        assertFalse(MMKVUtils.putValue("o", new Object()));
        assertFalse(MMKVUtils.putValue("o", null));
        assertEquals("无", MMKVUtils.getString("o", "无"));
    }

    @Test
    public void theRouterHandsOutTheJsonService() {
        // The service is looked up by its interface. The router must resolve it to the app's JSON
        // implementation.
        SerializationService service = XRouter.getInstance().navigation(SerializationService.class);
        assertTrue(service instanceof JsonSerializationService);
        // The expected JSON fixes the field order as id, then name.
        assertEquals("{\"id\":3,\"name\":\"早班\"}", service.object2Json(new Classes(3, "早班")));
    }

    @Test
    public void pagesFollowTheCommentsExampleAndStopAtTheLast() {
        // The expected figures are ten pages in all and 4 as the next page.
        MyPage page = new MyPage(3, 10L, 95L, 5L);
        assertEquals(Long.valueOf(10), page.getTotalPages());
        assertEquals(Long.valueOf(4), page.getNextPage());

        // With the page number set to 10, the last page, the recalculated next page stays at 10
        // instead of going past the end.
        page.setPageNum(10L);
        page.calculatePages();
        assertEquals(Long.valueOf(10), page.getNextPage());
    }

    @Test
    public void lotsWithOneIdAreOneEntryInAHashSet() {
        // Two lots with the same id but different text collapse into one set entry, so equality
        // and hash code ignore the text.
        Set<Qian> lots = new HashSet<>(List.of(new Qian(1, "上签"), new Qian(1, "下签")));
        assertEquals(1, lots.size());
    }
}
