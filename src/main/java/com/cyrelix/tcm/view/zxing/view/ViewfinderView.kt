/*
 * Draws a scan overlay, sized from the view itself on every onDraw: a centred square frame three
 * fifths of the shorter side, with four translucent rectangles covering the rest. A green bar
 * moves down the frame by a fixed step per draw and wraps back to the top. Each onDraw schedules
 * the next redraw of the frame area alone, so the animation runs for as long as the view is drawn.
 * drawViewfinder sends the bar back to the top.
 */
package com.cyrelix.tcm.view.zxing.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * Overlay of the QR preview: dims everything outside a centred square frame, outlines the frame
 * and sweeps a laser line down through it.
 */
class ViewfinderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * One Paint is reconfigured for each of the three parts, so style and color must be set before
     * each draw call.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val frame = Rect()
    private val density = resources.displayMetrics.density
    /**
     * Laser offset in pixels below frame.top, kept between 0 and side.
     */
    private var laserY = 0

    /**
     * Redraws the viewfinder; called when scanning (re)starts.
     */
    fun drawViewfinder() {
        laserY = 0
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width
        val h = height
        if (w == 0 || h == 0) return
        // For 1080x1920 the side is 648, giving a frame from (216, 636) to (864, 1284).
        val side = min(w, h) * 3 / 5
        frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2)

        paint.style = Paint.Style.FILL
        paint.color = MASK_COLOR
        // Top and bottom bands span the full width and the side bands only the frame's height, so
        // no area is dimmed twice.
        canvas.drawRect(0f, 0f, w.toFloat(), frame.top.toFloat(), paint)
        canvas.drawRect(0f, frame.top.toFloat(), frame.left.toFloat(), frame.bottom.toFloat(), paint)
        canvas.drawRect(frame.right.toFloat(), frame.top.toFloat(), w.toFloat(), frame.bottom.toFloat(), paint)
        canvas.drawRect(0f, frame.bottom.toFloat(), w.toFloat(), h.toFloat(), paint)

        paint.style = Paint.Style.STROKE
        // A 1 dp outline.
        paint.strokeWidth = density
        paint.color = FRAME_COLOR
        canvas.drawRect(frame, paint)

        paint.style = Paint.Style.FILL
        paint.color = LASER_COLOR
        val y = frame.top + laserY
        // The bar is inset 4 dp from each side and is 2 dp tall.
        canvas.drawRect(frame.left + 4 * density, y.toFloat(), frame.right - 4 * density, y + 2 * density, paint)
        // The step is 3 dp, at least 1 px, taken modulo the side: at density 3 that is 9 px, so a
        // 648 px frame takes 72 draws, about 1.4 s at the 20 ms delay.
        laserY = (laserY + (3 * density).toInt().coerceAtLeast(1)) % side.coerceAtLeast(1)
        // Only the frame rectangle is invalidated, so the mask is not redrawn between animation
        // frames.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom)
    }

    companion object {
        /**
         * ARGB: black at alpha 0x60, so the preview stays visible under the mask.
         */
        private const val MASK_COLOR = 0x60000000
        private const val FRAME_COLOR = 0xFFFFFFFF.toInt()
        private const val LASER_COLOR = 0xFF00C853.toInt()
        private const val ANIMATION_DELAY = 20L
    }
}
