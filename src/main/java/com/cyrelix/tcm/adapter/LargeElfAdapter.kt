/*
 * Shows a list of emoji images in which each EmojiBean carries two drawable resources, one for the
 * normal state and one for the selected state. Taps report the image view and position to the
 * listener. The adapter never changes select itself, so a new selection shows only after the
 * caller passes updated beans through update.
 */
package com.cyrelix.tcm.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.cyrelix.tcm.R
import com.cyrelix.tcm.bean.EmojiBean
import com.cyrelix.tcm.interfaces.ViewClickListener

class LargeElfAdapter(private val mContext: Context, private val mListener: ViewClickListener) : RecyclerView.Adapter<LargeElfAdapter.VH>(){

    private val mList: MutableList<EmojiBean> = mutableListOf()

    class VH(view: View) : RecyclerView.ViewHolder(view){
        val imgElf: ImageView = view.findViewById(R.id.img_elf)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(View.inflate(mContext, R.layout.item_large_elf, null))
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.imgElf.setOnClickListener {
            mListener.click(holder.imgElf, position)
        }
        // For example, an item with select true draws its selectId drawable, and the same item
        // with select false draws id.
        if (mList[position].select){
            holder.imgElf.setImageResource(mList[position].selectId)
        } else {
            holder.imgElf.setImageResource(mList[position].id)
        }
    }

    fun update(argList: List<EmojiBean>) {
        mList.clear()
        mList.addAll(argList)
        notifyDataSetChanged()
    }
}
