/*
 * Shows a zoomable floor image in a PhotoView and keeps marker views pinned to pixel positions in
 * that image. addMarker picks the floor image and its stored size, then adds and places the view.
 * Every matrix change repositions all markers, using the display rectangle or, when that is null,
 * the supplementary matrix. Touches go through a gesture detector and PhotoView first, and a
 * second finger makes the container intercept the gesture. Taps are matched against marker bounds
 * in screen coordinates.
 */
package com.cyrelix.tcm.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import com.github.chrisbanes.photoview.PhotoView
import com.cyrelix.tcm.R
import kotlin.math.abs

class MarkerContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    // 标记点数据
    private val markers = mutableListOf<Marker>()
    private var photoView: PhotoView? = null
    /**
     * Horizontal shift subtracted from every marker's x; there is one value for all markers, and
     * each addMarker call overwrites it.
     */
    private var viewOffsetX = 0

    // 原始图像尺寸
    private var drawableWidth = 0
    /**
     * Both sizes are copied from floorArray by addMarker and divide or scale marker coordinates in
     * the placement math; both stay 0 until the first addMarker.
     */
    private var drawableHeight = 0

    // 复用对象减少GC
    private val mMatrix = Matrix()
    private val matrixValues = FloatArray(9)

    private lateinit var gestureDetector: GestureDetector
    /**
     * Set when a second pointer lands and cleared on the next first-finger down; while it is true
     * the container intercepts the gesture and hands it to PhotoView.
     */
    private var isMultiTouch = false
    private var touchHandledByPhotoView = false

    /**
     * Width and height pairs indexed by floor number, with -1 mapped to entry 0; marker placement
     * is only correct if a pair matches the drawable chosen for that floor in addMarker.
     */
    private val floorArray = arrayOf(
        arrayOf(4465, 2995), // B
        arrayOf(5087, 3084), // 1F
        arrayOf(5209, 3109), // 2F
        arrayOf(5236, 3186), // 3F
        arrayOf(5012, 3174) // 4F
    )

    // 添加这些字段用于跟踪点击状态
    private var isPotentialClick = false
    private var downX = 0f
    private var downY = 0f
    private val touchSlop: Int

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        init()
    }

    private fun init() {
        photoView = PhotoView(context).apply {
            addView(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setMaximumScale(8f)
            setOnMatrixChangeListener {
                updateMarkersPosition()
            }
            // Each layout change resets the zoom to 1.5 without animation.
            addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                setScale(1.5f, false)
            }
        }

        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // 只在确认是单击时处理
                handleSingleTap(e)
                return true
            }

            override fun onDown(e: MotionEvent): Boolean {
                // 记录按下位置和状态
                downX = e.x
                downY = e.y
                isPotentialClick = true
                return true
            }
        })

        isFocusable = true
        isFocusableInTouchMode = true
    }

    /**
     * Returning true after ACTION_POINTER_DOWN takes the rest of the gesture away from the
     * children, so later events arrive at onTouchEvent here.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isMultiTouch = false
                touchHandledByPhotoView = false
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                isMultiTouch = true
            }
        }
        return isMultiTouch
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 多指操作传递给PhotoView
        if (isMultiTouch) {
            val handled = photoView?.onTouchEvent(event) ?: false
            touchHandledByPhotoView = handled
            return handled
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_UP -> {
                // 在ACTION_UP中处理单击事件
                handleSingleTap(event)
            }
            // Movement past touchSlop on either axis is handed to PhotoView as a drag; for
            // example, 30 px across with a slop of 24.
            MotionEvent.ACTION_MOVE -> {
                // 检测单指移动手势 (measured from the down point: a move may carry no history)
                val moveDistanceX = abs(event.x - downX)
                val moveDistanceY = abs(event.y - downY)

                // 如果移动距离超过阈值，视为拖动操作
                if (moveDistanceX > touchSlop || moveDistanceY > touchSlop) {
                    // 拖动操作完全由PhotoView处理
                    return photoView?.onTouchEvent(event) ?: false
                }
            }
        }

        // 其他情况传递给PhotoView处理（拖动和缩放功能）
        return photoView?.onTouchEvent(event) ?: super.onTouchEvent(event)
    }

    /**
     * Runs before any child sees the event: the gesture detector always gets it, then PhotoView. A
     * true result from PhotoView ends dispatch, so marker views and onTouchEvent never see that
     * event; otherwise normal ViewGroup dispatch runs.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // 先交给手势识别器识别单击
        gestureDetector.onTouchEvent(ev)

        // 检测移动事件以排除非点击操作
        if (isPotentialClick && ev.actionMasked == MotionEvent.ACTION_MOVE) {
            val moveDistanceX = abs(ev.x - downX)
            val moveDistanceY = abs(ev.y - downY)
            if (moveDistanceX > touchSlop || moveDistanceY > touchSlop) {
                isPotentialClick = false
            }
        }

        photoView?.dispatchTouchEvent(ev)?.let { handled ->
            if (handled) return true
        }

        return super.dispatchTouchEvent(ev)
    }

    // 单独提取点击处理逻辑
    private fun handleSingleTap(event: MotionEvent) {
        // 标记位置按屏幕坐标比较，因此使用屏幕坐标
        findMarkerAt(event.rawX, event.rawY)?.let {
            it.view.performClick() // 使用标准的点击方法
        }
    }

    // 查找点击位置是否命中某个标记
    private fun findMarkerAt(x: Float, y: Float): Marker? {
        // Checks markers in insertion order and returns the first whose on-screen box contains the
        // point, edges included, so overlapping markers resolve to the earliest added.
        for (marker in markers) {
            val view = marker.view
            val viewLocation = IntArray(2)
            view.getLocationOnScreen(viewLocation)

            val left = viewLocation[0]
            val top = viewLocation[1]
            val right = left + view.width
            val bottom = top + view.height

            if (x >= left && x <= right && y >= top && y <= bottom) {
                return marker
            }
        }
        return null
    }

    /**
     * Switches the image to the floor given as -1 or 1 to 4 and stores that floor's size, which
     * the placement of every marker then uses. relativeX and relativeY are pixel positions in that
     * image.
     */
    fun addMarker(floor: Int, relativeX: Float, relativeY: Float, markerView: View, viewOffsetX: Int) {
        when (floor) {
            -1 -> photoView!!.setImageResource(R.drawable.large1b_2)
            1 -> photoView!!.setImageResource(R.drawable.large1f_2)
            2 -> photoView!!.setImageResource(R.drawable.large2f_2)
            3 -> photoView!!.setImageResource(R.drawable.large3f_2)
            4 -> photoView!!.setImageResource(R.drawable.large4f_2)
        }

        this.viewOffsetX = viewOffsetX

        // 保存原始图像尺寸
        drawableWidth = floorArray[if (floor == -1) 0 else floor][0]
        drawableHeight = floorArray[if (floor == -1) 0 else floor][1]

        // 确保标记视图可点击
        markerView.isClickable = true
        markerView.isLongClickable = false
        // 确保点击事件能传递到标记视图
        markerView.setOnTouchListener { _, _ ->

            return@setOnTouchListener false // 点击事件转发给父视图处理
        }

        // The marker is listed before it is placed, because updateMarkerPosition reads it back
        // through markers.lastIndex.
        markers.add(Marker(relativeX, relativeY, markerView))
        addView(markerView)
        updateMarkerPosition(markers.lastIndex)
    }

    private fun updateMarkersPosition() {
        for (i in markers.indices) {
            updateMarkerPosition(i)
        }
    }

    private fun updateMarkerPosition(index: Int) {
        val marker = markers[index]
        val markerView = marker.view

        // The bottom-left anchor needs the view's height, so an unmeasured view is retried after
        // the next layout pass via post.
        if (markerView.width == 0 || markerView.height == 0) {
            markerView.post { updateMarkerPosition(index) }
            return
        }

        photoView?.let { photo ->
            val drawable = photo.drawable ?: return
            // 使用PhotoView提供的displayRect方法可以更精确地获取图片位置
            val displayRect = photo.displayRect

            if (displayRect != null) {
                updateMarkerPositionUsingDisplayRect(marker, markerView, displayRect)
            } else {
                updateMarkerPositionUsingMatrix(marker, markerView)
            }
        }
    }

    /**
     * Scales image pixels to the displayed rectangle. With drawableWidth 5087 shown 7630.5 wide,
     * scaleX is 1.5, so relativeX 1000 lands at displayRect.left + 1500. The view's bottom edge
     * sits on that point, and its left edge is shifted left by viewOffsetX.
     */
    private fun updateMarkerPositionUsingDisplayRect(marker: Marker, markerView: View, displayRect: RectF) {
        val relativeX = marker.relativeX
        val relativeY = marker.relativeY

        // 计算缩放比例
        val scaleX = displayRect.width() / drawableWidth
        val scaleY = displayRect.height() / drawableHeight

        // 计算最终屏幕位置
        val screenX: Float = displayRect.left + (relativeX * scaleX)
        val screenY: Float = displayRect.top + (relativeY * scaleY)

        // 设置标记位置
        markerView.x = screenX - viewOffsetX
        markerView.y = screenY - markerView.height
        markerView.visibility = VISIBLE
    }

    /**
     * Rebuilds the same position from the supplementary matrix, using MSCALE_X for both axes. The
     * image is offset by the matrix translation when larger than the view, and centred otherwise.
     * For example, 5000 wide at scale 0.2 is 1000 wide; in a 1080 view left is 40, and fracX 0.5
     * gives 540.
     */
    private fun updateMarkerPositionUsingMatrix(marker: Marker, markerView: View) {
        // 使用预分配的Matrix减少对象创建
        photoView!!.getSuppMatrix(mMatrix)
        mMatrix.getValues(matrixValues)

        // 计算相对位置比例（原始图像坐标系）
        val fracX: Float = marker.relativeX / drawableWidth
        val fracY: Float = marker.relativeY / drawableHeight

        // 从矩阵中提取变换信息
        val scale: Float = matrixValues[Matrix.MSCALE_X]
        val transX: Float = matrixValues[Matrix.MTRANS_X]
        val transY: Float = matrixValues[Matrix.MTRANS_Y]

        // 计算图像显示尺寸
        val imgW: Float = drawableWidth * scale
        val imgH: Float = drawableHeight * scale

        // 获取PhotoView尺寸
        val viewW: Float = photoView!!.width.toFloat()
        val viewH: Float = photoView!!.height.toFloat()

        // 计算左右边距
        val left: Float
        val top: Float

        // 水平居中逻辑
        if (imgW > viewW) {
            // 内容宽度大于视图宽度，使用矩阵中的偏移量
            left = transX
        } else {
            // 内容宽度小于视图宽度，计算居中位置
            left = (viewW - imgW) / 2f
        }

        // 垂直居中逻辑
        if (imgH > viewH) {
            // 内容高度大于视图高度，使用矩阵中的偏移量
            top = transY
        } else {
            // 内容高度小于视图高度，计算居中位置
            top = (viewH - imgH) / 2f
        }

        // 计算标记最终位置
        val finalX: Float = left + (fracX * imgW)
        val finalY: Float = top + (fracY * imgH)

        // 设置标记位置（左下角对齐）
        markerView.x = finalX - viewOffsetX
        markerView.y = finalY - markerView.height
        markerView.visibility = VISIBLE
    }

    /**
     * relativeX and relativeY are pixel coordinates in the floor image, not fractions; view is the
     * child being positioned.
     */
    class Marker(val relativeX: Float, val relativeY: Float, val view: View)

    /**
     * Leaves the current floor image and its stored size in place; only the marker views and their
     * records are dropped.
     */
    fun removeAllChild() {
        /**
         * This also removes PhotoView, so it is re-added; the markers list is emptied with them.
         */
        this.removeAllViews()
        markers.clear()
        this.addView(photoView!!)
    }
}
