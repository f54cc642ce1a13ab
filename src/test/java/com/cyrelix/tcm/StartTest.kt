/*
 * Checks that Robolectric builds the manifest's application class, App, and that its launcher
 * activity, SplashKt, starts and puts a view into the content frame.
 */
package com.cyrelix.tcm

import org.robolectric.RuntimeEnvironment
import com.cyrelix.tcm.activity.SplashKt
import com.cyrelix.tcm.base.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /** The manifest's application and launcher, as Android starts them, bring up the splash screen. */
    @Test
    fun launcherShowsItsFirstScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashKt::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashKt::class.java, launch).setup().get()
        assertTrue(splash.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).childCount > 0)
    }
}
