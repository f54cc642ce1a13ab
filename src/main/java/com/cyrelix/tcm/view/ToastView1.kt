/*
 * Scrollable name-and-content overlay: setName and setContent chain, and setBg sets a blurred
 * backdrop. Tapping flRoot or ivClose calls removeSelf then release, which clears the texts and
 * undoes setContent's height change.
 */
package com.cyrelix.tcm.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyrelix.tcm.base.BaseFrameView
import com.cyrelix.tcm.databinding.DialogLonghistoryBinding
import com.cyrelix.tcm.utils.screenArray
import com.cyrelix.tcm.utils.superBlur
import com.cyrelix.tcm.utils.vClick

class ToastView1 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defInt:Int= 0
): BaseFrameView(context,attributeSet,defInt){

    private val binding = DialogLonghistoryBinding.inflate(LayoutInflater.from(context))
    init {
        addView(binding.root)
        vClick(binding.flRoot){
            removeSelf()
            release()
        }

        vClick(binding.ivClose){
            removeSelf()
            release()
        }
    }

    fun setBg(bitmap: Bitmap?) {
        bitmap?.run {
            binding.ivBg.background = BitmapDrawable(resources, superBlur(context,this))
        }
    }

    fun setName(name:String):ToastView1{
        binding.tvName.text = name
        return this
    }

    fun setContent(content:String):ToastView1{
        // Only content over 450 characters fixes llContainer at three quarters of screenArray[1]
        // using integer division, e.g. 2000 gives 2000/4*3 = 1500; shorter content keeps whatever
        // height is already set.
        if (content.length > 450){
            binding.llContainer.layoutParams.height = (screenArray[1]/4*3)
        }
        binding.tvContent.text = content
        return this
    }

    /**
     * Clears both texts, scrolls nsv back to the top and restores the wrap_content height, so a
     * later short setContent does not inherit the tall height.
     */
    fun release(){
        binding.tvName.text = ""
        binding.tvContent.text = ""
        binding.nsv.fullScroll(View.FOCUS_UP)
        binding.llContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }


}
