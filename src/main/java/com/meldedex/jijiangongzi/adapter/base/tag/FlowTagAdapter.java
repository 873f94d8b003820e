/*
 * Supplies the tag views for XUI's flow layout. createTagView builds one padded, styled TextView
 * for a tag, and convert puts that tag's string into it.
 */
package com.meldedex.jijiangongzi.adapter.base.tag;

import android.content.Context;
import android.widget.TextView;

import com.meldedex.jijiangongzi.R;
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;

/**
 * Shows each text tag in a TextView whose look follows its selected state.
 */
public class FlowTagAdapter extends BaseTagAdapter<String, TextView> {

    public FlowTagAdapter(Context context) {
        super(context);
    }

    @Override
    protected TextView createTagView(Context context) {
        TextView view = new TextView(context);
        // This is 8 dp in pixels, so the tag gets 8 dp of padding above and below and 16 dp at the
        // sides. At density 2.0 that is 16 px and 32 px.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding * 2, padding, padding * 2, padding);
        view.setBackgroundResource(R.drawable.bg_tag);
        // A color state list rather than one color, so the text color changes with the view's
        // state without further code here.
        view.setTextColor(context.getResources().getColorStateList(R.color.tag_text, context.getTheme()));
        return view;
    }

    @Override
    protected void convert(TextView view, String item, int position) {
        view.setText(item);
    }
}
