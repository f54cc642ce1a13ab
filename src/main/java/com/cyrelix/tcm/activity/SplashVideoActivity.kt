/*
 * Plays a bundled splash video, copying the asset once into the cache directory so the video view
 * can play it from a file path, and starts playback when it is prepared. Completion, a playback
 * error or a tap on skip all go through the skip button's click, which opens SelectFloorKt if
 * languageType is set and LanguageKt if not, then finishes. A second button switches between
 * portrait and landscape.
 */
package com.cyrelix.tcm.activity

import android.content.pm.ActivityInfo
import android.media.MediaPlayer
import android.view.LayoutInflater
import com.cyrelix.tcm.base.BaseActivity
import com.cyrelix.tcm.databinding.ActivitySplashVideoBinding
import com.cyrelix.tcm.utils.first
import com.cyrelix.tcm.utils.vClick
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.Pair
import org.jetbrains.anko.internals.AnkoInternals

/**
 * 视频播放
 */
class SplashVideoActivity : BaseActivity<ActivitySplashVideoBinding>() {
    /**
     * 1 stands for portrait and 2 for landscape. The value is toggled by the full-screen button
     * and passed to setOri.
     */
    private var screenOrientation=1
    override fun inflateBinding(inflater: LayoutInflater): ActivitySplashVideoBinding =
            ActivitySplashVideoBinding.inflate(inflater)

    override fun init() {
        initVideo()
    }

    override fun click() {
        binding.tvSkip.vClick {
            // 防止 500ms 内重复跳转
            if (languageType.isNotEmpty()) {
                // first is a timestamp shared from utils. A tap within 500 ms of the last launch
                // opens nothing but still reaches finish() below.
                if (System.currentTimeMillis() - first > 500L) {
                    first = System.currentTimeMillis()
                    AnkoInternals.internalStartActivity(this, SelectFloorKt::class.java, arrayOf<Pair<String, Any?>>())
                }
            } else {
                if (System.currentTimeMillis() - first > 500L) {
                    first = System.currentTimeMillis()
                    AnkoInternals.internalStartActivity(this, LanguageKt::class.java, arrayOf<Pair<String, Any?>>())
                }
            }
            finish()
        }
        //切换全屏
        binding.ivFullScreen.vClick {
            if(screenOrientation==1){
                requestedOrientation= ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                screenOrientation=2
            }else{
                requestedOrientation= ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                screenOrientation=1
            }
            // setOri is called again with the new value, so the view follows the orientation just
            // requested.
            binding.vv.setOri(ori=screenOrientation, videoRealWidth = 1920, videoRealHeight = 1080) { _, _ -> }
        }
    }

    private val videoAssetPath = "splash1.mp4"

    private fun initVideo() {

        val cacheFile = getCacheFile()
        // The cached copy is reused on later launches and is copied only when absent.
        if (!cacheFile.exists()) {
            copyAssetToCache(cacheFile)
        }
        binding.vv.setVideoPath(cacheFile.absolutePath)
        binding.vv.setOri(screenOrientation, videoRealWidth = 1920, videoRealHeight = 1080) { _, _ -> }
        binding.vv.setOnPreparedListener {
            binding.vv.start()
        }

        // Returning true marks the error as handled, and the splash then ends as if skipped.
        binding.vv.setOnErrorListener { _, _, _ ->
            binding.tvSkip.performClick()
            true
        }
        binding.vv.setOnInfoListener { _, what, _ ->
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                //开始渲染画面时继续播放
                binding.vv.start()
            }
            true
        }
        binding.vv.setOnCompletionListener {
            binding.tvSkip.performClick()
        }


    }

    private fun getCacheFile(): File {
        // name keeps only the last path segment, so "splash1.mp4" stays unchanged.
        val fileName = File(videoAssetPath).name
        return File(cacheDir, fileName)
    }

    private fun copyAssetToCache(cacheFile: File) {
        val afd = assets.openFd(videoAssetPath)

        FileInputStream(afd.fileDescriptor).use { inputStream ->
            FileOutputStream(cacheFile).use { outputStream ->
                val inChannel = inputStream.channel
                val outChannel = outputStream.channel

                // The descriptor covers the whole package file, so the asset's bytes start at
                // startOffset and span length.
                var position = afd.startOffset
                val endPosition = afd.startOffset + afd.length

                while (position < endPosition) {
                    // transferTo may move fewer bytes than asked, so position advances by the real
                    // count. Chunks are capped at 4 MiB, so a 10 MiB asset goes as 4, 4 and 2.
                    val transferred = inChannel.transferTo(
                            position, Math.min(4 * 1024 * 1024L, endPosition - position), outChannel)
                    position += transferred
                }
            }
        }

        afd.close()
    }


    override fun onDestroy() {
        // Playback stops before the base class tears the activity down.
        binding.vv.stopPlayback()
        super.onDestroy()
    }
}
