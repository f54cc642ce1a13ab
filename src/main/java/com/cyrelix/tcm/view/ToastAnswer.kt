/*
 * Answer prompt overlay whose title and tip are set through chained setters, with one action that
 * can be bound to both the root and the submit button.
 */
package com.cyrelix.tcm.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.cyrelix.tcm.base.BaseFrameView
import com.cyrelix.tcm.databinding.LayoutAnswerBinding
import com.cyrelix.tcm.utils.vClick

/**
 * 答题提示
 */
class ToastAnswer @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet?=null, defInt: Int = 0
):BaseFrameView(context,attributeSet,defInt) {
    private val binding= LayoutAnswerBinding.inflate(LayoutInflater.from(context))
    init {
        addView(binding.root)
        vClick(binding.flRoot){}
    }

    fun setTitle(title: String):ToastAnswer{
        binding.tvTitle.text=title
        return this
    }

    fun setTip(tip: String):ToastAnswer{
        binding.tvTip.text=tip
        return this
    }

    /**
     * This returns the submit view rather than this, so a chain that ends here continues on the
     * button.
     */
    fun setBtn(btn:String):LanguageTextView = binding.tvSubmit.apply{
        this.text=btn
    }

    fun vClick(action:()->Unit){
        // Tapping outside the button has the same effect as tapping submit.
        binding.flRoot.setOnClickListener { action.invoke() }
        binding.tvSubmit.setOnClickListener { action.invoke() }
    }
}
