// Stand-in for the page library's base fragment: opens pages in an XPageActivity and closes them.
package com.xuexiang.xpage.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.xuexiang.xpage.annotation.Page;

public class XPageFragment extends Fragment {

    // opens the page in its own XPageActivity
    public void openPage(Class<? extends Fragment> page) {
        XPageActivity.open(requireContext(), page, new Bundle());
    }

    // opens it with one int argument, put into the page's arguments
    public void openPage(Class<? extends Fragment> page, String key, int value) {
        Bundle args = new Bundle();
        args.putInt(key, value);
        XPageActivity.open(requireContext(), page, args);
    }

    // closes this page
    public void popToBack() {
        requireActivity().finish();
    }

    public View getRootView() {
        return getView();
    }

    // the @Page name
    public String getPageTitle() {
        Page page = getClass().getAnnotation(Page.class);
        return page == null ? "" : page.name();
    }
}
