/*
 * Shows a fixed list of ready-made views in a ViewPager, one page each: instantiateItem attaches
 * the view for a position and returns that view as the page key. isViewFromObject then matches the
 * key by identity, and destroyItem takes the view out again.
 */
package com.cyrelix.tcm.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * One page per view of the list.
 */
class ViewPagerAdapter(private val views: ArrayList<View>) : PagerAdapter() {

    override fun getCount(): Int = views.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    /**
     * The view may still hold a parent, for example from an earlier instantiate, and addView
     * throws for a view that already has one, so it is detached first.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = views[position]
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
