/*
 * A title bar view that inflates its layout into itself and, at construction, pushes the title row
 * down by the notch height. Callers reach the back icon, right icon, right text and right
 * container through getters. The setters fill in content and then hand the view to an action
 * callback. Two methods slide the icon areas in or out together.
 */
package com.cyrelix.tcm.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.cyrelix.tcm.base.BaseFrameView
import com.cyrelix.tcm.base.mNotchHeight
import com.cyrelix.tcm.databinding.BaseBarBinding
import com.cyrelix.tcm.utils.dip2px
import com.cyrelix.tcm.utils.lr
import com.cyrelix.tcm.utils.show

class BaseTitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseFrameView(context, attrs, defStyleAttr) {

    private val binding: BaseBarBinding = BaseBarBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)

        // 刘海屏适配：标题栏下移刘海高度
        (binding.relTitle.layoutParams as FrameLayout.LayoutParams).run {
            topMargin = mNotchHeight
            binding.relTitle.layoutParams = this
        }
    }

    val back: ImageView
        get() = binding.ivTitleBack

    val rightImg: ImageView
        get() = binding.imgRight

    /**
     * Sets the image, makes the right icon visible, then hands it to action.
     */
    fun setRightRes(@DrawableRes id: Int, action: (ImageView) -> Unit) {
        binding.imgRight.setImageResource(id).also {
            show(binding.imgRight)
        }.run {
            action(binding.imgRight)
        }
    }

    fun setBackRes(@DrawableRes id: Int, action: (ImageView) -> Unit) {
        binding.ivTitleBack.setImageResource(id)
        action(binding.ivTitleBack)
    }

    val rightTextView: LanguageTextView
        get() = binding.tvRight


    fun setRightText(text: String, action: (LanguageTextView) -> Unit) {
        binding.tvRight
            .setText(text)
            .also {
                action(binding.tvRight)
            }
    }

    fun setTitleText(text: String) {
        binding.tvTitle.setText(text)
    }

    fun setTitleColor(@ColorRes color: Int) {
        binding.tvTitle.setTextColor(context.resources.getColor(color))
    }

    /**
     * TextView.setTextSize(Float) treats the value as sp.
     */
    fun setTitleSize(size: Int) {
        binding.tvTitle.setTextSize(size.toFloat())
    }

    val rightView: FrameLayout
        get() = binding.flRightContainer

    fun addRightView(view: View) {
        binding.flRightContainer.addView(view)
    }

    /**
     * Gives each view a from/to pair with 500: the back icon goes from -200dp to 0, and the right
     * icon and container from +200dp to 0. iconAnimHide swaps each pair.
     */
    fun iconAnimShow() {
        back.lr(-dip2px(200f).toFloat(), 0f, 500)
        rightImg.lr(dip2px(200f).toFloat(), 0f, 500)
        rightView.lr(dip2px(200f).toFloat(), 0f, 500)
    }

    fun iconAnimHide() {
        back.lr(0f, -dip2px(200f).toFloat(), 500)
        rightImg.lr(0f, dip2px(200f).toFloat(), 500)
        rightView.lr(0f, dip2px(200f).toFloat(), 500)
    }

    /**
     * Same view as rightTextView.
     */
    val tvRight: LanguageTextView
        get() = binding.tvRight
}
