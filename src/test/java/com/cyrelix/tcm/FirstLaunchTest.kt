/*
 * Drives a whole first launch under Robolectric: the splash built from the launcher intent, its
 * consent dialog and the agreement pages its links open, the countdown to the intro video, and the
 * video screen's three exits to the floor picker, followed by a second launch that shows no
 * dialog. The helpers share one flow. launch builds the splash, consent looks for the dialog among
 * the content frame's children, next pops the latest started intent and clears the tap debounce,
 * and idle moves the main looper forward in small steps. Choreographer frames are paused in setup
 * so that animations follow the looper's clock. The disagree path is checked by turning
 * System.exit into an exception through a temporary security manager.
 */
package com.cyrelix.tcm

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ViewGroup
import android.widget.TextView
import com.cyrelix.tcm.activity.AgreementKt
import com.cyrelix.tcm.activity.SelectFloorKt
import com.cyrelix.tcm.activity.SplashKt
import com.cyrelix.tcm.activity.SplashVideoActivity
import com.cyrelix.tcm.utils.findPreference
import com.cyrelix.tcm.utils.getStatusBarHeight
import com.cyrelix.tcm.view.DialogAgreementView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowVideoView
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FirstLaunchTest {
    /**
     * A getter rather than a stored field, so every read returns the application of the
     * environment that is currently running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        // Touched before any screen is built; the agreement URLs expected further down are made
        // from its port.
        server
        resetStatics()
        // Frames run on the looper's clock, so the splash's 15 s zoom doesn't carry every idle to its end.
        ShadowChoreographer.setPaused(true)
    }

    /** Runs the main looper for [ms] in 10 ms steps. */
    private fun idle(ms: Long) = repeat((ms / 10).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }

    /**
     * Uses the package's own launch intent, so the splash starts the way the launcher would start
     * it; setup runs create, start and resume.
     */
    private fun launch() = Robolectric.buildActivity(SplashKt::class.java,
        app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()

    /**
     * singleOrNull gives null both when no DialogAgreementView is a direct child of the content
     * frame and when there are two or more.
     */
    private fun Activity.consent() = findViewById<ViewGroup>(android.R.id.content).let { c ->
        (0 until c.childCount).map { c.getChildAt(it) }.filterIsInstance<DialogAgreementView>().singleOrNull() }

    /** The next started activity; the app's 500 ms debounce runs on the wall clock, so it is cleared first. */
    private fun next(a: Activity): Intent? = shadowOf(a).nextStartedActivity.also { com.cyrelix.tcm.utils.first = 0L }

    /** J1: consent (links, disagree, agree) -> splash countdown -> intro video -> home; later launches skip consent. */
    @Test
    fun firstLaunchConsentSplashVideoHome() {
        // Cleared so that the first click of the test is not refused by the debounce.
        com.cyrelix.tcm.utils.first = 0L
        val splash = launch()
        // The !! fails the test here if a first launch shows no consent dialog.
        val dialog = splash.consent()!!
        val content = dialog.findViewById<TextView>(R.id.tvContent)
        val text = content.text as Spanned
        // the links (privacy, then service terms) open the agreement pages under their titles
        val pages = text.getSpans(0, text.length, ClickableSpan::class.java).map { link ->
            link.onClick(content)
            // Each link's click starts an agreement page from the splash; building that page from
            // the popped intent shows which title and URL the link picked.
            val page = Robolectric.buildActivity(AgreementKt::class.java, next(splash)).setup().get()
            // A row holds the link's own text, the page title and the URL the WebView last loaded,
            // and all three are compared as strings.
            listOf(text.substring(text.getSpanStart(link), text.getSpanEnd(link)),
                page.findViewById<TextView>(R.id.tv_title).text, shadowOf(page.binding.webview).lastLoadedUrl)
        }
        val base = "http://127.0.0.1:${server.port()}/agreement/"
        // The expected rows are in span order: the privacy link comes first, then the service
        // terms.
        assertEquals(listOf(
            listOf(splash.getString(R.string.str_click_ysxy), splash.getString(R.string.yszc), base + "UserAgreement.html"),
            listOf(splash.getString(R.string.str_click_fwxy), splash.getString(R.string.yhxy), base + "UserAgreement1.html")),
            pages.map { row -> row.map { it.toString() } })
        // disagree ends the process
        val exit = runCatching { blockingExit { dialog.findViewById<TextView>(R.id.tvNo).performClick() } }
        // The message comes from checkExit in blockingExit, so status 0 is what gets asserted; a
        // click that never exits leaves the message null and fails.
        assertEquals("exit 0", exit.exceptionOrNull()?.message)
        // Reads the preference with false as the default, so a key that was never written counts
        // as not agreed.
        assertFalse(findPreference("PrivacyAgreement", false))

        dialog.findViewById<TextView>(R.id.tvAgree).performClick()
        assertTrue(findPreference("PrivacyAgreement", false))
        // Agreeing removes the dialog from the content frame.
        assertNull(splash.consent())
        // At 2900 ms the countdown has not yet started the video, the logo is fully faded in and
        // the background has already begun its zoom.
        idle(2900)
        assertNull(next(splash))
        assertEquals(1f, splash.binding.imgLogo.alpha)
        assertTrue(splash.binding.ivSplashBg.scaleX > 1f)
        // Another 200 ms, 3100 ms in all, passes the point where the video starts, so that point
        // lies between 2900 and 3100 ms.
        idle(200)
        val started = next(splash)!!
        assertEquals(SplashVideoActivity::class.java.name, started.component!!.className)
        assertTrue(splash.isFinishing)
        // A default of -1 makes sure an unsaved margin fails against the status bar height.
        val margin = findPreference("SCREEN_TOP_MARGIN", -1)
        assertEquals(getStatusBarHeight, margin)

        val video = Robolectric.buildActivity(SplashVideoActivity::class.java, started).setup().get()
        // The video is copied from assets into the cache before it plays; equal bytes prove the
        // whole file was copied.
        val cached = File(video.cacheDir, "splash1.mp4")
        assertArrayEquals(app.assets.open("splash1.mp4").readBytes(), cached.readBytes())
        val player = shadowOf(video.binding.vv)
        assertEquals(cached.absolutePath, player.videoPath)
        // Robolectric never prepares a VideoView on its own, so the prepared callback is fired by
        // hand with no player.
        player.onPreparedListener.onPrepared(null)
        assertEquals(ShadowVideoView.START, player.currentVideoState)
        // The title bar is pushed down by the same margin the splash saved.
        assertEquals(margin, (video.findViewById<android.view.View>(R.id.rel_title).layoutParams as ViewGroup.MarginLayoutParams).topMargin)
        video.binding.ivFullScreen.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.requestedOrientation)
        // skip, completion and error all land on the floor picker
        val exits = listOf({ video.binding.tvSkip.performClick() }, { player.onCompletionListener.onCompletion(null) },
            { player.onErrorListener.onError(null, 1, 0) })
        // All three exits run on one activity; next pops each intent, so every pass sees only the
        // start its own exit caused.
        for (way in exits) {
            way()
            assertEquals(SelectFloorKt::class.java.name, next(video)!!.component!!.className)
        }
        assertTrue(video.isFinishing)

        // The agreement saved earlier skips the dialog, and after 3100 ms the video starts as
        // before.
        val again = launch()
        assertNull(again.consent())
        idle(3100)
        assertEquals(SplashVideoActivity::class.java.name, next(again)!!.component!!.className)
    }

    /** Runs [block] with System.exit turned into an exception ("exit <status>"). */
    private fun blockingExit(block: () -> Unit) {
        // Kept so that whatever manager was installed before can be put back.
        val before = System.getSecurityManager()
        @Suppress("DEPRECATION")
        System.setSecurityManager(object : SecurityManager() {
            // Left empty so that every other permission check passes and only exit is blocked.
            override fun checkPermission(perm: java.security.Permission) {}
            // Throws before the process can stop; the message carries the exit status.
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        // The finally restores the earlier manager even though the block throws, as it always does
        // when exit is called.
        try { block() } finally { @Suppress("DEPRECATION") System.setSecurityManager(before) }
    }
}
