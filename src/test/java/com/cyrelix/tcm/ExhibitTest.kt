/*
 * Robolectric tests for the exhibit detail page PartDetailKt and the screens it leads to: the
 * history video wall, the picture map, the game entries and the box picture FutureChild1. Each
 * test drives activities through ActivityController and advances the main looper by set amounts,
 * so the delays it waits out (1 s progress steps, 1.1 s level switches, 100 ms layout passes) are
 * part of what is checked. Setup registers 5000 ms media info for the narration file and the raw
 * background track, and subscribes a listener that records every EventEntity as text.
 * MusicManager's comment and bgm players are checked as they are played, paused and released while
 * pages come and go.
 */
package com.cyrelix.tcm

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.MediaPlayer
import android.os.Environment
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import com.cyrelix.tcm.activity.CompositeMainKt
import com.cyrelix.tcm.activity.Floor2V3Kt
import com.cyrelix.tcm.activity.Floor3Kt
import com.cyrelix.tcm.activity.Floor4Kt
import com.cyrelix.tcm.activity.LoginManagerActivity
import com.cyrelix.tcm.activity.LongHistoryKT
import com.cyrelix.tcm.activity.LongHistoryVideoActivity
import com.cyrelix.tcm.activity.PartDetailKt
import com.cyrelix.tcm.base.CHINESE
import com.cyrelix.tcm.base.ENGLISH
import com.cyrelix.tcm.base.INTENT_PARAM1
import com.cyrelix.tcm.base.LANGUAGE_TAG
import com.cyrelix.tcm.bean.EventEntity
import com.cyrelix.tcm.bean.FileBean
import com.cyrelix.tcm.interfaces.ViewClickListener
import com.cyrelix.tcm.manager.MusicManager
import com.cyrelix.tcm.utils.dip2px
import com.cyrelix.tcm.utils.put
import com.cyrelix.tcm.view.FutureChild1
import com.cyrelix.tcm.view.ImgChild
import com.cyrelix.tcm.view.ToastView1
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.ShadowVideoView
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/** Issue 6: exhibit detail (J6), game entries (J7), history video wall (J12), picture map (J13). */
@RunWith(RobolectricTestRunner::class)
class ExhibitTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Narration is stored in the app's external Downloads directory; tests delete it to force a
     * download, or write it to skip one.
     */
    private val narration get() = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "narration.ogg")
    private val events = mutableListOf<String>()
    /**
     * Records each event as its tag, or as tag:obj1 when obj1 is set, so a floor event for -1
     * reads "7:-1".
     */
    private val listener = object {
        @Subscribe
        fun on(e: EventEntity) {
            events += if (e.obj1 == null) "${e.tag}" else "${e.tag}:${e.obj1}"
        }
    }

    @Before
    fun setUp() {
        server
        resetStatics()
        // MediaInfo(5000, 0) gives a 5 s duration with no preparation delay, which is why the
        // progress bar below reaches a max of 5.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(narration.path), MediaInfo(5000, 0))
        app.resources.openRawResourceFd(R.raw.long_history_bgm)
            .use { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it), MediaInfo(5000, 0)) }
        // Unregistered in tearDown, so each test's list sees only its own events.
        EventBus.getDefault().register(listener)
    }

    @After
    fun tearDown() = EventBus.getDefault().unregister(listener)

    /**
     * Advances the main looper's clock by ms and runs every task that falls due.
     */
    private fun looper(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Opens the detail page for a server id and waits until its narration plays, so every caller
     * starts from a playing page.
     */
    private fun detail(id: String): ActivityController<PartDetailKt> = Robolectric.buildActivity(
        PartDetailKt::class.java, Intent(app, PartDetailKt::class.java).putExtra(INTENT_PARAM1, id)
    ).setup().also { idleUntil { MusicManager.comment?.isPlaying == true } }

    private fun ActivityController<*>.close() = pause().stop().destroy()

    /**
     * Takes the next started activity from the shadow's queue, so a second call sees the one after
     * it; null when none was started.
     */
    private fun next(a: Activity) = shadowOf(a).nextStartedActivity?.component?.className

    private fun resId(iv: ImageView) = shadowOf(iv.drawable).createdFromResId

    /**
     * The popup is taken to be the last child added to the content frame.
     */
    private fun popup(a: Activity) =
        a.findViewById<ViewGroup>(android.R.id.content).let { it.getChildAt(it.childCount - 1) as ToastView1 }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    @Test
    fun detailShowsBannerTextAndPlaysDownloadedNarration() {
        // Deleting the file makes the page download the narration before playing it.
        narration.delete()
        val c = detail("4")
        val a = c.get()
        val b = a.binding
        assertEquals("中医药历史长卷", b.tvContentTitle.text.toString())
        assertEquals("-1F", b.tvContentFloor.text.toString())
        assertEquals("00:02", b.tvDuration.text.toString())
        assertEquals(R.mipmap.ic_boy, resId(b.ivGirl))
        assertTrue(b.tvContent.text.startsWith("长卷从神农尝百草讲起"))
        assertEquals(2, b.vp2.adapter!!.itemCount)
        val pages = b.vp2.getChildAt(0) as RecyclerView
        idleUntil { pages.getChildAt(0)?.findViewById<ImageView>(R.id.ivBanner)?.drawable != null }
        // The downloaded copy must match the stub server's file byte for byte.
        assertArrayEquals(File("stubs/server/files/narration.ogg").readBytes(), narration.readBytes())
        assertEquals(DataSource.toDataSource(narration.path), shadowOf(MusicManager.comment).dataSource)
        assertEquals(listOf("9", "7:-1"), events)

        // At 2 s the max is 5, from the 5000 ms duration, and progress is 1, because counting
        // starts 1 s after playback.
        looper(2000)
        assertEquals(5, b.pb.max)
        assertEquals(1, b.pb.progress)
        b.ivPlayAndPause.performClick()
        assertFalse(MusicManager.comment!!.isPlaying)
        // While paused the bar does not advance; after resuming, one more second adds one.
        looper(1000)
        assertEquals(1, b.pb.progress)
        b.ivPlayAndPause.performClick()
        assertTrue(MusicManager.comment!!.isPlaying)
        looper(1000)
        assertEquals(2, b.pb.progress)
        // Leaving pauses the narration and returning resumes it, unless the user had paused it.
        c.pause().stop()
        assertFalse(MusicManager.comment!!.isPlaying)
        c.restart().start().resume()
        assertTrue(MusicManager.comment!!.isPlaying)
        b.ivPlayAndPause.performClick() // paused by the user, it stays paused after a trip away
        c.pause().stop().restart().start().resume()
        assertFalse(MusicManager.comment!!.isPlaying)

        (b.flContainer.getChildAt(0) as ImgChild).img.performClick()
        // The image of the first container child opens the video wall.
        assertEquals(LongHistoryVideoActivity::class.java.name, next(a))
        // Closing the page releases the narration player and posts event 10.
        c.close()
        assertNull(MusicManager.comment)
        assertEquals("10", events.last())
    }

    @Test
    fun detailExtrasOpenTimelinePopupAndPictureMap() {
        val c = detail("258")
        val a = c.get()
        idleUntil { a.binding.flContainer.childCount > 0 }
        val rows = a.binding.flContainer.findViewById<RecyclerView>(R.id.rec_timeline)
        // 100 ms lets the timeline lay out its 7 rows before one is read.
        looper(100)
        assertEquals(7, rows.childCount)
        // Tapping the right part of the second row shows that entry in the popup.
        rows.getChildAt(1).findViewById<View>(R.id.rel_right).performClick()
        assertEquals("战国至秦汉·《黄帝内经》", text(popup(a), R.id.tvName))
        assertTrue(text(popup(a), R.id.tvContent).startsWith("《黄帝内经》成书"))
        c.close()

        // The picture for id 211 opens the picture map with from set to 2.
        val d = detail("211")
        (d.get().binding.flContainer.getChildAt(0) as ImgChild).img.performClick()
        val started = shadowOf(d.get()).nextStartedActivity
        assertEquals(LongHistoryKT::class.java.name, started.component!!.className)
        assertEquals("2", started.getStringExtra("from"))
        d.close()
    }

    @Test
    fun gameEntryOpensLoginWithoutUserAndItsGameWithOne() {
        // Before CHINESE is stored under LANGUAGE_TAG, the game entry for 255 stays hidden.
        detail("255").apply { assertEquals(View.GONE, get().binding.ivGameEnter.visibility) }.close()
        put(CHINESE, LANGUAGE_TAG)
        val games = listOf(
            Triple("255", R.mipmap.ic_enter_f4, Floor4Kt::class.java),
            Triple("281", R.mipmap.ic_enter_group_photo, CompositeMainKt::class.java),
            Triple("286", R.mipmap.ic_enter_f3, Floor3Kt::class.java),
            Triple("282", R.mipmap.ic_enter_f2, Floor2V3Kt::class.java)
        )
        for ((id, icon, game) in games) {
            // An empty user_id sends the tap to login; once an id is stored, the same view opens
            // its game.
            put("", "user_id")
            val c = detail(id)
            val enter = c.get().binding.ivGameEnter
            assertEquals(View.VISIBLE, enter.visibility)
            assertEquals(icon, resId(enter))
            com.cyrelix.tcm.utils.first = 0L
            enter.performClick()
            assertEquals(LoginManagerActivity::class.java.name, next(c.get()))
            put("7", "user_id")
            com.cyrelix.tcm.utils.first = 0L
            enter.performClick()
            assertEquals(game.name, next(c.get()))
            c.close()
        }
    }

    @Test
    fun videoWallSwitchesLevel() {
        val c = Robolectric.buildActivity(LongHistoryVideoActivity::class.java).setup()
        val a = c.get()
        val b = a.binding
        // File names of the clips in the wall's VideoViews, in layout order.
        fun clips() = (0 until b.llVideoContainer.childCount)
            .map { File(shadowOf(b.llVideoContainer.getChildAt(it) as VideoView).videoPath).name }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.requestedOrientation)
        assertTrue(MusicManager.bgm!!.isPlaying)
        // After 1 s the wall shows the four clips of level 1.
        looper(1000)
        assertEquals(listOf("l1_1.mp4", "l1_2.mp4", "l1_3.mp4", "l1_4.mp4"), clips())

        b.ivL3.performClick()
        // 1100 ms covers the level switch, including the cover fade.
        looper(1100)
        assertEquals(listOf("l3_1.mp4", "l3_2.mp4", "l3_3.mp4", "l3_4.mp4"), clips())
        // A second wall that switches to level 2 and closes mid-fade must leave the first wall
        // alone: it keeps level 3 selected, with its cover fully transparent.
        Robolectric.buildActivity(LongHistoryVideoActivity::class.java).setup().apply {
            get().binding.ivL2.performClick()
            close() // left while the cover fades in
            looper(1100)
        }
        assertTrue(b.ivL3.isSelected)
        assertFalse(b.ivL1.isSelected)
        assertEquals(0f, b.ivCover.alpha)
        // The clip is copied from assets into cacheDir at full length.
        val size = app.assets.openFd("l3_2.mp4").use { it.length }
        assertEquals(size, File(a.cacheDir, "l3_2.mp4").length())
        val clip = shadowOf(b.llVideoContainer.getChildAt(1) as VideoView)
        // A finished clip is started again.
        clip.onCompletionListener.onCompletion(null)
        assertEquals(ShadowVideoView.START, clip.currentVideoState)

        c.close()
        // Closing the wall releases the background player and posts event 8.
        assertNull(MusicManager.bgm)
        assertEquals("8", events.last())
    }

    @Test
    fun pictureMapLabelOpensItsPopup() {
        val c = Robolectric.buildActivity(
            LongHistoryKT::class.java, Intent(app, LongHistoryKT::class.java).putExtra("from", "2")
        ).setup()
        val a = c.get()
        val b = a.binding
        // Labels are added later, so the test waits for the first one.
        idleUntil { b.flPointContainer.childCount > 0 }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.requestedOrientation)
        assertEquals(R.mipmap.gdzyyzl, resId(b.ivLongHistory))
        val labels = (0 until b.flPointContainer.childCount).map { b.flPointContainer.getChildAt(it) }
        assertEquals(
            listOf("《神农本草经》", "《本草经集注》", "《新修本草》", "《证类本草》", "《本草纲目》", "《本草纲目拾遗》"),
            labels.map { text(it, R.id.tvTitle) }
        )
        // Tapping the third label shows its title and text in the popup.
        labels[2].findViewById<View>(R.id.tvTitle).performClick()
        assertEquals("《新修本草》", text(popup(a), R.id.tvName))
        assertTrue(text(popup(a), R.id.tvContent).startsWith("唐代官修本草"))

        assertEquals(View.VISIBLE, b.flTip.visibility)
        // The tip stays shown until the picture is scrolled; after two scrolls it is gone.
        b.hsv.scrollTo(100, 0)
        b.hsv.scrollTo(200, 0)
        assertEquals(View.GONE, b.flTip.visibility)
        c.close()
    }

    /** Server codes 1..5 stand for floors 1, -1, 4, 3, 2 (SimpleKt sends the inverse). */
    @Test
    fun detailFloorCodeGivesFloorLabelAndEvent() {
        // Each id's page shows its floor as xF and posts event 7 with the same floor number.
        for ((id, floor) in listOf("105" to 1, "101" to -1, "401" to 4, "301" to 3, "201" to 2)) {
            val c = detail(id)
            assertEquals("${floor}F", c.get().binding.tvContentFloor.text.toString())
            c.close()
        }
        assertEquals(listOf("7:1", "7:-1", "7:4", "7:3", "7:2"), events.filter { it.startsWith("7:") })
    }

    @Test
    fun pageDotsFollowThePager() {
        val c = detail("286")
        val b = c.get().binding
        // Resource ids of the dots: point_f marks the current page and point_f_50 the others.
        fun dots() = (0 until b.rvPoint.childCount).map { resId(b.rvPoint.getChildAt(it).findViewById(R.id.ivPoint)) }
        looper(100)
        assertEquals(View.VISIBLE, b.rvPoint.visibility)
        assertEquals(listOf(R.drawable.point_f, R.drawable.point_f_50), dots())
        // Moving the pager to page 1 moves the full dot with it.
        b.vp2.currentItem = 1
        looper(100)
        assertEquals(listOf(R.drawable.point_f_50, R.drawable.point_f), dots())
        c.close()

        // The dot row is hidden on the page for id 101.
        detail("101").apply { assertEquals(View.GONE, get().binding.rvPoint.visibility) }.close()
    }

    @Test
    fun leftBeforeTheNarrationArrivesPlaysNothing() {
        narration.delete()
        val c = Robolectric.buildActivity(PartDetailKt::class.java,
            Intent(app, PartDetailKt::class.java).putExtra(INTENT_PARAM1, "4")).setup()
        // Closes once the page has loaded its text but before the narration download completes.
        idleUntil { c.get().binding.tvContentTitle.text.isNotEmpty() }
        c.close()
        // The download still finishes, and 1.5 s later no narration player may exist, because the
        // page is gone.
        idleUntil { narration.length() > 0 }
        looper(1500)
        assertNull(MusicManager.comment)
    }

    @Test
    fun narrationAlreadyThereIsPlayedWithoutDownload() {
        narration.parentFile!!.mkdirs()
        // A file already in place is played as it is and is not replaced by a download.
        narration.writeText("kept")
        val c = detail("101")
        assertEquals("kept", narration.readText().take(8))
        assertEquals(DataSource.toDataSource(narration.path), shadowOf(MusicManager.comment).dataSource)
        // Leaving before the progress bar starts (1 s after playback) must not touch the closed page.
        c.close()
        looper(1500)
        assertNull(MusicManager.comment)
    }

    /** Each player takes the next clip while the last one plays, as on a device; a stopped narration is let go. */
    @Test
    fun playersTakeTheNextClip() {
        val bgm = app.resources.openRawResourceFd(R.raw.long_history_bgm)
        // EMULATE makes calls in a wrong player state behave as on a device instead of being
        // silently ignored.
        fun asOnADevice(p: MediaPlayer?) = shadowOf(p).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE)
        MusicManager.play(bgm)
        asOnADevice(MusicManager.bgm)
        // Playing the same source again on each player must not break it; the comment player then
        // switches to the narration file.
        MusicManager.play(bgm)
        MusicManager.playComment(bgm, null)
        asOnADevice(MusicManager.comment)
        MusicManager.playComment(bgm, null)
        MusicManager.playComment(narration.path, null)
        assertTrue(MusicManager.bgm!!.isPlaying && MusicManager.comment!!.isPlaying)
        assertEquals(DataSource.toDataSource(narration.path), shadowOf(MusicManager.comment).dataSource)
        // stop releases the narration player.
        MusicManager.stop()
        assertNull(MusicManager.comment)
    }

    /**
     * The six-box picture in English: its bottom-left box is drawn 191.5-246.5dp down, and its tap area lies 10dp
     * right of and below it (as every box's does), so a tap at 205dp picks its item and one at 260dp none.
     */
    @Test
    fun englishBoxPictureTapFollowsTheTallBox() {
        val v = FutureChild1(app)
        val picked = mutableListOf<Int>()
        v.setViewClick(object : ViewClickListener { override fun click(v: View, position: Int) { picked += position } })
        // Six items, with mid 1, 3, 4, 5, 6 and 7, in the English layout.
        v.setData(listOf(1, 3, 4, 5, 6, 7).map { m -> FileBean().apply { mid = m; name = "item $m" } }, ENGLISH)
        val picks = listOf(205f, 260f).map { yDp ->
            picked.clear()
            // A lone ACTION_UP at x 80 dp is enough for the view to report a pick; with the 10 dp
            // shift, the bottom-left box answers from 201.5 to 256.5 dp.
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, dip2px(80f).toFloat(), dip2px(yDp).toFloat(), 0))
            picked.toList()
        }
        // The hit reports position 1 and the miss reports nothing.
        assertEquals(listOf(listOf(1), listOf()), picks)
    }
}
