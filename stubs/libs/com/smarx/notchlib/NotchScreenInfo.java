// Stand-in for notchlib's com.smarx.notchlib.NotchScreenInfo (not served by Maven Central): whether the
// display has a cutout, and its rectangles in window coordinates.
package com.smarx.notchlib;

import android.graphics.Rect;

import java.util.List;

public final class NotchScreenInfo {
    public final boolean hasNotch;
    public final List<Rect> notchRects;

    NotchScreenInfo(boolean hasNotch, List<Rect> notchRects) {
        this.hasNotch = hasNotch;
        this.notchRects = notchRects;
    }
}
