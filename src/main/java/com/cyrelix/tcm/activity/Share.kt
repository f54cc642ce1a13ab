/*
 * Builds a share card showing a bundled image named by the "name" extra, one of two tip texts
 * chosen by the caller, and a QR code for a fixed address drawn at 100 dp square.
 */
package com.cyrelix.tcm.activity

import android.view.LayoutInflater
import android.view.View

import com.cyrelix.tcm.base.BaseActivity
import com.cyrelix.tcm.databinding.ActivityShareBinding
import com.cyrelix.tcm.utils.createQr
import com.cyrelix.tcm.utils.dip2px
import com.cyrelix.tcm.utils.getPublicImg
import com.cyrelix.tcm.utils.localRes2Bitmap
import com.cyrelix.tcm.utils.vClick

class ShareKt : BaseActivity<ActivityShareBinding>() {
    override fun inflateBinding(inflater: LayoutInflater): ActivityShareBinding =
        ActivityShareBinding.inflate(inflater)

    override fun init() {

        // The "name" extra must be present, because the !! throws otherwise.
        binding.imgPic.setImageBitmap(localRes2Bitmap(getPublicImg(intent.getStringExtra("name")!!)))
        // A missing "from" extra compares as not equal, so it takes the else branch and shows the
        // generic tip.
        if (intent.getStringExtra("from").equals("PlantDetailActivity")) {
            binding.tvTip1.text = intent.getStringExtra("des")
            binding.tvTip1.visibility = View.VISIBLE
            binding.tvTip.visibility = View.GONE
        } else {
            binding.tvTip1.visibility = View.GONE
            binding.tvTip.visibility = View.VISIBLE
        }
        binding.imgQr.setImageBitmap(createQr("https://www.gov.cn/",dip2px(100f), dip2px(100f)))

    }

    override fun click() {
        binding.baseTitle.back.vClick {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
