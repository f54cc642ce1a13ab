/*
 * Forces a VideoView to a size derived from the video's aspect ratio and the screenArray values.
 * setOri computes that size, stores it through setMea, sets the left margin on the parent
 * LinearLayout params and reports the size to its callback. onMeasure then applies the stored size
 * on the next measure pass.
 */
package com.cyrelix.tcm.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.VideoView
import com.cyrelix.tcm.utils.screenArray

class MyVideoView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VideoView(context, attributeSet, defStyleAttr) {

    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    private var videoOri = 1

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = getDefaultSize(0, widthMeasureSpec) // 这里使用的是 widthMeasureSpec   而不是  videoWidth
        val height = getDefaultSize(0, heightMeasureSpec) // 这里使用的是 heightMeasureSpec 而不是 videoHeight
        // Until both stored values are nonzero, the size VideoView measured for itself stands.
        if (videoWidth != 0 && videoHeight != 0) {
            // 指定整个View的大小
            setMeasuredDimension(videoWidth, videoHeight)
        }
    }

    fun setOri(
        ori: Int,
        videoRealWidth: Int,
        videoRealHeight: Int,
        info: (videoWidth: Int, videoHeight: Int) -> Unit
    ) {
        videoOri = ori
        if (videoOri == 1) {
            val myVideoLp = layoutParams as LinearLayout.LayoutParams
            myVideoLp.leftMargin = 0
            // With orientation 1, the width is the smaller screenArray value and the height
            // follows the video ratio. For example, 1080 with a 1920x1080 video gives a height of
            // 607.
            val width = screenArray[0].run { if (this < screenArray[1]) this else screenArray[1] }
            val videoHeight: Int = (width * 1f * videoRealHeight / videoRealWidth).toInt()
            setMea(width, videoHeight)
            info.invoke(width, videoHeight)
        } else {
            val max = screenArray[0].run { if (this > screenArray[1]) this else screenArray[1] }
            val min = screenArray[0].run { if (this < screenArray[1]) this else screenArray[1] }

            val videoWidth: Int = (min * 1f * videoRealWidth / videoRealHeight).toInt()
            val myVideoLp = layoutParams as LinearLayout.LayoutParams
            // For other orientations the height is the smaller value. With 1080 and 2340, a
            // 1920x1080 video gets width 1920 and a margin of (2340-1920)/2 = 210, which centres
            // it.
            myVideoLp.leftMargin = if (videoWidth > max) 0 else (max - videoWidth) / 2

            setMea(videoWidth, min)
            info.invoke(videoWidth, min)
        }
    }

    fun setMea(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
    }
}
