/*
 * Shows an agreement page in a WebView whose title comes from the launching intent. init reads the
 * title, then initWeb wipes cache, web storage, cookies and form data before loading one of two
 * HTML files, chosen by comparing the title with a string resource.
 */
package com.cyrelix.tcm.activity

import android.view.LayoutInflater
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebStorage
import com.cyrelix.tcm.R
import com.cyrelix.tcm.base.BaseActivity
import com.cyrelix.tcm.databinding.ActivityAgreementBinding
import com.cyrelix.tcm.net.ServerPost
import com.cyrelix.tcm.utils.vClick

class AgreementKt : BaseActivity<ActivityAgreementBinding>() {
    private var mTitle = ""

    override fun inflateBinding(inflater: LayoutInflater): ActivityAgreementBinding {
        return ActivityAgreementBinding.inflate(inflater)
    }

    override fun init() {
        // A missing extra yields the text "null", which matches no resource string and so falls
        // through to UserAgreement.html.
        mTitle = intent.getStringExtra("INTENT_PARAM1").toString()
        binding.baseTitle.setTitleText(mTitle)
        initWeb()
    }

    private fun initWeb() {
        val webSettings = binding.webview.settings
        webSettings.javaScriptEnabled = true
        webSettings.setSupportZoom(true)
        // Start from a clean state so the latest agreement page is always shown
        binding.webview.clearCache(true)
        WebStorage.getInstance().deleteAllData()
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
        binding.webview.clearFormData()
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        if (getString(R.string.yhxy) == mTitle) {
            // Every "index.php" in the host is removed, so a host ending in ".../index.php"
            // becomes ".../" before the file name is appended.
            binding.webview.loadUrl(
                ServerPost.AGREEMENT_HOST.replace("index.php", "") + "UserAgreement1.html"
            )
        } else {
            binding.webview.loadUrl(
                ServerPost.AGREEMENT_HOST.replace("index.php", "") + "UserAgreement.html"
            )
        }
    }

    override fun click() {
        binding.baseTitle.back.vClick{ finish() }
    }
}
