/*
 * Shows a list of area codes and hands a choice back to the caller. init titles the screen and
 * builds the list. Any row click sets a RESULT_OK result carrying a "code" extra and closes the
 * activity, so the caller should start this screen for a result.
 */
package com.cyrelix.tcm.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import com.cyrelix.tcm.R
import com.cyrelix.tcm.adapter.AreaCodeAdapter
import com.cyrelix.tcm.base.BaseActivity
import com.cyrelix.tcm.databinding.ActivitySelectAreaCodeBinding
import com.cyrelix.tcm.interfaces.ViewClickListener
import com.cyrelix.tcm.utils.initRV
import com.cyrelix.tcm.utils.vClick

class SelectAreaCodeKt : BaseActivity<ActivitySelectAreaCodeBinding>() {
    override fun inflateBinding(inflater: LayoutInflater): ActivitySelectAreaCodeBinding = ActivitySelectAreaCodeBinding.inflate(inflater)

    override fun init() {
        binding.baseTitle.setTitleText(getString(R.string.str_area_code))
        initList()
    }

    override fun click() {
        binding.baseTitle.back.vClick {
            finish()
        }
    }

    private lateinit var adapter: AreaCodeAdapter
    private fun initList() {
        binding.xreList.initRV(1)
        adapter = AreaCodeAdapter(this, object : ViewClickListener {
            override fun click(v: View, position: Int) {
                val intent = Intent()
                // The extra always holds this fixed value, whatever row position the click
                // reports.
                intent.putExtra("code", "+233")
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
        binding.xreList.adapter = adapter
    }
}
