// Stand-in for the page library's container activity: shows one page fragment with its arguments.
package com.xuexiang.xpage.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class XPageActivity extends AppCompatActivity {
    private static final String KEY_PAGE = "page";
    private static final String KEY_ARGS = "args";

    /**
     * Each page opens in a new activity of its own, unlike XPage, which stacks page fragments in
     * the current container.
     */
    static void open(Context context, Class<? extends Fragment> page, Bundle args) {
        context.startActivity(new Intent(context, XPageActivity.class)
                .putExtra(KEY_PAGE, page.getName())
                .putExtra(KEY_ARGS, args));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Fragment page = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra(KEY_PAGE));
            page.setArguments(getIntent().getBundleExtra(KEY_ARGS));
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        }
    }
}
