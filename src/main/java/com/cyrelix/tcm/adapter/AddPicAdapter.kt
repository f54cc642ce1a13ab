/*
 * Displays picture entries held as strings: each non-empty string is loaded into an image with a
 * delete button, and an empty string turns the cell into an add slot. update replaces the whole
 * list and rebinds every cell. A tap on any of the three child views goes to the listener as that
 * view plus the item position, so the caller tells add, delete and preview apart by which view
 * arrives.
 */
package com.cyrelix.tcm.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.cyrelix.tcm.R
import com.cyrelix.tcm.interfaces.ViewClickListener
import com.cyrelix.tcm.utils.gone
import com.cyrelix.tcm.utils.setNetUrl
import com.cyrelix.tcm.utils.show

class AddPicAdapter(private val mContext: Context, private val mListener: ViewClickListener) : RecyclerView.Adapter<AddPicAdapter.VH>() {

    /**
     * The adapter's own copy of the entries; it changes only through update.
     */
    private val mList: MutableList<String> = mutableListOf()

    class VH(view: View) : RecyclerView.ViewHolder(view){
        val ivDel: ImageView = view.findViewById(R.id.ivDel)
        val llAdd: LinearLayout = view.findViewById(R.id.llAdd)
        val ivPic: ImageView = view.findViewById(R.id.ivPic)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(View.inflate(mContext, R.layout.item_feedback_img, null))
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = mList[position]
        // Each lambda keeps the position from bind time, which stays current because every change
        // goes through update and rebinds all cells.
        holder.ivDel.setOnClickListener {
            mListener.click(holder.ivDel, position)
        }
        holder.llAdd.setOnClickListener {
            mListener.click(holder.llAdd, position)
        }
        holder.ivPic.setOnClickListener {
            mListener.click(holder.ivPic, position)
        }
        // An empty entry stands for the "add picture" slot
        if (item.isEmpty()){
            holder.llAdd.show()
            holder.ivPic.gone()
            holder.ivDel.gone()
        } else {
            holder.llAdd.gone()
            holder.ivPic.show()
            holder.ivDel.show()
            item.setNetUrl(holder.ivPic)
        }
    }

    fun update(argList: List<String>) {
        mList.clear()
        mList.addAll(argList)
        notifyDataSetChanged()
    }
}
