/*
 * Binds each banner image URL string to ivBanner through setNetUrl, and skips the bind when the
 * current item is null.
 */
package com.cyrelix.tcm.adapter

import android.content.Context

import com.cyrelix.tcm.R
import com.cyrelix.tcm.base.BaseAdapter
import com.cyrelix.tcm.utils.setNetUrl

class PartDetailBannerAdapter(context: Context) : BaseAdapter<String>(context){
    override fun holder(holder: VH, position: Int) {
        bean?.let {
            it.setNetUrl(holder.get(R.id.ivBanner))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_part_detail_banner
    }
}
