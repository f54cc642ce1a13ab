/*
 * Shows a swipeable gallery of remote images whose URLs arrive as one comma-separated intent
 * extra, starting at the page index given by position. initViewPager builds one full-size,
 * center-cropped ImageView per URL and loads it with setNetUrl. It then hands the views to
 * ViewPagerAdapter, while a page listener keeps a 1-based "current/total" counter in tvCount.
 */
package com.cyrelix.tcm.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.cyrelix.tcm.adapter.ViewPagerAdapter
import com.cyrelix.tcm.base.BaseActivity
import com.cyrelix.tcm.databinding.ActivityImgShowBinding
import com.cyrelix.tcm.utils.setNetUrl
import com.cyrelix.tcm.utils.vClick
import android.view.View

class ImgShowKt : BaseActivity<ActivityImgShowBinding>() {


    override fun inflateBinding(inflater: LayoutInflater): ActivityImgShowBinding {
        return ActivityImgShowBinding.inflate(inflater)
    }

    override fun init() {
        initViewPager()
    }

    override fun click() {
        vClick(binding.ivTitleBack) {
            finish()
        }
    }


    private fun initViewPager() {
        var position = intent.getIntExtra("position", 0)
        // The extra is required, and the !! throws if it is absent. Splitting "a,b,c" gives three
        // pages, while an empty string still yields one entry and so one page.
        val imgs = intent.getStringExtra("imgs")!!
        val urls = imgs.split(",")
        val list = ArrayList<View>()
        for (url in urls) {
            val img = ImageView(this@ImgShowKt)
            img.scaleType = ImageView.ScaleType.CENTER_CROP
            img.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setNetUrl(url, img)
            list.add(img)
        }
        val viewPagerAdapter = ViewPagerAdapter(list)
        binding.viewPager.adapter = viewPagerAdapter
        // Keeps up to three pages on each side of the current one attached, so pages in that range
        // are not destroyed and re-instantiated while swiping.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.currentItem = position
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                binding.tvCount.text = "${position + 1}/${urls.size}"
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // The listener is attached after currentItem is set, so the starting page's counter is
        // written here: position 1 with three URLs shows "2/3".
        binding.tvCount.text = "${position + 1}/${urls.size}"
    }
}
