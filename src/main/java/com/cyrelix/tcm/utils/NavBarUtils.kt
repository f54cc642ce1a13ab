/*
 * Detects whether a navigation bar takes screen space and measures its bottom inset. isGestureNav
 * chains the other three: it first compares display sizes, then reads the bar height from window
 * insets, and accepts only a narrow range of heights.
 */
package com.cyrelix.tcm.utils

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager

object NavBarUtils {

    fun hasNavBarDevice(context: Context): Boolean {
        val realSize = Point()
        val size = Point()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = windowManager.defaultDisplay

        defaultDisplay.getRealSize(realSize)
        defaultDisplay.getSize(size)

        // The two heights differ when system decoration shrinks the usable area. For example, a
        // real height of 2400 against a usable height of 2268 gives true.
        return realSize.y != size.y
    }

    fun isNavBarVisible(window: Window) : Boolean {
        // Android 11 and later read navigation-bar insets from the window metrics. Older versions
        // use the decor view's stable insets, which are null before attachment and then yield 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = window.windowManager.currentWindowMetrics
            return windowMetrics.windowInsets
                .getInsets(WindowInsets.Type.navigationBars()).bottom > 0
        } else {
            val rootWindowInsets = window.decorView.rootWindowInsets
            return rootWindowInsets?.stableInsetBottom ?: 0 > 0
        }
    }

    fun getNavBarHeight(window: Window) : Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = window.windowManager.currentWindowMetrics
            windowMetrics.windowInsets.getInsets(WindowInsets.Type.navigationBars()).bottom
        } else {
            val rootWindowInsets = window.decorView.rootWindowInsets
            rootWindowInsets?.stableInsetBottom ?: 0
        }
    }

    fun isGestureNav(window: Window) : Boolean {
        if (!hasNavBarDevice(window.context)) return false

        val navBarHeight = getNavBarHeight(window)
        // The height is the bottom inset in pixels and the range is inclusive: 48 gives true,
        // while 0 or 132 give false.
        return navBarHeight in 25..70
    }
}
