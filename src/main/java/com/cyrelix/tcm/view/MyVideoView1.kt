/*
 * Plays a video through a MediaPlayer drawn on this TextureView and crops it to a fixed-ratio box.
 * setVideoURI stores the source, but preparation waits until onSurfaceTextureAvailable has created
 * a Surface. Whichever of the two comes last builds the player, prepares it asynchronously and
 * attaches the Surface. A start before preparation only sets a flag, which the prepared callback
 * acts on. That callback also records the video size and requests the layout that onMeasure uses.
 */
package com.cyrelix.tcm.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import com.cyrelix.tcm.utils.dip2px
import com.cyrelix.tcm.utils.screenArray

class MyVideoView1 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attributeSet, defStyleAttr), TextureView.SurfaceTextureListener {

    private var videoWidth = 0
    private var videoHeight = 0
    /** True when the size came from a prepared stream rather than from setMea. */
    private var sizeFromStream = false

    private var videoUri: Uri? = null
    private var mediaPlayer: MediaPlayer? = null
    private var surface: Surface? = null

    private var isSurfaceReady = false
    /**
     * Set by start while the player is unprepared; the prepared callback starts playback and
     * clears it.
     */
    private var shouldStartWhenReady = false
    private var isPrepared = false

    // 外部回调
    private var onPreparedListener: MediaPlayer.OnPreparedListener? = null
    private var onCompletionListener: MediaPlayer.OnCompletionListener? = null
    private var onErrorListener: MediaPlayer.OnErrorListener? = null

    init {
        surfaceTextureListener = this
    }

    fun setVideoPath(path: String) {
        setVideoURI(Uri.parse(path))
    }

    fun setVideoURI(uri: Uri) {
        videoUri = uri
        releasePlayer()
        preparePlayer()
    }

    fun start() {
        if (isPrepared) {
            mediaPlayer?.start()
        } else {
            shouldStartWhenReady = true
        }
    }

    fun setMea(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
        sizeFromStream = false
        requestLayout()
    }

    private fun preparePlayer() {
        // Called from both setVideoURI and onSurfaceTextureAvailable; it only proceeds once both a
        // URI and a Surface exist.
        if (videoUri == null || !isSurfaceReady) return

        releasePlayer() // 清理旧的

        val player = MediaPlayer()
        // An exception from setDataSource reaches the caller, and mediaPlayer stays null after the
        // release above.
        player.setDataSource(context, videoUri!!)

        player.setOnPreparedListener { mp ->
            isPrepared = true
            // A size given by setMea wins over the stream's own size; one taken from an earlier
            // stream does not.
            if (videoWidth == 0 || videoHeight == 0 || sizeFromStream) {
                // If setMea(640, 360) was called first, a 1920x1080 stream leaves 640x360 in
                // place.
                videoWidth = mp.videoWidth
                videoHeight = mp.videoHeight
                sizeFromStream = true
            }
            requestLayout()
            onPreparedListener?.onPrepared(mp)

            if (shouldStartWhenReady) {
                player.start()
                shouldStartWhenReady = false
            }
        }

        player.setOnCompletionListener { mp ->
            onCompletionListener?.onCompletion(mp)
        }

        // Without an external listener the error counts as handled, so MediaPlayer does not go on
        // to call the completion listener.
        player.setOnErrorListener { mp, what, extra ->
            onErrorListener?.onError(mp, what, extra) ?: true
        }

        player.prepareAsync()
        mediaPlayer = player
        surface?.let { player.setSurface(it) }
    }

    fun releasePlayer() {
        mediaPlayer?.release()
        mediaPlayer = null
        // shouldStartWhenReady is kept, so a pending start carries over to the next prepared
        // player.
        isPrepared = false
    }

    //  SurfaceTextureListener
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        this.surface = Surface(surface)
        isSurfaceReady = true
        preparePlayer() // Surface ready 后再 prepare
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        requestLayout()
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        isSurfaceReady = false
        this.surface?.release()
        this.surface = null
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure specs are ignored. The box is screenArray[0] minus 52dp wide with a 327:457
        // ratio, so a width of 1000 gives a height of 1397.
        val containerWidth = screenArray[0] - dip2px(52f)
        val containerHeight = (containerWidth.toFloat() * 457f / 327).toInt()

        if (videoWidth > 0 && videoHeight > 0 &&
            containerWidth > 0 && containerHeight > 0
        ) {
            // The video is scaled to the box width and shifted by half the height difference. A
            // 1080x1920 video in a 1000x1397 box becomes 1777 tall and moves up 190; a 1920x1080
            // video becomes 562 tall and moves down 417.
            val widthScale = containerWidth.toFloat() / videoWidth
            val scaledVideoHeight = (videoHeight * widthScale).toInt()

            val offsetY = -(scaledVideoHeight - containerHeight) / 2

            setMeasuredDimension(containerWidth, scaledVideoHeight)
            setTranslationY(offsetY.toFloat())
        } else {
            // Until a video size is known, the view takes the size of the box.
            setMeasuredDimension(containerWidth, containerHeight)
        }

    }

    // 外部设置监听（可选）
    fun setOnCompletionListener(listener: MediaPlayer.OnCompletionListener?) {
        onCompletionListener = listener
    }

    fun setOnErrorListener(listener: MediaPlayer.OnErrorListener?) {
        onErrorListener = listener
    }

    fun setOnPreparedListener(listener: MediaPlayer.OnPreparedListener?) {
        onPreparedListener = listener
    }
}
