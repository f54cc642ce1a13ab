// Stand-in for PhotoView's com.github.chrisbanes.photoview.PhotoView (not served by Maven Central): an
// ImageView that fits its drawable in (FIT_CENTER) and lets the user pinch-zoom, drag and double-tap zoom.
package com.github.chrisbanes.photoview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private static final float MIN_SCALE = 1f;
    /** Double tap steps from below this scale up to it, then to the maximum, then back to MIN_SCALE. */
    private static final float MID_SCALE = 1.75f;
    private static final long ZOOM_DURATION_MS = 200L;

    /** Fits the drawable into the view. */
    private final Matrix baseMatrix = new Matrix();
    /** The user's zoom and drag, applied in view coordinates after baseMatrix. */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] values = new float[9];
    private float maxScale = 3f;
    private OnMatrixChangedListener matrixChangeListener;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private ValueAnimator zoomAnimator;
    /** False while ImageView's constructor runs (it may set a drawable before the fields exist). */
    private boolean ready;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (Float.isNaN(factor) || Float.isInfinite(factor)) return false;
                zoomBy(factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        scaleDetector.setQuickScaleEnabled(false);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                float target;
                if (scale < Math.min(MID_SCALE, maxScale)) {
                    target = Math.min(MID_SCALE, maxScale);
                } else if (scale < maxScale) {
                    target = maxScale;
                } else {
                    target = MIN_SCALE;
                }
                zoomTo(target, e.getX(), e.getY(), true);
                return true;
            }
        });
        ready = true;
        resetMatrices();
    }

    public void setMaximumScale(float maximumScale) {
        // Unlike PhotoView, which throws IllegalArgumentException when the maximum is not above
        // the medium scale, this stub accepts any value and only raises it to MIN_SCALE.
        maxScale = Math.max(maximumScale, MIN_SCALE);
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        matrixChangeListener = listener;
    }

    /** Zooms about the view's centre to the given scale of the fitted image. */
    public void setScale(float scale, boolean animate) {
        // Unlike PhotoView, which throws IllegalArgumentException for a scale outside its minimum
        // to maximum range, this stub clamps the scale into MIN_SCALE..maxScale.
        zoomTo(scale, getContentWidth() / 2f, getContentHeight() / 2f, animate);
    }

    /** The drawable's bounds as displayed, in the view's content coordinates; null without a drawable. */
    public RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) return null;
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        return rect;
    }

    public void getSuppMatrix(Matrix matrix) {
        matrix.set(suppMatrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (ready) resetMatrices();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (ready) resetMatrices();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (ready) resetMatrices();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrices();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && zoomAnimator != null) zoomAnimator.cancel();
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private float getContentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private float getContentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private float getScale() {
        suppMatrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    /** Fits the current drawable into the view again and drops the user's zoom and drag. */
    private void resetMatrices() {
        if (zoomAnimator != null) zoomAnimator.cancel();
        suppMatrix.reset();
        baseMatrix.reset();
        Drawable d = getDrawable();
        float viewWidth = getContentWidth();
        float viewHeight = getContentHeight();
        if (d == null || viewWidth <= 0 || viewHeight <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            drawMatrix.reset();
            setImageMatrix(drawMatrix);
            return;
        }
        baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        applyMatrix();
    }

    /** Scales by factor about (focusX, focusY), kept within MIN_SCALE..maxScale. */
    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        float target = Math.max(MIN_SCALE, Math.min(maxScale, scale * factor));
        if (scale <= 0f || target == scale) return;
        suppMatrix.postScale(target / scale, target / scale, focusX, focusY);
        applyMatrix();
    }

    private void zoomTo(float scale, final float focusX, final float focusY, boolean animate) {
        final float target = Math.max(MIN_SCALE, Math.min(maxScale, scale));
        if (zoomAnimator != null) zoomAnimator.cancel();
        if (!animate) {
            zoomBy(target / getScale(), focusX, focusY);
            return;
        }
        zoomAnimator = ValueAnimator.ofFloat(getScale(), target);
        zoomAnimator.setDuration(ZOOM_DURATION_MS);
        zoomAnimator.addUpdateListener(animation ->
                zoomBy((float) animation.getAnimatedValue() / getScale(), focusX, focusY));
        zoomAnimator.start();
    }

    /**
     * Keeps the image within the view (centred on an axis where it is smaller than the view), shows
     * base then supp, and tells the listener.
     */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d == null) return;
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        RectF rect = getDisplayRect();
        float viewWidth = getContentWidth();
        float viewHeight = getContentHeight();
        float dx = shiftInto(rect.left, rect.right, viewWidth);
        float dy = shiftInto(rect.top, rect.bottom, viewHeight);
        if (dx != 0f || dy != 0f) {
            suppMatrix.postTranslate(dx, dy);
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
        }
        setImageMatrix(drawMatrix);
        if (matrixChangeListener != null) matrixChangeListener.onMatrixChanged(getDisplayRect());
    }

    /** The shift that centres [start, end] in [0, size] when it is shorter, else closes any gap at an edge. */
    private static float shiftInto(float start, float end, float size) {
        float length = end - start;
        if (length <= size) return (size - length) / 2f - start;
        if (start > 0f) return -start;
        if (end < size) return size - end;
        return 0f;
    }
}
