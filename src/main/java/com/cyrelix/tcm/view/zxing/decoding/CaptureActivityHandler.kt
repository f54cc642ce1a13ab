/*
 * Runs on the main looper and moves through three states: PREVIEW while frames are being decoded,
 * SUCCESS after a hit or before the first request, and DONE after quitting. Construction starts
 * the DecodeThread, starts the camera preview and requests the first frame, so CameraManager.init
 * and openDriver must already have run. Each frame goes to the decode thread's handler as
 * R.id.decode and comes back as decode_succeeded or decode_failed. A failure at once requests the
 * next frame, so frames are decoded one at a time. auto_focus messages loop through
 * CameraManager.requestAutoFocus for as long as the state is PREVIEW.
 */
package com.cyrelix.tcm.view.zxing.decoding

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.cyrelix.tcm.R
import com.cyrelix.tcm.view.zxing.ScanActivity
import com.cyrelix.tcm.view.zxing.camera.CameraManager
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import java.util.Vector

/**
 * Drives the scan on the main thread: starts the preview and the decode thread, asks for one
 * frame at a time until one decodes, keeps auto-focus running, and passes a decoded code to
 * ScanActivity.handleDecode. After a success it waits for R.id.restart_preview, which it sends
 * itself when the code left the screen open.
 */
class CaptureActivityHandler(
    private val activity: ScanActivity,
    decodeFormats: Vector<BarcodeFormat>?,
    characterSet: String?
) : Handler(Looper.getMainLooper()) {

    private enum class State { PREVIEW, SUCCESS, DONE }

    private val decodeThread = DecodeThread(activity, decodeFormats, characterSet)
    /**
     * Starts as SUCCESS so that the restartPreviewAndDecode call in init passes its guard and
     * switches to PREVIEW.
     */
    private var state = State.SUCCESS

    init {
        // The thread must be running before the first frame request, because getHandler blocks
        // until the thread has built its handler.
        decodeThread.start()
        CameraManager.get().startPreview()
        restartPreviewAndDecode()
    }

    override fun handleMessage(message: Message) {
        val what = message.what
        if (what == R.id.auto_focus) {
            // Focus keeps cycling while scanning; it stops once a code is found or on quit.
            if (state == State.PREVIEW) CameraManager.get().requestAutoFocus(this, R.id.auto_focus)
        } else if (what == R.id.restart_preview) {
            restartPreviewAndDecode()
        } else if (what == R.id.decode_succeeded) {
            // Leaving PREVIEW ends the focus loop at its next auto_focus message.
            state = State.SUCCESS
            @Suppress("DEPRECATION")
            val barcode = message.data.getParcelable<Bitmap>(DecodeThread.BARCODE_BITMAP) ?: return
            activity.handleDecode(message.obj as Result, barcode)
            // A code that leaves the screen open was rejected: scan again after a pause, so the
            // same code does not raise its toast on every frame.
            if (!activity.isFinishing) sendEmptyMessageDelayed(R.id.restart_preview, RESUME_DELAY)
        } else if (what == R.id.decode_failed) {
            // Still in preview: try the next frame.
            state = State.PREVIEW
            // The decode thread answers every decode request, so failures form a loop of one frame
            // per round trip until a code is read or the preview stops.
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode)
        }
    }

    /**
     * Stops the preview and the decode thread, and drops any result still queued.
     */
    fun quitSynchronously() {
        // With DONE, restartPreviewAndDecode and the auto_focus branch do nothing if a late
        // message gets through.
        state = State.DONE
        CameraManager.get().stopPreview()
        // R.id.quit ends the decode thread's looper, which lets its run method return.
        Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget()
        try {
            // Waits at most 500 ms for the thread to end; after that, closing goes on regardless.
            decodeThread.join(500)
        } catch (e: InterruptedException) {
            // Go on closing.
        }
        // Results or focus callbacks posted before the thread stopped would otherwise reach the
        // activity after it quit.
        removeMessages(R.id.decode_succeeded)
        removeMessages(R.id.decode_failed)
        removeMessages(R.id.auto_focus)
        removeMessages(R.id.restart_preview)
    }

    private fun restartPreviewAndDecode() {
        // Only SUCCESS starts a new round, so a restart_preview during PREVIEW or after DONE
        // changes nothing.
        if (state == State.SUCCESS) {
            state = State.PREVIEW
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode)
            CameraManager.get().requestAutoFocus(this, R.id.auto_focus)
            activity.drawViewfinder()
        }
    }

    private companion object {
        const val RESUME_DELAY = 1500L
    }
}
