/*
 * Binds each TopicBean to a question row by putting its tf_clue text into tvContent, and writes
 * nothing when the current bean is null.
 */
package com.cyrelix.tcm.adapter

import android.content.Context
import android.view.View

import com.cyrelix.tcm.R
import com.cyrelix.tcm.base.BaseAdapter
import com.cyrelix.tcm.bean.TopicBean
import com.cyrelix.tcm.view.LanguageTextView

class F3QuestionAdapter(context: Context) : BaseAdapter<TopicBean>(context) {
    override fun holder(holder: VH, position: Int) {
        val tvContent: LanguageTextView = holder.get(R.id.tvContent, true)
        holder.get<View>(R.id.flRoot, true)
        bean?.let {
            tvContent.text = it.tf_clue
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_f3_question
    }
}
