/*
 * Check-in success overlay: setData shows the place name and points from a TaskBean, setBg draws a
 * blurred bitmap behind them, and tapping flGet calls removeSelf().
 */
package com.cyrelix.tcm.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import com.cyrelix.tcm.base.BaseFrameView
import com.cyrelix.tcm.bean.TaskBean
import com.cyrelix.tcm.databinding.LayoutCheckInSuccessBinding
import com.cyrelix.tcm.utils.superBlur
import com.cyrelix.tcm.utils.vClick

/**
 * 打卡成功
 */
class ToastCheckInSuccess @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet?=null, defInt: Int = 0
):BaseFrameView(context,attributeSet,defInt){
    private val binding= LayoutCheckInSuccessBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)

        vClick(binding.flRoot){}

        vClick(binding.flGet){removeSelf()}
    }

    fun setBg(bitmap: Bitmap?){
        // A null bitmap leaves the current background unchanged; otherwise the result of superBlur
        // is wrapped in a BitmapDrawable.
        if (null!=bitmap) binding.ivBg.background=BitmapDrawable(resources, superBlur(context, bitmap))
    }

    fun setData(bean: TaskBean){
        binding.tvName.text=bean.poi_name
        // The string template turns integral into text whatever its type.
        binding.tvScore.text="${bean.integral}"
    }
}
