package com.cyrelix.tcm.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridViewSpaceItemDecoration(
    var spanCount: Int,
    var spacing: Int,
    var includeEdge: Boolean,
    var includeTop: Boolean=true
) :
    RecyclerView.ItemDecoration() {

    /** 按列计算 left 和 right 的间距 */
    override fun getItemOffsets(
        outRect: Rect,
        view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view) // item position

        // Assumes every item spans exactly one column.
        val column = position % spanCount // item column

        if (includeEdge) {
            // Gives every column the same total inset and equal gaps. Example: spanCount 3,
            // spacing 30 gives left/right of 30/10, 20/20, 10/30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (includeTop) {
                // Only the first row gets top spacing, the top edge; every row's bottom spacing is
                // the gap below it.
                if (position < spanCount) { //根据数目判断 是否对 top 设置 spacing,
                    outRect.top = spacing
                }
            }
            outRect.bottom = spacing // item bottom
        } else {
            // No outer edges. Example: spanCount 3, spacing 30 gives 0/20, 10/10, 20/0, so inner
            // gaps are still 30.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (includeTop) {
                if (position >= spanCount) {
                    outRect.top = spacing // item top
                }
            }
        }
    }
}
