/*
 * Starts MainActivity under Robolectric with setup, which runs it through create, start and
 * resume. It then checks the view pager's three tab titles in order, the header's month and day
 * for today, and that paging to the second and third tabs works. Last, through PieceworkDbUtil, it
 * checks the unit price and shift rows that the first database open writes, in their stored order.
 */
package com.meldedex.jijiangongzi;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.meldedex.jijiangongzi.activity.MainActivity;
import com.meldedex.jijiangongzi.model.piecework.Classes;
import com.meldedex.jijiangongzi.model.piecework.Unitprice;
import com.meldedex.jijiangongzi.utils.sqlite.PieceworkDbUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The app starts on its three tabs and the first database open writes the default rows. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startShowsThreeTabsAndDefaultRows() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        assertEquals(List.of("记账", "明细", "统计"), titles);

        Calendar today = Calendar.getInstance();
        TextView header = activity.findViewById(R.id.tv_month_day);
        // Calendar.MONTH counts from zero, so a MONTH of 2 with DAY_OF_MONTH 5 must read 3月5日.
        assertEquals((today.get(Calendar.MONTH) + 1) + "月" + today.get(Calendar.DAY_OF_MONTH) + "日", header.getText().toString());

        pager.setCurrentItem(1);
        // Runs the work queued on the main looper so each page change settles before the next one.
        ShadowLooper.idleMainLooper();
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());

        List<String> prices = new ArrayList<>();
        for (Unitprice u : PieceworkDbUtil.getUnitpriceList(activity)) {
            prices.add(u.getName() + " " + u.getPrice());
        }
        assertEquals(List.of("物品1 10.0", "物品2 20.0"), prices);
        List<String> shifts = new ArrayList<>();
        for (Classes c : PieceworkDbUtil.getClassesList(activity)) {
            shifts.add(c.getName());
        }
        assertEquals(List.of("白班", "夜班", "早班", "中班", "晚班", "加班"), shifts);
    }
}
