/*
 * Tests the home floor picker, the floor map, the exhibit list and detail, back-to-exit, marker
 * hit testing after a floor switch, and a grid spacing decoration, all under Robolectric and fed
 * by `server`. The helpers work together: tap clears the debounce and clicks, started pops the
 * next intent and checks its class, overlays lists the content frame's children where cards and
 * popups are added, and floorMap opens a map for one floor through the INTENT_PARAM1 extra.
 * points, point and waitPoints find the MapPointView markers inside the map's container by their
 * shown name. Setup gives every media source a 60 s length so that music and narration can play.
 * Two fixed arrays hold the marker names expected on B1 and 1F.
 */
package com.cyrelix.tcm

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrelix.tcm.activity.LargeFloorActivity1
import com.cyrelix.tcm.activity.LongHistoryKT
import com.cyrelix.tcm.activity.LongHistoryVideoActivity
import com.cyrelix.tcm.activity.PartDetailKt
import com.cyrelix.tcm.activity.SelectFloorKt
import com.cyrelix.tcm.activity.SetKt
import com.cyrelix.tcm.activity.SimpleKt
import com.cyrelix.tcm.base.App
import com.cyrelix.tcm.bean.EventEntity
import com.cyrelix.tcm.manager.MusicManager
import com.cyrelix.tcm.utils.dip2px
import com.cyrelix.tcm.view.ChapterTip
import com.cyrelix.tcm.view.GridViewSpaceItemDecoration
import com.cyrelix.tcm.view.MapPointView
import com.cyrelix.tcm.view.MarkerContainer
import com.cyrelix.tcm.view.ToastInteractiveDevice
import com.cyrelix.tcm.view.ToastView1
import com.github.chrisbanes.photoview.PhotoView
import org.greenrobot.eventbus.EventBus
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Home, floor map and exhibit list (issue 5: J3, J4, J5) and the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class FloorsTest {
    /**
     * A getter rather than a stored field, so every read returns the application of the current
     * environment.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        server
        resetStatics()
        // Every media source reports 60 000 ms of length and no preparation delay, so background
        // music and narration can start.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
    }

    /**
     * A single idleFor call moves the looper clock by the full span and runs every task that falls
     * due within it.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The user waits past the app's 500 ms tap guard (it reads the wall clock), then taps. */
    private fun tap(v: View) {
        // Zero makes the guard treat the last tap as long past.
        com.cyrelix.tcm.utils.first = 0L
        // assertTrue fails if the view has no click listener attached.
        assertTrue(v.performClick())
    }

    /**
     * Pops the intent, so the next call sees the next start; fails when nothing was started or the
     * class differs.
     */
    private fun started(a: Activity, cls: Class<*>): Intent =
        shadowOf(a).nextStartedActivity.also { assertEquals(cls.name, it?.component?.className) }

    /**
     * Lists the direct children of the content frame, where cards and popups are attached.
     */
    private fun overlays(a: Activity) = a.findViewById<ViewGroup>(android.R.id.content).let { c -> (0 until c.childCount).map { c.getChildAt(it) } }
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /** The floor map as the home screen opens it. */
    private fun floorMap(floor: Int) = Robolectric.buildActivity(LargeFloorActivity1::class.java,
        Intent(app, LargeFloorActivity1::class.java).putExtra("INTENT_PARAM1", floor)).setup().get()

    /**
     * Only MapPointView children are kept, so the PhotoView and any other children of the
     * container are skipped.
     */
    private fun LargeFloorActivity1.points() =
        (0 until binding.mc.childCount).map { binding.mc.getChildAt(it) }.filterIsInstance<MapPointView>()
    /**
     * single fails when no marker has the name and when two markers share it.
     */
    private fun LargeFloorActivity1.point(name: String) = points().single { text(it, R.id.tvPartName) == name }
    /**
     * Waits until the names match as sorted lists and every marker has been laid out with a
     * height, because the placement checks read positions.
     */
    private fun LargeFloorActivity1.waitPoints(vararg names: String) =
        idleUntil { points().map { text(it, R.id.tvPartName) }.sorted() == names.sorted() && points().all { it.height > 0 } }
    private fun LargeFloorActivity1.title() = text(binding.baseTitle, R.id.tv_title)

    /**
     * Marker names for floors -1 and 1; waitPoints compares them without regard to order.
     */
    private val floorB1 = arrayOf("中医药历史长卷", "中医药发展时间线", "针灸铜人", "脉诊体验仪", "服务台")
    private val floor1 = arrayOf("本草图谱长卷", "草药精灵合影区", "古代药碾", "本草识别屏", "入口大厅")

    /** A finger on the screen at ([x], [y]) of [target]'s coordinates. */
    private fun tapAt(target: View, x: Float, y: Float) {
        // Both events share the down time, and the up follows 50 ms later, which makes a short
        // tap.
        val t = SystemClock.uptimeMillis()
        com.cyrelix.tcm.utils.first = 0L
        // Sent to the target as raw touches, so the view's own hit testing decides what answers,
        // not a direct click call.
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /**
     * J3 on a 1080 x 1920 phone: taps wait for the floors to spread; then each tile lies in the window and opens its
     * floor's map when tapped where it shows; the settings icon opens SetKt.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun homeTilesOpenTheirFloors() {
        // The controller is kept so the home screen can be paused and resumed later.
        val home = Robolectric.buildActivity(SelectFloorKt::class.java).setup()
        val b = home.get().binding
        val window = home.get().window.decorView
        // Home starts the background music as soon as it is set up.
        assertTrue(MusicManager.bgm!!.isPlaying)
        // A tap before the floors have spread out must start nothing, even 600 ms later.
        tap(b.fl2f)
        idle(600)
        assertNull(shadowOf(home.get()).nextStartedActivity)
        // 1500 ms more lets the spread finish before the tiles are checked.
        idle(1500)
        // The tiles run from top to bottom; -1 stands for B1.
        for ((tile, floor) in listOf(b.fl4f to 4, b.fl3f to 3, b.fl2f to 2, b.fl1f to 1, b.fl1b to -1)) {
            val at = IntArray(2).also { tile.getLocationInWindow(it) }
            // Each tile must lie wholly inside the window's height, which shows the spread layout
            // fits a 640 dp screen.
            assertTrue("$floor at ${at[1]}", at[1] >= 0 && at[1] + tile.height <= window.height)
            // Aimed at the tile's centre in window coordinates and sent through the decor view.
            tapAt(window, at[0] + tile.width / 2f, at[1] + tile.height / 2f)
            idle(600)
            assertEquals(floor, started(home.get(), LargeFloorActivity1::class.java).getIntExtra("INTENT_PARAM1", 0))
            home.pause().stop().restart().start().resume() // back from the map: the floors spread again
            // 1100 ms lets the spread replay before the next tile is tapped.
            idle(1100)
        }
        // On home the title's back icon opens settings.
        tap(b.baseTitle.back)
        started(home.get(), SetKt::class.java)
    }

    /**
     * J4: the card, its title drawn over the video, then the server's points placed on the map (following zoom); each
     * kind of point opens its target.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun floorMapPlacesPointsAndOpensThem() {
        // Floor -1 opens B1, which shows an intro card first.
        val map = floorMap(-1)
        val tip = overlays(map).filterIsInstance<ChapterTip>().single()
        assertEquals(app.getString(R.string.str_1b_title), text(tip, R.id.tvTitle))
        idle(2000) // the card takes no tap while it slides in
        val intro = tip.findViewById<View>(R.id.flInfo)
        // Draws the card into a bitmap of its own size; comparing two drawings shows whether the
        // title is actually painted.
        fun shot() = Bitmap.createBitmap(intro.width, intro.height, Bitmap.Config.ARGB_8888).also { intro.draw(Canvas(it)) }
        val shown = shot()
        val title = tip.findViewById<View>(R.id.tvTitle).apply { visibility = View.INVISIBLE }
        // If the title were not drawn, hiding it would leave both bitmaps the same.
        assertFalse("hiding the title changes the card", shown.sameAs(shot()))
        title.visibility = View.VISIBLE
        tap(tip.findViewById(R.id.tvFloor))
        idle(2100)
        // The card leaves the overlays once its 2 s slide-out has run.
        assertFalse(tip in overlays(map))

        map.waitPoints(*floorB1)
        // The floor image is the container's first child, and its displayRect tells where the
        // bitmap is drawn at the current zoom.
        val photo = map.binding.mc.getChildAt(0) as PhotoView
        // A marker's dot (its left edge plus half the dot) stands on its point of the 4465 x 2995 px B1 map.
        fun assertPlaced(name: String, x: Int, y: Int, dotDp: Float) {
            val rect = photo.displayRect
            val v = map.point(name)
            // Scales the map's x by the drawn width: x 1200 on a rect 1000 px wide at left 0 gives
            // 1200 × 1000 / 4465 ≈ 268.8. The horizontal tolerance is 4 dp in pixels.
            assertEquals(rect.left + x * rect.width() / 4465, v.x + dip2px(dotDp) / 2, dip2px(4f).toFloat())
            // The marker's bottom edge must sit within 1 px of the scaled y.
            assertEquals(rect.top + y * rect.height() / 2995, v.y + v.height, 1f)
        }
        // The two markers use different dot sizes, 23 dp and 16 dp.
        assertPlaced("中医药历史长卷", 1200, 900, 23f)
        assertPlaced("服务台", 3800, 700, 16f)
        // Triples the zoom without animation; the same marker must stay on its point, so markers
        // follow the image's matrix.
        photo.setScale(3f, false)
        assertPlaced("中医药历史长卷", 1200, 900, 23f)

        // A history-scroll marker opens the video screen.
        tap(map.point("中医药历史长卷"))
        started(map, LongHistoryVideoActivity::class.java)
        tap(map.point("中医药发展时间线"))
        // An exhibit marker opens its detail with the exhibit id as a string.
        assertEquals("258", started(map, PartDetailKt::class.java).getStringExtra("INTENT_PARAM1"))
        tap(map.point("服务台"))
        // A service point shows an info popup instead of opening a screen.
        val popup = overlays(map).filterIsInstance<ToastView1>().single()
        assertEquals("服务台", text(popup, R.id.tvName))
        assertTrue(text(popup, R.id.tvContent).startsWith("提供导览咨询"))
        tap(map.point("脉诊体验仪"))
        // A device shows a card with its picture visible.
        val card = overlays(map).filterIsInstance<ToastInteractiveDevice>().single()
        assertEquals("脉诊体验仪", text(card, R.id.tvName))
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.ivPic).visibility)

        // EventEntity(7, 1) switches this same map to floor 1; the markers and the title change
        // without a new activity.
        EventBus.getDefault().post(EventEntity(7, 1))
        map.waitPoints(*floor1)
        assertEquals("1F", map.title())
        tap(map.point("本草图谱长卷"))
        // A 1F scroll opens LongHistoryKT with from set to "2".
        assertEquals("2", started(map, LongHistoryKT::class.java).getStringExtra("from"))
    }

    private fun SimpleKt.rows(): List<View> = binding.relList.let { r -> (0 until r.childCount).map { r.getChildAt(it) } }
    /**
     * Null when no row has that name, so it can be used inside idleUntil.
     */
    private fun SimpleKt.row(name: String) = rows().singleOrNull { text(it, R.id.tvName) == name }

    /** J5: the map's list icon opens its floor's list; a floor tab loads that floor's rows; a row opens its detail. */
    @Test
    fun exhibitListLoadsFloorRows() {
        val map = floorMap(2)
        // The right title icon opens the list for the map's floor.
        tap(map.binding.baseTitle.rightImg)
        // Built from the map's own intent, so the list opens on floor 2.
        val list = Robolectric.buildActivity(SimpleKt::class.java, started(map, SimpleKt::class.java)).setup().get()
        idleUntil { list.rows().size == 3 }
        assertEquals(listOf("中医药知识问答", "《伤寒杂病论》", "望闻问切"), list.rows().map { text(it, R.id.tvName) })
        // The tab of the floor it was opened on is the one selected.
        assertTrue(list.binding.tv2f.isSelected)
        // Changing to the 4F tab reloads the rows and moves the selection.
        tap(list.binding.fl4f)
        idleUntil { list.row("百子柜") != null }
        assertTrue(list.binding.tv4f.isSelected)
        tap(list.row("百子柜")!!.findViewById(R.id.relRoot))
        // A row opens its exhibit's detail with the id as a string.
        assertEquals("402", started(list, PartDetailKt::class.java).getStringExtra("INTENT_PARAM1"))
    }

    /**
     * The list's tab -> server floor code and the detail's floor code -> floor agree: each tab lists its floor's
     * exhibits, and the detail of one shows that same floor.
     */
    @Test
    fun floorCodesMapBothWays() {
        // Opened on floor "-1" passed as a string; every tab is then chosen in turn.
        val list = Robolectric.buildActivity(SimpleKt::class.java, Intent(app, SimpleKt::class.java).putExtra("INTENT_PARAM1", "-1")).setup().get()
        val b = list.binding
        // Each triple is the tab, the floor the detail must show, and an exhibit listed on that
        // floor.
        for ((tab, floor, name) in listOf(Triple(b.fl4f, 4, "百子柜"), Triple(b.fl3f, 3, "名医堂"),
                Triple(b.fl2f, 2, "望闻问切"), Triple(b.fl1f, 1, "古代药碾"), Triple(b.fl1b, -1, "针灸铜人"))) {
            tap(tab)
            idleUntil { list.row(name) != null }
            tap(list.row(name)!!.findViewById(R.id.relRoot))
            val detail = Robolectric.buildActivity(PartDetailKt::class.java, started(list, PartDetailKt::class.java)).setup()
            // The detail maps the code back: the B1 tab leads to "-1F" on the detail.
            idleUntil { detail.get().binding.tvContentFloor.text.toString() == "${floor}F" }
            // The narration must start before the detail is closed.
            idleUntil { MusicManager.comment?.isPlaying == true }
            idle(1100) // the detail reads the narration's length a second after it starts
            // Destroyed before the next tab, so only one detail is alive at a time.
            detail.pause().stop().destroy()
        }
    }

    /**
     * Back once warns; a back after 2 s only warns again; a second back within 2 s (here 1 s) ends the app. A home
     * closed before its floors spread out is left alone.
     */
    @Test
    fun backTwiceWithinTwoSecondsExits() {
        // A home closed at once, then 1100 ms of idling: anything it scheduled for the spread must
        // not act on the destroyed screen.
        Robolectric.buildActivity(SelectFloorKt::class.java).setup().pause().stop().destroy()
        idle(1100)
        val home = Robolectric.buildActivity(SelectFloorKt::class.java).setup().get()
        // Sent as a key-down on the activity, the way a hardware back press arrives.
        fun back() = home.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        back()
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
        // A real sleep, because the two-second window is measured on wall time and idling the
        // looper would not move it.
        Thread.sleep(2100) // the window is measured on the wall clock
        // Cleared so that the next assertion sees a fresh toast, not the first one.
        ShadowToast.reset()
        back()
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        // One second later falls inside the two-second window, so this back press ends the app.
        Thread.sleep(1000)
        back()
        assertTrue(home.isFinishing)

        // A screen closed earlier is not kept for finishAll.
        val set = Robolectric.buildActivity(SetKt::class.java).setup().apply { pause().stop().destroy() }.get()
        // Reads App's private activities list through reflection; a SetKt that has been destroyed
        // must not be in it.
        val held = App::class.java.getDeclaredField("activities").apply { isAccessible = true }.get(app) as List<*>
        assertFalse(set in held)
    }

    /** After a floor switch a tap is tested against the shown floor's markers only. */
    @Test
    fun markerTapsAfterFloorSwitch() {
        val map = floorMap(-1)
        map.waitPoints(*floorB1)
        EventBus.getDefault().post(EventEntity(7, 1))
        map.waitPoints(*floor1)
        // The map fills the screen from its origin, so its coordinates are screen coordinates.
        tapAt(map.binding.mc, 2f, 2f) // no marker of this floor there
        idle(400)
        // Nothing must start, since no 1F marker is there and the B1 markers are gone.
        assertNull(shadowOf(map).nextStartedActivity)
        val loc = IntArray(2).also { map.point("古代药碾").getLocationOnScreen(it) }
        val v = map.point("古代药碾")
        // Aimed at the marker's centre on screen and sent to the container rather than to the
        // marker itself.
        tapAt(map.binding.mc, loc[0] + v.width / 2f, loc[1] + v.height / 2f)
        idle(400)
        // The container routes the tap to the 1F marker, which opens exhibit 105.
        assertEquals("105", started(map, PartDetailKt::class.java).getStringExtra("INTENT_PARAM1"))
    }

    /** A one-finger move that carries no batched history, on the map before its floor image is set. */
    @Test
    fun mapTakesAMoveWithoutHistory() {
        // A bare container with no floor image set.
        val mc = MarkerContainer(app)
        val t = SystemClock.uptimeMillis()
        // Both calls must return false without throwing: nothing takes the down, and the move has
        // no history to read.
        assertFalse(mc.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0)))
        assertFalse(mc.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 90f, 10f, 0)))
    }

    /** The intro card runs its action once per close: not for a tap while it slides in, nor for a second tap. */
    @Test
    fun introCardRunsItsActionOncePerClose() {
        val map = floorMap(-1)
        val tip = overlays(map).filterIsInstance<ChapterTip>().single()
        var runs = 0
        tip.addSelf2View() // shown again as the screen shows it, the setup having run past its slide-in
        // Floor -1 with an action that counts its runs.
        tip.setData(-1) { runs++ }
        val close = tip.findViewById<View>(R.id.tvFloor)
        // A tap during the 2 s slide-in is ignored: nothing runs and the card stays.
        tap(close)
        idle(2000)
        assertEquals(0 to true, runs to (tip in overlays(map)))
        // Two quick taps run the action once, and the card is gone after its 2.1 s slide-out.
        tap(close)
        tap(close)
        idle(2100)
        assertEquals(1 to false, runs to (tip in overlays(map)))
    }

    /** A grid spaced with its outer edges: the first row has the spacing above it, and rows are one spacing apart. */
    @Test
    fun gridSpacingWithEdgesKeepsRowsOneSpacingApart() {
        val grid = RecyclerView(app).apply {
            layoutManager = GridLayoutManager(app, 2)
            // Two columns, 30 px of spacing, with edges included.
            addItemDecoration(GridViewSpaceItemDecoration(2, 30, true))
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = 4
                override fun onCreateViewHolder(parent: ViewGroup, type: Int) =
                    object : RecyclerView.ViewHolder(View(app).apply { layoutParams = RecyclerView.LayoutParams(-1, 100) }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            }
            measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 400, 1000)
        }
        // The first row sits 30 px down, and the second starts at 30 + 100 + 30 = 160, so the rows
        // stand one spacing apart.
        assertEquals(listOf(30, 30, 160, 160), (0 until grid.childCount).map { grid.getChildAt(it).top })
    }
}
