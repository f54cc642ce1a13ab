/*
 * Vertical timeline list: init inflates the layout and installs a TimeLineAdapter, setData
 * refreshes it, and setViewClick supplies the listener for item clicks. The adapter is built
 * before any listener exists, so it forwards clicks through the mViewClickListener field, which is
 * read at click time.
 */
package com.cyrelix.tcm.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cyrelix.tcm.adapter.TimeLineAdapter
import com.cyrelix.tcm.base.BaseFrameView
import com.cyrelix.tcm.bean.TimeLineBean2
import com.cyrelix.tcm.databinding.LayoutTimelineChildBinding
import com.cyrelix.tcm.interfaces.ViewClickListener
import com.cyrelix.tcm.utils.initRV

class TimeLineChild @JvmOverloads constructor(context: Context,
                                              attributeSet: AttributeSet? = null,
                                              defInt: Int = 0)
    : BaseFrameView(context, attributeSet, defInt) {

    private val binding = LayoutTimelineChildBinding.inflate(LayoutInflater.from(context))
    /**
     * Owned copy of the last list given to setData, so later adds or removes on the caller's list
     * are not seen here.
     */
    private val mTimeLineList = mutableListOf<TimeLineBean2>()
    private var mViewClickListener: ViewClickListener? = null

    init {
        addView(binding.root)
        initList()
    }

    /**
     * The cast in this method depends on initList having set a TimeLineAdapter during init.
     */
    fun setData(list: MutableList<TimeLineBean2>) {
        mTimeLineList.clear()
        mTimeLineList.addAll(list)
        (binding.recTimeline.adapter as TimeLineAdapter).update(mTimeLineList)
    }

    private fun initList() {
        binding.recTimeline.initRV(RecyclerView.VERTICAL)
        binding.recTimeline.adapter = TimeLineAdapter(context,object :ViewClickListener{
            override fun click(v: View, position: Int) {
                // The safe call drops clicks that arrive before setViewClick is called.
                mViewClickListener?.click(v,position)
            }
        })
    }

    /**
     * 按钮点击跳转
     */
    fun setViewClick(listener: ViewClickListener) {
        mViewClickListener = listener
    }
}
