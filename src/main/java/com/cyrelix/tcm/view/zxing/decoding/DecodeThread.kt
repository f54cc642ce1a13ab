/*
 * Runs a Looper on its own thread so zxing decoding stays off the main thread. DecodeThread turns
 * the optional formats and character set into zxing hints, builds a DecodeHandler inside run and
 * publishes it through a latch; callers on other threads block in getHandler until that has
 * happened. DecodeHandler decodes each R.id.decode frame with one reused MultiFormatReader and
 * replies to the activity's handler with success or failure. R.id.quit stops the loop, and the
 * thread then ends.
 */
package com.cyrelix.tcm.view.zxing.decoding

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.cyrelix.tcm.R
import com.cyrelix.tcm.view.zxing.ScanActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import java.util.Hashtable
import java.util.Vector
import java.util.concurrent.CountDownLatch

/**
 * Background thread that decodes preview frames. Without given formats every format zxing knows
 * is tried.
 */
class DecodeThread(
    private val activity: ScanActivity,
    decodeFormats: Vector<BarcodeFormat>?,
    characterSet: String?
) : Thread("DecodeThread") {

    private val hints = Hashtable<DecodeHintType, Any>()
    /**
     * Counted down once in run, after handler is set, so a caller that passes await sees the
     * assigned value.
     */
    private val handlerReady = CountDownLatch(1)
    private var handler: Handler? = null

    init {
        // An empty vector counts as no restriction, and the hint is left out.
        if (!decodeFormats.isNullOrEmpty()) hints[DecodeHintType.POSSIBLE_FORMATS] = decodeFormats
        if (characterSet != null) hints[DecodeHintType.CHARACTER_SET] = characterSet
    }

    /**
     * Returns only after run has created the handler; a caller that arrives before start waits
     * until the thread is started and gets that far.
     */
    fun getHandler(): Handler {
        handlerReady.await()
        return handler!!
    }

    override fun run() {
        // A Looper must be prepared on this thread before DecodeHandler is built, because its
        // constructor takes Looper.myLooper().
        Looper.prepare()
        handler = DecodeHandler(activity, hints)
        handlerReady.countDown()
        // Blocks here, handling messages, until R.id.quit calls quit on this looper.
        Looper.loop()
    }

    companion object {
        const val BARCODE_BITMAP = "barcode_bitmap"
    }
}

/**
 * Runs on the decode thread: R.id.decode carries a NV21 frame (obj, arg1 = width, arg2 = height);
 * the outcome goes back to the activity's handler as R.id.decode_succeeded (obj = Result, data
 * holds the frame's greyscale thumbnail under BARCODE_BITMAP) or R.id.decode_failed.
 */
class DecodeHandler(
    private val activity: ScanActivity,
    hints: Map<DecodeHintType, Any>
) : Handler(Looper.myLooper()!!) {

    /**
     * One reader serves every frame; the hints are applied once here.
     */
    private val reader = MultiFormatReader().apply { setHints(hints) }

    override fun handleMessage(message: Message) {
        if (message.what == R.id.decode) {
            decode(message.obj as ByteArray, message.arg1, message.arg2)
        } else if (message.what == R.id.quit) {
            Looper.myLooper()?.quit()
        }
    }

    private fun decode(data: ByteArray, width: Int, height: Int) {
        var result: Result? = null
        var source: PlanarYUVLuminanceSource? = null
        // The luminance plane of an NV21 frame is its first width*height bytes, e.g. 2,073,600 of
        // the 3,110,400 in a 1920x1080 frame; shorter data is reported as a failure without
        // decoding.
        if (data.size >= width * height) {
            // The crop covers the whole frame and is not mirrored.
            source = PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)
            try {
                result = reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
            } catch (e: ReaderException) {
                // Nothing readable in this frame.
            } finally {
                // Reset after every attempt, whether it succeeded or threw, so state from one
                // frame does not carry into the next.
                reader.reset()
            }
        }
        // With no activity handler the outcome is dropped, and this path requests no further
        // frame.
        val target = activity.getHandler() ?: return
        if (result != null && source != null) {
            val message = Message.obtain(target, R.id.decode_succeeded, result)
            message.data = Bundle().apply { putParcelable(DecodeThread.BARCODE_BITMAP, thumbnail(source)) }
            message.sendToTarget()
        } else {
            Message.obtain(target, R.id.decode_failed).sendToTarget()
        }
    }

    /**
     * zxing's thumbnail is the luminance halved in each direction, so a 1920x1080 frame gives
     * 960x540 greyscale ARGB ints, laid out row by row with a stride equal to its width.
     */
    private fun thumbnail(source: PlanarYUVLuminanceSource): Bitmap {
        val w = source.thumbnailWidth
        val h = source.thumbnailHeight
        return Bitmap.createBitmap(source.renderThumbnail(), 0, w, w, h, Bitmap.Config.ARGB_8888)
    }
}
