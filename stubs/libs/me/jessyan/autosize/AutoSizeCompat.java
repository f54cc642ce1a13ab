// Stand-in for AndroidAutoSize's me.jessyan.autosize.AutoSizeCompat (not served by Maven Central):
// rewrites the display metrics' density so that the configured design width fills the screen width.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    @SuppressWarnings("deprecation")
    public static void autoConvertDensityOfGlobal(Resources resources) {
        int designWidth = AutoSizeConfig.getInstance().getDesignWidthInDp();
        if (resources == null || designWidth <= 0) return;
        DisplayMetrics metrics = resources.getDisplayMetrics();
        if (metrics.widthPixels <= 0) return;
        float density = (float) metrics.widthPixels / designWidth;
        float fontScale = resources.getConfiguration().fontScale;
        metrics.density = density;
        metrics.scaledDensity = density * (fontScale > 0 ? fontScale : 1f);
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
