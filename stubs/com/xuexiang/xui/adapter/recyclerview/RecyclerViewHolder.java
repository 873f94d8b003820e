// Stand-in for the UI library's RecyclerViewHolder: finds (and caches) row child views and sets them up.
package com.xuexiang.xui.adapter.recyclerview;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    // finds the child view with this id, cached after the first lookup
    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        View v = mViews.get(id);
        if (v == null) {
            v = itemView.findViewById(id);
            mViews.put(id, v);
        }
        return (V) v;
    }

    public RecyclerViewHolder text(int id, CharSequence text) {
        ((TextView) findViewById(id)).setText(text);
        return this;
    }

    public RecyclerViewHolder visible(int id, int visibility) {
        findViewById(id).setVisibility(visibility);
        return this;
    }

    public RecyclerViewHolder click(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
        return this;
    }
}
