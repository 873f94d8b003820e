package com.meldedex.jijiangongzi.core;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;

/**
 * Base of every page: makes the view binding, then injects the router parameters, adds the title
 * bar, initialises the views and sets the listeners, in that order.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends XPageFragment {
    protected VB binding;

    protected abstract VB inflateBinding(LayoutInflater inflater, ViewGroup container);

    protected abstract void initView();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = inflateBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injectRouterParams();
        createTitleBar();
        initView();
        initListeners();
    }

    protected void injectRouterParams() {
    }

    /**
     * By default a title bar with the page name and a back action; a page without one returns
     * null.
     */
    protected TitleBar createTitleBar() {
        return TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), getPageTitle(), view -> popToBack());
    }

    protected void initListeners() {
    }

    public View findViewById(int id) {
        return getView().findViewById(id);
    }

    /**
     * Key events of the activity reach the current page here first; true means handled.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return false;
    }
}
