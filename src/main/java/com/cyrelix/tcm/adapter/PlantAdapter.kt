/*
 * Lists DirectionBean entries as tappable rows, each labelled with the bean's name and an image
 * from the app's assets, found by file name. Each bind opens and decodes that asset again. Taps on
 * the row send the row view and its position to the listener.
 */
package com.cyrelix.tcm.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.cyrelix.tcm.R
import com.cyrelix.tcm.bean.DirectionBean
import com.cyrelix.tcm.interfaces.ViewClickListener
import com.cyrelix.tcm.view.LanguageTextView

import java.io.InputStream

class PlantAdapter(private val mContext: Context, private val mListener: ViewClickListener) : RecyclerView.Adapter<PlantAdapter.VH>(){

    private val mList: MutableList<DirectionBean> = mutableListOf()

    class VH(v: View) : RecyclerView.ViewHolder(v){
        val tvName : LanguageTextView = v.findViewById(R.id.tv_name)
        val relItem: RelativeLayout = v.findViewById(R.id.rel_item)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(View.inflate(mContext, R.layout.item_plant, null))
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.relItem.setOnClickListener {
            mListener.click(holder.relItem, position)
        }
        holder.tvName.text = mList[position].name
        // The decoded bitmap goes in the top slot of the compound drawables at its own size, so
        // the image sits above the name.
        holder.tvName.setCompoundDrawablesWithIntrinsicBounds(null, BitmapDrawable(mContext.resources, openImg(mList[position].img)), null, null)
    }

    fun update(argList: List<DirectionBean>) {
        mList.clear()
        mList.addAll(argList)
        notifyDataSetChanged()
    }

    // Loads the image from the app's assets
    private fun openImg(fileName: String): Bitmap {
        val inputStream: InputStream = mContext.assets.open(fileName)
        // use closes the asset stream whether decoding returns or throws. A name missing from the
        // assets makes open throw before this point.
        return inputStream.use { BitmapFactory.decodeStream(it) }
    }
}
