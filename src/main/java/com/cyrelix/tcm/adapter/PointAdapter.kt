/*
 * Draws one indicator dot per UserBean, using point_f for a selected bean and point_f_50
 * otherwise.
 */
package com.cyrelix.tcm.adapter

import android.content.Context
import android.widget.ImageView

import com.cyrelix.tcm.R
import com.cyrelix.tcm.base.BaseAdapter
import com.cyrelix.tcm.bean.UserBean

class PointAdapter(context: Context) : BaseAdapter<UserBean>(context){
    override fun holder(holder: VH, position: Int) {
        bean?.let {
            val ivPoint: ImageView = holder.get(R.id.ivPoint)
            // For example, with three beans where only the second has select true, the second dot
            // uses point_f and the other two use point_f_50.
            if (it.select){
                ivPoint.setImageResource(R.drawable.point_f)
            } else {
                ivPoint.setImageResource(R.drawable.point_f_50)
            }

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_point
    }
}
