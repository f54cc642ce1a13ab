/*
 * A frame view whose only content is the layout_bg layout, inflated without a parent and added as
 * its single child at construction.
 */
package com.cyrelix.tcm.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.cyrelix.tcm.R
import com.cyrelix.tcm.base.BaseFrameView

class BgLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseFrameView(context, attrs, defStyleAttr) {

    private val mView: View = View.inflate(context, R.layout.layout_bg, null)

    init {
        addView(mView)
    }
}
