/*
 * Displays a result's name and percentage score taken from the intent, and lets the user save or
 * share a snapshot of the result area. init fills the texts from the PlantResult extra, and click
 * wires the back, share and download buttons. Download and both share options capture
 * binding.flShoot as a bitmap through captureViewWithPixelCopy. Saving writes a timestamped JPEG
 * under the public Downloads folder and refreshes the gallery, while sharing hands the bitmap to
 * initWx with TIMELINE or SESSION. The share panel is built once, kept in shareWx and attached
 * again on every share tap.
 */
package com.cyrelix.tcm.activity

import android.os.Environment
import android.os.Handler
import android.view.LayoutInflater
import com.cyrelix.tcm.base.BaseActivity
import com.cyrelix.tcm.databinding.ActivityIdentityResultBinding
import com.cyrelix.tcm.utils.PlantResult
import com.cyrelix.tcm.utils.TIMELINE
import com.cyrelix.tcm.utils.captureViewWithPixelCopy
import com.cyrelix.tcm.utils.initWx
import com.cyrelix.tcm.utils.refreshGallery
import com.cyrelix.tcm.utils.save
import com.cyrelix.tcm.utils.SESSION
import com.cyrelix.tcm.utils.t
import com.cyrelix.tcm.utils.vClick
import com.cyrelix.tcm.view.ShareWx

class IdentityResultKt : BaseActivity<ActivityIdentityResultBinding>() {

    /**
     * Created on the first share tap and reused afterwards; its listeners call removeSelf through
     * this field, so they act on the same panel that addSelf2View attaches.
     */
    private var shareWx: ShareWx? = null

    override fun inflateBinding(inflater: LayoutInflater): ActivityIdentityResultBinding {
        return ActivityIdentityResultBinding.inflate(inflater)
    }

    override fun init() {
        setData()
    }

    override fun click() {
        vClick(binding.baseTitle.back) { finish() }
        vClick(binding.tvWx) { shareWxView() }
        vClick(binding.tvDownload) {
            // The path ends in a slash, so appending fileName gives the full file path used for
            // both saving and the gallery refresh; naming by epoch milliseconds gives each tap its
            // own file unless two taps fall in the same millisecond.
            val path = "${
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            }/picture/"
            val fileName = ("${System.currentTimeMillis()}.jpg")
            captureViewWithPixelCopy(binding.flShoot) {
                // A null bitmap means the capture produced nothing, so nothing is saved; if save
                // returns false, the gallery refresh and the confirmation are skipped.
                it?.let { bitmap ->
                    if (!save(bitmap, path, fileName)) return@let
                    refreshGallery(path + fileName)
                    t("图片已保存")
                }
            }
        }
    }

    private fun shareWxView() {
        // The elvis form builds and configures the panel only while shareWx is still null; later
        // taps skip straight to attaching the stored panel.
        shareWx ?: ShareWx(this).also {
            shareWx = it
            it.setOnCancelClick { shareWx?.removeSelf() }
            it.setOnShareCircleClick {
                shareWx?.removeSelf()
                // The panel is removed first and the capture is posted 400 ms later on this
                // thread's looper, so the snapshot starts after the removal has been handled.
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
        // Requires a PlantResult under INTENT_DATA; the non-null cast throws if the extra is
        // missing or has another type.
        val result = intent.getSerializableExtra("INTENT_DATA") as PlantResult
        binding.tvName.text = result.name
        // The score is treated as a fraction and truncated to a whole percent: 0.876 becomes 87.6,
        // then 87.
        binding.tvScore.text = "${(result.score * 100).toInt()}%可能性"
    }
}
