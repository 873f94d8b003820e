package com.meldedex.jijiangongzi.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.meldedex.jijiangongzi.R;
import com.meldedex.jijiangongzi.core.BaseFragment;
import com.meldedex.jijiangongzi.fragment.piecework.PieceworkAddOrUpdateFragment;
import com.meldedex.jijiangongzi.fragment.piecework.PieceworkChartFragment;
import com.meldedex.jijiangongzi.fragment.piecework.PieceworkListFragment;

/**
 * The three tabs 记账 / 明细 / 统计, all kept alive so that each tab's refresh on being shown runs
 * on a created view.
 */
public class MainActivity extends AppCompatActivity {
    private final BaseFragment<?>[] pages = {
            new PieceworkAddOrUpdateFragment(), new PieceworkListFragment(), new PieceworkChartFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pages[position].getPageTitle();
            }
        });
    }

    /**
     * The key goes first to the page on show, which the pager marks as the one with a visible
     * menu. The fragment manager's pages are asked, as it restores its own after a recreation.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            if (page.isMenuVisible() && ((BaseFragment<?>) page).handleKeyEvent(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
