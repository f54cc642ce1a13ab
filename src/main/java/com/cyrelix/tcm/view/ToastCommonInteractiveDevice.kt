/*
 * Shows a task's point info as an overlay. The caller sets a backdrop bitmap with setBg, then
 * fills the icon, name, description and integral score with setData. A tap on flRoot calls
 * removeSelf.
 */
package com.cyrelix.tcm.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import com.cyrelix.tcm.base.BaseFrameView
import com.cyrelix.tcm.bean.TaskBean
import com.cyrelix.tcm.databinding.LayoutCommonInteractiveDeviceBinding
import com.cyrelix.tcm.utils.gone
import com.cyrelix.tcm.utils.setNetUrl
import com.cyrelix.tcm.utils.show
import com.cyrelix.tcm.utils.superBlur
import com.cyrelix.tcm.utils.vClick

/**
 * 互动设备
 */
class ToastCommonInteractiveDevice @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defInt:Int = 0
): BaseFrameView(context,attributeSet,defInt){

    private val binding = LayoutCommonInteractiveDeviceBinding.inflate(LayoutInflater.from(context))
    init {
        addView(binding.root)
        vClick(binding.flRoot) {
            removeSelf()
        }
    }

    /**
     * A null bitmap leaves the current ivBg background untouched; otherwise the bitmap goes
     * through superBlur before being wrapped as a drawable.
     */
    fun setBg(bitmap: Bitmap?) {
        bitmap?.run {
            binding.ivBg.background = BitmapDrawable(resources, superBlur(context,this))
        }
    }

    fun setData(bean: TaskBean){
        // Both branches set ivPic's visibility, so each call settles it regardless of the previous
        // bean.
        if (bean.poi_icon.isNotEmpty()){
            binding.ivPic.show()
            bean.poi_icon.setNetUrl(binding.ivPic)
        }else{
            binding.ivPic.gone()
        }
        binding.tvName.text = bean.poi_name
        binding.tvContent.text = bean.poi_desc
        binding.tvScore.text = bean.integral.toString()
    }

}
