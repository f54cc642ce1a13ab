/*
 * Confirm-style overlay built by chaining: setContent, cancelClick and sureClick each return the
 * view, and setBg sets a blurred backdrop from a non-null bitmap. The buttons only run the stored
 * actions; nothing in this class calls removeSelf.
 */
package com.cyrelix.tcm.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import com.cyrelix.tcm.base.BaseFrameView
import com.cyrelix.tcm.databinding.LayoutToastBinding
import com.cyrelix.tcm.utils.superBlur

/**
 * dialog
 */
class ToastView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defInt:Int = 0
): BaseFrameView(context,attributeSet,defInt){

    private val binding = LayoutToastBinding.inflate(LayoutInflater.from(context))
    private var cancelClick:(()->Unit)? = null//取消
    private var sureClick:(()->Unit)? = null//确定
    init {
        addView(binding.root)
    }

    fun setContent(text:String):ToastView{
        binding.tvContent.text = text
        return this
    }

    /**
    模糊
     */
    fun setBg(bitmap: Bitmap){
        binding.ivBg.background = BitmapDrawable(resources, superBlur(context,bitmap))
    }

    /**
     * An empty cancelText keeps tvCancel's existing label; the listener reads cancelClick at click
     * time, so calling this again replaces the action.
     */
    fun cancelClick(cancelText:String = "",action:()->Unit):ToastView{
        if (cancelText.isNotEmpty()) binding.tvCancel.text = cancelText
        cancelClick = action
        binding.tvCancel.setOnClickListener {
            cancelClick?.invoke()
        }
        return this
    }

    /**
     * Same rules as cancelClick: an empty sureText keeps the current label, and a later call
     * replaces the stored action.
     */
    fun sureClick(sureText:String = "",action:()->Unit):ToastView{
        if (sureText.isNotEmpty()) binding.tvSure.text = sureText
        sureClick = action
        binding.tvSure.setOnClickListener { sureClick?.invoke() }
        return this
    }

}
