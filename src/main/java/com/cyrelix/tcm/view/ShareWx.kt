/*
 * Share panel with friend, circle and cancel buttons; init adds the layout, and each chained
 * setter binds one button to a caller action and returns this same instance.
 */
package com.cyrelix.tcm.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.cyrelix.tcm.base.BaseFrameView
import com.cyrelix.tcm.databinding.LayoutShareWxBinding
import com.cyrelix.tcm.utils.vClick

/**
 * 描述： 微信分享
 */

class ShareWx @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?=null, defInt: Int = 0):BaseFrameView(context,attributeSet,defInt)  {

    private val binding= LayoutShareWxBinding.inflate(LayoutInflater.from(context))

    init {
        // No tap handler is set on the root here, so the only ways to close the panel are the
        // actions that callers bind.
        addView(binding.root)
    }

    fun setOnShareFriendClick(action:()->Unit):ShareWx{
        vClick(binding.tvShareFriend){action.invoke()}
        return this
    }

    fun setOnShareCircleClick(action:()->Unit):ShareWx{
        vClick(binding.tvShareCircle){action.invoke()}
        return this
    }

    fun setOnCancelClick(action:()->Unit):ShareWx{
        vClick(binding.tvCancel){action.invoke()}
        return this
    }

}
