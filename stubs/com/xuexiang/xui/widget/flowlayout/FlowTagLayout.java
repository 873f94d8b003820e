// Stand-in for the UI library's FlowTagLayout: lays tag views out in wrapping rows and tracks their selection.
package com.xuexiang.xui.widget.flowlayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FlowTagLayout extends ViewGroup {
    // the selection modes
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    private BaseTagAdapter<?, ?> mAdapter;
    private int mMode;
    private OnTagSelectListener mListener;
    private final int mGap;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public FlowTagLayout(Context context) {
        this(context, null);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Tags are spaced by this fixed 8dp gap and child margins are not read, unlike XUI's
        // FlowTagLayout, which places tags by their margins.
        mGap = Math.round(8 * getResources().getDisplayMetrics().density);
    }

    // sets the adapter and rebuilds the tags whenever its data changes
    public void setAdapter(BaseTagAdapter adapter) {
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        adapter.registerDataSetObserver(mObserver);
        rebuild();
    }

    // selection mode: none, single or (any other value) multiple
    public void setTagCheckedMode(int mode) {
        // Any mode other than 0 and 1 acts as multiple choice; XUI names that mode with its own
        // constant, 2, which has no counterpart here.
        mMode = mode;
    }

    // sets the listener called after a tag click changes the selection
    public void setOnTagSelectListener(OnTagSelectListener l) {
        mListener = l;
    }

    private void rebuild() {
        removeAllViews();
        List<Integer> sel = mAdapter.mSelected;
        for (int p = 0; p < mAdapter.getCount(); p++) {
            View child = mAdapter.getView(p, null, this);
            child.setSelected(sel.contains(p));
            final int pos = p;
            child.setOnClickListener(v -> onTagClick(pos));
            addView(child);
        }
    }

    private void onTagClick(int pos) {
        if (mMode == FLOW_TAG_CHECKED_NONE) return;
        List<Integer> sel = mAdapter.mSelected;
        Integer p = pos;
        if (mMode == FLOW_TAG_CHECKED_SINGLE) {
            sel.clear();
            sel.add(p);
        } else if (!sel.remove(p)) {
            sel.add(p);
        }
        for (int k = 0; k < getChildCount(); k++) getChildAt(k).setSelected(sel.contains(k));
        if (mListener != null) {
            List<Integer> copy = new ArrayList<>(sel);
            Collections.sort(copy);
            mListener.onItemSelect(this, pos, copy);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int limit = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineH = 0, widest = 0;
        for (int k = 0; k < getChildCount(); k++) {
            View c = getChildAt(k);
            if (c.getVisibility() == GONE) continue;
            measureChild(c, widthMeasureSpec, heightMeasureSpec);
            int w = c.getMeasuredWidth(), h = c.getMeasuredHeight();
            if (x > 0 && x + w > limit) {
                y += lineH + mGap;
                x = 0;
                lineH = 0;
            }
            x += w + mGap;
            lineH = Math.max(lineH, h);
            widest = Math.max(widest, x - mGap);
        }
        int w = widest + getPaddingLeft() + getPaddingRight();
        int h = y + lineH + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int limit = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineH = 0;
        for (int k = 0; k < getChildCount(); k++) {
            View c = getChildAt(k);
            if (c.getVisibility() == GONE) continue;
            int w = c.getMeasuredWidth(), h = c.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > limit) {
                y += lineH + mGap;
                x = getPaddingLeft();
                lineH = 0;
            }
            c.layout(x, y, x + w, y + h);
            x += w + mGap;
            lineH = Math.max(lineH, h);
        }
    }

    public interface OnTagSelectListener {
        // called with the clicked position and all selected positions
        void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList);
    }
}
