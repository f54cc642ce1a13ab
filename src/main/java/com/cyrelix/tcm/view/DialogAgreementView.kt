package com.cyrelix.tcm.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.cyrelix.tcm.R
import com.cyrelix.tcm.activity.AgreementKt
import com.cyrelix.tcm.base.BaseFrameView
import com.cyrelix.tcm.base.INTENT_PARAM1
import com.cyrelix.tcm.databinding.LayoutAgreementDialogBinding
import com.cyrelix.tcm.utils.first
import com.cyrelix.tcm.utils.vClick
import org.jetbrains.anko.startActivity
import kotlin.system.exitProcess

class DialogAgreementView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defInt: Int = 0
) :
    BaseFrameView(context, attributeSet, defInt) {

    private val binding: LayoutAgreementDialogBinding =
        LayoutAgreementDialogBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
        dealContent()
        noClick()
    }

    private fun dealContent() {
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()

        val content = binding.tvContent.text.toString()

        val ysxy = context.getString(R.string.str_click_ysxy)
        val fwxy = context.getString(R.string.str_click_fwxy)

        val spanned = SpannableString(content)
        spanned.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val params = arrayOf(INTENT_PARAM1 to context.getString(R.string.yszc))
                // Ignore repeated taps within 500 ms
                if (System.currentTimeMillis() - first > 500L) {
                    first = System.currentTimeMillis()
                    context.startActivity<AgreementKt>(*params)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = this@DialogAgreementView.context.resources?.getColor(R.color.c_3176bc)!!
            }
        },
            content.indexOf(ysxy),
            content.indexOf(ysxy) + ysxy.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spanned.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val params = arrayOf(INTENT_PARAM1 to context.getString(R.string.yhxy))
                // Ignore repeated taps within 500 ms
                if (System.currentTimeMillis() - first > 500L) {
                    first = System.currentTimeMillis()
                    context.startActivity<AgreementKt>(*params)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = this@DialogAgreementView.context.resources?.getColor(R.color.c_3176bc)!!
            }
        },
            content.indexOf(fwxy),
            content.indexOf(fwxy) + fwxy.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvContent.text = spanned
    }

    private fun noClick() {
        binding.tvNo.vClick {
            exitProcess(0)
        }
    }

    fun agreeClick(click:()->Unit){
        binding.tvAgree.vClick {
            click.invoke()
        }
    }
}
