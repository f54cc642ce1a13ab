/*
 * Screen whose take row asks for the camera permission and, once it is granted, opens CompositeKt
 * and closes itself, while the title's back button just closes it. init does nothing, so all
 * behaviour lives in the listeners set in click.
 */
package com.cyrelix.tcm.activity

import android.Manifest
import android.view.LayoutInflater
import com.github.dfqin.grantor.PermissionListener
import com.github.dfqin.grantor.PermissionsUtil
import com.cyrelix.tcm.base.BaseActivity
import com.cyrelix.tcm.databinding.ActivityCompositeMainBinding
import com.cyrelix.tcm.utils.first
import org.jetbrains.anko.internals.AnkoInternals

class CompositeMainKt : BaseActivity<ActivityCompositeMainBinding>(){

    override fun inflateBinding(inflater: LayoutInflater): ActivityCompositeMainBinding {
        return ActivityCompositeMainBinding.inflate(inflater)
    }

    override fun init() {

    }

    override fun click() {
        binding.baseTitle.back.setOnClickListener({
            finish()
        })

        binding.relTake.setOnClickListener({
            // A denied permission does nothing, so the grant callback is the only way on to
            // CompositeKt.
            PermissionsUtil.requestPermission(this,object : PermissionListener {
                override fun permissionGranted(permission: Array<out String>) {
                    // Ignore repeated taps within 500 ms
                    if (System.currentTimeMillis() - first > 500L) {
                        first = System.currentTimeMillis()
                        AnkoInternals.internalStartActivity(this@CompositeMainKt, CompositeKt::class.java, arrayOf())
                    }
                    // Runs even when the launch was skipped: if first was set 300 ms earlier, 300
                    // > 500 is false, so no screen opens but this one still closes.
                    finish()
                }
                override fun permissionDenied(permission: Array<out String>) {

                }
            },Manifest.permission.CAMERA)
        })
    }

}
