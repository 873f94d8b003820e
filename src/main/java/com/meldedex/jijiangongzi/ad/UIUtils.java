/*
 * Screen width in dp, found by dividing the pixel width by the density: 1080 px at density 3.0
 * gives 360.
 */
package com.meldedex.jijiangongzi.ad;

import android.content.Context;
import android.util.DisplayMetrics;

public class UIUtils {
    public static float getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels / metrics.density;
    }
}
