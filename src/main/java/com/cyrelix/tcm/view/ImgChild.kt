/*
 * A framed child view that pairs an image with a tip button. The inflated layout root is added as
 * its only child. setRes, setColor and setTip return the same view so calls can be chained, and
 * img exposes the inner ImageView.
 */
package com.cyrelix.tcm.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import com.cyrelix.tcm.base.BaseFrameView
import com.cyrelix.tcm.databinding.LayoutImgChildBinding

class ImgChild @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defInt: Int = 0
) : BaseFrameView(context, attributeSet, defInt) {

    private val binding = LayoutImgChildBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
    }

    fun setRes(resId: Int) : ImgChild {
        binding.ivImg.setImageResource(resId)
        return this
    }

    fun setColor(colorResId: Int) : ImgChild{
        // Takes a color resource id, not a color value; the id is resolved through the context's
        // resources before it is applied.
        binding.btTip.setBackgroundColor(context.resources.getColor(colorResId))
        return this
    }

    fun setTip(text: String) : ImgChild{
        binding.btTip.setText(text)
        return this

    }

    val img: ImageView get() = binding.ivImg
}
