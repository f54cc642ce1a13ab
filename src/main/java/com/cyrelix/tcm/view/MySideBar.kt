/*
 * Draws a fixed column of 27 labels, A to Z and then '#', each centred in an equal band of the
 * view's height; it only paints and keeps no touch or selection state.
 */
package com.cyrelix.tcm.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

/**
 * A-Z index bar beside the area-code list: the letters, evenly spaced from top to bottom.
 */
class MySideBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val letters = ('A'..'Z').map { it.toString() } + "#"
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cell = height.toFloat() / letters.size
        // The baseline sits half a text size below the band's centre, so glyphs look vertically
        // centred: with a height of 810 each band is 30 px, and 36 px text puts 'A' at 33.
        letters.forEachIndexed { i, s ->
            canvas.drawText(s, width / 2f, cell * i + (cell + paint.textSize) / 2, paint)
        }
    }
}
