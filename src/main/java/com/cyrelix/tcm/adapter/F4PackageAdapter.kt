/*
 * Shows a read-only list of package answers, each row taking its title and image from a
 * TopicBean's problems_answer_title and problems_answer_img fields. No click handling is attached,
 * so the rows only display what update supplies.
 */
package com.cyrelix.tcm.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.cyrelix.tcm.R
import com.cyrelix.tcm.bean.TopicBean
import com.cyrelix.tcm.utils.setNetHead
import com.cyrelix.tcm.view.LanguageTextView

class F4PackageAdapter(private val mContext: Context) : RecyclerView.Adapter<F4PackageAdapter.VH>(){

    private val mList: MutableList<TopicBean> = mutableListOf()

    /**
     * Copies the given entries into the adapter's own list and redraws every row, so later changes
     * to argList are not seen until update runs again.
     */
    fun update(argList: List<TopicBean>) {
        mList.clear()
        mList.addAll(argList)
        notifyDataSetChanged()
    }

    class VH(view: View): RecyclerView.ViewHolder(view){
        val name: LanguageTextView = view.findViewById(R.id.tv_name)
        val icon: ImageView = view.findViewById(R.id.img_icon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(View.inflate(mContext, R.layout.item_package_answer, null))
    }


    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.name.text = mList[position].problems_answer_title
        mList[position].problems_answer_img.setNetHead(holder.icon)
    }
}
