/*
 * Runs the splash screen: once the privacy agreement is accepted, either earlier through the
 * stored "PrivacyAgreement" flag or now through the dialog, it starts a background zoom, a logo
 * animation and a countdown that opens SplashVideoActivity and closes this screen. Separately it
 * measures the top inset from the notch, or the status bar height when no notch height is found,
 * and stores it as "SCREEN_TOP_MARGIN".
 */
package com.cyrelix.tcm.activity

import android.view.LayoutInflater
import com.cyrelix.tcm.base.BaseActivity
import com.cyrelix.tcm.databinding.ActivitySplashBinding
import com.cyrelix.tcm.utils.OnCountDownListener
import com.cyrelix.tcm.utils.alpha021
import com.cyrelix.tcm.utils.countDown
import com.cyrelix.tcm.utils.findPreference
import com.cyrelix.tcm.utils.first
import com.cyrelix.tcm.utils.getStatusBarHeight
import com.cyrelix.tcm.utils.p
import com.cyrelix.tcm.utils.put
import com.cyrelix.tcm.utils.px2dip
import com.cyrelix.tcm.utils.scale
import com.cyrelix.tcm.utils.screenArray
import com.cyrelix.tcm.view.DialogAgreementView
import com.smarx.notchlib.NotchScreenManager
import org.jetbrains.anko.internals.AnkoInternals

class SplashKt : BaseActivity<ActivitySplashBinding>() {
    override fun inflateBinding(inflater: LayoutInflater): ActivitySplashBinding =
        ActivitySplashBinding.inflate(inflater)

    /**
     * Identifies this screen's countdown when passed to countDown.
     */
    private val key: String = this.javaClass.simpleName

    /**
     * Countdown length, also used to derive the zoom duration.
     */
    private val time = 3L

    override fun init() {
        if (findPreference("PrivacyAgreement", false)) {
            initData()
        } else {
            val dialog = DialogAgreementView(this)
            dialog.addSelf2View()
            dialog.agreeClick {
                dialog.removeSelf()
                // Storing the flag skips the dialog on later launches.
                put(true, "PrivacyAgreement")
                initData()
            }
        }
        "手机尺寸${screenArray[0].px2dip()}    ${screenArray[1]}".p()
        var notchHeight = 0
        NotchScreenManager.getInstance().setDisplayInNotch(this)
        NotchScreenManager.getInstance().getNotchInfo(this) {
            if (it.hasNotch) {
                // Each rect overwrites notchHeight, so the bottom of the last rect is kept.
                for (rect in it.notchRects) {
                    notchHeight = rect.bottom
                }
            }
            // Covers both no notch and a notch whose rects end at 0.
            if (notchHeight == 0){
                notchHeight=getStatusBarHeight


            }
            put(notchHeight, "SCREEN_TOP_MARGIN")
        }

    }

    fun initData() {
        // Duration is time * 1000 * 5, i.e. 3 * 1000 * 5 = 15000 ms.
        binding.ivSplashBg.scale(1.0f, 1.5f, time * 1000 * 5L)
        countDown(key, time, object : OnCountDownListener {
            override fun onFinish() {
                // ignore repeated starts within 500 ms
                if (System.currentTimeMillis() - first > 500L) {
                    first = System.currentTimeMillis()
                    AnkoInternals.internalStartActivity(
                        this@SplashKt,
                        SplashVideoActivity::class.java,
                        arrayOf("INTENT_PARAM1" to 2)
                    )
                }
                // finish runs even when the guard skipped the start, so a repeat within 500 ms
                // closes the splash without opening the video screen.
                finish()
            }

            override fun on1s(countdownTime: Long) {
            }
        })
        binding.imgLogo.alpha021(1000L)
    }

    override fun click() {


    }


}
