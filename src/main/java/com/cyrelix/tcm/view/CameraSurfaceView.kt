/*
 * Shows a live preview from the legacy android.hardware.Camera on this SurfaceView and adds pinch
 * zoom, tap-to-focus with a drawn marker, a torch, front/back switching and JPEG capture delivered
 * as a Bitmap to an OnResult listener. The SurfaceHolder callbacks own the camera's lifetime:
 * surfaceCreated opens one through openCamera, which sizes it with setCameraParams, surfaceChanged
 * starts the preview, and surfaceDestroyed releases it and clears mCamera. The cached parameters
 * object is shared by the zoom, focus, flash and sizing code, and each change takes effect only
 * when it is written back to the camera. focusOnTouch, setAutoFocus and setParameter use mCamera
 * with !!, so they need an open camera.
 */
package com.cyrelix.tcm.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.Camera
import android.text.TextUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.WindowManager
import java.io.IOException

class CameraSurfaceView : SurfaceView, SurfaceHolder.Callback, Camera.AutoFocusCallback {

    /**
     * Receives the decoded photo once the camera's JPEG callback runs after takePicture.
     */
    interface OnResult {
        fun result(bitmap: Bitmap)
    }

    private var mContext: Context? = null
    internal var mListener: OnResult? = null
    private var mCamera: Camera? = null
    /**
     * Holds FRONT or BACK once openCamera has run. Before that it is -1, which surfaceCreated
     * treats as BACK and changeCamera matches with neither branch.
     */
    private var currentCameraType = -1
    /**
     * Cached camera parameters. Edits to this object do nothing until it is assigned back to
     * mCamera.parameters; isLightEnable fetches a fresh copy from the camera first.
     */
    private var parameters: Camera.Parameters? = null
    private var mScreenWidth: Int = 0
    private var mScreenHeight: Int = 0
    /**
     * Focus marker drawn by onDraw. It starts as an all-zero rectangle and is moved by
     * focusOnTouch.
     */
    private var mRectf: RectF? = null
    private var mPaint: Paint? = null
    /**
     * Finger distance recorded when the second pointer goes down. Each two-finger move is compared
     * against it to choose zoom in or zoom out.
     */
    private var lastFingerDis: Double = 0.0
    private var fingerDis: Double = 0.0
    /**
     * Kept within 0..maxZoom, both read from the camera's parameters when it opens.
     */
    private var currentZoom: Int = 0
    private var maxZoom: Int = 0

    companion object {
        /**
         * These are this class's own codes, not the CameraInfo facing constants. openCamera maps
         * them to camera indexes.
         */
        private val FRONT = 0
        private val BACK = 1

        /**
         * Pixel height of the default display. The constructors store it, and setCameraParams and
         * editBitmap use it.
         */
        fun getScreenHeight(context: Context): Int {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val outMetrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(outMetrics)
            return outMetrics.heightPixels
        }

        fun getScreenWidth(context: Context): Int {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val displayMetrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(displayMetrics)
            return displayMetrics.widthPixels
        }

        /**
         * Returns an exact size match if one exists, otherwise the size whose width/height ratio
         * is nearest. Example: a portrait 1080x1920 surface asks for 1920x1080 (ratio 1.778);
         * given 1280x960 (1.333) and 1280x720 (1.778), 1280x720 wins. The comparison is strict, so
         * a tie keeps the earlier entry. It returns null only for an empty list.
         */
        fun getCloselyPreSize(isPortrait: Boolean, surfaceWidth: Int, surfaceHeight: Int,
                              preSizeList: List<Camera.Size>): Camera.Size? {

            val reqWidth: Int
            val reqHeight: Int
            // 当屏幕为垂直的时候需要把宽高值进行调换，保证宽大于高
            if (isPortrait) {
                reqWidth = surfaceHeight
                reqHeight = surfaceWidth
            } else {
                reqWidth = surfaceWidth
                reqHeight = surfaceHeight
            }
            //先查找preview中是否存在与surfaceview相同宽高的尺寸
            for (size in preSizeList) {
                if (size.width == reqWidth && size.height == reqHeight) {
                    return size
                }
            }

            // 得到与传入的宽高比最接近的size
            val reqRatio = reqWidth.toFloat() / reqHeight
            var curRatio: Float
            var deltaRatio: Float
            var deltaRatioMin = Float.MAX_VALUE
            var retSize: Camera.Size? = null
            for (size in preSizeList) {
                curRatio = size.width.toFloat() / size.height
                deltaRatio = Math.abs(reqRatio - curRatio)
                if (deltaRatio < deltaRatioMin) {
                    deltaRatioMin = deltaRatio
                    retSize = size
                }
            }
            return retSize
        }

        /**
         * Rounds by adding 0.5 before truncating. Example: 10dp at density 2.75 gives 27.5 + 0.5,
         * which truncates to 28.
         */
        fun dip2px(context: Context, dpValue: Float): Int {
            val scale = context.resources.displayMetrics.density
            return (dpValue * scale + 0.5f).toInt()
        }
    }

    /**
     * All three constructors run the same steps. The screen size must be stored before the surface
     * exists, because openCamera passes it to setCameraParams.
     */
    constructor(context: Context) : super(context) {
        mContext = context
        getScreenMetrix(context)

        initView()

        initDraw()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        getScreenMetrix(context)

        initView()

        initDraw()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mContext = context
        getScreenMetrix(context)

        initView()

        initDraw()
    }

    /**
     * Handles pinch zoom only and consumes every event. Each two-finger ACTION_MOVE changes zoom
     * by exactly one step, so zoom keeps stepping for as long as the fingers stay further apart,
     * or closer, than when the second one landed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_POINTER_1_DOWN -> if (event.pointerCount == 2) {
                lastFingerDis = distanceBetweenFingers(event).toDouble()
            }
            MotionEvent.ACTION_MOVE -> if (event.pointerCount == 2 && mCamera != null) {
                val currentAction: String
                currentZoom = parameters!!.zoom
                centerPointBetweenFingers(event)
                fingerDis = distanceBetweenFingers(event).toDouble()
                // Equal distances count as pinching in.
                if (fingerDis > lastFingerDis) {
                    currentAction = "1"
                } else {
                    currentAction = "2"
                }
                if (parameters!!.isZoomSupported) {
                    // 下面这两个判断是达到双指放大的目的，双指放大的时候镜头放大，所以焦距变大currentZoom++

                    if (currentAction == "1" && currentZoom < maxZoom) {
                        // 放大
                        currentZoom++
                        parameters!!.zoom = currentZoom
                        mCamera!!.parameters = parameters
                    } else if (currentAction == "2" && currentZoom > 0) {
                        // 缩小
                        currentZoom--
                        parameters!!.zoom = currentZoom
                        mCamera!!.parameters = parameters
                    }
                }
            }
            // On cancel the last measured distance becomes the reference for the next gesture.
            MotionEvent.ACTION_CANCEL -> lastFingerDis = fingerDis
            else -> {
            }
        }
        return true
    }

    /**
     * Maps a touch point into the camera's area space, which runs from -1000 to 1000 on each axis,
     * relative to the current preview size. Example: preview width 1920 and x=960 give centerX 0;
     * with coefficient 1 the square is 200 wide, so left is -100. A tap at x=0 gives centerX
     * -1000, and clamping keeps the whole square inside the range.
     */
    private fun calculateTapArea(x: Float, y: Float, coefficient: Float): Rect {
        val focusAreaSize = 200f
        val areaSize = (focusAreaSize * coefficient).toInt()
        val centerX = (x / resolution.width * 2000 - 1000).toInt()
        val centerY = (y / resolution.height * 2000 - 1000).toInt()
        val left = clamp(centerX - areaSize / 2, -1000, 1000 - areaSize)
        val top = clamp(centerY - areaSize / 2, -1000, 1000 - areaSize)
        val rectF = RectF(left.toFloat(), top.toFloat(), (left + areaSize).toFloat(), (top + areaSize).toFloat())
        return Rect(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom))
    }

    /**
     * The max test runs first, so max wins if the bounds cross. Here they cannot while areaSize
     * stays at or below 2000.
     */
    private fun clamp(x: Int, min: Int, max: Int): Int {
        if (x > max) {
            return max
        }
        return if (x < min) {
            min
        } else x
    }

    /**
     * Reads the preview size from fresh camera parameters on every access. It throws if no camera
     * is open.
     */
    private val resolution: Camera.Size
        get() {
            val parameters = mCamera!!.parameters
            return parameters.previewSize
        }

    /**
     * Probes the default camera by opening it and writing its parameters back. Any exception means
     * it cannot be used. The probe camera is released in either case.
     */
    fun isCameraCanUse(): Boolean {
        var isAbleToUse = true
        var camera: Camera? = null
        try {
            camera = Camera.open()
            val params = camera!!.parameters
            camera.parameters = params
        } catch (e: Exception) {
            isAbleToUse = false
        }

        if (camera != null) {
            camera.release()
        }
        return isAbleToUse
    }

    /**
     * Cancels focusing and removes the focus and metering areas. A failure while applying the
     * parameters is ignored.
     */
    private fun clearCameraFocus() {
        mCamera!!.cancelAutoFocus()
        parameters!!.focusAreas = null
        parameters!!.meteringAreas = null
        try {
            mCamera!!.parameters = parameters
        } catch (e: Exception) {

        }

    }

    /**
     * Sets the mode and areas first, cancels any focus in progress, applies the parameters, then
     * starts a new autoFocus. The metering square is 1.5 times the focus square: 300 against 200
     * units.
     */
    fun focusOnTouch(event: MotionEvent) {
        // A fixed-focus camera rejects the auto mode, and one without areas rejects areas.
        if (parameters!!.supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_AUTO) == true) {
            parameters!!.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
        }
        if (parameters!!.maxNumFocusAreas > 0) {
            parameters!!.focusAreas = listOf(Camera.Area(calculateTapArea(event.x, event.y, 1f), 1000))
        }
        if (parameters!!.maxNumMeteringAreas > 0) {
            parameters!!.meteringAreas = listOf(Camera.Area(calculateTapArea(event.x, event.y, 1.5f), 1000))
        }
        mCamera!!.cancelAutoFocus()
        mCamera!!.setParameters(parameters)
        mCamera!!.autoFocus(this)

        val x = event.x.toInt()
        val y = event.y.toInt()

        // The marker is a 160-pixel square centred on the tap. It is drawn after invalidate
        // triggers onDraw.
        mRectf = RectF(
                (x - 80).toFloat(),    // left
                (y - 80).toFloat(),    // top
                (x + 80).toFloat(),    // right
                (y + 80).toFloat()     // bottom
        )
        invalidate()

    }

    private fun initDraw() {
        mRectf = RectF(0f, 0f, 0f, 0f)

        mPaint = Paint()
        mPaint!!.isAntiAlias = true
        mPaint!!.strokeWidth = 1f
        mPaint!!.style = Paint.Style.STROKE
        mPaint!!.color = mContext!!.resources.getColor(android.R.color.white)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // This runs only because surfaceCreated calls setWillNotDraw(false).
        canvas.drawRect(mRectf!!, mPaint!!)
    }

    /**
     * Straight-line distance between pointers 0 and 1.
     */
    private fun distanceBetweenFingers(event: MotionEvent): Double {
        val disX = Math.abs(event.getX(0) - event.getX(1))
        val disY = Math.abs(event.getY(0) - event.getY(1))
        return Math.sqrt((disX * disX + disY * disY).toDouble())
    }

    private fun centerPointBetweenFingers(event: MotionEvent) {
        event.getX(0)
        event.getY(0)
        event.getX(1)
        event.getY(1)
    }

    private fun getScreenMetrix(context: Context) {
        mScreenWidth = getScreenWidth(context)
        mScreenHeight = getScreenHeight(context)
    }

    /**
     * Registers this view as the holder's callback, so the surface lifecycle methods below drive
     * the camera.
     */
    private fun initView() {
        val holder = holder
        holder.addCallback(this)
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
    }

    /**
     * Lets onDraw run so the focus marker appears. An open failure is only printed, which leaves
     * mCamera null and makes the later ?. calls no-ops.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        setWillNotDraw(false)
        try {
            // Opens a camera only when none is held, so a repeated callback does not open a second
            // one. A new surface (after the app comes back) reopens the facing last chosen.
            if (mCamera == null) {
                openCamera(if (currentCameraType == FRONT) FRONT else BACK, holder)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * When several cameras share a facing, the highest index wins. It returns null if the device
     * reports no usable camera. The preview is rotated 90 degrees for portrait.
     */
    @Throws(IOException::class)
    private fun openCamera(type: Int, holder: SurfaceHolder): Camera? {
        var frontIndex = -1
        var backIndex = -1
        val cameraCount = Camera.getNumberOfCameras()
        val cameraInfo = Camera.CameraInfo()
        for (cameraIndex in 0 until cameraCount) {
            Camera.getCameraInfo(cameraIndex, cameraInfo)
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                backIndex = cameraIndex
            } else if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                frontIndex = cameraIndex
            }
        }

        // A facing the device lacks falls back to the other one, so a switch on a one-camera
        // device reopens that camera instead of keeping the released one.
        currentCameraType = if (type == FRONT && frontIndex == -1) BACK else if (type == BACK && backIndex == -1) FRONT else type
        if (currentCameraType == FRONT && frontIndex != -1) {
            mCamera = Camera.open(frontIndex)
            parameters = mCamera!!.parameters
            // setCameraParams calls mCamera, so it must come after open and before the preview
            // display is attached.
            setCameraParams(mScreenWidth, mScreenHeight)
            mCamera!!.setPreviewDisplay(holder)
            currentZoom = parameters!!.zoom
            maxZoom = parameters!!.maxZoom
        } else if (currentCameraType == BACK && backIndex != -1) {
            mCamera = Camera.open(backIndex)
            parameters = mCamera!!.parameters
            setCameraParams(mScreenWidth, mScreenHeight)
            mCamera!!.setPreviewDisplay(holder)
            currentZoom = parameters!!.zoom
            maxZoom = parameters!!.maxZoom
        }
        if (mCamera != null) mCamera!!.setDisplayOrientation(90)
        return mCamera
    }

    @Throws(IOException::class)
    fun changeCamera(holder: SurfaceHolder) {
        mCamera?.stopPreview()
        //NB: if you don't release the current camera before switching, you app will crash
        mCamera?.release()

        //swap the id of the camera to be used
        if (currentCameraType == FRONT) {
            mCamera = openCamera(BACK, holder)
        } else if (currentCameraType == BACK) {
            mCamera = openCamera(FRONT, holder)
        }
        mCamera?.startPreview()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // The preview starts here rather than in surfaceCreated, once the surface has a size. There is
        // no camera when surfaceCreated failed to open one.
        mCamera?.startPreview()
    }

    /**
     * Clearing mCamera lets surfaceCreated open a camera again when a new surface arrives.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        mCamera?.setPreviewCallback(null)
        mCamera?.stopPreview()
        mCamera?.release()
        mCamera = null
    }

    /**
     * Passes the screen size as portrait, so the screen height becomes the requested width. If no
     * picture size is found, the current one is reapplied. If no preview size is found, the
     * preview size is left unchanged. All changes reach the camera in the single assignment at the
     * end.
     */
    private fun setCameraParams(screenWidth: Int, screenHeight: Int) {
        parameters!!.supportedFocusModes       // 获取支持聚焦模式

        val sizeList = parameters!!.supportedPictureSizes

        // 设置图片尺寸，若找不到，则使用自带的默认尺寸
        var pictrueSize = getCloselyPreSize(true, screenWidth, screenHeight, sizeList!!)
        if (pictrueSize != null) {
            parameters!!.setPictureSize(pictrueSize.width, pictrueSize.height)
        } else {
            pictrueSize = parameters!!.pictureSize
            parameters!!.setPictureSize(pictrueSize!!.width, pictrueSize.height)
        }

        val vSizeList = parameters!!.supportedPreviewSizes
        // 设置预览尺寸
        val previewSize = getCloselyPreSize(true, screenWidth, screenHeight, vSizeList!!)
        if (previewSize != null) {
            parameters!!.setPreviewSize(previewSize.width, previewSize.height)
        }

        // 2.设置保存图片的质量
        parameters!!.jpegQuality = 100
        // 3.设置对焦模式为自动对焦
        if (parameters!!.supportedFocusModes!!.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters!!.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
        }

        mCamera!!.cancelAutoFocus()
        // 4.设置相机预览结果为垂直方向
        mCamera!!.setDisplayOrientation(90)
        mCamera!!.parameters = parameters
    }

    /**
     * Stores the listener, then restarts the preview, because the JPEG callback stops it after
     * every shot and a capture needs a running preview.
     */
    fun takePicture(listener: OnResult) {
        mListener = listener
        if (mCamera != null) {
            restore()
            mCamera!!.takePicture(null, null, jpeg)
        }
    }

    /**
     * Restarts the preview, for example after a shot left it stopped.
     */
    fun restore() {
        mCamera?.startPreview()
    }

    fun setAutoFocus() {
        mCamera!!.autoFocus(this)
    }

    /**
     * Refetches the parameters so the flash change starts from the camera's current state. Torch
     * mode keeps the light on continuously.
     */
    fun isLightEnable(isEnable: Boolean) {
        if (mCamera != null) {
            parameters = mCamera!!.parameters
            if (isEnable) {
                setParameter(Camera.Parameters.FLASH_MODE_TORCH)
            } else {
                setParameter(Camera.Parameters.FLASH_MODE_OFF)
            }
        }
    }

    /**
     * Writes the flash mode into the cached parameters and applies them to the camera.
     */
    fun setParameter(parameter: String) {
        parameters!!.flashMode = parameter
        mCamera!!.parameters = parameters
    }

    /**
     * The focus result is not used.
     */
    override fun onAutoFocus(success: Boolean, camera: Camera) {

    }

    /**
     * Decodes the JPEG bytes. Exceptions, including any thrown by the listener, are printed. The
     * preview is then stopped in every case, so the frame stays frozen until restore or
     * takePicture.
     */
    private val jpeg: Camera.PictureCallback = Camera.PictureCallback { data, camera ->
        try {
            val bitmap: Bitmap? = BitmapFactory.decodeByteArray(data, 0, data.size)
            if (mListener != null) mListener!!.result(bitmap!!)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                mCamera!!.stopPreview()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Crops from the top-left corner. An empty str rotates the image 90 degrees and keeps a strip
     * of width w scaled by the px value of 376dp over the screen height. Otherwise nothing is
     * rotated and the height is scaled the same way. Example: at density 3, 376dp is 1128px; with
     * a screen height of 2160 and w of 4000, the width is 1128/2160*4000, about 2088.
     */
    fun editBitmap(bm: Bitmap, str: String): Bitmap {
        val matrix = Matrix()

        // 图片高度
        val h = bm.height
        // 图片宽度
        val w = bm.width

        val result: Bitmap

        if (TextUtils.isEmpty(str)) {

            matrix.postRotate(90f)

            // 让矩形以原图的中心为原点按照矩阵对应角度进行旋转
            val width = (dip2px(context, 376f) * 1.0 / mScreenHeight * w).toInt()
            result = Bitmap.createBitmap(bm, 0, 0, width, h, matrix, true)
        } else {
            val height = (dip2px(context, 376f) * 1.0 / mScreenHeight * h).toInt()
            result = Bitmap.createBitmap(bm, 0, 0, w, height, matrix, true)
        }

        return result
    }
}
