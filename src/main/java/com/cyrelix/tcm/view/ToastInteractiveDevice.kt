/*
 * Shows a task's point overlay with name, description, optional icon and a scan entry that setData
 * shows only when language equals CHINESE. Tapping llScan in an Activity context goes through
 * toLogin, whose block calls removeSelf and requests the camera permission. Once the permission is
 * granted, it starts ScanActivity with type 3, throttled by the shared first timestamp. Tapping
 * flRoot only calls removeSelf.
 */
package com.cyrelix.tcm.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import com.github.dfqin.grantor.PermissionListener
import com.github.dfqin.grantor.PermissionsUtil
import com.cyrelix.tcm.base.BaseFrameView
import com.cyrelix.tcm.base.CHINESE
import com.cyrelix.tcm.bean.TaskBean
import com.cyrelix.tcm.databinding.LayoutInteractiveDeviceBinding
import com.cyrelix.tcm.manager.toLogin
import com.cyrelix.tcm.utils.first
import com.cyrelix.tcm.utils.gone
import com.cyrelix.tcm.utils.setNetUrl
import com.cyrelix.tcm.utils.show
import com.cyrelix.tcm.utils.superBlur
import com.cyrelix.tcm.utils.vClick
import com.cyrelix.tcm.view.zxing.ScanActivity
import org.jetbrains.anko.internals.AnkoInternals

/**
 * 互动设备
 */
class ToastInteractiveDevice @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defInt:Int = 0
): BaseFrameView(context,attributeSet,defInt){

    private val binding = LayoutInteractiveDeviceBinding.inflate(LayoutInflater.from(context))
    init {
        addView(binding.root)
        vClick(binding.flRoot) {
            removeSelf()
        }
        vClick(binding.llScan){
            // With a non-Activity context the scan tap does nothing, since toLogin is only
            // reachable on the Activity.
            if (context is Activity){
                context.toLogin {
                    // removeSelf runs before the permission request, so the overlay is gone
                    // whether or not the camera permission is granted.
                    removeSelf()
                    PermissionsUtil.requestPermission(context,object:PermissionListener{
                        override fun permissionGranted(permission: Array<out String>) {
                            // ignore repeated taps within 500 ms
                            if (System.currentTimeMillis() - first > 500L) {
                                // first is only reset when a launch actually happens, so a tap
                                // ignored by the 500 ms check does not extend the window.
                                first = System.currentTimeMillis()
                                // Starts ScanActivity from this view's context with the extra
                                // "type" set to 3.
                                AnkoInternals.internalStartActivity(
                                    this@ToastInteractiveDevice.context,
                                    ScanActivity::class.java,
                                    arrayOf("type" to 3)
                                )
                            }
                        }

                        override fun permissionDenied(permission: Array<out String>) {
                        }
                    }, Manifest.permission.CAMERA)
                }
            }
        }
    }

    fun setBg(bitmap: Bitmap?) {
        bitmap?.run {
            binding.ivBg.background = BitmapDrawable(resources, superBlur(context,this))
        }
    }

    fun setData(bean: TaskBean,language:String){
        if (language == CHINESE){
            binding.llScan.show()
        }else{
            binding.llScan.gone()
        }
        if (bean.poi_icon.isNotEmpty()){
            binding.ivPic.show()
            bean.poi_icon.setNetUrl(binding.ivPic)
        }else{
            binding.ivPic.gone()
        }
        binding.tvName.text = bean.poi_name
        binding.tvContent.text = bean.poi_desc
    }

}
