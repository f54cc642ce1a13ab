/*
 * Shows a list of TopicBean rows in a RecyclerView, each with a thumbnail, a name and an intro
 * text. Taps on a row are passed to the supplied ViewClickListener together with that row's
 * position. The caller feeds data through update, which replaces the whole list and redraws every
 * row.
 */
package com.cyrelix.tcm.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.cyrelix.tcm.R
import com.cyrelix.tcm.bean.TopicBean
import com.cyrelix.tcm.interfaces.ViewClickListener
import com.cyrelix.tcm.utils.setNetHead
import com.cyrelix.tcm.utils.vClick
import com.cyrelix.tcm.view.LanguageTextView

class SimpleAdapter(private val mContext: Context, private val mListener: ViewClickListener) :
    RecyclerView.Adapter<SimpleAdapter.VH>() {

    /**
     * Backing list owned by the adapter; update copies the caller's items into it, so later
     * changes to the caller's list show only after update is called again.
     */
    private val mList = mutableListOf<TopicBean>()

    /**
     * Replaces all rows at once and calls notifyDataSetChanged, so every visible row is rebound;
     * passing an empty list clears the view.
     */
    fun update(argList: List<TopicBean>) {
        mList.clear()
        mList.addAll(argList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // The layout is inflated with a null parent, so the root attributes in item_simple are not
        // resolved against the RecyclerView.
        val view = View.inflate(mContext, R.layout.item_simple, null)
        return VH(view)
    }

    override fun getItemCount() = mList.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val bean = mList[position]
        setNetHead(bean.detail_thumb, holder.rouDes)
        holder.tvName.text = bean.detail_name
        holder.tvDes.text = bean.detail_intro
        // The listener receives the root view and the position captured when this holder was
        // bound.
        holder.relRoot.vClick {
            mListener.click(holder.relRoot,position)
        }
        // Item backgrounds cycle through five images
        when (position % 5) {
            // For example, position 7 gives 7 % 5 = 2 and so bg_simple_item3; positions are never
            // negative, so the five branches cover every row.
            0 -> {
                holder.relRoot.setBackgroundResource(R.mipmap.bg_simple_item1)
            }

            1 -> {
                holder.relRoot.setBackgroundResource(R.mipmap.bg_simple_item2)
            }

            2 -> {
                holder.relRoot.setBackgroundResource(R.mipmap.bg_simple_item3)
            }

            3 -> {
                holder.relRoot.setBackgroundResource(R.mipmap.bg_simple_item4)
            }

            4 -> {
                holder.relRoot.setBackgroundResource(R.mipmap.bg_simple_item5)
            }

        }
    }

    /**
     * Looks up the row's four views once per inflated item, so binding does not search the view
     * tree again.
     */
    class VH(v: View) : RecyclerView.ViewHolder(v) {

        val rouDes = v.findViewById<ImageView>(R.id.rouDes)
        val tvName = v.findViewById<LanguageTextView>(R.id.tvName)

        val tvDes = v.findViewById<LanguageTextView>(R.id.tvDes)

        val relRoot = v.findViewById<RelativeLayout>(R.id.relRoot)
    }
}
