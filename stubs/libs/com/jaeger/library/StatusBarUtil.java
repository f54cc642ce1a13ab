// Stand-in for com.jaeger.library.StatusBarUtil (StatusBarUtil, not served by Maven Central): lays the
// activity's content out behind a transparent or translucent status bar.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class StatusBarUtil {
    /** Alpha of the black status bar left over the content by setTranslucentForImageView. */
    private static final int TRANSLUCENT_ALPHA = 112;

    /** Views already pushed down by the status-bar height, so a second call does not push again. */
    private static final Set<View> OFFSET_VIEWS = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    private StatusBarUtil() {
    }

    public static void setTranslucentForImageView(Activity activity, View needOffsetView) {
        layoutBehindStatusBar(activity, Color.argb(TRANSLUCENT_ALPHA, 0, 0, 0), needOffsetView);
    }

    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        layoutBehindStatusBar(activity, Color.TRANSPARENT, needOffsetView);
    }

    /**
     * Sets the status bar colour on every API level, where StatusBarUtil uses translucent status
     * flags on KitKat instead.
     */
    @SuppressWarnings("deprecation")
    private static void layoutBehindStatusBar(Activity activity, int statusBarColor, View needOffsetView) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (needOffsetView != null && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                && OFFSET_VIEWS.add(needOffsetView)) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            lp.topMargin += statusBarHeight(activity);
            needOffsetView.setLayoutParams(lp);
        }
    }

    private static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
