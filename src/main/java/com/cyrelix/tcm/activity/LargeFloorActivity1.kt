/*
 * Shows one floor of a map. The floor number arrives as an intent extra and sets the title and
 * chapter tip, then getPoiList fetches that floor's points and addChildView turns them into
 * MapPointView markers on binding.mc. Tapping a marker picks, by poi_type and poi_id, between
 * starting another activity, filling the shared ToastView1 dialog or showing a
 * ToastInteractiveDevice overlay. EventBus events with tag 7 switch the floor in place, and tags
 * 11 and 12 post a device scan and show the result over a snapshot of the root layout. The shared
 * `first` timestamp gates every activity start against repeated taps.
 */
package com.cyrelix.tcm.activity

import android.Manifest
import android.graphics.BitmapFactory
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import com.github.dfqin.grantor.PermissionListener
import com.github.dfqin.grantor.PermissionsUtil
import com.cyrelix.tcm.R
import com.cyrelix.tcm.base.BaseActivity
import com.cyrelix.tcm.base.CHINESE
import com.cyrelix.tcm.bean.EventEntity
import com.cyrelix.tcm.bean.TaskBean
import com.cyrelix.tcm.databinding.ActivityLargeFloor1Binding
import com.cyrelix.tcm.net.ServerPost
import com.cyrelix.tcm.net.okgo.CallBack
import com.cyrelix.tcm.net.okgo.Post
import com.cyrelix.tcm.utils.bt
import com.cyrelix.tcm.utils.dip2px
import com.cyrelix.tcm.utils.first
import com.cyrelix.tcm.utils.gone
import com.cyrelix.tcm.utils.loadBitmapFromView
import com.cyrelix.tcm.utils.lr
import com.cyrelix.tcm.utils.rotate
import com.cyrelix.tcm.utils.screenArray
import com.cyrelix.tcm.utils.show
import com.cyrelix.tcm.utils.t
import com.cyrelix.tcm.utils.td
import com.cyrelix.tcm.utils.vClick
import com.cyrelix.tcm.view.ChapterTip
import com.cyrelix.tcm.view.LanguageTextView
import com.cyrelix.tcm.view.MapPointView
import com.cyrelix.tcm.view.ToastCheckInSuccess
import com.cyrelix.tcm.view.ToastCommonInteractiveDevice
import com.cyrelix.tcm.view.ToastInteractiveDevice
import com.cyrelix.tcm.view.ToastView1
import com.cyrelix.tcm.view.zxing.ScanActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.internals.AnkoInternals

class LargeFloorActivity1 : BaseActivity<ActivityLargeFloor1Binding>() {

    override fun inflateBinding(inflater: LayoutInflater) =
        ActivityLargeFloor1Binding.inflate(inflater)

    /**
     * Current floor; 0 means no floor was given, and getPoiList sends no request for 0. A tag 7
     * event replaces it later.
     */
    var mFloor = 0
    private var chapterTip: ChapterTip? = null
    override fun init() {
        EventBus.getDefault().register(this)
        // The scan button is offered only when the language is CHINESE.
        if (languageType == CHINESE)
            binding.flScan1.show()
        else
            binding.flScan1.gone()
        // Falls back to 0 when the extra is missing, which leaves the map without markers.
        mFloor = intent.getIntExtra("INTENT_PARAM1", 0)
        // Must be created before initTip, whose safe calls would otherwise do nothing.
        chapterTip = ChapterTip(this)
        initTip(mFloor)
        binding.baseTitle.apply {
            setTitleText("${mFloor}F")
            setTitleColor(R.color.c_f)
            setTitleSize(24)
            setRightRes(R.mipmap.ic_list1) {
                it.show()
                it.vClick {
                    // ignore repeated taps within 500 ms
                    if (System.currentTimeMillis() - first > 500L) {
                        first = System.currentTimeMillis()
                        // The floor is passed as a String under the same key this screen reads as
                        // an Int.
                        AnkoInternals.internalStartActivity(this@LargeFloorActivity1, SimpleKt::class.java, arrayOf("INTENT_PARAM1" to mFloor.toString()))
                    }
                }
            }
        }
        // Must run before any type 3 marker is tapped, or setDialogData finds no dialog and shows
        // nothing.
        initDialog()
        getPoiList(mFloor)
    }

    override fun click() {
        binding.flScan1.vClick {
            // The scanner opens only after CAMERA is granted; a denial does nothing.
            PermissionsUtil.requestPermission(this@LargeFloorActivity1, object : PermissionListener {
                override fun permissionGranted(permission: Array<String>) {
                    if (System.currentTimeMillis() - first > 500L) {
                        first = System.currentTimeMillis()
                        AnkoInternals.internalStartActivity(this@LargeFloorActivity1, ScanActivity::class.java, arrayOf("type" to 2))
                    }
                }

                override fun permissionDenied(permission: Array<String>) {}
            }, Manifest.permission.CAMERA)
        }
        binding.baseTitle.back.vClick {
            onBackPressed()
        }
    }

    /**
     * Finishes with no enter animation and a fade-out, instead of the default transition.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(0, android.R.anim.fade_out)
    }

    private val animDuration: Long = 1000
    /**
     * Runs on every focus gain, so the background is resized and its rotation restarted each time
     * the window regains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            // The bitmap is decoded here only to read its width and height.
            val mBitmap = BitmapFactory.decodeResource(resources, R.mipmap.bg_main)
            mBitmap.apply {
                val layoutParams = binding.ivAnimBg.layoutParams as FrameLayout.LayoutParams
                // Keeps the image's aspect ratio at screen height; for example a 1000x1500 bitmap
                // on a 2400 px tall screen gets width 2400 / 1500 * 1000 = 1600.
                layoutParams.width = (screenArray[1].toFloat() / height * width).toInt()
                layoutParams.height = screenArray[1]
                binding.ivAnimBg.layoutParams = layoutParams

                // The offset uses the scaled width, centring it. For example, (1600 - 1080) / 2 = 260.
                binding.hsv.scrollX = (layoutParams.width - screenArray[0]) / 2

                // One turn lasts 1000 * 30 = 30000 ms.
                binding.ivAnimBg.rotate(0F, -360F, animDuration * 30, true)
            }
        }
    }

    /**
     * The title icon animation runs only while the screen is visible and is hidden again in
     * onStop.
     */
    override fun onResume() {
        super.onResume()
        binding.baseTitle.iconAnimShow()
    }

    override fun onStop() {
        super.onStop()
        binding.baseTitle.iconAnimHide()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guarded so that destroying without a prior registration does not call unregister.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun event(entity: EventEntity) {
        // Tag 7 carries the new floor as an Int in obj1; picking the floor already shown returns
        // before anything is reloaded.
        if (entity.tag == 7) {
            entity.obj1?.apply {
                if (this as Int == mFloor) return
                mFloor = this
                binding.baseTitle.setTitleText("${mFloor}F")
                getPoiList(mFloor)
                binding.baseTitle.iconAnimShow()
                binding.flScan1.bt(dip2px(200f).toFloat(), 0f, 500)
            }
        }
        // Tags 11 and 12 both expect a String poi id in obj1 and post the same scan request, and
        // differ only in the overlay built from the result.
        if (entity.tag == 11) {
            val poiId = entity.obj1 as String
            Post.post(this@LargeFloorActivity1.javaClass.simpleName, ServerPost.postDeviceScan, hashMapOf("poi_id" to poiId), object : CallBack<TaskBean>() {
                override fun success(data: TaskBean?) {
                    // A null result shows nothing; a failure shows the error text through t.
                    if (data != null) {
                        ToastCheckInSuccess(this@LargeFloorActivity1).apply {
                            addSelf2View()
                            setBg(loadBitmapFromView(this@LargeFloorActivity1.binding.flRoot))
                            setData(data)
                        }
                    }
                }

                override fun fail(error: String) {
                    t(error)
                }
            })
        }
        if (entity.tag == 12) {
            val poiId = entity.obj1 as String
            Post.post(this@LargeFloorActivity1.javaClass.simpleName, ServerPost.postDeviceScan, hashMapOf("poi_id" to poiId), object : CallBack<TaskBean>() {
                override fun success(data: TaskBean?) {
                    if (data != null) {
                        ToastCommonInteractiveDevice(this@LargeFloorActivity1).apply {
                            addSelf2View()
                            setBg(loadBitmapFromView(this@LargeFloorActivity1.binding.flRoot))
                            setData(data)
                        }
                    }
                }

                override fun fail(error: String) {
                    t(error)
                }
            })
        }
    }

    private fun initTip(floor: Int) {
        chapterTip?.addSelf2View()
        chapterTip?.setData(floor) { }
    }

    private fun getPoiList(floor: Int) {
        // Floor 0 sends no request, so whatever markers are on the map stay.
        if (floor == 0) return
        ServerPost.post(this@LargeFloorActivity1.javaClass.simpleName, ServerPost.getPoiList, hashMapOf("floor" to floor.toString()), object : CallBack<List<TaskBean>>() {
            override fun success(data: List<TaskBean>?) {
                addChildView(floor, data)
            }

            override fun fail(error: String) {
                td(error)
            }
        })
    }

    private fun addChildView(floor: Int, data: List<TaskBean>?) {
        data?.apply {
            // A null or empty list keeps the markers already shown; otherwise all are removed
            // before the new set is added.
            if (isEmpty()) return
            binding.mc.removeAllChild()
            for (bean in data) {
                // poi_type is passed to the view's constructor, and below it also chooses the line
                // animation, the tap action and the marker offset.
                val item = MapPointView(this@LargeFloorActivity1, null, 0, bean.poi_type)
                item.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                item.findViewById<LanguageTextView>(R.id.tvPartName).setText(bean.poi_name)
                val mLine = item.findViewById<ImageView>(R.id.ivLine)
                // Only type 1 points get the frame-animated line.
                if (bean.poi_type == 1) {
                    mLine.setBackgroundResource(R.drawable.anim_line)
                    val animationDrawable = mLine.background as? AnimationDrawable
                    animationDrawable?.start()
                }
                val mFlName = item.findViewById<FrameLayout>(R.id.flName)
                // The name label sways through the listed offsets over 1000 * 4 = 4000 ms.
                mFlName.lr(animDuration * 4, true, 0f, -10f, 0f, 10f, 0f)
                item.vClick {
                    // The copy gets only the fields listed here; poi_id and the coordinates are
                    // not copied, and the tap handlers below read just the copied fields.
                    val copy = TaskBean()
                    copy.poi_name = bean.poi_name
                    copy.poi_desc = bean.poi_desc
                    copy.poi_icon = bean.poi_icon
                    copy.poi_detail_id = bean.poi_detail_id
                    copy.poi_type = bean.poi_type
                    copy.poi_character = bean.poi_character
                    copy.saying = bean.saying
                    copy.source = bean.source
                    // Type 1 opens a page, type 3 fills the shared dialog, and every other type
                    // opens a ToastInteractiveDevice overlay in the current language.
                    when {
                        bean.poi_type == 1 -> {
                            // two points open their own pages, the rest open the detail page
                            when (bean.poi_id) {
                                // Point 30 opens the video page with no extras, and point 106
                                // opens the history page with from set to "2".
                                30 -> {
                                    if (System.currentTimeMillis() - first > 500L) {
                                        first = System.currentTimeMillis()
                                        AnkoInternals.internalStartActivity(this@LargeFloorActivity1, LongHistoryVideoActivity::class.java, emptyArray<Pair<String, Any?>>())
                                    }
                                }
                                106 -> {
                                    if (System.currentTimeMillis() - first > 500L) {
                                        first = System.currentTimeMillis()
                                        AnkoInternals.internalStartActivity(this@LargeFloorActivity1, LongHistoryKT::class.java, arrayOf("from" to "2"))
                                    }
                                }
                                else -> {
                                    if (System.currentTimeMillis() - first > 500L) {
                                        first = System.currentTimeMillis()
                                        // The detail id is sent as a String under INTENT_PARAM1.
                                        AnkoInternals.internalStartActivity(this@LargeFloorActivity1, PartDetailKt::class.java, arrayOf("INTENT_PARAM1" to bean.poi_detail_id.toString()))
                                    }
                                }
                            }
                        }
                        bean.poi_type == 3 -> {
                            setDialogData(copy)
                        }
                        else -> {
                            ToastInteractiveDevice(this@LargeFloorActivity1).apply {
                                addSelf2View()
                                setData(copy, this@LargeFloorActivity1.languageType)
                                setBg(loadBitmapFromView(this@LargeFloorActivity1.binding.flRoot))
                            }
                        }
                    }
                }
                // The point is placed at poi_x, poi_y on this floor; the last argument is half the
                // icon size in pixels, for example 23dp that converts to 46 px passes 23.
                binding.mc.addMarker(floor, bean.poi_x.toFloat(), bean.poi_y.toFloat(), item, dip2px(if (bean.poi_type == 1) 23f else 16f) / 2)
            }
        }
    }


    private fun initDialog() {
        // A single ToastView1 is reused for every type 3 tap.
        mToastView1 = ToastView1(this)
    }

    private var mToastView1: ToastView1? = null

    /**
     * Each call takes a fresh snapshot of flRoot as background, sets the text and adds the dialog
     * to the view again.
     */
    internal fun setDialogData(bean: TaskBean) {
        mToastView1?.apply {
            setBg(loadBitmapFromView(this@LargeFloorActivity1.binding.flRoot))
            setContent(bean.poi_desc)
            setName(bean.poi_name)
            addSelf2View()
        }
    }
}
