/*
 * Binds each Piecework record to a recycler row, first resizing the row's icons, text and left
 * margins by a width-based scale and then filling the fields. getScale divides the screen width in
 * dp by a fixed reference width, and dpToPx turns each scaled dp value into pixels, so the layout
 * grows or shrinks with the device. Layout params are changed in place on every bind, which gives
 * a recycled holder the same sizes again. The allowance/deduction row is hidden when neither
 * amount is positive. The remark link reports the record id to the PieceworkListCallback, which
 * setCallback must supply first.
 */
package com.meldedex.jijiangongzi.adapter.piecework;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meldedex.jijiangongzi.R;
import com.meldedex.jijiangongzi.ad.UIUtils;
import com.meldedex.jijiangongzi.model.piecework.Piecework;
import com.meldedex.jijiangongzi.model.piecework.PieceworkListCallback;
import com.meldedex.jijiangongzi.model.piecework.PieceworkUtil;
import com.meldedex.jijiangongzi.utils.MyUtil;
import com.xuexiang.xui.XUI;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class PieceworkListAdapter extends BaseRecyclerAdapter<Piecework> {
    /**
     * Null until setCallback; bindData's remark listener calls onRemarkClick on it.
     */
    private PieceworkListCallback callback;
    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_piecework_list_item;
    }

    /**
     * Converts dp to pixels by the display density and adds 0.5 before the int cast, which rounds
     * positive values to the nearest pixel. Example: 4 dp at density 2.625 is 10.5, plus 0.5 is
     * 11.0, giving 11 px; 16 dp at 2.75 is 44.0, plus 0.5 is 44.5, cast to 44.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    //适应屏幕大小的缩放比例
    public float getScale() {
        // A screen exactly as wide in dp as the divisor gives 1; one half as wide gives 0.5, so a
        // 16 dp icon becomes 8 dp. It is recalculated on every call, and bindData calls it many
        // times per row.
        float sf = UIUtils.getScreenWidthDp(XUI.getContext()) / 393.22726f;
        // Guards against a zero or negative width reading, which would otherwise make every size
        // and margin zero or negative.
        if(sf<=0) sf = 1f;
        return sf;
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder viewHolder, final int position, final Piecework item) {
        //适配iv_date和tv_date
        RadiusImageView iv_date = viewHolder.findViewById(R.id.iv_date);
        // The cast requires the icon's parent in adapter_piecework_list_item to be a
        // RelativeLayout; otherwise a ClassCastException is thrown here.
        RelativeLayout.LayoutParams iv_date_layoutParams = (RelativeLayout.LayoutParams) iv_date.getLayoutParams();
        // Left-column icons get zero margins, while the right-column icons get a scaled 200 dp
        // left margin that places them to the right.
        iv_date_layoutParams.setMargins(0, 0, 0, 0); // 这里的数值可以根据需要进行调整
        // Example: with scale 1 and density 3, 16 dp becomes 48.5, truncated to 48 px, for both
        // width and height.
        iv_date_layoutParams.width = dpToPx(XUI.getContext(),16*getScale());
        iv_date_layoutParams.height = dpToPx(XUI.getContext(),16*getScale());
        //tv_date
        TextView tv_date = viewHolder.findViewById(R.id.tv_date);
        // TextView.setTextSize(float) takes sp, so the label is 12 sp times the scale, for example
        // 6 sp at scale 0.5.
        tv_date.setTextSize(12*getScale());
        RelativeLayout.LayoutParams tv_date_layoutParams = (RelativeLayout.LayoutParams) tv_date.getLayoutParams();
        int marginLeft = dpToPx(XUI.getContext(), 4*getScale()); // 这里的数值可以根据需要进行调整
        tv_date_layoutParams.setMargins(marginLeft, 0, 0, 0);
        //适配iv_classes和tv_classes
        RadiusImageView iv_classes = viewHolder.findViewById(R.id.iv_classes);
        RelativeLayout.LayoutParams iv_classes_layoutParams = (RelativeLayout.LayoutParams) iv_classes.getLayoutParams();
        // This scaled 200 dp left margin starts the second column; iv_num, iv_koukuan and
        // tv_beizhu use the same offset, so changing it here alone misaligns the columns.
        iv_classes_layoutParams.setMargins(dpToPx(XUI.getContext(),200*getScale()), 0, 0, 0); // 这里的数值可以根据需要进行调整
        iv_classes_layoutParams.width = dpToPx(XUI.getContext(),16*getScale());
        iv_classes_layoutParams.height = dpToPx(XUI.getContext(),16*getScale());
        //tv_classes
        TextView tv_classes = viewHolder.findViewById(R.id.tv_classes);
        tv_classes.setTextSize(12*getScale());
        RelativeLayout.LayoutParams tv_classes_layoutParams = (RelativeLayout.LayoutParams) tv_classes.getLayoutParams();
        marginLeft = dpToPx(XUI.getContext(), 4*getScale()); // 这里的数值可以根据需要进行调整
        tv_classes_layoutParams.setMargins(marginLeft, 0, 0, 0);

        //适配iv_unitprice和tv_unitprice
        RadiusImageView iv_unitprice = viewHolder.findViewById(R.id.iv_unitprice);
        RelativeLayout.LayoutParams iv_unitprice_layoutParams = (RelativeLayout.LayoutParams) iv_unitprice.getLayoutParams();
        iv_unitprice_layoutParams.setMargins(0, 0, 0, 0); // 这里的数值可以根据需要进行调整
        iv_unitprice_layoutParams.width = dpToPx(XUI.getContext(),16*getScale());
        iv_unitprice_layoutParams.height = dpToPx(XUI.getContext(),16*getScale());
        //tv_unitprice
        TextView tv_unitprice = viewHolder.findViewById(R.id.tv_unitprice);
        tv_unitprice.setTextSize(12*getScale());
        RelativeLayout.LayoutParams tv_unitprice_layoutParams = (RelativeLayout.LayoutParams) tv_unitprice.getLayoutParams();
        marginLeft = dpToPx(XUI.getContext(), 4*getScale()); // 这里的数值可以根据需要进行调整
        tv_unitprice_layoutParams.setMargins(marginLeft, 0, 0, 0);

        //适配iv_num和tv_num
        RadiusImageView iv_num = viewHolder.findViewById(R.id.iv_num);
        RelativeLayout.LayoutParams logo_num_layoutParams2 = (RelativeLayout.LayoutParams) iv_num.getLayoutParams();
        logo_num_layoutParams2.setMargins(dpToPx(XUI.getContext(),200*getScale()), 0, 0, 0); // 这里的数值可以根据需要进行调整
        logo_num_layoutParams2.width = dpToPx(XUI.getContext(),16*getScale());
        logo_num_layoutParams2.height = dpToPx(XUI.getContext(),16*getScale());
        //tv_num
        TextView tv_num = viewHolder.findViewById(R.id.tv_num);
        tv_num.setTextSize(12*getScale());
        RelativeLayout.LayoutParams tv_num_layoutParams = (RelativeLayout.LayoutParams) tv_num.getLayoutParams();
        marginLeft = dpToPx(XUI.getContext(), 4*getScale()); // 这里的数值可以根据需要进行调整
        tv_num_layoutParams.setMargins(marginLeft, 0, 0, 0);

        //适配iv_butie和tv_butie
        RadiusImageView iv_butie = viewHolder.findViewById(R.id.iv_butie);
        RelativeLayout.LayoutParams logo_butie_layoutParams = (RelativeLayout.LayoutParams) iv_butie.getLayoutParams();
        logo_butie_layoutParams.setMargins(0, 0, 0, 0); // 这里的数值可以根据需要进行调整
        logo_butie_layoutParams.width = dpToPx(XUI.getContext(),16*getScale());
        logo_butie_layoutParams.height = dpToPx(XUI.getContext(),16*getScale());

        //tv_butie
        TextView tv_butie = viewHolder.findViewById(R.id.tv_butie);
        tv_butie.setTextSize(12*getScale());
        RelativeLayout.LayoutParams tv_butie_layoutParams = (RelativeLayout.LayoutParams) tv_butie.getLayoutParams();
        marginLeft = dpToPx(XUI.getContext(), 4*getScale()); // 这里的数值可以根据需要进行调整
        tv_butie_layoutParams.setMargins(marginLeft, 0, 0, 0);

        //适配iv_koukuan和tv_koukuan
        RadiusImageView iv_koukuan = viewHolder.findViewById(R.id.iv_koukuan);
        RelativeLayout.LayoutParams koukuan_layoutParams = (RelativeLayout.LayoutParams) iv_koukuan.getLayoutParams();
        koukuan_layoutParams.setMargins(dpToPx(XUI.getContext(),200*getScale()), 0, 0, 0); // 这里的数值可以根据需要进行调整
        koukuan_layoutParams.width = dpToPx(XUI.getContext(),16*getScale());
        koukuan_layoutParams.height = dpToPx(XUI.getContext(),16*getScale());

        //tv_koukuan
        TextView tv_koukuan = viewHolder.findViewById(R.id.tv_koukuan);
        tv_koukuan.setTextSize(12*getScale());
        RelativeLayout.LayoutParams tv_koukuan_layoutParams = (RelativeLayout.LayoutParams) tv_koukuan.getLayoutParams();
        marginLeft = dpToPx(XUI.getContext(), 4*getScale()); // 这里的数值可以根据需要进行调整
        tv_koukuan_layoutParams.setMargins(marginLeft, 0, 0, 0);

        //适配iv_totalmoney和tv_totalmoney
        RadiusImageView iv_totalmoney = viewHolder.findViewById(R.id.iv_totalmoney);
        RelativeLayout.LayoutParams totalmoney_layoutParams = (RelativeLayout.LayoutParams) iv_totalmoney.getLayoutParams();
        totalmoney_layoutParams.setMargins(0, 0, 0, 0); // 这里的数值可以根据需要进行调整
        totalmoney_layoutParams.width = dpToPx(XUI.getContext(),16*getScale());
        totalmoney_layoutParams.height = dpToPx(XUI.getContext(),16*getScale());

        //tv_totalmoney
        TextView tv_totalmoney = viewHolder.findViewById(R.id.tv_totalmoney);
        // The total is drawn larger than the other labels, at 15 sp times the scale instead of 12.
        tv_totalmoney.setTextSize(15*getScale());
        RelativeLayout.LayoutParams tv_totalmoney_layoutParams = (RelativeLayout.LayoutParams) tv_totalmoney.getLayoutParams();
        marginLeft = dpToPx(XUI.getContext(), 4*getScale()); // 这里的数值可以根据需要进行调整
        tv_totalmoney_layoutParams.setMargins(marginLeft, 0, 0, 0);


        //tv_remark
        TextView tv_remark = viewHolder.findViewById(R.id.tv_beizhu);
        tv_remark.setTextSize(12*getScale());
        RelativeLayout.LayoutParams tv_remark_layoutParams = (RelativeLayout.LayoutParams) tv_remark.getLayoutParams();
        marginLeft = dpToPx(XUI.getContext(), 200*getScale()); // 这里的数值可以根据需要进行调整
        tv_remark_layoutParams.setMargins(marginLeft, 0, 0, 0);

        // Text is set after the sizes, so each holder gets both on every bind; the date comes from
        // the record's millisecond timestamp through MyUtil.formatDate.
        viewHolder.text(R.id.tv_date, MyUtil.formatDate(item.getTimemillis()));
        viewHolder.text(R.id.tv_classes, item.getClasses().getName());
        // Reads the nested unitprice object: its name shortened by MyUtil.limitLength to 8, then
        // its price and the 元/件 suffix in parentheses.
        viewHolder.text(R.id.tv_unitprice,MyUtil.limitLength(item.getUnitprice().getName(), 8) + "(" + MyUtil.formatNumber(item.getUnitprice().getPrice()) + "元/件)");
        viewHolder.text(R.id.tv_num, MyUtil.formatNumber(item.getNum()) + "(件)");


        viewHolder.text(R.id.tv_butie, MyUtil.formatNumber(item.getDayAddMoney()) + "(元)");
        viewHolder.text(R.id.tv_koukuan, MyUtil.formatNumber(item.getDayDelMoney()) + "(元)");
        // Row 3 shows only if at least one of the add or deduct amounts is above zero. Example: 0
        // and 0 hides it; 0 and 5 shows it. Both branches set the visibility, so a recycled holder
        // does not keep an earlier state.
        if (Double.valueOf(item.getDayAddMoney()) <= 0 && Double.valueOf(item.getDayDelMoney()) <= 0) {
            viewHolder.visible(R.id.fl_row3, View.GONE);
        } else {
            viewHolder.visible(R.id.fl_row3, View.VISIBLE);
        }
        // The total is computed from the whole item by PieceworkUtil.calculateTotalMoney at bind
        // time, not read from a stored field.
        viewHolder.text(R.id.tv_totalmoney,MyUtil.formatNumber(PieceworkUtil.calculateTotalMoney(item)) + "(元)");
        // A remark made only of spaces counts as empty after trim, so it gets no link, the same as
        // a null remark.
        if (item.getRemark() != null && !"".equals(item.getRemark().trim())) {
            viewHolder.text(R.id.tv_beizhu, "查看备注");
            viewHolder.click(R.id.tv_beizhu, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports only the record id; the callback must be set before the link is
                    // tapped.
                    callback.onRemarkClick(item.getId());
                }
            });
        } else {
            // The text and listener are cleared because a recycled holder may still show the
            // previous record's link.
            viewHolder.text(R.id.tv_beizhu,  "");
            viewHolder.click(R.id.tv_beizhu, null);
        }
    }



    public void setCallback(PieceworkListCallback callback) {
        this.callback = callback;
    }
}
