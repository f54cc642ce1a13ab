/*
 * Draws a fixed diagram over a background image and reports taps on it. The diagram has six
 * rounded label boxes, each joined by a short line to a dot and showing the name of the item whose
 * mid is 4, 3, 5, 1, 7 or 6. setData stores the items and a language code. onDraw and onTouchEvent
 * then both choose a layout by that code: Chinese and Cantonese share one, and English and
 * Portuguese each have their own. Every position is a hard-coded dp value passed through dip2px,
 * with the shared vertical offset delta, and the touch boxes repeat the drawn box rectangles.
 * Nothing is drawn or clickable until setData supplies a known language and exactly six items, and
 * taps reach no one until setViewClick sets a listener.
 */
package com.cyrelix.tcm.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import com.cyrelix.tcm.R
import com.cyrelix.tcm.base.CANTONESE
import com.cyrelix.tcm.base.CHINESE
import com.cyrelix.tcm.base.ENGLISH
import com.cyrelix.tcm.base.PORTUGUESE
import com.cyrelix.tcm.bean.FileBean
import com.cyrelix.tcm.interfaces.ViewClickListener
import com.cyrelix.tcm.utils.dip2px

/**
 * Extends ImageView so the platform draws and scales the background drawable, and onDraw paints
 * the diagram on top of it.
 */
class FutureChild1 @JvmOverloads constructor(
    context: Context,
    attrs : AttributeSet? = null,
    defStyleAttr : Int = 0
) :ImageView(context,attrs,defStyleAttr) {
    /**
     * Fills the dots and strokes the connector lines. Its 1dp strokeWidth sets the line thickness,
     * while FILL only matters for the circles.
     */
    private var pointPaint : Paint? = null
    /**
     * Fills the label boxes. The shadow layer set in initPaint blurs 5dp around each box with no x
     * or y offset.
     */
    private var rectPaint : Paint? = null
    /**
     * Draws single-line names with drawText, which only drawSimpleChinese calls.
     */
    private var textPaint : Paint? = null
    /**
     * Passed to StaticLayout in lineFeed for the wrapped English and Portuguese names. Its 12dp
     * size is set once in initPaint and is not changed afterwards.
     */
    private var wrapTextPaint : TextPaint? = null
    /**
     * Created in init, so it is non-null from construction on. The draw methods need exactly six
     * entries here.
     */
    private var mDataList: MutableList<FileBean>? = null
    /**
     * Offset in dp added to every y coordinate, both when drawing and when hit testing, so
     * changing it moves all boxes and their touch areas together. Example: the first Chinese box
     * top is 17f + 8.5f = 25.5dp.
     */
    private val delta = 8.5f
    /**
     * A pixel value, since it is a dip2px result. It is subtracted from both touch coordinates
     * before the box checks, so each hit area is its drawn box shifted 10dp right and 10dp down.
     */
    private val clickDelta = dip2px(10f)
    /**
     * Null until setViewClick, so taps made before then are hit tested but reported to no one.
     */
    private var mListener: ViewClickListener? = null

    /**
     * Empty until setData. Any value other than the four language constants makes onDraw draw only
     * the background and makes taps do nothing.
     */
    private var mLanguage = ""

    init {
        setImageResource(R.drawable.resize_bg_future)
        // CENTER_INSIDE only shrinks the image to fit and centres it. The overlay coordinates are
        // measured from the view's top-left corner and do not follow where the image lands.
        scaleType = ScaleType.CENTER_INSIDE
        mDataList = ArrayList()
        // Paints are built once here, so drawing reuses them. The only per-frame allocations are
        // the StaticLayouts in lineFeed.
        initPaint()
    }

    override fun onDraw(canvas: Canvas) {
        // The superclass draws the background image first, so everything drawn below lands on top
        // of it.
        super.onDraw(canvas)
        // Returns before any diagram drawing if the paints have not been created.
        val pointPaint = pointPaint?:return

        // There is no else branch, so an unknown language draws nothing extra.
        when(mLanguage){
            CHINESE, CANTONESE -> drawSimpleChinese(canvas, pointPaint)
            ENGLISH -> drawEnglish(canvas, pointPaint)
            PORTUGUESE -> drawPT(canvas, pointPaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Only the finger lifting runs a hit test. Down and move events are consumed without any
        // other effect.
        if (event?.action == MotionEvent.ACTION_UP){
            val x = event.x
            val y = event.y
            when(mLanguage){
                CHINESE, CANTONESE -> touchSimpleChinese(x, y)
                ENGLISH -> touchEnglish(x, y)
                PORTUGUESE -> touchPT(x, y)
            }
        }
        // Returning true for ACTION_DOWN is what makes the framework deliver the later ACTION_UP
        // of the same gesture. It also means this view takes every touch inside its bounds.
        return true
    }

    /**
     * Copies the items into the view's own list, so later changes to list do not affect
     * drawing. Set the language here too, because drawing and hit testing both branch on it.
     */
    fun setData(list: List<FileBean>,language: String){
        mDataList?.clear()
        mDataList?.addAll(list)
        mLanguage = language
        invalidate()
    }

    /**
     * Each pair of ifs tests one box using the same edges drawSimpleChinese draws, and sends the
     * mid whose name is in that box. Example: if dip2px returns 20 for 10dp, 10 for 5dp and 222
     * for 111dp, a tap at x = 40 px becomes 20, which lies inside 10..222. The six boxes do not
     * overlap, so one tap fires at most one click even though the checks are separate ifs.
     */
    private fun touchSimpleChinese(x:Float, y:Float){
        // Top-left box, holding mid 4. The range spans 5..111dp, which matches the box drawn in
        // drawSimpleChinese.
        if(dip2px(5f) <= x - clickDelta && x - clickDelta <= dip2px(111f)){
            if(dip2px(17f+delta) <= y - clickDelta && y - clickDelta <= dip2px(17f+delta+44f)){
                mListener?.click(this@FutureChild1,4)
            }
        }
        if(dip2px(125f) <= x - clickDelta && x - clickDelta <= dip2px(225f)){
            if(dip2px(0f+delta) <= y - clickDelta && y - clickDelta <= dip2px(0f+delta+44f)){
                mListener?.click(this@FutureChild1,3)
            }
        }
        if(dip2px(242f) <= x - clickDelta && x - clickDelta <= dip2px(302f)){
            if(dip2px(3f+delta) <= y - clickDelta && y - clickDelta <= dip2px(3f+delta+44f)){
                mListener?.click(this@FutureChild1,5)
            }
        }
        // The bottom row sits 203dp plus delta down, well below the top row's largest bottom edge
        // of 61dp plus delta, so a tap cannot match boxes in both rows.
        if(dip2px(5f) <= x - clickDelta && x - clickDelta <= dip2px(105f)){
            if(dip2px(203f+delta) <= y - clickDelta && y - clickDelta <= dip2px(203f+delta+44f)){
                mListener?.click(this@FutureChild1,1)
            }
        }
        if(dip2px(117f) <= x - clickDelta && x - clickDelta <= dip2px(192f)){
            if(dip2px(203f+delta) <= y - clickDelta && y - clickDelta <= dip2px(203f+delta+44f)){
                mListener?.click(this@FutureChild1,7)
            }
        }
        if(dip2px(207f) <= x - clickDelta && x - clickDelta <= dip2px(282f)){
            if(dip2px(199f+delta) <= y - clickDelta && y - clickDelta <= dip2px(199f+delta+44f)){
                mListener?.click(this@FutureChild1,6)
            }
        }
    }

    /**
     * Same checks with the English box edges. The bottom-left box for mid 1 is 55dp tall instead
     * of 44, matching the taller box drawEnglish gives it.
     */
    private fun touchEnglish(x:Float, y:Float){
        if(dip2px(21f) <= x - clickDelta && x - clickDelta <= dip2px(91f)){
            if(dip2px(17f+delta) <= y - clickDelta && y - clickDelta <= dip2px(17f+delta+44f)){
                mListener?.click(this@FutureChild1,4)
            }
        }
        if(dip2px(101f) <= x - clickDelta && x - clickDelta <= dip2px(191f)){
            if(dip2px(14f+delta) <= y - clickDelta && y - clickDelta <= dip2px(14f+delta+44f)){
                mListener?.click(this@FutureChild1,3)
            }
        }
        if(dip2px(200f) <= x - clickDelta && x - clickDelta <= dip2px(300f)){
            if(dip2px(3f+delta) <= y - clickDelta && y - clickDelta <= dip2px(3f+delta+44f)){
                mListener?.click(this@FutureChild1,5)
            }
        }
        // Spans 183..238dp plus delta vertically, the taller box drawn for mid 1 in drawEnglish.
        if(dip2px(21f) <= x - clickDelta && x - clickDelta <= dip2px(139f)){
            if(dip2px(183f+delta) <= y - clickDelta && y - clickDelta <= dip2px(183f+delta+55f)){
                mListener?.click(this@FutureChild1,1)
            }
        }
        if(dip2px(145f) <= x - clickDelta && x - clickDelta <= dip2px(230f)){
            if(dip2px(203f+delta) <= y - clickDelta && y - clickDelta <= dip2px(203f+delta+44f)){
                mListener?.click(this@FutureChild1,7)
            }
        }
        if(dip2px(240f) <= x - clickDelta && x - clickDelta <= dip2px(295f)){
            if(dip2px(199f+delta) <= y - clickDelta && y - clickDelta <= dip2px(199f+delta+44f)){
                mListener?.click(this@FutureChild1,6)
            }
        }
    }

    /**
     * Same checks with the Portuguese box edges from drawPT. The mids map to the same box
     * positions as in the other layouts.
     */
    private fun touchPT(x:Float, y:Float){
        if(dip2px(5f) <= x - clickDelta && x - clickDelta <= dip2px(100f)){
            if(dip2px(17f+delta) <= y - clickDelta && y - clickDelta <= dip2px(17f+delta+44f)){
                mListener?.click(this@FutureChild1,4)
            }
        }
        if(dip2px(111f) <= x - clickDelta && x - clickDelta <= dip2px(201f)){
            if(dip2px(0f+delta) <= y - clickDelta && y - clickDelta <= dip2px(0f+delta+44f)){
                mListener?.click(this@FutureChild1,3)
            }
        }
        if(dip2px(210f) <= x - clickDelta && x - clickDelta <= dip2px(285f)){
            if(dip2px(3f+delta) <= y - clickDelta && y - clickDelta <= dip2px(3f+delta+44f)){
                mListener?.click(this@FutureChild1,5)
            }
        }
        if(dip2px(5f) <= x - clickDelta && x - clickDelta <= dip2px(125f)){
            if(dip2px(203f+delta) <= y - clickDelta && y - clickDelta <= dip2px(203f+delta+44f)){
                mListener?.click(this@FutureChild1,1)
            }
        }
        if(dip2px(130f) <= x - clickDelta && x - clickDelta <= dip2px(215f)){
            if(dip2px(203f+delta) <= y - clickDelta && y - clickDelta <= dip2px(203f+delta+44f)){
                mListener?.click(this@FutureChild1,7)
            }
        }
        if(dip2px(225f) <= x - clickDelta && x - clickDelta <= dip2px(290f)){
            if(dip2px(199f+delta) <= y - clickDelta && y - clickDelta <= dip2px(199f+delta+44f)){
                mListener?.click(this@FutureChild1,6)
            }
        }
    }

    /**
     * Each block draws a dot, a box, a connector from the dot to the box edge, then the name. The
     * line comes after the box so its end stays visible on the box fill, and the text comes last
     * so it sits above the box.
     */
    private fun drawSimpleChinese(canvas: Canvas,paint: Paint){
        // Needs exactly six items. Each name is then fetched with first, which throws
        // NoSuchElementException if a mid is absent. For example, six items where two share mid 3
        // leave one of 1, 4, 5, 6 or 7 missing. So the six items must carry mids 1, 3, 4, 5, 6 and
        // 7 once each.
        if(mDataList.isNullOrEmpty() || mDataList?.size != 6) return
        // drawEnglish and drawPT leave the shared paint at 12dp.
        textPaint?.textSize = dip2px(15f).toFloat()
        // A 2.5dp dot. The connector on the next line starts from this same point.
        canvas.drawCircle(dip2px(182.5f).toFloat(),dip2px(92.5f+delta).toFloat(),dip2px(2.5f).toFloat(),paint)
        canvas.drawRoundRect(dip2px(5f).toFloat(),dip2px(17f+delta).toFloat(),dip2px(111f).toFloat(),dip2px(17f+delta+44f).toFloat(),
            dip2px(5f).toFloat(), dip2px(5f).toFloat(),rectPaint!!)
        // Runs from the dot to the box's lower-right edge at 61dp plus delta, which is 17 + 44,
        // the box bottom.
        canvas.drawLine(dip2px(182.5f).toFloat(),dip2px(92.5f+delta).toFloat(),dip2px(101.5f).toFloat(),dip2px(61f+delta).toFloat(),paint)
        var name = mDataList!!.first { it.mid == 4 }.name
        // The baseline is placed 15dp above the box bottom. Worked: 17 + 8.5 + 44 − 15 = 54.5dp,
        // and x = 13dp is 8dp inside the box's left edge at 5dp.
        canvas.drawText(name,dip2px(13f).toFloat(),dip2px(17f+delta+44f-15).toFloat(),textPaint!!)
        //2
        canvas.drawCircle(dip2px(168.5f).toFloat(),dip2px(68.5f+delta).toFloat(),dip2px(2.5f).toFloat(),paint)
        canvas.drawRoundRect(dip2px(125f).toFloat(),dip2px(0f+delta).toFloat(),dip2px(225f).toFloat(),dip2px(0f+delta+44f).toFloat(),
            dip2px(5f).toFloat(), dip2px(5f).toFloat(),rectPaint!!)
        canvas.drawLine(dip2px(168.5f).toFloat(),dip2px(68.5f+delta).toFloat(),dip2px(198.5f).toFloat(),dip2px(24f+delta).toFloat(),paint)
        name = mDataList!!.first { it.mid == 3 }.name
        canvas.drawText(name,dip2px(138f).toFloat(),dip2px(0f+delta+44f-15).toFloat(),textPaint!!)
        //3
        canvas.drawCircle(dip2px(281.5f).toFloat(),dip2px(82.5f+delta).toFloat(),dip2px(2.5f).toFloat(),paint)
        canvas.drawRoundRect(dip2px(242f).toFloat(),dip2px(3f+delta).toFloat(),dip2px(302f).toFloat(),dip2px(3f+delta+44f).toFloat(),
            dip2px(5f).toFloat(), dip2px(5f).toFloat(),rectPaint!!)
        canvas.drawLine(dip2px(281.5f).toFloat(),dip2px(82.5f+delta).toFloat(),dip2px(304f).toFloat(),dip2px(47f+delta).toFloat(),paint)
        name = mDataList!!.first { it.mid == 5 }.name
        canvas.drawText(name,dip2px(257f).toFloat(),dip2px(3f+delta+44f-15).toFloat(),textPaint!!)
        //4
        canvas.drawCircle(dip2px(98.5f).toFloat(),dip2px(171.5f+delta).toFloat(),dip2px(2.5f).toFloat(),paint)
        canvas.drawRoundRect(dip2px(5f).toFloat(),dip2px(203f+delta).toFloat(),dip2px(105f).toFloat(),dip2px(203f+delta+44f).toFloat(),
            dip2px(5f).toFloat(), dip2px(5f).toFloat(),rectPaint!!)
        canvas.drawLine(dip2px(98.5f).toFloat(),dip2px(171.5f+delta).toFloat(),dip2px(77.5f).toFloat(),dip2px(203f+delta).toFloat(),paint)
        name = mDataList!!.first { it.mid == 1 }.name
        // Mixes an Int 203 with Float values, which Kotlin widens to Float before calling dip2px.
        // The result is the same as writing 203f.
        canvas.drawText(name,dip2px(13f).toFloat(),dip2px(203+delta+44f-15).toFloat(),textPaint!!)
        //5
        canvas.drawCircle(dip2px(224.5f).toFloat(),dip2px(119.5f+delta).toFloat(),dip2px(2.5f).toFloat(),paint)
        canvas.drawRoundRect(dip2px(117f).toFloat(),dip2px(203f+delta).toFloat(),dip2px(192f).toFloat(),dip2px(203f+delta+44f).toFloat(),
            dip2px(5f).toFloat(), dip2px(5f).toFloat(),rectPaint!!)
        canvas.drawLine(dip2px(224.5f).toFloat(),dip2px(119.5f+delta).toFloat(),dip2px(174.5f).toFloat(),dip2px(203f+delta).toFloat(),paint)
        name = mDataList!!.first { it.mid == 7 }.name
        canvas.drawText(name,dip2px(130f).toFloat(),dip2px(203+delta+44f-15).toFloat(),textPaint!!)
        //6
        canvas.drawCircle(dip2px(248.5f).toFloat(),dip2px(119.5f+delta).toFloat(),dip2px(2.5f).toFloat(),paint)
        canvas.drawRoundRect(dip2px(207f).toFloat(),dip2px(199f+delta).toFloat(),dip2px(282f).toFloat(),dip2px(199f+delta+44f).toFloat(),
            dip2px(5f).toFloat(), dip2px(5f).toFloat(),rectPaint!!)
        canvas.drawLine(dip2px(248.5f).toFloat(),dip2px(119.5f+delta).toFloat(),dip2px(279.5f).toFloat(),dip2px(199f+delta).toFloat(),paint)
        name = mDataList!!.first { it.mid == 6 }.name
        canvas.drawText(name,dip2px(220f).toFloat(),dip2px(199+delta+44f-15).toFloat(),textPaint!!)
    }

    /**
     * Same dot, box and line structure as the Chinese layout, but names go through lineFeed so
     * longer words wrap inside a width instead of running on one line.
     */
    private fun drawEnglish(canvas: Canvas,paint: Paint){
        if(mDataList.isNullOrEmpty() || mDataList?.size != 6) return
        textPaint?.textSize = dip2px(12f).toFloat()
        canvas.drawCircle(dip2px(182.5f).toFloat(),dip2px(92.5f+delta).toFloat(),dip2px(2.5f).toFloat(),paint)
        canvas.drawRoundRect(dip2px(21f).toFloat(),dip2px(17f+delta).toFloat(),dip2px(91f).toFloat(),dip2px(17f+delta+44f).toFloat(),
            dip2px(5f).toFloat(), dip2px(5f).toFloat(),rectPaint!!)
        canvas.drawLine(dip2px(182.5f).toFloat(),dip2px(92.5f+delta).toFloat(),dip2px(61.5f).toFloat(),dip2px(61f+delta).toFloat(),paint)
        var name = mDataList!!.first { it.mid == 4 }.name
        // The arguments are top, wrap width, then left. Here the text starts at x = 27dp and y =
        // 25.5dp, and lineFeed adds 2dp to that y.
        lineFeed(canvas,name,dip2px(17f+delta),dip2px(94f),dip2px(27f))
        //2
        canvas.drawCircle(dip2px(168.5f).toFloat(),dip2px(68.5f+delta).toFloat(),dip2px(2.5f).toFloat(),paint)
        canvas.drawRoundRect(dip2px(101f).toFloat(),dip2px(14f+delta).toFloat(),dip2px(191f).toFloat(),dip2px(14f+delta+44f).toFloat(),
            dip2px(5f).toFloat(), dip2px(5f).toFloat(),rectPaint!!)
        // Ends at y = 14 + delta + 24, about the vertical middle of this 44dp box, not at its
        // edge.
        canvas.drawLine(dip2px(168.5f).toFloat(),dip2px(68.5f+delta).toFloat(),dip2px(158.5f).toFloat(),dip2px(14f+delta+24f).toFloat(),paint)
        name = mDataList!!.first { it.mid == 3 }.name
        lineFeed(canvas,name,dip2px(17f+delta),dip2px(90f),dip2px(107f))
        //3
        canvas.drawCircle(dip2px(281.5f).toFloat(),dip2px(82.5f+delta).toFloat(),dip2px(2.5f).toFloat(),paint)
        canvas.drawRoundRect(dip2px(200f).toFloat(),dip2px(3f+delta).toFloat(),dip2px(300f).toFloat(),dip2px(3f+delta+44f).toFloat(),
            dip2px(5f).toFloat(), dip2px(5f).toFloat(),rectPaint!!)
        canvas.drawLine(dip2px(281.5f).toFloat(),dip2px(82.5f+delta).toFloat(),dip2px(237f).toFloat(),dip2px(47f+delta).toFloat(),paint)
        name = mDataList!!.first { it.mid == 5 }.name
        lineFeed(canvas,name,dip2px(3f+delta),dip2px(94f),dip2px(206f))
        //4
        canvas.drawCircle(dip2px(98.5f).toFloat(),dip2px(171.5f+delta).toFloat(),dip2px(2.5f).toFloat(),paint)
        // This box is 55dp tall, from 183dp to 238dp plus delta, which leaves room for a wrapped
        // name of mid 1.
        canvas.drawRoundRect(dip2px(21f).toFloat(),dip2px(183f+delta).toFloat(),dip2px(139f).toFloat(),dip2px(183f+delta+55f).toFloat(),
            dip2px(5f).toFloat(), dip2px(5f).toFloat(),rectPaint!!)
        canvas.drawLine(dip2px(98.5f).toFloat(),dip2px(171.5f+delta).toFloat(),dip2px(77.5f).toFloat(),dip2px(203f+delta).toFloat(),paint)
        name = mDataList!!.first { it.mid == 1 }.name
        // The text top follows this box's top of 183dp plus delta. The box starts 20dp higher than
        // in the other bottom-row boxes.
        lineFeed(canvas,name,dip2px(183f+delta),dip2px(108f),dip2px(26f))
        //5
        canvas.drawCircle(dip2px(224.5f).toFloat(),dip2px(119.5f+delta).toFloat(),dip2px(2.5f).toFloat(),paint)
        canvas.drawRoundRect(dip2px(145f).toFloat(),dip2px(203f+delta).toFloat(),dip2px(230f).toFloat(),dip2px(203f+delta+44f).toFloat(),
            dip2px(5f).toFloat(), dip2px(5f).toFloat(),rectPaint!!)
        canvas.drawLine(dip2px(224.5f).toFloat(),dip2px(119.5f+delta).toFloat(),dip2px(202.5f).toFloat(),dip2px(203f+delta).toFloat(),paint)
        name = mDataList!!.first { it.mid == 7 }.name
        lineFeed(canvas,name,dip2px(203f+delta),dip2px(85f),dip2px(150f))
        //6
        canvas.drawCircle(dip2px(248.5f).toFloat(),dip2px(119.5f+delta).toFloat(),dip2px(2.5f).toFloat(),paint)
        canvas.drawRoundRect(dip2px(240f).toFloat(),dip2px(199f+delta).toFloat(),dip2px(295f).toFloat(),dip2px(199f+delta+44f).toFloat(),
            dip2px(5f).toFloat(), dip2px(5f).toFloat(),rectPaint!!)
        canvas.drawLine(dip2px(248.5f).toFloat(),dip2px(119.5f+delta).toFloat(),dip2px(279.5f).toFloat(),dip2px(199f+delta).toFloat(),paint)
        name = mDataList!!.first { it.mid == 6 }.name
        lineFeed(canvas,name,dip2px(199f+delta),dip2px(55f),dip2px(245f))
    }

    /**
     * Uses the drawEnglish structure with the Portuguese coordinates. These coordinates must stay
     * in step with touchPT.
     */
    private fun drawPT(canvas: Canvas,paint: Paint){
        if(mDataList.isNullOrEmpty() || mDataList?.size != 6) return
        textPaint?.textSize = dip2px(12f).toFloat()
        canvas.drawCircle(dip2px(182.5f).toFloat(),dip2px(92.5f+delta).toFloat(),dip2px(2.5f).toFloat(),paint)
        canvas.drawRoundRect(dip2px(5f).toFloat(),dip2px(17f+delta).toFloat(),dip2px(100f).toFloat(),dip2px(17f+delta+44f).toFloat(),
            dip2px(5f).toFloat(), dip2px(5f).toFloat(),rectPaint!!)
        canvas.drawLine(dip2px(182.5f).toFloat(),dip2px(92.5f+delta).toFloat(),dip2px(61.5f).toFloat(),dip2px(61f+delta).toFloat(),paint)
        var name = mDataList!!.first { it.mid == 4 }.name
        lineFeed(canvas,name,dip2px(17f+delta),dip2px(95f),dip2px(11f))
        //2
        canvas.drawCircle(dip2px(168.5f).toFloat(),dip2px(68.5f+delta).toFloat(),dip2px(2.5f).toFloat(),paint)
        canvas.drawRoundRect(dip2px(111f).toFloat(),dip2px(0f+delta).toFloat(),dip2px(201f).toFloat(),dip2px(0f+delta+44f).toFloat(),
            dip2px(5f).toFloat(), dip2px(5f).toFloat(),rectPaint!!)
        // Ends on the box's bottom edge, 44dp below its top.
        canvas.drawLine(dip2px(168.5f).toFloat(),dip2px(68.5f+delta).toFloat(),dip2px(158.5f).toFloat(),dip2px(0f+delta+44f).toFloat(),paint)
        name = mDataList!!.first { it.mid == 3 }.name
        lineFeed(canvas,name,dip2px(0f+delta),dip2px(90f),dip2px(116f))
        //3
        canvas.drawCircle(dip2px(281.5f).toFloat(),dip2px(82.5f+delta).toFloat(),dip2px(2.5f).toFloat(),paint)
        canvas.drawRoundRect(dip2px(210f).toFloat(),dip2px(3f+delta).toFloat(),dip2px(285f).toFloat(),dip2px(3f+delta+44f).toFloat(),
            dip2px(5f).toFloat(), dip2px(5f).toFloat(),rectPaint!!)
        canvas.drawLine(dip2px(281.5f).toFloat(),dip2px(82.5f+delta).toFloat(),dip2px(257f).toFloat(),dip2px(47f+delta).toFloat(),paint)
        name = mDataList!!.first { it.mid == 5 }.name
        lineFeed(canvas,name,dip2px(3f+delta),dip2px(75f),dip2px(216f))
        //4
        canvas.drawCircle(dip2px(98.5f).toFloat(),dip2px(171.5f+delta).toFloat(),dip2px(2.5f).toFloat(),paint)
        canvas.drawRoundRect(dip2px(5f).toFloat(),dip2px(203f+delta).toFloat(),dip2px(125f).toFloat(),dip2px(203f+delta+44f).toFloat(),
            dip2px(5f).toFloat(), dip2px(5f).toFloat(),rectPaint!!)
        canvas.drawLine(dip2px(98.5f).toFloat(),dip2px(171.5f+delta).toFloat(),dip2px(77.5f).toFloat(),dip2px(203f+delta).toFloat(),paint)
        name = mDataList!!.first { it.mid == 1 }.name
        // Wraps at 120dp starting from x = 11dp, which is 6dp inside this 120dp-wide box.
        lineFeed(canvas,name,dip2px(203f+delta),dip2px(120f),dip2px(11f))
        //5
        canvas.drawCircle(dip2px(224.5f).toFloat(),dip2px(119.5f+delta).toFloat(),dip2px(2.5f).toFloat(),paint)
        canvas.drawRoundRect(dip2px(130f).toFloat(),dip2px(203f+delta).toFloat(),dip2px(215f).toFloat(),dip2px(203f+delta+44f).toFloat(),
            dip2px(5f).toFloat(), dip2px(5f).toFloat(),rectPaint!!)
        canvas.drawLine(dip2px(224.5f).toFloat(),dip2px(119.5f+delta).toFloat(),dip2px(202.5f).toFloat(),dip2px(203f+delta).toFloat(),paint)
        name = mDataList!!.first { it.mid == 7 }.name
        lineFeed(canvas,name,dip2px(203f+delta),dip2px(85f),dip2px(136f))
        //6
        canvas.drawCircle(dip2px(248.5f).toFloat(),dip2px(119.5f+delta).toFloat(),dip2px(2.5f).toFloat(),paint)
        canvas.drawRoundRect(dip2px(225f).toFloat(),dip2px(199f+delta).toFloat(),dip2px(290f).toFloat(),dip2px(199f+delta+44f).toFloat(),
            dip2px(5f).toFloat(), dip2px(5f).toFloat(),rectPaint!!)
        canvas.drawLine(dip2px(248.5f).toFloat(),dip2px(119.5f+delta).toFloat(),dip2px(261f).toFloat(),dip2px(199f+delta).toFloat(),paint)
        name = mDataList!!.first { it.mid == 6 }.name
        lineFeed(canvas,name,dip2px(199f+delta),dip2px(65f),dip2px(231f))
    }

    /**
     * wrapWidth is in pixels, since callers pass dip2px results. StaticLayout breaks text into
     * lines no wider than this and draws them from the layout's own origin.
     */
    private fun lineFeed(canvas: Canvas,text :String ,top:Int ,wrapWidth:Int,left:Int){
        // A new layout is built on every draw, so a changed name appears on the next invalidate
        // without any cached state.
        val textLayout = StaticLayout.Builder
            .obtain(text,0, text.length, wrapTextPaint!!, wrapWidth)
            .build()
        // The save and restore bracket the translate. Without the restore, every box and line
        // drawn afterwards in the same onDraw would be shifted by this offset.
        canvas.save()
        // Moves the origin to the given left and 2dp below the given top, because StaticLayout
        // draws from its own 0,0.
        canvas.translate(left.toFloat(),top.toFloat() + dip2px(2f))
        textLayout.draw(canvas)
        canvas.restore()
    }

    /**
     * Colours are read from resources through the context, so they follow the app's resource
     * qualifiers. It is called once, from init.
     */
    private fun initPaint(){
        pointPaint = Paint().also {
            it.color = context.getColor(R.color.c_f)
            it.isAntiAlias = true
            it.strokeWidth = dip2px(1f).toFloat()
            it.style = Paint.Style.FILL
        }
        rectPaint = Paint().also {
            it.isAntiAlias = true
            it.strokeWidth = 1f
            it.style = Paint.Style.FILL
            it.color = context.getColor(R.color.c_f)
            // Blur radius 5dp with a zero x and y offset, so the shadow spreads evenly on all
            // sides of each box.
            it.setShadowLayer(dip2px(5f).toFloat(),0f,0f,context.getColor(R.color.c_0_10))
        }
        textPaint = Paint().also {
            it.isAntiAlias = true
            it.strokeWidth = 1f
            it.style = Paint.Style.FILL
            it.color = context.getColor(R.color.c_7)
            // 15dp is the Chinese text size. drawSimpleChinese sets it again before every draw.
            it.textSize = dip2px(15f).toFloat()
        }
        wrapTextPaint = TextPaint().also {
            it.isAntiAlias = true
            it.strokeWidth = 1f
            it.style = Paint.Style.FILL
            it.color = context.getColor(R.color.c_7)
            it.textSize = dip2px(12f).toFloat()
        }
    }

    /**
     * Keeps a single listener, and a later call replaces the earlier one. The ids it receives are
     * the mids 1, 3, 4, 5, 6 and 7.
     */
    fun setViewClick(listener: ViewClickListener){
        mListener = listener
    }
}
