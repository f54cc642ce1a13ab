/*
 * Shows the user's integral value with a formatted date and lets the user save or share a snapshot
 * of that area. setData fills the texts only when a user id is present, and only inside the
 * getUserInfo callback. Download and both share options capture binding.flShoot through
 * captureViewWithPixelCopy. Saving writes a timestamped JPEG under the public Downloads folder and
 * refreshes the gallery, while sharing passes the bitmap to initWx with TIMELINE or SESSION. The
 * share panel is created once, stored in shareWx and attached again on every share tap.
 */
package com.cyrelix.tcm.activity

import android.os.Environment
import android.os.Handler
import android.view.LayoutInflater
import com.cyrelix.tcm.base.BaseActivity
import com.cyrelix.tcm.databinding.ActivityIntegralResultBinding
import com.cyrelix.tcm.manager.getUserInfo
import com.cyrelix.tcm.manager.userData
import com.cyrelix.tcm.utils.SESSION
import com.cyrelix.tcm.utils.TIMELINE
import com.cyrelix.tcm.utils.captureViewWithPixelCopy
import com.cyrelix.tcm.utils.currentMilliSecond
import com.cyrelix.tcm.utils.initWx
import com.cyrelix.tcm.utils.refreshGallery
import com.cyrelix.tcm.utils.save
import com.cyrelix.tcm.utils.t
import com.cyrelix.tcm.utils.time2String
import com.cyrelix.tcm.utils.vClick
import com.cyrelix.tcm.view.ShareWx

class IntegralResultKt : BaseActivity<ActivityIntegralResultBinding>() {

    /**
     * Null until the first share tap; holding it lets later taps reuse the configured panel
     * instead of building a new one.
     */
    private var shareWx: ShareWx? = null

    override fun inflateBinding(inflater: LayoutInflater): ActivityIntegralResultBinding {
        return ActivityIntegralResultBinding.inflate(inflater)
    }

    override fun init() {
        setData()
    }

    override fun click() {
        vClick(binding.baseTitle.back) { finish() }
        vClick(binding.tvWx) { shareWxView() }
        vClick(binding.tvDownload) {
            // The trailing slash lets path + fileName form the full path; millisecond names give
            // each save its own file unless two taps share a millisecond.
            val path = "${
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            }/picture/"
            val fileName = ("${System.currentTimeMillis()}.jpg")
            captureViewWithPixelCopy(binding.flShoot) {
                it?.let { bitmap ->
                    if (!save(bitmap, path, fileName)) return@let
                    refreshGallery(path + fileName)
                    t("图片已保存")
                }
            }
        }
    }

    private fun shareWxView() {
        // The configuration block runs only while shareWx is null, so the listeners are registered
        // once per panel.
        shareWx ?: ShareWx(this).also {
            shareWx = it
            it.setOnCancelClick { shareWx?.removeSelf() }
            it.setOnShareCircleClick {
                shareWx?.removeSelf()
                // Delays the capture by 400 ms after removing the panel, so the removal is handled
                // on this thread before the snapshot starts.
                Handler().postDelayed(
                    {
                        captureViewWithPixelCopy(binding.flShoot) {
                            it?.let { bitmap ->
                                initWx(
                                    this, "YOUR_WX_APP_ID",
                                    bitmap, TIMELINE
                                )
                            }
                        }
                    },
                    400
                )
            }
            // Same flow as the timeline option, but passes SESSION as the share target.
            it.setOnShareFriendClick {
                shareWx?.removeSelf()
                Handler().postDelayed(
                    {
                        captureViewWithPixelCopy(binding.flShoot) {
                            it?.let { bitmap ->
                                initWx(
                                    this,
                                    "YOUR_WX_APP_ID",
                                    bitmap,
                                    SESSION
                                )
                            }
                        }
                    },
                    400
                )
            }

        }
        shareWx?.addSelf2View()
    }


    private fun setData() {
        // With an empty user id no request is made, and both text views keep whatever the layout
        // shows.
        if (com.cyrelix.tcm.manager.getUserId().isNotEmpty()) {
            getUserInfo {
                // Read inside the callback, so the value is taken only after getUserInfo has
                // responded.
                binding.tvIntegral.text = userData.user_integral.toString()
                // Formats currentMilliSecond as year, month and day separated by hyphens.
                binding.tvTime.text = time2String(currentMilliSecond, "yyyy-MM-dd")
            }
        }
    }
}
