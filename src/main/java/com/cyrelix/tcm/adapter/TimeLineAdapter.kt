/*
 * Lays out TimeLineBean2 titles as a timeline in a RecyclerView, with each row's title placed on
 * the left or the right by row parity. Taps on either side's container are reported to the
 * ViewClickListener with the row position. update replaces the whole list and rebinds every row.
 */
package com.cyrelix.tcm.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.cyrelix.tcm.R
import com.cyrelix.tcm.bean.TimeLineBean2
import com.cyrelix.tcm.interfaces.ViewClickListener
import com.cyrelix.tcm.utils.vClick
import com.cyrelix.tcm.view.LanguageTextView

class TimeLineAdapter(
    private val mContext: Context,
    private val mListener: ViewClickListener
) : RecyclerView.Adapter<TimeLineAdapter.VH>() {
    /**
     * Owned copy of the items; it is filled only through update.
     */
    private val mList = mutableListOf<TimeLineBean2>()

    fun update(argList: List<TimeLineBean2>) {
        mList.clear()
        mList.addAll(argList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = View.inflate(mContext, R.layout.item_timeline, null)
        return VH(view)
    }

    override fun getItemCount() = mList.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Even rows show the title on the left, odd rows on the right
        if (position % 2 == 0) {
            // Each branch sets both sides because a recycled holder keeps the visibility from its
            // previous row; for example, a holder first bound at 1 and reused at 4 would otherwise
            // keep tvLeft GONE.
            holder.tvLeft.visibility = View.VISIBLE
            holder.tvRight.visibility = View.GONE
        } else {
            holder.tvLeft.visibility = View.GONE
            holder.tvRight.visibility = View.VISIBLE
        }
        // Both text views get the title, so visibility alone decides which side shows it.
        holder.tvLeft.text = mList[position].timeline_title
        holder.tvRight.text = mList[position].timeline_title
        // Both containers get a handler whichever side is shown; the listener can tell them apart
        // by the view it is passed.
        holder.relLeft.vClick {
            mListener.click(holder.relLeft, position)
        }

        holder.relRight.vClick {
            mListener.click(holder.relRight, position)
        }

    }

    /**
     * Looks up the item_timeline views once per inflated row.
     */
    class VH(v: View) : RecyclerView.ViewHolder(v) {
        val tvLeft = v.findViewById<LanguageTextView>(R.id.tv_left)
        val tvRight = v.findViewById<LanguageTextView>(R.id.tv_right)

        val imgLineTop = v.findViewById<ImageView>(R.id.img_line_top)
        val imgLineBottom = v.findViewById<ImageView>(R.id.img_line_bottom)
        val imgPoint = v.findViewById<ImageView>(R.id.img_point)
        val relLeft = v.findViewById<RelativeLayout>(R.id.rel_left)
        val relRight = v.findViewById<RelativeLayout>(R.id.rel_right)

    }
}
