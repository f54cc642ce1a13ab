/*
 * Reports to NotchCallback whether the window has a display cutout. Below API 28 it answers false
 * at once. Otherwise it waits through decorView.post until the view is attached, so that
 * rootWindowInsets is available.
 */
package com.cyrelix.tcm.utils

import android.app.Activity
import android.os.Build
import com.cyrelix.tcm.interfaces.NotchCallback

/**
 * Display cutout (notch) checks. Cutouts are reported from API 28 on.
 */
object CutoutUtil {

    /**
     * Tells callback whether the activity's window has a cutout, once the window is attached.
     */
    fun getNotchParams(activity: Activity, callback: NotchCallback) {
        if (!allowDisplayToCutout()) {
            callback.isNotch(false)
            return
        }
        val decorView = activity.window.decorView
        decorView.post {
            // rootWindowInsets is null while the view is detached, and that case counts as no
            // cutout.
            callback.isNotch(decorView.rootWindowInsets?.displayCutout != null)
        }
    }

    /**
     * Whether this API level lets a window draw into the cutout area.
     */
    fun allowDisplayToCutout(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
}
