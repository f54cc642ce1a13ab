// Stand-in for PhotoView's com.github.chrisbanes.photoview.OnMatrixChangedListener (not served by Maven
// Central): told the drawable's displayed rectangle each time PhotoView's matrix changes.
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
