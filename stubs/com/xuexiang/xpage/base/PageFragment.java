// Stand-in for the page library's base fragment: opens pages in a PageActivity and closes them.
package com.xuexiang.xpage.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.xuexiang.xpage.annotation.Page;

public class PageFragment extends Fragment {

    // openPage: opens the page in its own PageActivity
    public void P(Class<? extends Fragment> page) {
        PageActivity.open(requireContext(), page, new Bundle());
    }

    // openPage with one int argument, put into the page's arguments
    public void Q(Class<? extends Fragment> page, String key, int value) {
        Bundle args = new Bundle();
        args.putInt(key, value);
        PageActivity.open(requireContext(), page, args);
    }

    // popToBack: closes this page
    public void H() {
        requireActivity().finish();
    }

    // getRootView
    public View p() {
        return getView();
    }

    // getPageTitle: the @Page name
    public String o() {
        Page page = getClass().getAnnotation(Page.class);
        return page == null ? "" : page.name();
    }
}
