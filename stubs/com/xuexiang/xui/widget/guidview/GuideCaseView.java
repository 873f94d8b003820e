// Stand-in for the UI library's GuideCaseView: an overlay ringing one view with a hint text; a tap removes it.
package com.xuexiang.xui.widget.guidview;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class GuideCaseView extends FrameLayout {
    private final Activity activity;
    private final View focusView;
    private final double radiusFactor;
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);

    private GuideCaseView(Builder b) {
        super(b.activity);
        activity = b.activity;
        focusView = b.focusView;
        radiusFactor = b.radiusFactor;
        setWillNotDraw(false);
        setBackgroundColor(0xCC000000 | (b.backgroundColor & 0xFFFFFF));
        float density = getResources().getDisplayMetrics().density;
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(3 * density);
        ring.setColor(0xFF1976D2);
        TextView title = new TextView(b.activity);
        if (b.titleStyle != 0) title.setTextAppearance(b.titleStyle);
        title.setText(b.title);
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        title.setGravity(b.gravity);
        int pad = Math.round(24 * density);
        title.setPadding(pad, pad, pad, pad);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> ((ViewGroup) getParent()).removeView(this));
    }

    // shows the guide as a full-size overlay on the activity's decor view
    public void show() {
        ((ViewGroup) activity.getWindow().getDecorView())
                .addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (focusView == null) return;
        int[] target = new int[2], self = new int[2];
        focusView.getLocationInWindow(target);
        getLocationInWindow(self);
        float cx = target[0] - self[0] + focusView.getWidth() / 2f;
        float cy = target[1] - self[1] + focusView.getHeight() / 2f;
        float r = (float) (Math.max(focusView.getWidth(), focusView.getHeight()) / 2f * radiusFactor);
        // This stub only strokes a ring over the dimmed overlay, so the focused view stays
        // darkened; the library instead clears a see-through hole around it.
        canvas.drawCircle(cx, cy, r, ring);
    }

    public static class Builder {
        private final Activity activity;
        private View focusView;
        private double radiusFactor = 1;
        private String title;
        private int backgroundColor = Color.BLACK;
        private int titleStyle;
        private int gravity = Gravity.CENTER;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        // the view to ring
        public Builder focusOn(View focusView) {
            this.focusView = focusView;
            return this;
        }

        // ring radius as a multiple of half the focus view's larger side
        public Builder focusCircleRadiusFactor(double radiusFactor) {
            this.radiusFactor = radiusFactor;
            return this;
        }

        // hint text
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        // overlay colour, drawn partly transparent
        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        // hint text appearance style (0 for none) and gravity
        public Builder titleStyle(int titleStyle, int gravity) {
            this.titleStyle = titleStyle;
            this.gravity = gravity;
            return this;
        }

        // builds the guide view
        public GuideCaseView build() {
            return new GuideCaseView(this);
        }
    }
}
