/*
 * Overlays a view on an Activity. addSelf2View walks the view's context to its Activity,
 * unwrapping ContextWrappers, and adds the view to that Activity's content frame at full size.
 * removeSelf detaches it again, and beAdd records which of the two ran last.
 */
package com.cyrelix.tcm.base

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Base of the overlay views: addSelf2View lays the view full-screen over the hosting Activity's
 * content (android.R.id.content), removeSelf takes it off again. Both can be repeated, so one
 * instance can be shown any number of times.
 */
open class BaseFrameView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * True while the view is shown through addSelf2View.
     */
    var beAdd = false

    /**
     * Read-only view of beAdd for callers that only check the state.
     */
    val isAdd: Boolean
        get() = beAdd

    open fun addSelf2View(): BaseFrameView {
        // When the context leads to no Activity, nothing is added and beAdd keeps its value, but
        // the view is still returned so calls can chain.
        val content = findActivity(context)?.findViewById<ViewGroup>(android.R.id.content) ?: return this
        // A view that is still attached (e.g. during a delayed exit) is moved to the top instead.
        (parent as? ViewGroup)?.removeView(this)
        content.addView(this, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        beAdd = true
        return this
    }

    open fun removeSelf() {
        (parent as? ViewGroup)?.removeView(this)
        beAdd = false
    }

    /**
     * The recursion ends at an Activity, or at a context that is not a wrapper, such as the
     * Application, which gives null.
     */
    private fun findActivity(c: Context?): Activity? = when (c) {
        is Activity -> c
        is ContextWrapper -> findActivity(c.baseContext)
        else -> null
    }
}
