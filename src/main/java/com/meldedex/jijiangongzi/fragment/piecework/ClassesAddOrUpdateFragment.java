/*
 * A shift edit page. BaseFragment calls injectRouterParams before initView, so classesId is set
 * when initView runs. initView then fills the name field from the database for an existing shift
 * and wires the save button. Saving rejects a blank name, writes the shift through
 * PieceworkDbUtil, shows the result and raises the refresh flags of the other shift-showing pages
 * in MMKV. It then returns to the previous page.
 */
package com.meldedex.jijiangongzi.fragment.piecework;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.meldedex.jijiangongzi.core.BaseFragment;
import com.meldedex.jijiangongzi.databinding.FragmentPieceworkClassesAddOrUpdateBinding;
import com.meldedex.jijiangongzi.model.piecework.Classes;
import com.meldedex.jijiangongzi.utils.MMKVUtils;
import com.meldedex.jijiangongzi.utils.XToastUtils;
import com.meldedex.jijiangongzi.utils.sqlite.PieceworkDbUtil;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xrouter.launcher.XRouter;

/**
 * Adds a shift when classesId is 0, and otherwise edits the stored one with that id.
 */
@Page(name = "班次编辑")
public class ClassesAddOrUpdateFragment extends BaseFragment<FragmentPieceworkClassesAddOrUpdateBinding> {
    /**
     * Package-private, so the generated injector in this package can assign it directly.
     */
    @AutoWired
    int classesId;

    @Override
    protected FragmentPieceworkClassesAddOrUpdateBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentPieceworkClassesAddOrUpdateBinding.inflate(inflater, container, false);
    }

    @Override
    protected void injectRouterParams() {
        // Has to run before initView, which reads classesId. BaseFragment's onViewCreated keeps
        // that order.
        XRouter.getInstance().inject(this);
    }

    @Override
    protected void initView() {
        if (classesId != 0) {
            // getClasses returns null when no shift has this id, and getName would then throw. The
            // id passed in must be a stored one.
            binding.nameEdit.setText(PieceworkDbUtil.getClasses(getContext(), classesId).getName());
        }
        binding.saveButton.setOnClickListener(v -> saveClasses());
    }

    public void saveClasses() {
        String name = binding.nameEdit.getText().toString();
        // A name of only spaces counts as empty. An accepted name is stored as typed, without
        // trimming.
        if ("".equals(name.trim())) {
            XToastUtils.error("请输入名称！");
            return;
        }
        // With classesId 0 the save inserts a new shift; with any other id it updates that row.
        if (PieceworkDbUtil.saveClasses(getContext(), new Classes(classesId, name))) {
            XToastUtils.success("数据已保存");
        } else {
            XToastUtils.error("数据保存失败");
        }
        // Every page that shows shifts reloads on its next resume.
        MMKVUtils.putValue(ClassesListFragment.refreshKey, true);
        MMKVUtils.putValue(PieceworkAddOrUpdateFragment.classesRefreshKey, true);
        MMKVUtils.putValue(PieceworkAddOrUpdateFragment.recyclerRefreshKey, true);
        MMKVUtils.putValue(PieceworkListFragment.recyclerRefreshKey, true);
        MMKVUtils.putValue(PieceworkListFragment.classesRefreshKey, true);
        MMKVUtils.putValue(PieceworkChartFragment.REFRESH_FLAG_KEY, true);
        // The flags are written before going back, so the list page's onResume that follows
        // already sees its flag as true.
        popToBack();
    }
}
