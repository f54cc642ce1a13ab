/*
 * Shows one of four groups of looping videos side by side in a horizontal scroll area, with four
 * image buttons choosing the group and a background music track playing meanwhile. Each group's
 * video views are created the first time that group is shown and then kept, so the view at index i
 * of a group always plays file i of that group's row in videoAssetPath. Choosing a group fades a
 * cover image in, rebuilds the container with that group's views, and fades the cover out again;
 * the first load only fades it out. Video files are copied from the app assets into the cache
 * directory on first use and played from there. On destroy, every created view is stopped and an
 * EventEntity(8) is posted on the default EventBus.
 */
package com.cyrelix.tcm.activity

import android.animation.Animator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.cyrelix.tcm.R
import com.cyrelix.tcm.base.BaseActivity
import com.cyrelix.tcm.bean.EventEntity
import com.cyrelix.tcm.databinding.ActivityLongHistoryVideoBinding
import com.cyrelix.tcm.manager.MusicManager
import com.cyrelix.tcm.utils.alpha
import com.cyrelix.tcm.utils.gone
import com.cyrelix.tcm.utils.lr
import com.cyrelix.tcm.utils.p
import com.cyrelix.tcm.utils.vClick
import com.cyrelix.tcm.view.MyVideoView
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import org.greenrobot.eventbus.EventBus

class LongHistoryVideoActivity : BaseActivity<ActivityLongHistoryVideoBinding>() {

    override fun inflateBinding(inflater: LayoutInflater) =
        ActivityLongHistoryVideoBinding.inflate(inflater)

    /**
     * One list per group. A list stays empty until its group is first shown, then holds one view
     * per name in the matching videoAssetPath row.
     */
    private val mVideoList: Array<MutableList<MyVideoView>>
            = Array(4) { mutableListOf() }

    /**
     * Rows are groups 0 to 3, and columns are the clip order within a group. Every name is
     * distinct, so each one gets its own cache file in getCacheFile.
     */
    private val videoAssetPath: Array<Array<String>> = arrayOf(
        arrayOf("l1_1.mp4", "l1_2.mp4", "l1_3.mp4", "l1_4.mp4"),
        arrayOf("l2_1.mp4", "l2_2.mp4", "l2_3.mp4", "l2_4.mp4"),
        arrayOf("l3_1.mp4", "l3_2.mp4", "l3_3.mp4", "l3_4.mp4"),
        arrayOf("l4_1.mp4", "l4_2.mp4", "l4_3.mp4", "l4_4.mp4")
    )
    /**
     * Filled in ivL1 to ivL4 order by prepareImg, so an index here equals the group index given to
     * changeImgStatus.
     */
    private val imgList = mutableListOf<ImageView>()

    override fun init() {
        MusicManager.releaseBgm()
        // This must run before changeImgStatus, or imgList is still empty and no button gets
        // selected.
        prepareImg()
        // With first set to true, the cover only fades out from 1 to 0, and group 0's videos are
        // loaded as that fade starts.
        initVideo(0, true)
        changeImgStatus(0)
        MusicManager.play(resources.openRawResourceFd(R.raw.long_history_bgm))

        val tipAnim = binding.llTip.lr(2000L, true, 0f, 30f, 0f, -30f, 0f)
        // Both scrollX and oldScrollX must be nonzero, so the first move away from 0 does not hide
        // the hint yet. The visibility check makes the cancel and hide happen only once.
        binding.hsv.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollX != 0 && oldScrollX != 0 && binding.flTip.visibility == View.VISIBLE) {
                tipAnim.cancel()
                binding.flTip.gone()
            }
        }
    }

    override fun click() {
        binding.baseTitle.back.vClick { finish() }
        // Tapping the group already shown reloads it, with the full cover fade.
        binding.ivL1.vClick {
            initVideo(0)
            changeImgStatus(0)
        }
        binding.ivL2.vClick {
            initVideo(1)
            changeImgStatus(1)
        }
        binding.ivL3.vClick {
            initVideo(2)
            changeImgStatus(2)
        }
        binding.ivL4.vClick {
            initVideo(3)
            changeImgStatus(3)
        }
    }

    override fun onStop() {
        super.onStop()
        // Paired with continueBgm in onRestart, so the music follows the screen being hidden and
        // shown again.
        MusicManager.pauseBgm()
    }

    override fun onRestart() {
        super.onRestart()
        MusicManager.continueBgm()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the views of every group created so far, not only the group on screen.
        mVideoList.forEach { it.forEach { video -> video.stopPlayback() } }
        MusicManager.releaseBgm()
        EventBus.getDefault().post(EventEntity(8))
    }

    private fun changeImgStatus(which: Int) {
        // When which is 0 to 3, exactly one button is selected; any other value leaves none
        // selected.
        imgList.forEachIndexed { index, imageView ->
            imageView.isSelected = which == index
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) binding.hsv.scrollX = 0
    }

    private fun prepareImg() {
        imgList.add(binding.ivL1)
        imgList.add(binding.ivL2)
        imgList.add(binding.ivL3)
        imgList.add(binding.ivL4)
    }

    private fun createVideo(which: Int) {
        val v = MyVideoView(this)
        mVideoList[which].add(v)
    }

    /**
     * When a group is first used, it gets one view per asset name, which is four for every row.
     */
    private fun initVideo(which: Int, first: Boolean = false) {
        if (mVideoList[which].isEmpty()) {
            videoAssetPath[which].forEach { _ ->
                createVideo(which)
            }
        }
        try {
            if (first) {
                binding.ivCover.alpha(startAlpha = 1f, endAlpha = 0f, duration = 1000, listener = object:
                    Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        prepareVideo(which)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
            } else {
                // Cover fades in over 500 ms. The views are swapped while it is opaque in
                // onAnimationEnd, and then it fades out over 500 ms.
                binding.ivCover.alpha(startAlpha = 0f, endAlpha = 1f, duration = 500, listener = object:
                    Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // The fade may end after the screen has gone.
                        if (isDestroyed) return
                        prepareVideo(which)
                        binding.ivCover.alpha(startAlpha = 1f, endAlpha = 0f, duration = 500)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
            }
        } catch (e: Exception) {
            p(e.toString())
        }
    }

    private fun prepareVideo(which: Int) {
        // Posted to the UI thread's queue, so the reset runs after the views added below.
        binding.hsv.post {
            binding.hsv.scrollX = 0
        }
        var allWidth = 0
        var height = 0
        // Drops the previous group's views before this group's views are added.
        binding.llVideoContainer.removeAllViews()
        mVideoList[which].forEachIndexed { index, myVideoView ->
            val videoFile = getCacheFile(videoAssetPath[which][index])
            // An existing cache file is reused as it is. The rename in copyAssetToCache means a
            // file only appears once it is fully written.
            if (!videoFile.exists()) {
                copyAssetToCache(videoFile, videoAssetPath[which][index])
            }
            myVideoView.setVideoPath(videoFile.absolutePath)
            myVideoView.layoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The callback replaces MATCH_PARENT with an explicit w by h size and adds w to the
            // running width total.
            myVideoView.setOri(2, 1920, 768) { w, h ->
                allWidth += w
                height = h
                val layoutParams = LinearLayout.LayoutParams(w, h)
                myVideoView.layoutParams = layoutParams
            }
            // Starting on prepare and again on completion makes each clip loop.
            myVideoView.setOnPreparedListener {
                myVideoView.start()
            }
            myVideoView.setOnCompletionListener {
                myVideoView.start()
            }
            binding.llVideoContainer.addView(myVideoView)
        }
        // allWidth and height are applied as they stand once the loop is over. The height is the
        // value from the last callback that ran.
        val layoutParams = binding.llVideoContainer.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = allWidth
        layoutParams.height = height
        binding.llVideoContainer.layoutParams = layoutParams
    }

    private fun copyAssetToCache(cacheFile: File, assetPath: String) {
        val afd = assets.openFd(assetPath)
        // Copied beside it first and renamed once whole, so a copy cut short leaves no cacheFile.
        val part = File(cacheFile.path + ".part")
        FileInputStream(afd.fileDescriptor).use { input ->
            FileOutputStream(part).use { output ->
                val inChannel = input.channel
                val outChannel = output.channel
                // The asset descriptor can point into a larger file, so only the bytes from
                // startOffset up to startOffset plus length are copied.
                val startOffset = afd.startOffset
                val declaredLength = afd.length
                val endOffset = startOffset + declaredLength
                var pos = startOffset
                val chunk = 4L * 1024 * 1024 // 4MB分块

                while (pos < endOffset) {
                    // transferTo may move fewer bytes than asked, so pos advances by the count it
                    // returns. For example, a 10 MB asset is copied in requests of 4, 4 and 2 MB.
                    pos += inChannel.transferTo(
                        pos,
                        minOf(chunk, endOffset - pos),
                        outChannel
                    )
                }
            }
        }
        part.renameTo(cacheFile)
        afd.close()
    }

    private fun getCacheFile(assetPath: String): File {
        // Only the file name is kept, so any folder part of the asset path is ignored.
        val fileName = File(assetPath).name
        return File(cacheDir, fileName)
    }
}
