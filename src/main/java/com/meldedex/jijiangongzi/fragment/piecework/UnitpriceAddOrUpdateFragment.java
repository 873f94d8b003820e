/*
 * Edits one unit price, or creates one when unitpriceId is 0. XRouter injects unitpriceId from the
 * route arguments. initView then fills the name and price fields from the database in edit mode
 * and wires up the save button. saveUnitprice validates the input, writes the record, sets MMKV
 * refresh flags read by the unit-price list, piecework and chart pages, and returns to the
 * previous page.
 */
package com.meldedex.jijiangongzi.fragment.piecework;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldedex.jijiangongzi.core.BaseFragment;
import com.meldedex.jijiangongzi.databinding.FragmentPieceworkUnitpriceAddOrUpdateBinding;
import com.meldedex.jijiangongzi.model.piecework.Unitprice;
import com.meldedex.jijiangongzi.utils.MMKVUtils;
import com.meldedex.jijiangongzi.utils.MyUtil;
import com.meldedex.jijiangongzi.utils.XToastUtils;
import com.meldedex.jijiangongzi.utils.sqlite.PieceworkDbUtil;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xrouter.launcher.XRouter;

@Page(name = "计价单价编辑")
public class UnitpriceAddOrUpdateFragment extends BaseFragment<FragmentPieceworkUnitpriceAddOrUpdateBinding> {
    @AutoWired
    int unitpriceId;
    @Override
    protected FragmentPieceworkUnitpriceAddOrUpdateBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentPieceworkUnitpriceAddOrUpdateBinding.inflate(inflater, container, false);
    }

    @Override
    protected void injectRouterParams() {
        // Fills unitpriceId from the route arguments through the generated AutoWired class;
        // initView decides between add and edit mode from that value.
        XRouter.getInstance().inject(this);
    }

    @Override
    protected void initView() {
        // 1.仅在修改模式下，加载并显示unitpriceId对应的数据
        if (unitpriceId != 0) {
            // Edit mode loads the stored record by id and shows its price through
            // MyUtil.formatNumber.
            Unitprice unitprice = PieceworkDbUtil.getUnitprice(getContext(), unitpriceId);
            binding.nameEdit.setText(unitprice.getName());
            binding.unitPriceEdit.setText(MyUtil.formatNumber(unitprice.getPrice()));
        }
        // 2.保存按钮的点击事件
        binding.saveButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                saveUnitprice();
            }
        });
    }

    /**
     * A blank name, a blank price, or a price Double.valueOf cannot parse each raises an error
     * toast and returns without saving. The stored price is the parsed value turned back into
     * text, so "5" is saved as "5.0". The flags are set and the page closes even when the save
     * reports failure.
     */
    public void saveUnitprice(){
        String name = binding.nameEdit.getText().toString();
        if (name == null || "".equals(name.trim())){
            XToastUtils.error("请输入名称！");
            return;
        }
        String unitPrice = binding.unitPriceEdit.getText().toString();
        if (unitPrice == null || "".equals(unitPrice.trim())){
            XToastUtils.error("请输入计件单价！");
            return;
        }
        Double unit ;
        try {
            unit = Double.valueOf(unitPrice);
        }catch (NumberFormatException e){
            XToastUtils.error("计件单价不是有效数字！");
            return;
        }

        Unitprice unitprice = new Unitprice(unitpriceId, name, String.valueOf(unit));
        Boolean result = PieceworkDbUtil.saveUnitprice(getContext(), unitprice);
        if (result){
            XToastUtils.success("数据已保存");
        }else {
            XToastUtils.error("数据保存失败");
        }
        // PieceworkListFragment and UnitpriceListFragment check and clear their keys in onResume,
        // so the change shows up when they come back into view.
        MMKVUtils.putValue(UnitpriceListFragment.refreshKey, true);
        MMKVUtils.putValue(PieceworkAddOrUpdateFragment.unitpriceRefreshKey,true);
        MMKVUtils.putValue(PieceworkAddOrUpdateFragment.recyclerRefreshKey,true);
        MMKVUtils.putValue(PieceworkAddOrUpdateFragment.calendarTipRefreshKey,true);
        MMKVUtils.putValue(PieceworkListFragment.recyclerRefreshKey,true);
        MMKVUtils.putValue(PieceworkListFragment.unitpriceRefreshKey,true);
        MMKVUtils.putValue(PieceworkChartFragment.REFRESH_FLAG_KEY,true);
        popToBack();
    }
}
