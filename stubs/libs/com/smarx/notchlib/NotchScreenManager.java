// Stand-in for notchlib's com.smarx.notchlib.NotchScreenManager (not served by Maven Central): lets an
// activity draw into the display cutout and reports the cutout from the window insets (API 28+).
package com.smarx.notchlib;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NotchScreenManager {
    private static final NotchScreenManager INSTANCE = new NotchScreenManager();

    public interface NotchScreenCallback {
        void onResult(NotchScreenInfo info);
    }

    private NotchScreenManager() {
    }

    public static NotchScreenManager getInstance() {
        return INSTANCE;
    }

    public void setDisplayInNotch(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(attributes);
        }
    }

    /** Answers on the main thread; the insets exist only once the decor view is attached. */
    public void getNotchInfo(Activity activity, NotchScreenCallback callback) {
        final View decor = activity.getWindow().getDecorView();
        if (decor.isAttachedToWindow()) {
            callback.onResult(readCutout(decor));
        } else {
            // Runnables posted to a detached view run once it is attached.
            decor.post(() -> callback.onResult(readCutout(decor)));
        }
    }

    private static NotchScreenInfo readCutout(View decor) {
        // Reads only the API 28 cutout, whereas notchlib also asks device makers' own notch APIs
        // on older Android versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = decor.getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            if (cutout != null && !cutout.getBoundingRects().isEmpty()) {
                return new NotchScreenInfo(true, new ArrayList<>(cutout.getBoundingRects()));
            }
        }
        return new NotchScreenInfo(false, Collections.<Rect>emptyList());
    }
}
