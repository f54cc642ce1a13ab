/*
 * A point view whose look depends on a point type. The secondary constructors pass null attrs and
 * a zero style down to the primary one. All three layouts are inflated, but init adds just one:
 * type 1, type 2, or the third for any other value.
 */
package com.cyrelix.tcm.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.cyrelix.tcm.R
import com.cyrelix.tcm.base.BaseFrameView

class MapPointView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defInt: Int,
    poiType: Int
) : BaseFrameView(context, attributeSet, defInt) {

    constructor(context: Context, poiType: Int) : this(context, null, poiType)

    constructor(context: Context, attributeSet: AttributeSet?, poiType: Int) : this(context, attributeSet, 0, poiType)

    private val mView: View = View.inflate(context, R.layout.layout_map_point, null)

    private val mView2: View = View.inflate(context, R.layout.layout_map_point1, null)

    private val mView3: View = View.inflate(context, R.layout.layout_map_point2, null)

    init {
        // 按点位类型选择对应的布局
        when (poiType) {
            1 -> addView(mView)
            2 -> addView(mView2)
            else -> addView(mView3)
        }
    }
}
