/*
 * Sets up process-wide state at startup: screen scaling against a 375 dp design width, the common
 * helpers, the WeChat API handle and an activity lifecycle callback. It keeps two lists of open
 * activities, which callers fill and finishAll or finishGame close in bulk. The lifecycle callback
 * removes destroyed activities from both lists. It also counts started activities to tell
 * foreground from background, resuming background music when the first one starts and pausing it
 * when the count falls to zero.
 */
package com.cyrelix.tcm.base

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.multidex.MultiDexApplication

import com.cyrelix.tcm.manager.MusicManager
import com.cyrelix.tcm.utils.findPreference
import com.cyrelix.tcm.utils.initCommonHelp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import me.jessyan.autosize.AutoSizeConfig

class App : MultiDexApplication() {
    companion object {
        /**
         * Set in onCreate; reading it before the Application is created throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: App
            private set
    }

    /**
     * Filled through addActivity, which skips duplicates; onActivityDestroyed removes the entries.
     */
    private val activities = ArrayList<Activity>()
    private val gameActivities = ArrayList<Activity>()
    /**
     * Number of activities currently between onStart and onStop; 0 means the app is in the
     * background.
     */
    private var foregroundCount: Int = 0

    // 是否在后台运行
    private var isInBackground = true

    private var api: IWXAPI? = null

    override fun onCreate() {
        super.onCreate()
        // Configured before any activity exists, so every layout is scaled against a 375 dp wide
        // design.
        AutoSizeConfig.getInstance().setDesignWidthInDp(375)
        instance = this
        initCommonHelp(this)
        initUMConfig()

        initActivityLifecycle()
    }

    /**
     * Null until regToWx has run, which onCreate does through initUMConfig.
     */
    fun getWxApi(): IWXAPI? {
        return api
    }


    fun initUMConfig() {

        regToWx()
    }

    private fun regToWx() {
        // The third argument turns on signature checking; the same app id is then registered with
        // the API.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        // 将应用的appId注册到微信
        api?.registerApp("YOUR_WECHAT_APP_ID")
    }


    fun addActivity(argActivity: Activity) {
        if (!activities.contains(argActivity)) {
            activities.add(argActivity)
        }
    }

    fun addGameActivity(argActivity: Activity) {
        if (!gameActivities.contains(argActivity)) {
            gameActivities.add(argActivity)
        }
    }

    /**
     * Calls finish on each tracked activity without clearing the list; each entry is removed
     * later, when that activity reaches onActivityDestroyed.
     */
    fun finishAll() {
        for (activity in activities) {
            activity.finish()
        }
    }

    fun finishGame() {
        for (activity in gameActivities) {
            activity.finish()
        }
    }

    private fun initActivityLifecycle() {
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

            }

            override fun onActivityStarted(activity: Activity) {
                foregroundCount++ // 可见的activity数量 +1
                if (foregroundCount == 1) {
                    // means activity entered foreground mode
                    isInBackground = false
                    // Only the step from 0 to 1 counts as entering the foreground, so opening a
                    // second screen (count 1 to 2) leaves the music alone; music resumes only if
                    // MUSIC_STATUS_KEY allows, with true passed as the default.
                    if (findPreference("MUSIC_STATUS_KEY", true)) MusicManager.continueBgm()

                }
            }

            override fun onActivityResumed(activity: Activity) {

            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {
                // When switching screens, the new activity starts before the old one stops, so the
                // count stays above 0 and the music keeps playing.
                foregroundCount--
                if (foregroundCount == 0) {
                    // means activity entered background mode
                    isInBackground = true
                    MusicManager.pauseBgm()
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {
                // Drops the destroyed activity from both lists so they do not keep finished
                // activities.
                activities.remove(activity)
                gameActivities.remove(activity)

            }
        })
    }


}
