/*
 * A frame view wrapping the bottom-tip layout, which it adds as its child at construction.
 */
package com.cyrelix.tcm.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.cyrelix.tcm.base.BaseFrameView
import com.cyrelix.tcm.databinding.LayoutBottomTipBinding

class BottomTip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseFrameView(context, attrs, defStyleAttr) {

    private val binding: LayoutBottomTipBinding = LayoutBottomTipBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
    }

    /**
     * Returns this view, so further calls can be chained on it.
     */
    fun setText(text: String) = this.apply {
        binding.tvTip.setText(text)
    }

}
