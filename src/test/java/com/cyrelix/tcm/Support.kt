/*
 * Helpers shared by the Robolectric tests: one server per sandbox, waiting for answers that arrive
 * from other threads, signing in through the app's own Post, and clearing static state between
 * tests.
 */
package com.cyrelix.tcm

import android.os.Looper
import com.cyrelix.tcm.bean.UserBean
import com.cyrelix.tcm.manager.MusicManager
import com.cyrelix.tcm.manager.saveUser
import com.cyrelix.tcm.net.ServerPost
import com.cyrelix.tcm.net.okgo.CallBack
import com.cyrelix.tcm.net.okgo.Post
import com.cyrelix.tcm.utils.first
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * Port 0 lets the system choose a free port; by lazy starts the server only on the first read.
 */
private val started: StandInServer by lazy { StandInServer.start(0) }

/**
 * The stand-in server, started on a free port once per Robolectric sandbox (each configuration loads its own
 * classes); each use points the app's settings, which are JVM-wide, at it.
 */
val server: StandInServer
    get() = started.also {
        // Set again on every read, so a test that pointed tcm.server elsewhere gets this server
        // back just by reading server.
        System.setProperty("tcm.server", "http://127.0.0.1:${it.port()}/")
        System.setProperty("tcm.baidu", "http://127.0.0.1:${it.port()}/baidu")
    }

/** Signs a user in with a WeChat code through the app's Post and stores it as the app does (saveUser). */
fun logIn(code: String): UserBean {
    var user: UserBean? = null
    Post.post("login", ServerPost.postWxLogin, hashMapOf("login_type" to "1", "code" to code, "device_type" to "1"),
        object : CallBack<List<UserBean>>() {
            // saveUser runs before user is set, so once idleUntil sees a user it has already been
            // stored.
            override fun success(data: List<UserBean>?) = saveUser(data!!.first()).also { user = data.first() }
            // A failed login is ignored here, and idleUntil then fails the test after its timeout.
            override fun fail(error: String) {}
        })
    idleUntil { user != null }
    return user!!
}

/** Runs the main looper until [done] holds: answers from the server arrive on it from OkHttp's threads. */
fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    // Rounds of 10 ms: the default 10_000 ms allows 1,000 looper drains, with done checked after
    // each one.
    repeat((timeoutMs / 10).toInt()) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        // A real sleep, because the answers come from other threads rather than from looper time.
        Thread.sleep(10)
    }
    fail("timed out")
}

/**
 * Statics outlive Robolectric's reset between tests: screens a test left open stay subscribed to EventBus's default
 * instance, so each test gets a fresh one, and no player or debounce time is carried over.
 */
fun resetStatics() {
    // Nulling the private static defaultInstance makes the next EventBus.getDefault() build a new
    // bus with no old subscribers.
    EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    first = 0L
    MusicManager.releaseBgm()
    MusicManager.releaseComment()
}
