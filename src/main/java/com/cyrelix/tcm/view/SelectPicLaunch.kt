/*
 * Bottom photo-source panel with take-photo, album and cancel buttons; init inflates and adds the
 * layout, and each chained setter binds one button to a caller action and returns this same
 * instance.
 */
package com.cyrelix.tcm.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.cyrelix.tcm.base.BaseFrameView
import com.cyrelix.tcm.databinding.LayoutSelectPicLaunchBinding
import com.cyrelix.tcm.utils.vClick

/**
 * 描述：选择方式
 */

class SelectPicLaunch @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?=null, defInt: Int = 0):BaseFrameView(context,attributeSet,defInt) {

    private val binding= LayoutSelectPicLaunchBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
        // Tapping flRoot calls removeSelf(); the cancel button has no handler until
        // setOnCancelClick supplies one.
        vClick(binding.flRoot){removeSelf()}
    }


    fun setOnTakePhotoClick(action:()->Unit):SelectPicLaunch{
        vClick(binding.tvTakePhoto){action.invoke()}
        return this
    }

    fun setOnSelectAlbumClick(action:()->Unit):SelectPicLaunch{
        vClick(binding.tvSelectAlbum){action.invoke()}
        return this
    }

    fun setOnCancelClick(action:()->Unit):SelectPicLaunch{
        vClick(binding.tvCancel){action.invoke()}
        return this
    }
}
