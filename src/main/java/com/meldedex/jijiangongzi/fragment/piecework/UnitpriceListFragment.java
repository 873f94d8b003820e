/*
 * Lists all unit prices in a ListView. An '增加' title-bar action opens the edit page empty, and a
 * per-item callback opens it with that entry's id. The list is read from the database in initView.
 * After that, onResume reloads it only when the MMKV flag under refreshKey is set, which the edit
 * page does after saving, and then clears the flag.
 */
package com.meldedex.jijiangongzi.fragment.piecework;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.meldedex.jijiangongzi.R;
import com.meldedex.jijiangongzi.adapter.piecework.UnitpriceListAdapter;
import com.meldedex.jijiangongzi.core.BaseFragment;
import com.meldedex.jijiangongzi.databinding.FragmentPieceworkUnitpriceListBinding;
import com.meldedex.jijiangongzi.model.piecework.Unitprice;
import com.meldedex.jijiangongzi.model.piecework.UnitpriceListCallback;
import com.meldedex.jijiangongzi.utils.MMKVUtils;
import com.meldedex.jijiangongzi.utils.sqlite.PieceworkDbUtil;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;

import java.util.ArrayList;
import java.util.List;

@Page(name = "计件单价设置")
public class UnitpriceListFragment extends BaseFragment<FragmentPieceworkUnitpriceListBinding> {

    public static String refreshKey = "unitpricelist_is_need_refresh";
    public static boolean needsRefresh = false;
    ListView listView;
    //数据
    List<Unitprice> unitprices = new ArrayList<>();
    /**
     * Built in initView around the same unitprices object, which reloadUnitprices later refills in
     * place.
     */
    UnitpriceListAdapter adapter ;
    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), getPageTitle(), view -> onBackClick(view));
        titleBar.addAction(new TitleBar.TextAction("增加") {
            @Override
            public void performAction(View view) {
                // Opened without arguments, so the edit page's unitpriceId is 0 and it adds a new
                // entry.
                openPage(UnitpriceAddOrUpdateFragment.class);
            }
        });
        return titleBar;
    }

    private void onBackClick(View view) {
        popToBack();
    }

    @NonNull
    @Override
    protected FragmentPieceworkUnitpriceListBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentPieceworkUnitpriceListBinding.inflate(inflater, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        //检查刷新标志
        if (MMKVUtils.getBoolean(refreshKey,needsRefresh)){
            //重新加载数据
            reloadUnitprices();
            MMKVUtils.putValue(refreshKey, false);
        }
    }

    @Override
    protected void initView() {
        //数据
        unitprices = PieceworkDbUtil.getUnitpriceList(getContext());
        adapter = new UnitpriceListAdapter(getContext(), R.layout.layout_piecework_unitprice_list_item, unitprices);

        listView = (ListView) findViewById(R.id.list_view_unitprice);//获取视图布局
        listView.setAdapter(adapter);

        UnitpriceListCallback callback = new UnitpriceListCallback() {
            @Override
            public void onUnitpriceLoaded(int unitpriceId) {
                //跳转到计件单价编辑界面
                openPage(UnitpriceAddOrUpdateFragment.class, "unitpriceId", unitpriceId);
            }
        };
        adapter.setCallback(callback);
    }
    //重新从数据库中读取数据
    public void reloadUnitprices(){
        // The adapter was given this list object in initView, so the list is emptied and refilled
        // in place rather than replaced, and the adapter is then told to redraw.
        unitprices.clear();
        unitprices.addAll(PieceworkDbUtil.getUnitpriceList(getContext()));
        adapter.notifyDataSetChanged();
    }


}
