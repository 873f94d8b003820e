/*
 * Lists the stored shifts. The title bar's 增加 action opens the edit page to add a shift, and the
 * adapter's callback opens it with a shift's id to edit that shift. initView loads the list once.
 * After that, onResume reloads it only when the MMKV flag under refreshKey is true, then clears
 * the flag. The list, the adapter and the ListView share one list object, which is refilled in
 * place.
 */
package com.meldedex.jijiangongzi.fragment.piecework;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.meldedex.jijiangongzi.R;
import com.meldedex.jijiangongzi.adapter.piecework.ClassesListAdapter;
import com.meldedex.jijiangongzi.core.BaseFragment;
import com.meldedex.jijiangongzi.databinding.FragmentPieceworkClassesListBinding;
import com.meldedex.jijiangongzi.model.piecework.Classes;
import com.meldedex.jijiangongzi.utils.MMKVUtils;
import com.meldedex.jijiangongzi.utils.sqlite.PieceworkDbUtil;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;

import java.util.ArrayList;
import java.util.List;

@Page(name = "班次设置")
public class ClassesListFragment extends BaseFragment<FragmentPieceworkClassesListBinding> {

    /**
     * The edit page sets this flag to true after saving. onResume then reloads the list once and
     * clears the flag.
     */
    public static String refreshKey = "classeslist_is_need_refresh";
    /**
     * The value used when the key has never been written. With false, a fresh install does not
     * reload on its first resume, because initView has just loaded the list.
     */
    public static boolean needsRefresh = false;
    ListView listView;
    List<Classes> classesList = new ArrayList<>();
    ClassesListAdapter adapter;

    @Override
    protected TitleBar createTitleBar() {
        // Builds the same title bar as BaseFragment's default, then adds the 增加 action to it.
        TitleBar titleBar = TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), getPageTitle(), view -> popToBack());
        titleBar.addAction(new TitleBar.TextAction("增加") {
            @Override
            public void performAction(View view) {
                // Opened without a classesId argument, so the edit page injects 0 and starts in
                // adding mode.
                openPage(ClassesAddOrUpdateFragment.class);
            }
        });
        return titleBar;
    }

    @NonNull
    @Override
    protected FragmentPieceworkClassesListBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentPieceworkClassesListBinding.inflate(inflater, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onViewCreated in the fragment lifecycle, so the adapter built in
        // initView already exists here.
        if (MMKVUtils.getBoolean(refreshKey, needsRefresh)) {
            // Refills the list the adapter was built with, so notifyDataSetChanged shows the rows.
            classesList.clear();
            classesList.addAll(PieceworkDbUtil.getClassesList(getContext()));
            adapter.notifyDataSetChanged();
            // Cleared after the reload, so later resumes skip the query until the next save sets
            // the flag again.
            MMKVUtils.putValue(refreshKey, false);
        }
    }

    @Override
    protected void initView() {
        // Replaces the field's initial empty list with the loaded one. The adapter is given this
        // object, and onResume refills this same object.
        classesList = PieceworkDbUtil.getClassesList(getContext());
        adapter = new ClassesListAdapter(getContext(), R.layout.layout_piecework_classes_list_item, classesList);
        // Goes through BaseFragment's findViewById, which searches the fragment's view, so it
        // works only after the view is created.
        listView = (ListView) findViewById(R.id.list_view_class);
        listView.setAdapter(adapter);
        //跳转到班次编辑界面
        adapter.setCallback(classesId -> openPage(ClassesAddOrUpdateFragment.class, "classesId", classesId));
    }
}
