/*
 * A tip panel that shows a text message, an image and a submit button, with the image bobbing up
 * and down without end. The layout is inflated through view binding and added as this view's only
 * child at construction, and the animation starts at the same time. setTip and setTipImg return
 * the view itself, so calls can be chained, and btn exposes the button so the caller can attach
 * its own click handling.
 */
package com.cyrelix.tcm.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import com.cyrelix.tcm.base.BaseFrameView
import com.cyrelix.tcm.databinding.LayoutGameTipBinding
import com.cyrelix.tcm.utils.dip2px

class GameTip(context: Context, attributeSet: AttributeSet?, defInt: Int) :
    BaseFrameView(context, attributeSet, defInt) {
    /**
     * Inflated without a parent, so the root is attached by addView in init below.
     */
    private val binding: LayoutGameTipBinding = LayoutGameTipBinding.inflate(
        LayoutInflater.from(context)
    )

    init {
        addView(binding.root)

        // Started during construction, so the image is already moving when the tip first appears.
        startSpiritAnimation(binding.ivELf)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context) : this(context, null)

    /**
     * Returns this so that the caller can chain setTip and setTipImg.
     */
    fun setTip(tip: String): GameTip {
        binding.tvTip.text = tip
        return this
    }

    fun setTipImg(resId: Int): GameTip {
        binding.ivELf.setImageResource(resId)
        return this
    }

    val btn: LanguageTextView
        get() = binding.tvSubmit

    fun startSpiritAnimation(view: ImageView?) {
        if (view == null) {
            return
        }

        // Moves only vertically, from 20 dp above the image's resting place to 20 dp below it; the
        // x start and end are both 0.
        val startAnim = TranslateAnimation(
            Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, 0f, Animation.ABSOLUTE,
            -dip2px(20f).toFloat(), Animation.ABSOLUTE, dip2px(20f).toFloat()
        )
        startAnim.duration = 1500
        startAnim.repeatMode = Animation.REVERSE
        // Together with REVERSE, each 1500 ms pass runs down and then back up, and it never stops
        // until the view clears its animation.
        startAnim.repeatCount = Animation.INFINITE
        startAnim.interpolator = AccelerateDecelerateInterpolator()
        view.startAnimation(startAnim)
    }
}
