/*
 * Draws the drawable through its own matrix, mMatrix, instead of ImageView's drawing, and every
 * gesture changes that matrix with post-operations around a pivot. place resets the matrix
 * whenever the drawable changes or the view is resized. mapCorners projects the drawable's corners
 * and centre into view coordinates, both for drawing the frame and for hit tests. onTouchEvent
 * picks a mode on ACTION_DOWN, then applies the change since the last point on each ACTION_MOVE.
 */
package com.cyrelix.tcm.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import com.cyrelix.tcm.R
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.min

/**
 * Sticker image: one finger drags it, the scale dot (bottom-right corner) scales and turns it,
 * the rotate dot (top-right corner) turns it, two fingers scale and turn it. A control frame is
 * drawn around the image until hideControlFrame(); the next touch on the sticker shows it again.
 * Each new image starts centred, at its own size or shrunk to fit the view.
 */
class MatrixImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    private val mMatrix = Matrix()
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rotateDotRadius: Float
    private val scaleDotRadius: Float
    private var placed: Drawable? = null
    private var showFrame = true
    /**
     * A shared buffer of four corners plus the centre as x, y pairs; each mapCorners call
     * overwrites it, so the returned array is only valid until the next call.
     */
    private val pts = FloatArray(10)

    private var mode = NONE
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Finger distance and angle at the previous two-finger step, so each move applies only the
     * change since then.
     */
    private var lastDist = 0f
    private var lastAngle = 0f

    init {
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.MatrixImageView)
        framePaint.color = a.getColor(R.styleable.MatrixImageView_fcFrameColor, Color.WHITE)
        framePaint.strokeWidth = a.getDimension(R.styleable.MatrixImageView_fcLineWidth, density)
        rotateDotRadius = a.getDimension(R.styleable.MatrixImageView_fcRotateDotRadius, 8 * density)
        scaleDotRadius = a.getDimension(R.styleable.MatrixImageView_fcScaleDotRadius, 8 * density)
        a.recycle()
        framePaint.style = Paint.Style.STROKE
        dotPaint.color = framePaint.color
    }

    fun hideControlFrame() {
        showFrame = false
        invalidate()
    }

    /**
     * A drawable without an intrinsic size, such as a plain colour, takes the view's size and so
     * fills it.
     */
    private fun dw(d: Drawable) = if (d.intrinsicWidth > 0) d.intrinsicWidth else width
    private fun dh(d: Drawable) = if (d.intrinsicHeight > 0) d.intrinsicHeight else height

    private fun place(d: Drawable) {
        placed = d
        // In a 1000 × 800 view, a 2000 × 1000 image gets s = min(1, 0.5, 0.8) = 0.5 and sits as
        // 1000 × 500 at (0, 150). A 400 × 300 image keeps s = 1 and sits at (300, 250).
        val s = min(1f, min(width.toFloat() / dw(d), height.toFloat() / dh(d)))
        mMatrix.setScale(s, s)
        mMatrix.postTranslate((width - dw(d) * s) / 2, (height - dh(d) * s) / 2)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Clearing placed makes the next draw or touch place the image afresh, dropping any moves
        // the user made.
        placed = null
    }

    /** Corners (top-left, top-right, bottom-right, bottom-left) and centre in view coordinates. */
    private fun mapCorners(d: Drawable): FloatArray {
        val w = dw(d).toFloat()
        val h = dh(d).toFloat()
        floatArrayOf(0f, 0f, w, 0f, w, h, 0f, h, w / 2, h / 2).copyInto(pts)
        mMatrix.mapPoints(pts)
        return pts
    }

    override fun onDraw(canvas: Canvas) {
        val d = drawable ?: return
        if (width == 0 || height == 0) return
        if (d !== placed) place(d)
        canvas.save()
        canvas.concat(mMatrix)
        // Bounds stay at the drawable's own size; mMatrix alone positions, scales and turns it.
        d.setBounds(0, 0, dw(d), dh(d))
        d.draw(canvas)
        canvas.restore()
        if (!showFrame) return
        val p = mapCorners(d)
        for (i in 0 until 4) {
            val j = (i + 1) % 4
            canvas.drawLine(p[i * 2], p[i * 2 + 1], p[j * 2], p[j * 2 + 1], framePaint)
        }
        // Points 1 and 2 are the top-right and bottom-right corners, where the rotate and scale
        // dots go.
        canvas.drawCircle(p[2], p[3], rotateDotRadius, dotPaint)
        canvas.drawCircle(p[4], p[5], scaleDotRadius, dotPaint)
    }

    /**
     * The hit area is twice the dot's radius, so an 8 dp dot answers touches within 16 dp.
     */
    private fun near(x: Float, y: Float, px: Float, py: Float, r: Float) = hypot(x - px, y - py) <= r * 2

    private fun inside(d: Drawable, x: Float, y: Float): Boolean {
        val inverse = Matrix()
        // Inversion fails only for a degenerate matrix, such as one scaled to zero, which counts
        // as outside.
        if (!mMatrix.invert(inverse)) return false
        val p = floatArrayOf(x, y)
        inverse.mapPoints(p)
        return p[0] >= 0 && p[1] >= 0 && p[0] <= dw(d) && p[1] <= dh(d)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val d = drawable ?: return false
        if (width == 0 || height == 0) return false
        if (d !== placed) place(d)
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val p = mapCorners(d)
                // The scale dot is tested before the rotate dot, and both before the image, so a
                // dot hanging outside the image still catches the touch. Returning false lets the
                // whole gesture go to the views beneath.
                mode = when {
                    near(x, y, p[4], p[5], scaleDotRadius) -> SCALE
                    near(x, y, p[2], p[3], rotateDotRadius) -> ROTATE
                    inside(d, x, y) -> DRAG
                    else -> return false
                }
                lastX = x
                lastY = y
                showFrame = true
                invalidate()
            }
            // A second finger switches to ZOOM from any mode and records the starting distance and
            // angle.
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount >= 2) {
                mode = ZOOM
                lastDist = hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0))
                lastAngle = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1))
            }
            MotionEvent.ACTION_MOVE -> {
                when (mode) {
                    DRAG -> mMatrix.postTranslate(x - lastX, y - lastY)
                    SCALE, ROTATE -> {
                        val p = mapCorners(d)
                        val cx = p[8]
                        val cy = p[9]
                        if (mode == SCALE) {
                            val before = hypot(lastX - cx, lastY - cy)
                            // The guard avoids dividing by nearly zero when the last touch was on
                            // the centre. Otherwise, a finger moving from 100 px to 150 px from
                            // the centre scales by 1.5.
                            if (before > 1f) {
                                val s = hypot(x - cx, y - cy) / before
                                mMatrix.postScale(s, s, cx, cy)
                            }
                        }
                        // SCALE turns as well as scales: the turn is the change in the finger's
                        // angle around the centre, so moving from 0° to 30° turns the image 30°.
                        mMatrix.postRotate(angle(cx, cy, x, y) - angle(cx, cy, lastX, lastY), cx, cy)
                    }
                    ZOOM -> if (event.pointerCount >= 2) {
                        val dist = hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0))
                        val ang = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1))
                        val mx = (event.getX(0) + event.getX(1)) / 2
                        val my = (event.getY(0) + event.getY(1)) / 2
                        // Scale and turn pivot on the midpoint between the two fingers, so the
                        // sticker stays under them.
                        if (lastDist > 1f) mMatrix.postScale(dist / lastDist, dist / lastDist, mx, my)
                        mMatrix.postRotate(ang - lastAngle, mx, my)
                        lastDist = dist
                        lastAngle = ang
                    }
                }
                // Updated in every mode, so the next move measures from here.
                lastX = x
                lastY = y
                invalidate()
            }
            // Lifting one of two fingers ends the gesture; moves are then ignored until the next
            // ACTION_DOWN.
            MotionEvent.ACTION_POINTER_UP -> mode = NONE
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> mode = NONE
        }
        return true
    }

    /**
     * atan2 in screen coordinates, where y points down, makes growing angles turn clockwise. This
     * matches the direction in which postRotate turns for positive degrees.
     */
    private fun angle(x0: Float, y0: Float, x1: Float, y1: Float) =
        Math.toDegrees(atan2((y1 - y0).toDouble(), (x1 - x0).toDouble())).toFloat()

    companion object {
        private const val NONE = 0
        private const val DRAG = 1
        private const val SCALE = 2
        private const val ROTATE = 3
        private const val ZOOM = 4
    }
}
