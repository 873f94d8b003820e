/*
 * Lists unit prices in rows with alternating backgrounds, and each row offers a delete icon and an
 * edit text. Both actions open a confirm dialog first. Confirmed delete goes through deleteItem,
 * which removes the database row, then the list entry, and sets refresh flags for two fragments.
 * Confirmed edit only passes the id to the callback, so setCallback must be called before an edit
 * is confirmed.
 */
package com.meldedex.jijiangongzi.adapter.piecework;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.meldedex.jijiangongzi.R;
import com.meldedex.jijiangongzi.fragment.piecework.PieceworkAddOrUpdateFragment;
import com.meldedex.jijiangongzi.fragment.piecework.PieceworkListFragment;
import com.meldedex.jijiangongzi.model.piecework.Unitprice;
import com.meldedex.jijiangongzi.model.piecework.UnitpriceListCallback;
import com.meldedex.jijiangongzi.utils.MMKVUtils;
import com.meldedex.jijiangongzi.utils.MyUtil;
import com.meldedex.jijiangongzi.utils.XToastUtils;
import com.meldedex.jijiangongzi.utils.sqlite.PieceworkDbUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.List;

public class UnitpriceListAdapter extends ArrayAdapter<Unitprice> {

    private int layoutId;
    private UnitpriceListCallback callback;
    /**
     * The same list object that is given to the ArrayAdapter constructor, so removing from it
     * changes what the adapter shows.
     */
    private List<Unitprice> items;
    /**
     * A fixed 13 sp used for every text in a row. Unlike the piecework adapter, it is not scaled.
     */
    private float textSize = 13f;

    public UnitpriceListAdapter(@NonNull Context context, int layoutId, @NonNull List<Unitprice> objects) {
        super(context, layoutId, objects);
        this.layoutId = layoutId;
        this.items = objects;
    }

    /**
     * The database delete runs first, and the list is touched only when it reports success. On
     * failure the row stays and an error toast is shown. position must still index the same item
     * in items, or the wrong entry is removed.
     */
    public void deleteItem(int item_id, int position) {
        boolean succList = PieceworkDbUtil.deleteUnitprice(getContext(), item_id);
        if (succList) {
            items.remove(position);
            this.notifyDataSetChanged();

            //添加、编辑计价窗口时，要重新加载计价数据；
            MMKVUtils.putValue(PieceworkAddOrUpdateFragment.unitpriceRefreshKey, true);
            MMKVUtils.putValue(PieceworkListFragment.unitpriceRefreshKey, true);
            XToastUtils.success("数据已删除！");
        } else {
            XToastUtils.error("数据删除失败！");
        }
    }

    public void setCallback(UnitpriceListCallback callback) {
        this.callback = callback;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        Unitprice unitprice = getItem(position);
        // A new view is inflated on every call and convertView is ignored, so each row reflects
        // the current item with no leftover state.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        view.setId(unitprice.getId());
        TableLayout tableLayout = view.findViewById(R.id.row_tablelayout);
        // Rows alternate by position: position 0 gives (0+1) % 2 = 1 and gets #F7F7F7, and
        // position 1 gives 2 % 2 = 0 and gets white.
        if ((position+1) % 2 == 0) {
            tableLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            tableLayout.setBackgroundColor(Color.parseColor("#F7F7F7"));
        }
        AppCompatImageView appCompatImageView =  view.findViewById(R.id.image_del);
        appCompatImageView.setOnClickListener(new View.OnClickListener() {
            /**
             * 确认删除计价
             */
            private void confirmDelete(Unitprice unitprice, int position, final DialogInterface dialog, int index) {
                // Uses the id and position captured when this row's view was built. The dialog is
                // dismissed whatever the outcome of the delete.
                deleteItem(unitprice.getId(), position);
                dialog.dismiss();
            }

            @Override
            public void onClick(View v) {
                // Nothing is deleted until the confirm button is pressed. The cancel button only
                // dismisses the dialog.
                DialogLoader.getInstance().showConfirmDialog(UnitpriceListAdapter.this.getContext(), "提示",
                        "您确定要删除吗？如果此计件单价被使用着，将无法删除哦！", "确定",  (dialog, index) ->confirmDelete(unitprice, position, dialog, index), "取消", (dialog, index) -> dialog.dismiss());
            }
        });
        TextView textView_name = view.findViewById(R.id.textview_name);
        // The name is shortened by limitLength to 8, as in the piecework rows.
        textView_name.setText(MyUtil.limitLength(unitprice.getName(),8));
        textView_name.setTextSize(textSize);
        TextView textView_unitprice = view.findViewById(R.id.textview_unitprice);
        textView_unitprice.setText(MyUtil.formatNumber(unitprice.getPrice()));
        textView_unitprice.setTextSize(textSize);
        TextView textview_edit = view.findViewById(R.id.textview_edit);
        textview_edit.setTextSize(textSize);
        textview_edit.setOnClickListener(new View.OnClickListener() {
            private void confirmEdit(Unitprice unitprice, final DialogInterface dialog, int index) {
                // Editing itself happens outside the adapter. Only the id goes to the callback,
                // which must already be set or this throws NullPointerException.
                UnitpriceListAdapter.this.callback.onUnitpriceLoaded(unitprice.getId());
                dialog.dismiss();
            }

            @Override
            public void onClick(View v) {
                DialogLoader.getInstance().showConfirmDialog(UnitpriceListAdapter.this.getContext(), "提示",
                        "您确定要修改吗？如果此计件单价被使用着，关联的记账数据也会被一起修改哦！", "确定",  (dialog, index) ->confirmEdit(unitprice, dialog, index), "取消", (dialog, index) -> dialog.dismiss());
            }
        });
        return view;
    }
}
