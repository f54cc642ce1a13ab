/*
 * Shows a static about screen: init sets the title bar text and a fixed version label, and click
 * makes the title bar's back button close the activity.
 */
package com.cyrelix.tcm.activity

import android.view.LayoutInflater
import com.cyrelix.tcm.base.BaseActivity
import com.cyrelix.tcm.databinding.ActivityAboutBinding

class AboutKt :BaseActivity<ActivityAboutBinding>() {
    override fun inflateBinding(inflater: LayoutInflater): ActivityAboutBinding {
        return ActivityAboutBinding.inflate(inflater)
    }

    override fun init() {
        binding.baseTitle.setTitleText("关于")
        binding.tvVersion.text = "Ver. 1.0.260520"
    }

    override fun click() {
        binding.baseTitle.back.setOnClickListener {
            finish()
        }
    }
}
