/*
 * Shows a tall image inside a horizontal scroller, scaled to the screen's height, and overlays one
 * clickable label per server-loaded topic at fixed fractional positions on that image. The "from"
 * extra selects the request URL and, when it is "2", the image resource. init builds the position
 * table before the request, so the callback can check that the topic count matches it.
 * onWindowFocusChanged gives the image and the point container the same size, so each fraction
 * maps to the same pixel on both. Tapping a label fills the ToastView1 with that topic and a
 * snapshot of the root layout.
 */
package com.cyrelix.tcm.activity

import android.graphics.BitmapFactory
import android.graphics.PointF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.cyrelix.tcm.R
import com.cyrelix.tcm.base.BaseActivity
import com.cyrelix.tcm.bean.TopicBean
import com.cyrelix.tcm.databinding.ActivityLongHistoryBinding
import com.cyrelix.tcm.net.ServerPost
import com.cyrelix.tcm.net.okgo.CallBack
import com.cyrelix.tcm.utils.alpha
import com.cyrelix.tcm.utils.gone
import com.cyrelix.tcm.utils.loadBitmapFromView
import com.cyrelix.tcm.utils.lr
import com.cyrelix.tcm.utils.screenArray
import com.cyrelix.tcm.utils.td
import com.cyrelix.tcm.utils.vClick
import com.cyrelix.tcm.view.LanguageTextView
import com.cyrelix.tcm.view.ToastView1

class LongHistoryKT : BaseActivity<ActivityLongHistoryBinding>() {

    /**
     * Pixel size of the decoded gdzyyzl bitmap, set on each focus gain and used only for its
     * aspect ratio.
     */
    private var mIvWidth: Int = 0
    private var mIvHeight: Int = 0

    private var mToastView1: ToastView1? = null

    private val mList: ArrayList<TopicBean> = ArrayList()


    override fun inflateBinding(inflater: LayoutInflater): ActivityLongHistoryBinding {
        return ActivityLongHistoryBinding.inflate(inflater)
    }

    private var from: String = ""

    override fun init() {

        // A missing extra yields null, and null.toString() is "null", which matches neither case
        // and leaves url empty.
        from = intent.getStringExtra("from").toString()
        val url = when (from) {
            "1" -> ServerPost.GETLONGHISTORYCHILD
            "2" -> ServerPost.getMedicineList
            else -> ""
        }
        if (from == "2") {
            binding.ivLongHistory.setImageResource(R.mipmap.gdzyyzl)
        }

        val labelAnim = lr(
            binding.llTip, 2000, true,
            0F, 30F, 0F, -30F, 0F
        )
        // The hint is dismissed only once a scroll starts from a non-zero position, and its
        // looping animation is cancelled before the view is hidden.
        binding.hsv.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollX != 0 && oldScrollX != 0) {
                if (binding.flTip.visibility == View.VISIBLE) {
                    labelAnim.cancel()
                    binding.flTip.gone()
                }
            }
        }

        // Fades the cover from opaque to transparent over 1000 ms to reveal the image underneath.
        binding.ivCover.alpha(1F, 0F, 1000)
        prepareLocation()
        getChild(url)
        initDialog()
    }

    override fun click() {
        binding.baseTitle.back.vClick { finish() }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.gdzyyzl)
            mIvWidth = bitmap.width
            mIvHeight = bitmap.height
            val imageParams = binding.ivLongHistory.layoutParams as FrameLayout.LayoutParams
            // Keeps the bitmap's aspect ratio at screen height; e.g. a 4000×1200 bitmap with
            // screenArray[1] = 1080 gives 1080 / 1200 × 4000 = 3600 px wide.
            imageParams.width = (screenArray[1] / mIvHeight.toFloat() * mIvWidth).toInt()
            imageParams.height = screenArray[1]
            binding.ivLongHistory.layoutParams = imageParams
            // The container copies the image size so the fractional label positions computed from
            // the image also land correctly inside the container.
            val containerParams = binding.flPointContainer.layoutParams as FrameLayout.LayoutParams
            containerParams.width = imageParams.width
            containerParams.height = imageParams.height
            binding.flPointContainer.layoutParams = containerParams
            //隐藏导航栏
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    private fun getChild(url: String) {
        ServerPost.post(this.javaClass.simpleName, url, HashMap(), object : CallBack<List<TopicBean>>() {
            override fun success(data: List<TopicBean>) {
                // Appends to mList rather than replacing it, and addChildView draws nothing unless
                // the accumulated total equals the six stored positions.
                mList.addAll(data)
                addChildView(mList)
            }

            override fun fail(error: String) {
                error.td()
            }
        })
    }

    private fun initDialog() {
        mToastView1 = ToastView1(this)
    }

    private fun setDialogData(bean: TopicBean){
       mToastView1?.let {
           it.setContent(bean.content)
           it.setName(bean.name)
           // The background is captured from the root layout at tap time, so it reflects the
           // current scroll state.
           it.setBg(binding.rlRoot.loadBitmapFromView()) // 背景 bitmap
           it.addSelf2View()
       }
    }

    // 记录点的位置
    private var location: MutableList<PointF> = mutableListOf()

    private fun prepareLocation() {
        location.add(PointF(0.0699F, 0.5993F))
        location.add(PointF(0.2083F, 0.3184F))
        location.add(PointF(0.383F, 0.2247F))
        location.add(PointF(0.5644F, 0.2247F))
        location.add(PointF(0.7123F, 0.2809F))
        location.add(PointF(0.9622F, 0.6742F))
    }

    private fun addChildView(list: ArrayList<TopicBean>) {
        // A count mismatch adds no labels at all, rather than placing only some of them.
        if (list.size != location.size) {
            return
        }
        for (index in list.indices) {
            val itemView: View = View.inflate(this, R.layout.item_longhistory_child, null)
            itemView.layoutParams =
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            itemView.pivotX = 0f
            itemView.pivotY = 0f
            // Positioning is posted so the label has been measured. x centres the label on its
            // point and y puts its top edge there; e.g. 0.5644 × 3600 ≈ 2032 minus half the
            // label's width.
            itemView.post {
                itemView.x =
                    location[index].x * binding.ivLongHistory.width - itemView.width / 2
                itemView.y = location[index].y * binding.ivLongHistory.height
            }
            itemView.findViewById<LanguageTextView>(R.id.tvTitle).apply {
                text = list[index].name
                // The click handler captures its own index, so each label opens the topic it
                // displays.
                vClick { setDialogData(list[index]) }
            }
            binding.flPointContainer.addView(itemView)
        }
    }

}
