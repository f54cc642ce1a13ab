/*
 * Shows one detail item fetched by the id passed in the intent: a banner of images with
 * page-indicator dots, title, floor, duration, text, optional id-specific extra views, and a
 * narration clip. The detail request's success handler runs showImgs, stores mDetailBean, then
 * setData, which ends by calling preparePlay, so the narration starts by itself once data arrives.
 * preparePlay plays a cached copy of the audio from the app's downloads folder or downloads it
 * first; play then drives MusicManager from a background thread and a per-second countdown fills
 * the progress bar. playState, threadComment and the countdown key are shared by play, the
 * lifecycle callbacks and the completion listener, and must change together.
 */
package com.cyrelix.tcm.activity

import android.media.MediaPlayer
import android.os.Environment
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.cyrelix.tcm.R
import com.cyrelix.tcm.adapter.PartDetailBannerAdapter
import com.cyrelix.tcm.adapter.PointAdapter
import com.cyrelix.tcm.base.BaseActivity
import com.cyrelix.tcm.base.CHINESE
import com.cyrelix.tcm.bean.EventEntity
import com.cyrelix.tcm.bean.FileBean
import com.cyrelix.tcm.bean.TimeLineBean2
import com.cyrelix.tcm.bean.UserBean
import com.cyrelix.tcm.databinding.ActivityPartDetailBinding
import com.cyrelix.tcm.interfaces.ViewClickListener
import com.cyrelix.tcm.manager.MusicManager
import com.cyrelix.tcm.manager.toLogin
import com.cyrelix.tcm.net.ServerPost
import com.cyrelix.tcm.net.okgo.CallBack
import com.cyrelix.tcm.net.okgo.DownLoad
import com.cyrelix.tcm.utils.OnCountDownListener
import com.cyrelix.tcm.utils.countDown
import com.cyrelix.tcm.utils.countDownPause
import com.cyrelix.tcm.utils.first
import com.cyrelix.tcm.utils.getBitmapByGlide
import com.cyrelix.tcm.utils.gone
import com.cyrelix.tcm.utils.initRV
import com.cyrelix.tcm.utils.initWx
import com.cyrelix.tcm.utils.loadBitmapFromView
import com.cyrelix.tcm.utils.mmss
import com.cyrelix.tcm.utils.releaseCountdown
import com.cyrelix.tcm.utils.SESSION
import com.cyrelix.tcm.utils.show
import com.cyrelix.tcm.utils.td
import com.cyrelix.tcm.utils.vClick
import com.cyrelix.tcm.view.ImgChild
import com.cyrelix.tcm.view.TimeLineChild
import com.cyrelix.tcm.view.ToastView1
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.internals.AnkoInternals

class PartDetailKt : BaseActivity<ActivityPartDetailBinding>() {

    override fun inflateBinding(layoutInflater: LayoutInflater) =
        ActivityPartDetailBinding.inflate(layoutInflater)

    override fun init() {
        // The share button does nothing until the detail request has filled mDetailBean; it loads
        // the item thumbnail as a bitmap and only then builds the share link and opens the share
        // sheet.
        binding.baseTitle.setRightRes(R.mipmap.ic_share) {
            it.vClick {
                mDetailBean?.let { bean ->
                    getBitmapByGlide(
                        this,
                        bean.detail_thumb
                    ) {
                        // The link carries the current user id and detailId as query parameters,
                        // read at tap time, so it always reflects the loaded item.
                        val path = ServerPost.PART_DETAIL_SHARE_URL +
                                "user_id=${com.cyrelix.tcm.manager.getUserId()}" +
                                "&detail_id=${detailId}"
                        initWx(
                            this,
                            "YOUR_WECHAT_APP_ID",
                            path,
                            it,
                            bean.detail_name,
                            "",
                            SESSION
                        )
                    }
                }
            }
        }
        // Event 9 is posted on entry and event 10 in onDestroy, so listeners can bracket this
        // screen's lifetime.
        EventBus.getDefault().post(EventEntity(9))
        // Created before the request so the timeline click handler in setData can use it.
        mToastView1 = ToastView1(this)
        // Both adapters must exist before the request returns, because showImgs and the page
        // callback cast them directly.
        initVp2()
        initPoint()
        // If the extra is absent, toString turns the null into the text "null", which is then sent
        // as the id.
        detailId = intent.getStringExtra("INTENT_PARAM1").toString()
        ServerPost.post(this::class.java.simpleName, ServerPost.GETDETAIL, HashMap<String, String>().apply {
            this["detail_id"] = detailId
        }, object : CallBack<List<FileBean>>() {
            override fun success(data: List<FileBean>) {
                // Only the first element is used, so an empty list throws here. mDetailBean must
                // be set before setData, because setData ends with preparePlay, which reads it.
                data[0].also {
                    showImgs(it.detail_img)
                    mDetailBean = it
                    setData(it, detailId)
                }
            }

            override fun fail(msg: String) {
                td(msg)
            }
        })
        // Only in the Chinese UI, and only for ids 255, 281, 286 and 282, is an entry button
        // shown; each opens its screen after login, and the shared first timestamp drops repeat
        // taps within 500 ms.
        if (languageType == CHINESE) {
            if (detailId == "255") {
                binding.ivGameEnter.show()
                binding.ivGameEnter.vClick {
                    toLogin {
                        // ignore repeated taps within 500 ms
                        if (System.currentTimeMillis() - first > 500L) {
                            first = System.currentTimeMillis()
                            AnkoInternals.internalStartActivity(this@PartDetailKt, Floor4Kt::class.java, arrayOf())
                        }
                    }
                }
                binding.ivGameEnter
                    .setImageResource(R.mipmap.ic_enter_f4)
            }
            if (detailId == "281") {
                binding.ivGameEnter.show()
                binding.ivGameEnter.vClick {
                    toLogin {
                        if (System.currentTimeMillis() - first > 500L) {
                            first = System.currentTimeMillis()
                            AnkoInternals.internalStartActivity(this@PartDetailKt, CompositeMainKt::class.java, arrayOf())
                        }
                    }
                }
                binding.ivGameEnter
                    .setImageResource(R.mipmap.ic_enter_group_photo)
            }
            if (detailId == "286") {
                binding.ivGameEnter.show()
                binding.ivGameEnter.vClick {
                    toLogin {
                        if (System.currentTimeMillis() - first > 500L) {
                            first = System.currentTimeMillis()
                            AnkoInternals.internalStartActivity(this@PartDetailKt, Floor3Kt::class.java, arrayOf())
                        }
                    }
                }
                binding.ivGameEnter
                    .setImageResource(R.mipmap.ic_enter_f3)
            }
            if (detailId == "282") {
                binding.ivGameEnter.show()
                binding.ivGameEnter.vClick {
                    toLogin {
                        if (System.currentTimeMillis() - first > 500L) {
                            first = System.currentTimeMillis()
                            AnkoInternals.internalStartActivity(this@PartDetailKt, Floor2V3Kt::class.java, arrayOf())
                        }
                    }
                }
                binding.ivGameEnter
                    .setImageResource(R.mipmap.ic_enter_f2)
            }
        }
    }

    /**
     * Teardown order: stop the player, clear the playback thread and reset playState, then release
     * this screen's countdown by key.
     */
    override fun onDestroy() {
        // Drops the pending progress-bar start of play(), which reads the released player.
        handler.removeCallbacksAndMessages(null)
        MusicManager.releaseComment()
        stopThreadComment()
        releaseCountdown(key)
        EventBus.getDefault().post(EventEntity(10))
        super.onDestroy()
    }

    /**
     * Pauses audio whenever the screen leaves view; playState is left unchanged so onRestart can
     * tell whether to resume.
     */
    override fun onStop() {
        MusicManager.pauseComment()
        super.onStop()
    }

    override fun onRestart() {
        // Only what was playing resumes: a narration the user paused (state 3) stays paused.
        if (playState == 2) MusicManager.continueComment()
        super.onRestart()
    }

    override fun click() {
        binding.baseTitle.back.vClick { finish() }
        binding.ivPlayAndPause.vClick {
            preparePlay()
        }
    }

    /**
     * The file name is the text after the last slash of the audio URL; for example,
     * ".../audio/a.mp3" gives "a.mp3", stored under the app's external downloads folder. Both the
     * tap and setData come through here, and play decides from playState whether this starts,
     * pauses or resumes.
     */
    private fun preparePlay() {
        mDetailBean?.let { bean ->
            val fileName = bean.detail_audio.subSequence(
                bean.detail_audio.lastIndexOf("/") + 1, bean.detail_audio.length
            )
            val path =
                "${getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}${File.separator}"
            if (File("${path}${fileName}").exists()) {
                play("${path}${fileName}")
            } else {
                DownLoad.download(
                    path, "",
                    bean.detail_audio,
                    object : DownLoad.OnDownLoadListener {
                        override fun onFinish(response: Response<File>) {
                            // Plays the same path that the cache check above looks for, so later
                            // calls find the file and skip the download; a screen left meanwhile
                            // plays nothing.
                            if (!isDestroyed) play("${path}${fileName}")
                        }

                        override fun onProgress(p: Progress) {
                        }

                        // A failed download only shows the message; playState stays as it was, so
                        // a later tap retries.
                        override fun onError(error: String) {
                            td(error)
                        }

                    })
            }
        }

    }

    var mDetailBean: FileBean? = null
    var mToastView1: ToastView1? = null
    /**
     * The simple class name identifies this screen's countdown in countDown, countDownPause and
     * releaseCountdown.
     */
    private val key = this::class.java.simpleName
    private val time = 60L
    /**
     * Starts at 1 (stopped); see play for the meaning of each state.
     */
    private var playState = 1
    /**
     * Created with the activity on the main thread, so the delayed progress setup in play runs
     * there and may touch views.
     */
    private val handler = Handler()

    private fun initVp2() {
        val adapter = PartDetailBannerAdapter(this)
        binding.vp2.adapter = adapter
        binding.vp2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Marks only the dot at the new page index as selected, then pushes the whole list
            // back to the dot adapter.
            override fun onPageSelected(position: Int) {
                if (bannerPointList.isNotEmpty()) {
                    bannerPointList.forEachIndexed { index, userBean ->
                        userBean.select = position == index
                    }
                    (binding.rvPoint.adapter as PointAdapter).update(
                        bannerPointList
                    )
                }
            }
        })
    }

    /**
     * One entry per banner image; its select flag drives the matching indicator dot.
     */
    private val bannerPointList = ArrayList<UserBean>()

    private fun initPoint() {
        binding.rvPoint.initRV(0)
        val adapter = PointAdapter(this)
        binding.rvPoint.adapter = adapter
    }

    private fun showImgs(imgs: String) {
        // For example, "a.jpg,b.jpg" gives two pages and two dots with the first selected; an
        // empty string still splits into one element, so one page and no dots. The map exists only
        // to add one dot per image, and list equals images.
        val images = imgs.split(",")
        val list = images.map {
            bannerPointList.add(UserBean())
            it
        }
        if (bannerPointList.isNotEmpty()) {
            bannerPointList[0].select = true
        }
        // A single image needs no indicator, so the dot row is hidden.
        if (list.size <= 1)
            binding.rvPoint.gone()
        else
            binding.rvPoint.show()
        (binding.vp2.adapter as PartDetailBannerAdapter).update(ArrayList(list))
        (binding.rvPoint.adapter as PointAdapter).update(bannerPointList)
    }

    var detailId = ""


    /**
     * Clears the container first, so only one extra view is ever shown.
     */
    private fun addOther(layout: View) {
        binding.flContainer.removeAllViews()
        binding.flContainer.addView(layout)
    }

    private fun setData(bean: FileBean, detail_id: String) {
        binding.tvContentTitle.text = bean.detail_name
        binding.ivGirl.setImageResource(if (bean.detail_audio_type == 1) R.mipmap.ic_boy else R.mipmap.ic_girl)
        // Maps the server floor code to the label shown: 1 gives "1", 2 gives "-1", 3 gives "4", 4
        // gives "3", 5 gives "2". Any other code gives "", so the text reads just "F" and no floor
        // event is posted.
        val floor = when (bean.detail_floor) {
            1 -> "1"
            2 -> {
                "-1"
            }
            3 -> {
                "4"
            }
            4 -> {
                "3"
            }
            5 -> {
                "2"
            }
            else -> ""
        }
        binding.tvContentFloor.text = floor + "F"
        // A zero length hides the duration instead of showing 00:00.
        if (bean.detail_audio_long != 0L) {
            binding.tvDuration.show()
            binding.tvDuration.text = bean.detail_audio_long.mmss()
        } else binding.tvDuration.gone()
        if (floor.isNotEmpty())
            // Event 7 carries the floor as a number; for example, "-1" is sent as -1.
            EventBus.getDefault().post(EventEntity(7, floor.toInt()))
        binding.tvContent.text = bean.detail_content


        // Only ids 4, 258 and 211 get an extra view in the container; other ids leave it empty.
        when (detail_id) {
            "4" -> {
                ImgChild(this).apply {
                    setRes(R.mipmap.ic_tdrh)
                        .setColor(R.color.c_3176bc)
                        .setTip(getString(R.string.str_look_detail))
                    img.vClick {
                        if (System.currentTimeMillis() - first > 500L) {
                            first = System.currentTimeMillis()
                            AnkoInternals.internalStartActivity(
                                this@PartDetailKt, LongHistoryVideoActivity::class.java, arrayOf()
                            )
                        }
                    }
                    addOther(this)
                }
            }
            "258" -> {//时间线
                // The timeline loads in a second request; a null list adds nothing. Tapping an
                // item snapshots flRoot as the popup background and shows that item's title and
                // content in mToastView1.
                ServerPost.post(this::class.java.simpleName, ServerPost.GetTimelineList,
                    HashMap(), object : CallBack<List<TimeLineBean2>>() {
                        override fun success(data: List<TimeLineBean2>?) {
                            data?.let {
                                TimeLineChild(this@PartDetailKt).apply {
                                    setData(it.toMutableList())
                                    setViewClick(object : ViewClickListener {
                                        override fun click(view: View, position: Int) {
                                            mToastView1?.setBg(binding.flRoot.loadBitmapFromView())
                                            mToastView1?.setName(it[position].timeline_title)
                                                ?.setContent(it[position].timeline_content)
                                                ?.addSelf2View()
                                        }
                                    })
                                }
                                    .also { addOther(it) }
                            }
                        }

                        override fun fail(msg: String) {
                            td(msg)
                        }
                    })
            }
            "211" -> {//长历史
                ImgChild(this).apply {
                    setRes(R.mipmap.ic_gd1)
                        .setColor(R.color.c_3176bc)
                        .setTip(getString(R.string.str_look_detail))
                    img.vClick {
                        if (System.currentTimeMillis() - first > 500L) {
                            first = System.currentTimeMillis()
                            AnkoInternals.internalStartActivity(
                                this@PartDetailKt, LongHistoryKT::class.java, arrayOf("from" to "2")
                            )
                        }
                    }
                    addOther(this)
                }
            }
        }

        // Starts the narration automatically once the detail is shown, because playState is still
        // 1 here.
        preparePlay()
    }

    private var threadComment: Thread? = null

    /**
     * Only one playback thread exists at a time; a call while one is held is ignored. playState
     * becomes 2 on that thread only after playComment returns.
     */
    private fun startThreadComment(path: String, listener: MediaPlayer.OnCompletionListener) {
        if (threadComment == null) {
            threadComment = object : Thread() {
                override fun run() {
                    MusicManager.playComment(path, listener)
                    playState = 2
                }
            }.also { it.start() }
        }
    }

    /**
     * Clearing the reference lets the next start create a new thread, and resetting to 1 means the
     * next tap starts playback fresh.
     */
    private fun stopThreadComment() {
        threadComment?.interrupt()
        threadComment = null
        playState = 1
    }

    /**
     * playState holds the player state: 1 means stopped, 2 playing, 3 paused. A tap in state 1 starts
     * playback, 2 pauses and 3 resumes.
     */
    private fun play(path: String) {
        when (playState) {
            1 -> {//开始
                // Resumes the countdown under this key before playback starts.
                countDownPause(key, false)
                binding.ivPlayAndPause.isSelected = true
                // On completion, the player is released, the thread is cleared and the icon
                // resets, so the next tap replays from the start.
                startThreadComment(path, MediaPlayer.OnCompletionListener {
                    MusicManager.releaseComment()
                    stopThreadComment()
                    binding.ivPlayAndPause.isSelected = false
                    playState = 1
                })
                // Waits one second so MusicManager can report the clip length; the bar is measured
                // in seconds, so a 95000 ms clip gives a max of 95, and each countdown tick
                // advances it by one.
                handler.postDelayed({
                    binding.pb.max = (MusicManager.getDuration() / 1000).toInt()
                    var elapsed = 0
                    countDown(key, MusicManager.getDuration() / 1000,
                        object : OnCountDownListener {
                            override fun on1s(t: Long) {
                                binding.pb.progress = ++elapsed
                            }

                            // Zeroing both progress and max empties the bar when the countdown
                            // ends.
                            override fun onFinish() {
                                binding.pb.progress = 0
                                binding.pb.max = 0
                            }
                        })
                }, 1000)
            }
            2 -> {//暂停
                // Pausing the countdown as well freezes the bar at its current second.
                MusicManager.pauseComment()
                binding.ivPlayAndPause.isSelected = false
                playState = 3
                countDownPause(key, true)
            }
            3 -> {//开始
                // Resuming the countdown keeps the bar in step with the audio.
                MusicManager.continueComment()
                binding.ivPlayAndPause.isSelected = true
                playState = 2
                countDownPause(key, false)
            }
        }
    }

}
