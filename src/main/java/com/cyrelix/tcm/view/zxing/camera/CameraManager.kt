/*
 * Wraps the deprecated android.hardware.Camera API, hence the file-wide suppression, behind a
 * process-wide singleton that init must create before get is used. openDriver opens and configures
 * the camera on a SurfaceHolder, and startPreview and stopPreview toggle the preview. The two
 * request methods each arm one callback that posts a message to the caller's Handler. The
 * previewing flag gates both requests, so they do nothing before startPreview or after stopPreview
 * or closeDriver. The preview size read back at the end of openDriver is the width and height
 * every frame message reports.
 */
@file:Suppress("DEPRECATION")

package com.cyrelix.tcm.view.zxing.camera

import android.content.Context
import android.content.res.Configuration
import android.hardware.Camera
import android.os.Handler
import android.view.SurfaceHolder
import java.io.IOException
import kotlin.math.abs

/**
 * Owns the back camera used by the QR scanner: opens it on a surface, runs the preview and hands
 * single preview frames (NV21) and auto-focus results to a Handler as messages.
 */
class CameraManager private constructor(private val context: Context) {

    /**
     * Non-null only between openDriver and closeDriver.
     */
    private var camera: Camera? = null
    /**
     * Tracks whether startPreview has run on the open camera; both request methods check it.
     */
    private var previewing = false
    /**
     * Read back from the applied parameters; while they stay 0 no frame is ever delivered.
     */
    private var previewWidth = 0
    private var previewHeight = 0

    fun getCamera(): Camera? = camera

    @Throws(IOException::class)
    fun openDriver(holder: SurfaceHolder) {
        // A second call while the camera is open keeps the existing camera and its settings.
        if (camera != null) return
        // Camera.open() returns null on a device without a back-facing camera.
        val c = Camera.open() ?: throw IOException("No back camera")
        camera = c
        c.setPreviewDisplay(holder)
        val portrait = context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        // Rotates only the on-screen preview; frames still arrive in sensor orientation.
        if (portrait) c.setDisplayOrientation(90)
        val params = c.parameters
        val metrics = context.resources.displayMetrics
        // Preview sizes are given in the sensor's landscape orientation: take the largest one no
        // wider than the screen's long side with about the screen's aspect ratio.
        val longSide = maxOf(metrics.widthPixels, metrics.heightPixels)
        // For a 1080x1920 screen, want is 1.78: a 1920x1080 size (1.78) qualifies, and 1440x1080
        // (1.33) does not.
        val want = longSide.toFloat() / minOf(metrics.widthPixels, metrics.heightPixels)
        // When no size qualifies, the camera's default preview size stays.
        params.supportedPreviewSizes.orEmpty()
            .filter { it.width <= longSide && abs(it.width.toFloat() / it.height - want) < 0.15f }
            .maxByOrNull { it.width * it.height }
            ?.let { params.setPreviewSize(it.width, it.height) }
        // When auto focus is not supported, the default focus mode stays.
        if (params.supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_AUTO) == true) {
            params.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
        }
        try {
            c.parameters = params
        } catch (e: RuntimeException) {
            // Some devices refuse a setting; the camera keeps its defaults then.
        }
        // Reads the size the camera actually uses, which differs from the chosen one if the
        // parameters were refused.
        c.parameters.previewSize?.let {
            previewWidth = it.width
            previewHeight = it.height
        }
    }

    fun closeDriver() {
        camera?.let {
            // Clears a pending one-shot callback before release, so no frame is posted from a
            // released camera.
            it.setOneShotPreviewCallback(null)
            it.release()
        }
        // Clearing both fields lets a later openDriver open the camera afresh.
        camera = null
        previewing = false
    }

    fun startPreview() {
        val c = camera ?: return
        if (!previewing) {
            c.startPreview()
            previewing = true
        }
    }

    fun stopPreview() {
        val c = camera ?: return
        if (previewing) {
            c.setOneShotPreviewCallback(null)
            c.stopPreview()
            previewing = false
        }
    }

    /**
     * The next preview frame arrives at [handler] as message [what]: obj = NV21 bytes,
     * arg1 = width, arg2 = height.
     */
    fun requestPreviewFrame(handler: Handler, what: Int) {
        val c = camera ?: return
        if (!previewing) return
        // One-shot: each call delivers exactly one frame, so every further frame needs a new
        // request.
        c.setOneShotPreviewCallback { data, _ ->
            if (data != null && previewWidth > 0 && previewHeight > 0) {
                // obj is the camera's byte array for that frame.
                handler.obtainMessage(what, previewWidth, previewHeight, data).sendToTarget()
            }
        }
    }

    /**
     * Starts one focus pass; [what] is sent to [handler] AUTO_FOCUS_INTERVAL ms after it ends.
     */
    fun requestAutoFocus(handler: Handler, what: Int) {
        val c = camera ?: return
        if (!previewing) return
        try {
            // The delayed message is sent whether or not focusing succeeded, which keeps the focus
            // loop going.
            c.autoFocus { _, _ -> handler.sendEmptyMessageDelayed(what, AUTO_FOCUS_INTERVAL) }
        } catch (e: RuntimeException) {
            // Auto-focus not available on this camera.
        }
    }

    companion object {
        private const val AUTO_FOCUS_INTERVAL = 1500L
        /**
         * Process-wide instance; init keeps the first context it is given.
         */
        private var cameraManager: CameraManager? = null

        @JvmStatic
        fun init(context: Context) {
            // The application context is kept, so the singleton holds no activity.
            if (cameraManager == null) cameraManager = CameraManager(context.applicationContext)
        }

        @JvmStatic
        fun get(): CameraManager = cameraManager!!
    }
}
