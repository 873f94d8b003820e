// Stand-in for the UI library's BaseTagAdapter: list of tags plus preselected positions, views made by subclasses.
package com.xuexiang.xui.widget.flowlayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTagAdapter<T, V extends View> extends BaseAdapter {
    private final Context mContext;
    private final List<T> mData = new ArrayList<>();
    // Selected positions; FlowTagLayout reads and updates this list.
    final List<Integer> mSelected = new ArrayList<>();

    public BaseTagAdapter(Context context) {
        mContext = context;
    }

    protected Context getContext() {
        return mContext;
    }

    protected abstract V createTagView(Context context);

    protected abstract void convert(V view, T item, int position);

    // adds one tag
    public void addTag(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    // sets the preselected positions
    public void setSelectedPositions(int... positions) {
        mSelected.clear();
        for (int p : positions) mSelected.add(p);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new tag view is made on every call, where XUI's adapter
        // reuses the view passed in.
        V view = createTagView(mContext);
        // Default tag look (subclasses may override it in convert): outlined when idle, filled when selected.
        float d = mContext.getResources().getDisplayMetrics().density;
        view.setPadding(Math.round(12 * d), Math.round(6 * d), Math.round(12 * d), Math.round(6 * d));
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_selected}, shape(0xFF1976D2, d));
        bg.addState(new int[0], shape(0xFFF5F5F5, d));
        view.setBackground(bg);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_selected}, {}}, new int[]{Color.WHITE, 0xFF424242}));
        }
        convert(view, mData.get(position), position);
        return view;
    }

    private static GradientDrawable shape(int fill, float d) {
        GradientDrawable g = new GradientDrawable();
        g.setColor(fill);
        g.setStroke(Math.round(d), 0xFF1976D2);
        g.setCornerRadius(4 * d);
        return g;
    }
}
