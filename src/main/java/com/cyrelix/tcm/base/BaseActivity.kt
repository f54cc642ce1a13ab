/*
 * Base class for the app's screens built on ViewBinding. onCreate fixes the orientation, makes the
 * status bar translucent, picks and applies the UI language, inflates the binding, records the
 * screen size and registers with App. It then calls the subclass hooks init and click, in that
 * order. Afterwards it adjusts the window for display cutouts, calling onNotchCreate where content
 * should reach into the notch. The binding is released in onDestroy, so it may be read only
 * between setContentView and onDestroy.
 */
package com.cyrelix.tcm.base

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding

import com.cyrelix.tcm.interfaces.CutoutAdapt
import com.cyrelix.tcm.utils.CutoutUtil
import com.cyrelix.tcm.utils.findPreference
import com.cyrelix.tcm.utils.getScreenArray
import com.cyrelix.tcm.utils.p
import com.jaeger.library.StatusBarUtil

import java.util.Locale

import me.jessyan.autosize.AutoSizeCompat

abstract class BaseActivity<VB : ViewBinding> : FragmentActivity() {
    private var _binding: VB? = null
    /**
     * Throws NullPointerException if read before inflateBinding runs in onCreate or after
     * onDestroy.
     */
    val binding: VB
        get() = _binding!!

    protected val REQUEST_CODE = 200

    /**
     * Called once from onCreate; the root of the returned binding becomes the content view.
     */
    abstract fun inflateBinding(inflater: LayoutInflater): VB
    /**
     * Runs before click, and both run after the binding is set and the activity is registered with
     * App.
     */
    abstract fun init()
    abstract fun click()

    var lp: WindowManager.LayoutParams? = null
    var mWidth = 0
    var mHeight = 0
    var languageType: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Two screens, matched by their simple class name, are forced to landscape; every other
        // screen is portrait.
        if (javaClass.simpleName != "LongHistoryVideoActivity" && javaClass.simpleName != "LongHistoryKT")
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        else
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        StatusBarUtil.setTranslucentForImageView(this, null)

        // Turns a tag such as "en-US" into "en_US" so it can be compared with the LANGUAGE
        // entries.
        var systemLanguage = getSystemDefaultLanguage().replace("-", "_")
        when (systemLanguage) {
            // The system locale only chooses the default passed to findPreference under
            // LANGUAGE_TAG; a locale matching none of the four entries falls back to ENGLISH.
            LANGUAGE[0] -> languageType = findPreference("LANGUAGE_TAG", CHINESE)
            LANGUAGE[1] -> languageType = findPreference("LANGUAGE_TAG", CANTONESE)
            LANGUAGE[2] -> languageType = findPreference("LANGUAGE_TAG", ENGLISH)
            LANGUAGE[3] -> languageType = findPreference("LANGUAGE_TAG", PORTUGUESE)
            else -> languageType = findPreference("LANGUAGE_TAG", ENGLISH)

        }

        // Runs before inflation so that the new layout's resources use the chosen locale.
        saveLanguage()

        _binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
        // Index 0 of getScreenArray is stored as the width and index 1 as the height.
        mWidth = getScreenArray()[0]
        mHeight = getScreenArray()[1]


        App.instance.addActivity(this)
        init()
        click()
        //设置沉浸式状态栏
        CutoutUtil.getNotchParams(this) { isNotch ->
            if (isNotch) {
                //支持刘海屏
                val attributes = window.attributes
                // Short-edges mode lets the window draw into the cutout area along the short
                // screen edges.
                attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.attributes = attributes
                onNotchCreate(this)
            } else {
                //不支持刘海屏
                StatusBarUtil.setTransparentForImageView(this, null)
            }
        }

        // This check runs separately from getNotchParams: screens that implement CutoutAdapt get a
        // transparent status bar, and all others get onNotchCreate.
        if (CutoutUtil.allowDisplayToCutout()) {
            if (this is CutoutAdapt) {
                StatusBarUtil.setTransparentForImageView(this, null)
            } else {
                onNotchCreate(this)
            }
        }
    }

    /**
     * Empty by default for subclasses to override; onCreate may call it from both cutout checks.
     */
    open fun onNotchCreate(activity: Activity) {}
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Reapplies the AutoSize density to the resources as soon as the base context is attached.
        AutoSizeCompat.autoConvertDensityOfGlobal(resources)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }


    /**
     * Reads the device-wide locale from Resources.getSystem, so the override made in saveLanguage
     * does not change the result; the result has the form language-country, for example "zh-CN".
     */
    fun getSystemDefaultLanguage(): String = Resources.getSystem().configuration.locales.get(0)!!.let {

        "${it.language}-${it.country}"
    }


    /**
     * Lays content out behind the status and navigation bars and hides both; sticky immersive mode
     * brings them back only briefly after a swipe.
     */
    open fun hideSystemUI(decorView: ViewGroup) {
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }


    /**
     * Hides only the navigation bar; the status bar stays visible, drawn with dark icons.
     */
    open fun hideNavigationSystemUI() {
        val decorView: View = this.window.decorView
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
    }

    //取消底部虚拟按键
    private fun hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        val v = this.window.decorView
        v.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    override fun onResume() {
        super.onResume()


        // Passes the full class name to p each time the screen resumes.
        p(this.javaClass.name)
    }

    /**
     * Maps languageType back to a LANGUAGE entry and splits it on "_" into language and country,
     * so an entry of the form "xx_YY" becomes Locale("xx", "YY"); an unknown value uses
     * LANGUAGE[0]. Every entry needs an "_", or value[1] throws.
     */
    fun saveLanguage() {
        val value = when (languageType) {
            ENGLISH -> LANGUAGE[2].split("_")
            CANTONESE -> LANGUAGE[1].split("_")
            CHINESE -> LANGUAGE[0].split("_")
            PORTUGUESE -> LANGUAGE[3].split("_")
            else -> LANGUAGE[0].split("_")
        }
        val resources = resources
        val configuration = resources.configuration
        val locale = Locale(value[0], value[1])
        configuration.setLocale(locale)
        // Changes this activity's resources in place, which is why saveLanguage runs before the
        // layout is inflated.
        resources.updateConfiguration(configuration, resources.displayMetrics)

    }

    /**
     * Closes every activity registered with App, not only this one.
     */
    fun finishAll() {
        App.instance.finishAll()
    }

    fun finishGame() {
        App.instance.finishGame()
    }

}
