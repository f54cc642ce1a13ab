/*
 * A full-screen overlay that presents one floor: setData fills in the title, description, button
 * text and video for a floor number, wires the tap handlers and starts the looping button and
 * background animations. addSelf2View and removeSelf run timed enter and exit sequences built from
 * multiples of endDuration. The animRun flag is shared by both sequences and by the tap handlers,
 * so a tap or a second exit is ignored until the current sequence ends. On exit the view detaches
 * itself from the host Activity's content view.
 */
package com.cyrelix.tcm.view

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.cyrelix.tcm.R
import com.cyrelix.tcm.base.BaseFrameView
import com.cyrelix.tcm.databinding.LayoutChapterBinding
import com.cyrelix.tcm.utils.alpha
import com.cyrelix.tcm.utils.bt
import com.cyrelix.tcm.utils.dip2px
import com.cyrelix.tcm.utils.getScreenArray
import com.cyrelix.tcm.utils.rotate
import com.cyrelix.tcm.utils.scale
import com.cyrelix.tcm.utils.vClick

class ChapterTip @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defInt: Int = 0
) : BaseFrameView(context, attributeSet, defInt) {

    /**
     * An ImageSpan that ignores its own vertical alignment and translates the canvas itself. For
     * example, with y = 100, an 18dp drawable at density 2 (36 px) and offset 0, transY = 64, so
     * the icon spans rows 64 to 100.
     */
    class TopAlignedImageSpan(d: Drawable, private val verticalOffset: Int) : ImageSpan(d) {
        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            val drawable = drawable
            // save/restore keeps the translate from shifting anything drawn after this span on the
            // same line.
            canvas.save()
            // Bottom of the drawable sits on the baseline, shifted by verticalOffset
            val transY = y - drawable.bounds.height() + verticalOffset
            canvas.translate(x, transY.toFloat())
            drawable.draw(canvas)
            canvas.restore()
        }
    }

    /**
     * True while an enter or exit sequence runs. removeSelf and every tap handler return early
     * while it is set.
     */
    private var animRun = false
    private val binding = LayoutChapterBinding.inflate(LayoutInflater.from(context))
    private var videoAssetPath = ""
    /**
     * Length in ms of each animation step. Both sequences are timed in multiples of it.
     */
    private var endDuration = 1000L
    /**
     * Repeating scale animator on tvFloor, stored by setData so removeSelf can cancel it.
     */
    private var floorPulse : ObjectAnimator?=null

    init {
        addView(binding.root)

        // Sizes depend only on screen width and dp values, so they can be set before layout.
        setViewParam()
    }

    override fun addSelf2View(): BaseFrameView {
        animRun = true
        // Enter timeline with endDuration 1000: bt on flInfo starts at 0 ms, the tvFloor alpha
        // step (0 to 1) at 1000 ms, and animRun clears at 2000 ms.
        bt(binding.flInfo, getScreenArray()[1].toFloat(), 0f, endDuration)
        postDelayed({
            alpha(binding.tvFloor, 0f, 1f, endDuration)
        }, endDuration)
        postDelayed({
            animRun = false
        }, endDuration * 2)
        return super.addSelf2View()
    }

    override fun removeSelf() {
        // Guards against a tap that lands during either sequence, which would otherwise start a
        // second overlapping exit.
        if (animRun) return
        animRun = true
        // Released first, so video playback stops at the start of the exit rather than when the
        // view is detached.
        binding.mvv.releasePlayer()
        alpha(binding.tvFloor, 1f, 0f, endDuration)
        postDelayed({
            bt(binding.flInfo, 0f, getScreenArray()[1].toFloat(), endDuration)
        }, endDuration)
        beAdd = false
        floorPulse?.cancel()
        floorPulse=null
        // Exit timeline with endDuration 1000: alpha on tvFloor (1 to 0) at 0 ms, bt on flInfo at
        // 1000 ms, detach and clear animRun at 2000 ms.
        Handler().postDelayed({
            postDelayed({
                bt(binding.llContent, -getScreenArray()[1].toFloat(), 0f, 0)
            }, endDuration * 2)
            // The context must be an Activity, otherwise this cast throws.
            val parent = (context as Activity).window.decorView.findViewById<ViewGroup>(android.R.id.content)
            parent.removeView(this)
            animRun = false
        }, endDuration * 2)
    }

    private fun setViewParam() {
        // Card width is the value at index 0 minus 48dp. Height keeps a 327:457 ratio, e.g. 1080
        // px at density 3 gives 936 × 1308.
        val width: Int = getScreenArray()[0] - dip2px(48f)
        (binding.flInfo.layoutParams as FrameLayout.LayoutParams).apply {
            this.width = width
            height = (width * 457f / 327).toInt()
        }.also {
            binding.flInfo.layoutParams = it
        }
        (binding.flVideoContainer.layoutParams as FrameLayout.LayoutParams).apply {
            this.width = width - dip2px(4f)
            // Reads the flInfo height set just above, so the two blocks must stay in this order.
            // In the example the container becomes 924 × 1296.
            height = binding.flInfo.layoutParams.height - dip2px(4f)
        }.also {
            binding.flVideoContainer.layoutParams = it
        }
    }

    /**
     * Only floors -1, 1, 2, 3 and 4 set content. Any other value leaves the texts and
     * videoAssetPath unchanged (empty if never set), yet initVideo and the handlers still run.
     */
    fun setData(floor: Int, action: () -> Unit) {
        when (floor) {
            -1 -> {
                videoAssetPath = "android.resource://" + context.packageName + "/" + R.raw.v_1b
                binding.tvTitle.text = context.getString(R.string.str_1b_title)
                // Two spaces: the span covers index 0 only, so the first space is drawn as the
                // icon and the second separates it from the text.
                val symbol = "  "
                val descStr = context.getString(R.string.str_chapter_1b_desc)
                val ss = SpannableString(symbol + descStr)
                ContextCompat.getDrawable(context, R.mipmap.ic_symbol)?.apply {
                    // Icon is fixed at 27×18dp. A null drawable makes the d!! below throw.
                    setBounds(0, 0, dip2px(27f), dip2px(18f))
                }.let { d ->
                    val verticalOffset =
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, resources.displayMetrics)
                            .toInt()
                    ss.setSpan(TopAlignedImageSpan(d!!, verticalOffset), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                binding.tvDes.text = ss
                binding.tvFloor.text = context.getString(R.string.str_chapter_1b_btn)
                binding.tvIndex.text = context.getString(R.string.str_floor_index_b1)
            }
            1 -> {
                videoAssetPath = "android.resource://" + context.packageName + "/" + R.raw.v_1f
                binding.tvTitle.text = context.getString(R.string.str_1f_title)
                val symbol = "  "
                val descStr = context.getString(R.string.str_chapter_1f_desc)
                val ss = SpannableString(symbol + descStr)
                ContextCompat.getDrawable(context, R.mipmap.ic_symbol)?.apply {
                    setBounds(0, 0, dip2px(27f), dip2px(18f))
                }.let { d ->
                    val verticalOffset =
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, resources.displayMetrics)
                            .toInt()
                    ss.setSpan(TopAlignedImageSpan(d!!, verticalOffset), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                binding.tvDes.text = ss
                binding.tvFloor.text = context.getString(R.string.str_chapter_1f_btn)
                binding.tvIndex.text = context.getString(R.string.str_floor_index_f1)
            }
            2 -> {
                videoAssetPath = "android.resource://" + context.packageName + "/" + R.raw.v_2f
                binding.tvTitle.text = context.getString(R.string.str_2f_title)
                val symbol = "  "
                val descStr = context.getString(R.string.str_chapter_2f_desc)
                val ss = SpannableString(symbol + descStr)
                ContextCompat.getDrawable(context, R.mipmap.ic_symbol)?.apply {
                    setBounds(0, 0, dip2px(27f), dip2px(18f))
                }.let { d ->
                    val verticalOffset =
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, resources.displayMetrics)
                            .toInt()
                    ss.setSpan(TopAlignedImageSpan(d!!, verticalOffset), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                binding.tvDes.text = ss
                binding.tvFloor.text = context.getString(R.string.str_chapter_2f_btn)
                binding.tvIndex.text = context.getString(R.string.str_floor_index_f2)
            }
            3 -> {
                videoAssetPath = "android.resource://" + context.packageName + "/" + R.raw.v_3f
                binding.tvTitle.text = context.getString(R.string.str_3f_title)
                val symbol = "  "
                val descStr = context.getString(R.string.str_chapter_3f_desc)
                val ss = SpannableString(symbol + descStr)
                ContextCompat.getDrawable(context, R.mipmap.ic_symbol)?.apply {
                    setBounds(0, 0, dip2px(27f), dip2px(18f))
                }.let { d ->
                    val verticalOffset =
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, resources.displayMetrics)
                            .toInt()
                    ss.setSpan(TopAlignedImageSpan(d!!, verticalOffset), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                binding.tvDes.text = ss
                binding.tvFloor.text = context.getString(R.string.str_chapter_3f_btn)
                binding.tvIndex.text = context.getString(R.string.str_floor_index_f3)
            }
            4 -> {
                videoAssetPath = "android.resource://" + context.packageName + "/" + R.raw.v_4f
                binding.tvTitle.text = context.getString(R.string.str_4f_title)
                val symbol = "  "
                val descStr = context.getString(R.string.str_chapter_4f_desc)
                val ss = SpannableString(symbol + descStr)
                ContextCompat.getDrawable(context, R.mipmap.ic_symbol)?.apply {
                    setBounds(0, 0, dip2px(27f), dip2px(18f))
                }.let { d ->
                    val verticalOffset =
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, resources.displayMetrics)
                            .toInt()
                    ss.setSpan(TopAlignedImageSpan(d!!, verticalOffset), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                binding.tvDes.text = ss
                binding.tvFloor.text = context.getString(R.string.str_chapter_4f_btn)
                binding.tvIndex.text = context.getString(R.string.str_floor_index_f4)
            }
        }
        // Runs after the when so it picks up the videoAssetPath chosen above.
        initVideo()

        // All three targets close the view. `action` is posted one endDuration after a tap that
        // starts the exit; a tap while a sequence runs does neither.
        binding.ivAnimBg.vClick {
            if (animRun) return@vClick
            removeSelf()
            postDelayed({
                action()
            }, endDuration)
        }
        binding.llContent.vClick {
            if (animRun) return@vClick
            removeSelf()
            postDelayed({
                action()
            }, endDuration)
        }
        binding.tvFloor.vClick {
            if (animRun) return@vClick
            removeSelf()
            postDelayed({
                action()
            }, endDuration)
        }

        // The 2000 and the 0.9/1.1/0.9 values are passed straight to scale. The result is kept so
        // removeSelf can cancel it.
        floorPulse = scale(binding.tvFloor,2000, true,.9f,1.1f,.9f)


        // Posted so it runs after the view has been laid out. The bitmap is decoded only to read
        // its size.
        binding.ivAnimBg.post {
            val bitmap = BitmapFactory.decodeResource(resources,R.mipmap.bg_main)
            val bitmapWidth = bitmap.width
            val bitmapHeight = bitmap.height

            (binding.ivAnimBg.layoutParams as FrameLayout.LayoutParams).apply {
                // Scales the width so the image keeps its aspect ratio at a height equal to index
                // 1. For example, a 2000×1000 bitmap at 2400 gives 4800 × 2400.
                width=(getScreenArray()[1].toFloat()/bitmapHeight*bitmapWidth).toInt()
                height=getScreenArray()[1]
            }.also {
                binding.ivAnimBg.layoutParams=it
            }
            // Centres the wide image horizontally: (4800 − 1080) / 2 = 1860 for a 1080-wide
            // screen.
            binding.hsv.scrollX=(binding.ivAnimBg.layoutParams.width-getScreenArray()[0])/2
            // One full turn from 0 to −360 degrees over 30000 ms.
            rotate(binding.ivAnimBg,0f,-360f,30000,true)
        }
    }
    /**
     * Plays the chosen raw resource and loops it by restarting on completion. The 886 and 1920 are
     * passed to setMea as given.
     */
    private fun initVideo() {
        binding.mvv.setMea(886, 1920)
        binding.mvv.setVideoPath(videoAssetPath)
        binding.mvv.setOnPreparedListener {
            binding.mvv.start()
        }
        binding.mvv.setOnCompletionListener {
            binding.mvv.start()
        }
    }
}
