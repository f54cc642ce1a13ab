/*
 * Lists country entries, each row showing the letter, country name and area code of an
 * AreaCodeBean. update swaps in a new list and redraws every row. A tap anywhere on a row hands
 * the row view and its position to the listener, which must find the entry in its own data because
 * this list is private.
 */
package com.cyrelix.tcm.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.cyrelix.tcm.R
import com.cyrelix.tcm.bean.AreaCodeBean
import com.cyrelix.tcm.interfaces.ViewClickListener
import com.cyrelix.tcm.utils.vClick
import com.cyrelix.tcm.view.LanguageTextView

class AreaCodeAdapter(private val mContext: Context, private val mListener: ViewClickListener) : RecyclerView.Adapter<AreaCodeAdapter.VH>() {

    private val list = arrayListOf<AreaCodeBean>()

    inner class VH(view: View) : RecyclerView.ViewHolder(view){
        val rel_country = view.findViewById<RelativeLayout>(R.id.rel_country)
        val tv_letter = view.findViewById<LanguageTextView>(R.id.tv_letter)
        val tv_name = view.findViewById<LanguageTextView>(R.id.tv_name)
        val tv_area_code = view.findViewById<LanguageTextView>(R.id.tv_area_code)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(View.inflate(mContext, R.layout.item_country, null))
    }

    fun update(argList: ArrayList<AreaCodeBean>){
        list.clear()
        list.addAll(argList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.tv_letter.text = list[position].letter
        holder.tv_name.text = list[position].countryName
        holder.tv_area_code.text = list[position].areaCode
        // The position captured here matches the list only because update rebinds every row after
        // each replacement.
        holder.rel_country.vClick {
            mListener.click(holder.rel_country, position)
        }
    }
}
