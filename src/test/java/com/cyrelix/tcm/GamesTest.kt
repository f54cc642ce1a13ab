/*
 * Plays the three floor games from their tips to their scores and checks the rules behind them:
 * the 4F herb drag into the basket, the 3F doctor guess with hints, and the 2F quiz. It also
 * checks the back-confirm dialog, taps made while no data has loaded, and EventBus unregistering.
 * Setup clears the shared herb answer list, replaces the user, stores the Chinese language tag and
 * logs in a new account on each run, so the point totals fetched from `server` belong to that test
 * alone. The helpers work together: next waits until a screen is started and pops its intent,
 * result checks that it is the score screen and builds it, serverPoints fetches the account's
 * points, and dragInto plays a finger drag on the herb view. The Config instruments the app's
 * activity package and fixes a 360 × 780 dp screen, which sets the drag distances.
 */
package com.cyrelix.tcm

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.cyrelix.tcm.activity.F3DetailsKt
import com.cyrelix.tcm.activity.F4DetailsKt
import com.cyrelix.tcm.activity.Floor2V3Kt
import com.cyrelix.tcm.activity.Floor3Kt
import com.cyrelix.tcm.activity.Floor4Kt
import com.cyrelix.tcm.activity.GuessResultKt
import com.cyrelix.tcm.base.CHINESE
import com.cyrelix.tcm.base.F4AnswerList
import com.cyrelix.tcm.base.LANGUAGE_TAG
import com.cyrelix.tcm.bean.TopicBean
import com.cyrelix.tcm.bean.UserBean
import com.cyrelix.tcm.manager.getUserInfo
import com.cyrelix.tcm.manager.userData
import com.cyrelix.tcm.utils.put
import com.cyrelix.tcm.view.F4DragView
import com.cyrelix.tcm.view.ToastAnswer
import com.cyrelix.tcm.view.ToastView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The three floor games (J8 4F herbs, J9 3F doctors, J10 2F quiz) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi", instrumentedPackages = ["com.cyrelix.tcm.activity"])
class GamesTest {
    @Before
    fun setUp() {
        server
        resetStatics()
        // Shared across screens and tests; cleared so that drops from an earlier test don't count.
        F4AnswerList.clear()
        userData = UserBean()
        put(CHINESE, LANGUAGE_TAG)
        // The nanoTime suffix gives every run its own account, so points from other tests never
        // add to the totals asserted here.
        logIn("games${System.nanoTime()}")
        idle(1000) // the user reads the exhibit before tapping a game
    }

    @Test
    fun herbGameRunsFromTheTipToItsScore() {
        // The controller is kept so the floor can be paused and resumed around each detail.
        val floor = Robolectric.buildActivity(Floor4Kt::class.java).setup()
        // Dismissing the tip sets the compass spinning.
        floor.get().binding.gt.btn.performClick()
        // Drop the right herb in three directions and a wrong one (三七) in the north-east (right: 人参).
        val drop = mapOf("ne" to 1, "se" to 3, "nw" to 2, "sw" to 1)
        val seen = mutableListOf<String>()
        lateinit var detail: F4DetailsKt
        for (round in 0..3) {
            // Waits until the spin has started a detail screen.
            val intent = next(floor.get()) // after the compass spun
            val dir = intent.getStringExtra("direction")!!.also { seen += it }
            // Paused while a detail is in front and resumed once it closes, as the system would
            // do.
            floor.pause()
            // windowFocusChanged(true) gives the detail the window focus that a shown screen has.
            detail = Robolectric.buildActivity(F4DetailsKt::class.java, intent).setup().windowFocusChanged(true).get()
            idleUntil { detail.binding.tvTip.text.isNotEmpty() }
            dragInto(detail, drop.getValue(dir), basket = true)
            val answer = detail.overlay<ToastAnswer>()!!
            // ne expects the wrong-answer title naming the right herb; every other direction is
            // answered right.
            if (dir == "ne") assertEquals("答错了 正确答案是：人参", answer.title())
            else assertEquals("答对了", answer.title().substringBefore(' '))
            // The first three answers lead to another direction, and the last one to the score.
            assertEquals(if (round < 3) "去其他方位" else "查看成绩", answer.text(R.id.tvSubmit))
            answer.findViewById<View>(R.id.tvSubmit).performClick()
            if (round < 3) {
                // Submitting closes the detail until the final round.
                assertTrue(detail.isFinishing)
                floor.resume()
            }
        }
        // Four rounds visit each direction once, in whatever order the compass picks.
        assertEquals(setOf("ne", "se", "nw", "sw"), seen.toSet())
        // The last detail starts the score screen.
        val result = result(detail)
        assertEquals("收集对了3个草药精灵", result.text(R.id.tvResult))
        // Three right herbs out of four score 75.
        assertEquals("75", result.text(R.id.tvScore))
        assertEquals(75, serverPoints())
        // The floor must have finished, so going back from the score cannot replay the game.
        assertTrue("the game closed with its submit: back from the score can't play it again", floor.get().isFinishing)
        result.findViewById<View>(R.id.tvExit).performClick()
    }

    @Test
    fun doctorGameRunsFromTheTipToItsScore() {
        val floor = Robolectric.buildActivity(Floor3Kt::class.java).setup().get()
        // The floor first loads three doctors.
        idleUntil { floor.mList.size == 3 }
        val loaded = floor.mList[0]
        floor.binding.gt.btn.performClick()
        // Tapping the tip loads a new set, seen as a different first element by identity (!==).
        idleUntil { floor.mList.size == 3 && floor.mList[0] !== loaded }
        val b = floor.binding
        assertTrue("the avatars show before any answer", listOf(b.iv1, b.iv2, b.iv3).all { it.drawable != null })
        // Avatar and hints used, then the first candidate: 李时珍 right (2 hints), 华佗 wrong, 孙思邈 right (1 hint).
        for ((i, play) in listOf(b.iv1 to 2, b.iv2 to 0, b.iv3 to 1).withIndex()) {
            play.first.performClick()
            // next waits for the avatar's flight animation to start the detail.
            val detail = Robolectric.buildActivity(F3DetailsKt::class.java, next(floor)).setup().get() // it flew
            repeat(play.second) { detail.binding.imgUseJinnang.performClick() }
            idle(1000) // the user reads the clues
            // One clue shows at first and each hint adds one, so two hints give three rows.
            assertEquals(1 + play.second, detail.binding.rvList.adapter!!.itemCount)
            detail.binding.fl1.performClick()
            val answer = detail.overlay<ToastAnswer>()!!
            // Only the part before " 恭" is compared, which drops the tail of a right-answer title.
            assertEquals(if (i == 1) "答错了 正确答案是：张仲景" else "答对了", answer.title().substringBefore(" 恭"))
            assertEquals(if (i < 2) "猜下一位" else "查看成绩", answer.text(R.id.tvSubmit))
            answer.findViewById<View>(R.id.tvSubmit).performClick()
            assertTrue(detail.isFinishing)
            // Once answered, the avatar loads the doctor's picture from the server's files.
            assertTrue(glideModel(play.first).endsWith("/files/doctor.png"))
            if (i == 0) {
                // A doctor already guessed answers with a toast instead of opening again.
                b.iv1.performClick()
                assertEquals("这位名医已经猜过了，请选择其他名医", ShadowToast.getTextOfLatestToast())
            }
        }
        // The score screen is started by the floor, not by the detail.
        val result = result(floor)
        assertEquals("猜对了2位名医", result.text(R.id.tvResult))
        assertEquals("35", result.text(R.id.tvScore)) // (10 + 5 + 5) + (10 + 5)
        assertEquals(35, serverPoints())
    }

    @Test
    fun quizRunsFromTheTipToItsScore() {
        val quiz = Robolectric.buildActivity(Floor2V3Kt::class.java).setup().get()
        // Waits until the first question has arrived.
        idleUntil { quiz.binding.tvTopic.text.isNotEmpty() }
        quiz.binding.gt.btn.performClick()
        // The right answers to the five questions, in order.
        val rights = listOf("张仲景", "李时珍", "切", "《神农本草经》", "胃")
        for ((q, right) in rights.withIndex()) {
            val options = quiz.options()
            // All but the 4th question answered right.
            options.first { (it.text.substring(2) == right) == (q != 3) }.performClick()
            val answer = quiz.overlay<ToastAnswer>()!!
            assertEquals(if (q == 3) "答错了 正确答案是：$right" else "答对了", answer.title().substringBefore(" 恭"))
            assertEquals(if (q < 4) "下一题" else "查看成绩", answer.text(R.id.tvSubmit))
            answer.findViewById<View>(R.id.tvSubmit).performClick()
        }
        val result = result(quiz)
        assertEquals("答对了4道题", result.text(R.id.tvResult))
        // Four right out of five score 80.
        assertEquals("80", result.text(R.id.tvScore))
        assertEquals(80, serverPoints())
    }

    /** F4DragView: a release counts only with the card at the view's right edge and below the basket's top, once. */
    @Test
    fun herbDropCountsOnlyInTheBasketAndOnlyOnce() {
        // Opened straight on the ne direction without the floor screen.
        val detail = Robolectric.buildActivity(F4DetailsKt::class.java, direction("ne")).setup().windowFocusChanged(true).get()
        idleUntil { detail.binding.tvTip.text.isNotEmpty() }
        val item1 = detail.findViewById<View>(R.id.item_1)
        // The card's start position, which it must return to after a drop that doesn't count.
        val home = item1.left to item1.top // a card let go elsewhere goes back
        // At the right edge but above the basket's top.
        dragInto(detail, 0, right = true, basket = false)
        // Below the basket's top but away from the right edge.
        dragInto(detail, 0, right = false, basket = true)
        assertTrue(F4AnswerList.isEmpty())
        assertNull(detail.overlay<ToastAnswer>())
        assertEquals(home, item1.left to item1.top)
        // Both conditions met: the drop counts, and answer id 11 is recorded.
        dragInto(detail, 0, basket = true)
        assertEquals(listOf(11), F4AnswerList.map { it.problems_answer_id })
        assertEquals("答对了", detail.overlay<ToastAnswer>()!!.title().substringBefore(' '))
        // A second drop after the answer shows is ignored.
        dragInto(detail, 1, basket = true)
        assertEquals(1, F4AnswerList.size)
    }

    /** F3DetailsKt: two hints, each revealing the next clue and adding its points to the first clue's. */
    @Test
    fun doctorHintsRevealCluesAndAddTheirPoints() {
        val topic = TopicBean().apply {
            // Clues worth 10, 4 and 1 points; the second answer, doctor1, has is_true 1.
            index3L = 1
            problems_list = listOf(10, 4, 1).map { TopicBean().apply { tf_integral = it; tf_clue = "clue$it" } }
            answer_list = listOf(2, 1).map { TopicBean().apply { is_true = it; answer_name = "doctor$it" } }
        }
        val events = Events()
        EventBus.getDefault().register(events)
        val detail = Robolectric.buildActivity(F3DetailsKt::class.java, Intent().putExtra("problem", topic)).setup().get()
        // Taken before any hint and after each of the first two.
        val counts = (0..2).map {
            if (it > 0) detail.binding.imgUseJinnang.performClick()
            detail.binding.tvJinnangCount.text.toString() to detail.binding.rvList.adapter!!.itemCount
        }
        // A third press with no hints left changes nothing.
        detail.binding.imgUseJinnang.performClick()
        assertEquals(listOf("2" to 1, "1" to 2, "0" to 3), counts)
        assertEquals("0", detail.binding.tvJinnangCount.text.toString())
        // The second candidate is tapped.
        detail.binding.fl2.performClick()
        detail.overlay<ToastAnswer>()!!.findViewById<View>(R.id.tvSubmit).performClick()
        EventBus.getDefault().unregister(events)
        // 15 is 10 + 4 + 1, the first clue's points plus both hints', sent after the update event.
        assertEquals(listOf("UPDATEGUESS", "SUCCESS3=15"), events.got)
    }

    /** Floor2V3Kt: whichever letter shows the right answer is right; the other three are wrong and name it. */
    @Test
    fun quizChecksTheTextUnderTheTappedLetter() {
        val quiz = Robolectric.buildActivity(Floor2V3Kt::class.java).setup().get()
        idleUntil { quiz.binding.tvTopic.text.isNotEmpty() }
        quiz.binding.gt.btn.performClick()
        // Each option is tapped in turn on the same question; overlay returns the newest answer
        // card.
        val titles = quiz.options().map {
            it.performClick()
            it.text.substring(2) to quiz.overlay<ToastAnswer>()!!.title()
        }
        assertEquals(setOf("张仲景", "华佗", "李时珍", "孙思邈"), titles.map { it.first }.toSet())
        titles.forEach { (text, title) ->
            assertEquals(if (text == "张仲景") "答对了" else "答错了 正确答案是：张仲景", title.substringBefore(" 恭"))
        }
    }

    /** Back on a game screen asks first: cancel stays, "狠心退出" ends every screen of the game (App.finishGame). */
    @Test
    fun backConfirmEndsTheGame() {
        val floor = Robolectric.buildActivity(Floor4Kt::class.java).setup().get()
        val detail = Robolectric.buildActivity(F4DetailsKt::class.java, direction("sw")).setup().get()
        detail.binding.baseTitle.back.performClick()
        detail.overlay<ToastView>()!!.findViewById<View>(R.id.tvCancel).performClick()
        // Cancel removes the dialog and leaves both screens open.
        assertNull(detail.overlay<ToastView>())
        assertFalse(detail.isFinishing || floor.isFinishing)
        detail.binding.baseTitle.back.performClick()
        val ask = detail.overlay<ToastView>()!!
        assertEquals("现在退出，本次游戏将不计积分，确定要退出吗？", ask.text(R.id.tvContent))
        assertEquals("狠心退出", ask.text(R.id.tvSure))
        // Confirming ends the detail and the floor screen behind it.
        ask.findViewById<View>(R.id.tvSure).performClick()
        assertTrue(detail.isFinishing && floor.isFinishing)

        // The quiz asks only once its tip is gone and a question is in play.
        val quiz = Robolectric.buildActivity(Floor2V3Kt::class.java).setup().get()
        idleUntil { quiz.binding.tvTopic.text.isNotEmpty() }
        quiz.binding.gt.btn.performClick()
        quiz.binding.baseTitle.back.performClick()
        // Back only opens the dialog; it does not close the quiz.
        assertFalse(quiz.isFinishing)
        quiz.overlay<ToastView>()!!.findViewById<View>(R.id.tvSure).performClick()
        assertTrue(quiz.isFinishing)
    }

    /** With no network the 2F question and the 3F doctors never arrive: a tap on a letter or an avatar does nothing. */
    @Test
    fun gamesWithoutTheirQuestionsTakeNoAnswer() {
        // Points the server address at port 1 on loopback, where no connection succeeds.
        System.setProperty("tcm.server", "http://127.0.0.1:1/")
        val quiz = Robolectric.buildActivity(Floor2V3Kt::class.java).setup().get()
        val doctors = Robolectric.buildActivity(Floor3Kt::class.java).setup().get()
        idle(500)
        quiz.binding.tvA.performClick()
        // A letter tapped without a question shows no answer card.
        assertNull(quiz.overlay<ToastAnswer>())
        doctors.binding.iv1.performClick()
        idle(1000)
        // An avatar tapped without doctors starts nothing, even after 1 s.
        assertNull(shadowOf(doctors).nextStartedActivity)
    }

    /** A game screen that goes leaves EventBus, recreated (a configuration change) or closed during the spin. */
    @Test
    fun gameScreensLetGoWhenTheyGo() {
        for (game in listOf(Floor3Kt::class.java, Floor4Kt::class.java)) {
            val c = Robolectric.buildActivity(game).setup()
            val old = c.get()
            // The old instance must leave EventBus, and the new one must be on it.
            c.recreate()
            assertFalse(EventBus.getDefault().isRegistered(old))
            assertTrue(EventBus.getDefault().isRegistered(c.get()))
        }
        val floor = Robolectric.buildActivity(Floor4Kt::class.java).setup()
        floor.get().binding.gt.btn.performClick()
        // Back pressed while the compass is still spinning.
        floor.get().onBackPressed() // during the compass spin
        floor.pause().stop().destroy()
        // 5 s of idling: a spin that ends after the screen is gone must start nothing.
        idle(5000)
        assertNull(shadowOf(floor.get()).nextStartedActivity)
    }

    /**
     * Collects every String event posted on EventBus, in the order received.
     */
    class Events {
        val got = mutableListOf<String>()
        @Subscribe
        fun on(event: String) {
            got += event
        }
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * An intent holding only the direction, enough to open a herb detail on its own.
     */
    private fun direction(d: String) = Intent().putExtra("direction", d)

    /**
     * lastOrNull gives the newest overlay when several of one type are stacked.
     */
    private inline fun <reified V : View> Activity.overlay(): V? =
        findViewById<ViewGroup>(android.R.id.content).children.filterIsInstance<V>().lastOrNull()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Title and tip joined by one space, so asserts can cut at the space or at " 恭".
     */
    private fun ToastAnswer.title() = text(R.id.tvTitle) + " " + text(R.id.tvTip)
    private fun Floor2V3Kt.options() = binding.run { listOf(tvA, tvB, tvC, tvD) }

    /** What Glide was last asked to load into [view]. */
    private fun glideModel(view: View) =
        view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString().substringAfter("[model=").substringBefore(',')

    /** The next screen [from] starts, once its animation has run or the server has answered. */
    private fun next(from: Activity): Intent {
        // Idles 20 ms per check until an intent is waiting, then pops it.
        idleUntil { idle(20); shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    private fun result(game: Activity): Activity {
        val intent = next(game)
        assertEquals(GuessResultKt::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(GuessResultKt::class.java, intent).setup().get()
    }

    private fun serverPoints(): Int {
        // -1 marks that no answer has come yet.
        var points = -1
        getUserInfo { points = userData.user_integral }
        idleUntil { points >= 0 }
        return points
    }

    /** Drags herb card [index] to the view's right edge if [right], its centre below the basket's top if [basket]. */
    private fun dragInto(detail: F4DetailsKt, index: Int, right: Boolean = true, basket: Boolean) {
        val view: F4DragView = detail.binding.f4Answer
        val item = view.getChildAt(index)
        val at = IntArray(2).also { item.getLocationOnScreen(it) }
        // The basket's top on screen, in the same frame as the card's screen position.
        val basketTop = IntArray(2).also { detail.binding.imgPackage.getLocationOnScreen(it) }[1]
        // The drag starts at the card's centre in the drag view's coordinates.
        val x = item.left + item.width / 2f
        val y = item.top + item.height / 2f
        // Moving by view.width - item.right + 20 puts the card's right edge 20 px past the view's
        // right edge.
        val dx = if (right) view.width - item.right + 20f else 0f
        // Lands the card's centre 20 px below the basket's top, or 20 px above it when basket is
        // false: a centre at 500 with the top at 800 gives dy = 320.
        val dy = basketTop - (at[1] + item.height / 2f) + if (basket) 20f else -20f
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, f: Float) {
            // Every event lies on the straight line from the start, a fraction f of the way along.
            val e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + dx * f, y + dy * f, 0)
            view.dispatchTouchEvent(e)
            e.recycle()
        }
        touch(MotionEvent.ACTION_DOWN, 0f)
        // Ten moves of a tenth each, then the up at the full distance.
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, step / 10f)
        touch(MotionEvent.ACTION_UP, 1f)
        // Lets the release and the answer card run before the frame is drawn.
        idle(600)
        // Robolectric draws no frames by itself: draw one, so that a released card settles (computeScroll).
        detail.window.decorView.run { draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))) }
    }
}
