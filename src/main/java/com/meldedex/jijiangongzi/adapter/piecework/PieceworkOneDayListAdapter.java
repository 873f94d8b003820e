/*
 * Binds one piecework record per row of a recycler list, sizing every icon, text and margin by a
 * screen-width scale factor before filling in the record's values. bindData runs on each bind and
 * first rewrites the layout params and text sizes of the row's views, then sets the texts from the
 * Piecework, then attaches click listeners. Edit, delete and remark clicks pass the record's id to
 * the shared callback, so setCallback must be called before any row can be tapped. getScaleFactor
 * and dpToPx supply every size: a dp value times the factor, converted to pixels.
 */
package com.meldedex.jijiangongzi.adapter.piecework;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.meldedex.jijiangongzi.R;
import com.meldedex.jijiangongzi.ad.UIUtils;
import com.meldedex.jijiangongzi.model.piecework.Piecework;
import com.meldedex.jijiangongzi.model.piecework.PieceworkOneDayListCallback;
import com.meldedex.jijiangongzi.model.piecework.PieceworkUtil;
import com.meldedex.jijiangongzi.utils.MyUtil;
import com.xuexiang.xui.XUI;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class PieceworkOneDayListAdapter extends BaseRecyclerAdapter<Piecework> {
    /**
     * Receives the edit, delete and remark actions. Set only through setCallback, and it stays
     * null until then.
     */
    private PieceworkOneDayListCallback callback;

    /**
     * Converts dp to pixels with the display density, adding 0.5 before the int cast so positive
     * values round to nearest. For example, 16 dp at density 2.625 gives 42.0 + 0.5 = 42.5, which
     * truncates to 42 px.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, Piecework piecework) {
        RadiusImageView iv_date = holder.findViewById(R.id.iv_date);
        RelativeLayout.LayoutParams iv_date_layoutParams = (RelativeLayout.LayoutParams) iv_date.getLayoutParams();
        iv_date_layoutParams.setMargins(0,0,0,0);
        // Width and height are the same scaled 16 dp, so the icon stays square at any scale
        // factor.
        iv_date_layoutParams.width = dpToPx(XUI.getContext(), 16f * getScaleFactor());
        iv_date_layoutParams.height = dpToPx(XUI.getContext(), 16f * getScaleFactor());
        TextView tv_date = holder.findViewById(R.id.tv_date);
        tv_date.setTextSize(13f * getScaleFactor());
        RelativeLayout.LayoutParams tv_date_layoutParams = (RelativeLayout.LayoutParams) tv_date.getLayoutParams();
        tv_date_layoutParams.setMargins(dpToPx(XUI.getContext(), 4f * getScaleFactor()),0,0,0);

        RadiusImageView iv_classes = holder.findViewById(R.id.iv_classes);
        RelativeLayout.LayoutParams iv_classes_layoutParams = (RelativeLayout.LayoutParams) iv_classes.getLayoutParams();
        // The classes, num and koukuan icons get a scaled 210 dp left margin. The date, unitprice,
        // butie and totalmoney icons get zero.
        iv_classes_layoutParams.setMargins(dpToPx(XUI.getContext(), 210f * getScaleFactor()),0,0,0);
        iv_classes_layoutParams.width = dpToPx(XUI.getContext(), 16f * getScaleFactor());
        iv_classes_layoutParams.height = dpToPx(XUI.getContext(), 16f * getScaleFactor());
        TextView tv_classes = holder.findViewById(R.id.tv_classes);
        tv_classes.setTextSize(13f * getScaleFactor());
        RelativeLayout.LayoutParams tv_classes_layoutParams = (RelativeLayout.LayoutParams) tv_classes.getLayoutParams();
        tv_classes_layoutParams.setMargins(dpToPx(XUI.getContext(), 4f * getScaleFactor()),0,0,0);

        RadiusImageView iv_unitprice = holder.findViewById(R.id.iv_unitprice);
        RelativeLayout.LayoutParams iv_unitprice_layoutParams = (RelativeLayout.LayoutParams) iv_unitprice.getLayoutParams();
        iv_unitprice_layoutParams.setMargins(0,0,0,0);
        iv_unitprice_layoutParams.width = dpToPx(XUI.getContext(), 16f * getScaleFactor());
        iv_unitprice_layoutParams.height = dpToPx(XUI.getContext(), 16f * getScaleFactor());
        TextView tv_unitprice = holder.findViewById(R.id.tv_unitprice);
        tv_unitprice.setTextSize(13f * getScaleFactor());
        RelativeLayout.LayoutParams tv_unitprice_layoutParams = (RelativeLayout.LayoutParams) tv_unitprice.getLayoutParams();
        tv_unitprice_layoutParams.setMargins(dpToPx(XUI.getContext(), 4f * getScaleFactor()),0,0,0);

        RadiusImageView iv_num = holder.findViewById(R.id.iv_num);
        RelativeLayout.LayoutParams iv_num_layoutParams = (RelativeLayout.LayoutParams) iv_num.getLayoutParams();
        iv_num_layoutParams.setMargins(dpToPx(XUI.getContext(), 210f * getScaleFactor()),0,0,0);
        iv_num_layoutParams.width = dpToPx(XUI.getContext(), 16f * getScaleFactor());
        iv_num_layoutParams.height = dpToPx(XUI.getContext(), 16f * getScaleFactor());
        TextView tv_num = holder.findViewById(R.id.tv_num);
        tv_num.setTextSize(13f * getScaleFactor());
        RelativeLayout.LayoutParams tv_num_layoutParams = (RelativeLayout.LayoutParams) tv_num.getLayoutParams();
        tv_num_layoutParams.setMargins(dpToPx(XUI.getContext(), 4f * getScaleFactor()),0,0,0);

        RadiusImageView iv_butie = holder.findViewById(R.id.iv_butie);
        RelativeLayout.LayoutParams iv_butie_layoutParams = (RelativeLayout.LayoutParams) iv_butie.getLayoutParams();
        iv_butie_layoutParams.setMargins(0,0,0,0);
        iv_butie_layoutParams.width = dpToPx(XUI.getContext(), 16f * getScaleFactor());
        iv_butie_layoutParams.height = dpToPx(XUI.getContext(), 16f * getScaleFactor());
        TextView tv_butie = holder.findViewById(R.id.tv_butie);
        tv_butie.setTextSize(13f * getScaleFactor());
        RelativeLayout.LayoutParams tv_butie_layoutParams = (RelativeLayout.LayoutParams) tv_butie.getLayoutParams();
        tv_butie_layoutParams.setMargins(dpToPx(XUI.getContext(), 4f * getScaleFactor()),0,0,0);

        RadiusImageView iv_koukuan = holder.findViewById(R.id.iv_koukuan);
        RelativeLayout.LayoutParams iv_koukuan_layoutParams = (RelativeLayout.LayoutParams) iv_koukuan.getLayoutParams();
        iv_koukuan_layoutParams.setMargins(dpToPx(XUI.getContext(), 210f * getScaleFactor()),0,0,0);
        iv_koukuan_layoutParams.width = dpToPx(XUI.getContext(), 16f * getScaleFactor());
        iv_koukuan_layoutParams.height = dpToPx(XUI.getContext(), 16f * getScaleFactor());
        TextView tv_koukuan = holder.findViewById(R.id.tv_koukuan);
        tv_koukuan.setTextSize(13f * getScaleFactor());
        RelativeLayout.LayoutParams tv_koukuan_layoutParams = (RelativeLayout.LayoutParams) tv_koukuan.getLayoutParams();
        tv_koukuan_layoutParams.setMargins(dpToPx(XUI.getContext(), 4f * getScaleFactor()),0,0,0);


        RadiusImageView iv_totalmoney = holder.findViewById(R.id.iv_totalmoney);
        RelativeLayout.LayoutParams iv_totalmoney_layoutParams = (RelativeLayout.LayoutParams) iv_totalmoney.getLayoutParams();
        iv_totalmoney_layoutParams.setMargins(0,0,0,0);
        iv_totalmoney_layoutParams.width = dpToPx(XUI.getContext(), 16f * getScaleFactor());
        iv_totalmoney_layoutParams.height = dpToPx(XUI.getContext(), 16f * getScaleFactor());
        TextView tv_totalmoney = holder.findViewById(R.id.tv_totalmoney);
        // The total is drawn at 15 sp scaled, larger than the 13 sp used by the other texts.
        tv_totalmoney.setTextSize(15f * getScaleFactor());
        RelativeLayout.LayoutParams tv_totalmoney_layoutParams = (RelativeLayout.LayoutParams) tv_totalmoney.getLayoutParams();
        tv_totalmoney_layoutParams.setMargins(dpToPx(XUI.getContext(), 4f * getScaleFactor()),0,0,0);

        AppCompatImageView iv_edit = holder.findViewById(R.id.iv_edit);
        LinearLayout.LayoutParams iv_edit_layoutParams = (LinearLayout.LayoutParams)iv_edit.getLayoutParams();
        iv_edit_layoutParams.setMargins(0,0,0,0);
        iv_edit_layoutParams.width = dpToPx(XUI.getContext(), 16f * getScaleFactor());
        iv_edit_layoutParams.height = dpToPx(XUI.getContext(), 16f * getScaleFactor());
        TextView tv_edit = holder.findViewById(R.id.tv_edit);
        tv_edit.setTextSize(13f * getScaleFactor());
        LinearLayout.LayoutParams tv_edit_layoutParams = (LinearLayout.LayoutParams) tv_edit.getLayoutParams();
        // The edit and delete texts sit 5 dp from their icons, while the record texts above use 4
        // dp.
        tv_edit_layoutParams.setMargins(dpToPx(XUI.getContext(), 5f * getScaleFactor()),0,0,0);

        AppCompatImageView iv_del = holder.findViewById(R.id.iv_del);
        LinearLayout.LayoutParams iv_del_layoutParams = (LinearLayout.LayoutParams)iv_del.getLayoutParams();
        // The scaled 30 dp left margin spaces the delete icon away from the edit text before it.
        iv_del_layoutParams.setMargins(dpToPx(XUI.getContext(), 30f * getScaleFactor()),0,0,0);
        iv_del_layoutParams.width = dpToPx(XUI.getContext(), 16f * getScaleFactor());
        iv_del_layoutParams.height = dpToPx(XUI.getContext(), 16f * getScaleFactor());
        TextView tv_del = holder.findViewById(R.id.tv_del);
        tv_del.setTextSize(13f * getScaleFactor());
        LinearLayout.LayoutParams tv_del_layoutParams = (LinearLayout.LayoutParams) tv_del.getLayoutParams();
        tv_del_layoutParams.setMargins(dpToPx(XUI.getContext(), 5f * getScaleFactor()),0,0,0);


        TextView tv_beizhu = holder.findViewById(R.id.tv_beizhu);
        tv_beizhu.setTextSize( 13f * getScaleFactor());


        // Values are written after sizing. The unit price name is cut by limitLength to 8, and its
        // price is formatted into the same string.
        holder.text(R.id.tv_date, MyUtil.formatDate( piecework.getTimemillis()));
        holder.text(R.id.tv_classes, piecework.getClasses().getName());
        holder.text(R.id.tv_unitprice, MyUtil.limitLength(piecework.getUnitprice().getName(),8)  + "(" + MyUtil.formatNumber(piecework.getUnitprice().getPrice()) + "元/件)");
        holder.text(R.id.tv_num, MyUtil.formatNumber(piecework.getNum()) + "(件)");
        holder.text(R.id.tv_butie, MyUtil.formatNumber(piecework.getDayAddMoney()) + "(元)");
        holder.text(R.id.tv_koukuan, MyUtil.formatNumber(piecework.getDayDelMoney()) + "(元)");
        // The row total is not stored on the record. PieceworkUtil.calculateTotalMoney computes it
        // from the whole Piecework on each bind.
        holder.text(R.id.tv_totalmoney, MyUtil.formatNumber(PieceworkUtil.calculateTotalMoney(piecework)) + "(元)");

        //编辑
        holder.click(R.id.iv_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onEdit(piecework.getId());
            }
        });
        holder.click(R.id.tv_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onEdit(piecework.getId());
            }
        });
        //删除
        holder.click(R.id.iv_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onDelete(piecework.getId());
            }
        });
        holder.click(R.id.tv_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onDelete(piecework.getId());
            }
        });
        //备注
        holder.click(R.id.tv_beizhu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onRemark(piecework.getId());
            }
        });

    }

    /**
     * 获取适配参考值
     */
    public float getScaleFactor(){
        // Divides the screen width in dp by a fixed divisor. For a 786.45 dp wide screen this
        // gives about 2.0, so 16 dp becomes 32 dp. Each call reads the width again, and bindData
        // calls it many times per row.
        float scaleFactor = UIUtils.getScreenWidthDp(XUI.getContext()) / 393.22726f;
        //不大于0时取1，防止异常
        if (scaleFactor <= 0)
            scaleFactor = 1;
        return scaleFactor;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_piecework_oneday_list_item;
    }

    public void setCallback(PieceworkOneDayListCallback callback) {
        this.callback = callback;
    }
}
