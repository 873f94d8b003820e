/*
 * Shows Classes records in a list, one inflated row per item with alternating background, the
 * name, and delete and edit controls. Both controls open a confirm dialog first. Confirming delete
 * removes the record from the database through PieceworkDbUtil. Only when that succeeds does it
 * also remove the record from the backing list and set refresh flags in MMKVUtils for the
 * add/update and list fragments. Confirming edit only hands the record id to the
 * ClassesListCallback, so setCallback must be called before any edit is confirmed.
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
import com.meldedex.jijiangongzi.model.piecework.Classes;
import com.meldedex.jijiangongzi.model.piecework.ClassesListCallback;
import com.meldedex.jijiangongzi.utils.MMKVUtils;
import com.meldedex.jijiangongzi.utils.MyUtil;
import com.meldedex.jijiangongzi.utils.XToastUtils;
import com.meldedex.jijiangongzi.utils.sqlite.PieceworkDbUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.List;

public class ClassesListAdapter extends ArrayAdapter<Classes> {
    /**
     * Receives the id chosen for editing; it stays null until setCallback is called and must be
     * set before an edit is confirmed.
     */
    private ClassesListCallback callback;
    private int layoutRes;
    /**
     * The same list passed to super; deleteClasses removes from it by index, so positions here
     * match the positions getView receives.
     */
    private List<Classes> classesList;
    /**
     * Used for both the name and the edit label through TextView.setTextSize(float), which reads
     * the value as sp.
     */
    private float textSize = 13f;
    public ClassesListAdapter(@NonNull Context context, int layoutId, @NonNull List<Classes> objects) {
        super(context, layoutId, objects);
        this.layoutRes = layoutId;
        this.classesList = objects;
    }
    /**
     * 删除班次
     * @param cId
     */
    public void deleteClasses(int cId,int position) {
        // The database delete runs first; the in-memory list and the refresh flags change only
        // when it reports success, so a failed delete leaves the row in place and only shows an
        // error toast.
        boolean flag = PieceworkDbUtil.deleteClasses(getContext(), cId);
        //删除成功之后，把列表里面的数据也删除掉
        if(flag){
            classesList.remove(position);
            notifyDataSetChanged();
            // Both keys are set to true so each fragment that checks its own key can tell the
            // Classes data changed.
            MMKVUtils.putValue(PieceworkAddOrUpdateFragment.classesRefreshKey,true);
            MMKVUtils.putValue(PieceworkListFragment.classesRefreshKey,true);//【通知列表需要刷新】
            XToastUtils.success("数据已删除！");
        }else{
            XToastUtils.error("数据删除失败！");
        }

    }

    public void setCallback(ClassesListCallback callback) {
        this.callback = callback;
    }




    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Classes classes = getItem(position); // 获取当前项的班次
        View view = LayoutInflater.from(getContext()).inflate(layoutRes,parent,false);
        // The row view's id is set to the record id, so the id can be read back from the view
        // itself.
        view.setId(classes.getId());
        TableLayout tablelayout_row = view.findViewById(R.id.row_tablelayout);
        // Example: position 0 is row 1, (0+1)%2 is 1, so it gets #F7F7F7; position 1 gives (1+1)%2
        // = 0 and gets white.
        if ((position + 1) % 2 == 0) {//position从0开始，按行号奇偶交替设置背景色
            tablelayout_row.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            tablelayout_row.setBackgroundColor(Color.parseColor("#F7F7F7"));
        }
        //删除按钮
        AppCompatImageView imageViewdel = view.findViewById(R.id.image_del);
        imageViewdel.setOnClickListener(new View.OnClickListener() {
            // Uses the position captured when this row was bound, which deleteClasses needs as the
            // list index.
            private void confirmDelete(Classes classes, int position, DialogInterface dialog, int id) {
                    deleteClasses(classes.getId(),position);
                    dialog.dismiss();
            }

            @Override
            public void onClick(View v) {
                DialogLoader.getInstance()
                        .showConfirmDialog(getContext()
                                , "提示"
                                , "您确定要删除吗？如果此班次被使用着，将无法删除哦！"
                                , "确定"
                                , (dialog, id) -> confirmDelete(classes,position,dialog, id)
                                , "取消"
                                , (dialog, id) -> dialog.dismiss());
            }
        });
        //班次名称
        TextView textviewName = view.findViewById(R.id.textview_name);
        // The name is passed through MyUtil.limitLength with a limit of 8 before display.
        textviewName.setText(MyUtil.limitLength(classes.getName(), 8)); // 设置TextView的文本为班次名称
        textviewName.setTextSize(textSize);

        //编辑按钮
        TextView textView_edit = view.findViewById(R.id.textview_edit);
        textView_edit.setTextSize(textSize);
        textView_edit.setOnClickListener(new View.OnClickListener() {
            private void confirmEdit(Classes classes, DialogInterface dialog, int id) {                   //数据加载到更新页面
                // Only the id goes to the callback; loading the record into the update page is
                // left to whoever implements the callback.
                callback.onClassesLoaded(classes.getId());
                dialog.dismiss();
            }

            @Override
            public void onClick(View v) {
                DialogLoader.getInstance()
                        .showConfirmDialog(getContext()
                                , "提示"
                                , "您确定要修改吗？如果此班次被使用着，关联的记账数据也会被一起修改哦！"
                                , "确定"
                                , (dialog, id) -> confirmEdit(classes,dialog, id)
                                , "取消"
                                , (dialog, id) -> dialog.dismiss());
            }
        });
        // A fresh view is inflated on every call, so colors and listeners are never carried over
        // from an earlier row.
        return view;
    }
}
