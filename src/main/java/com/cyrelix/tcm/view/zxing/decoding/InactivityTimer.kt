/*
 * Keeps one pending task on a single daemon scheduler that finishes the activity on its UI thread
 * once the delay passes with no call to onActivity. Each onActivity cancels the pending task and
 * schedules a fresh one, so the deadline is always measured from the latest call; construction
 * makes the first call. shutdown cancels the task and stops the scheduler, after which onActivity
 * schedules nothing.
 */
package com.cyrelix.tcm.view.zxing.decoding

import android.app.Activity
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Closes the activity after INACTIVITY_DELAY_SECONDS without onActivity(), so an idle scanner
 * doesn't keep the camera running.
 */
class InactivityTimer(private val activity: Activity) {

    /**
     * A daemon thread, so a pending timeout does not hold up JVM exit.
     */
    private val executor = Executors.newSingleThreadScheduledExecutor { r ->
        Thread(r, "InactivityTimer").apply { isDaemon = true }
    }
    private var pending: ScheduledFuture<*>? = null

    init {
        onActivity()
    }

    /**
     * Synchronized with shutdown, so a reschedule cannot land between cancelling and shutting the
     * executor down.
     */
    @Synchronized
    fun onActivity() {
        cancel()
        if (!executor.isShutdown) {
            pending = executor.schedule({ activity.runOnUiThread { activity.finish() } },
                INACTIVITY_DELAY_SECONDS, TimeUnit.SECONDS)
        }
    }

    @Synchronized
    fun shutdown() {
        cancel()
        executor.shutdownNow()
    }

    private fun cancel() {
        // cancel(true) also interrupts the task if it is already running.
        pending?.cancel(true)
        pending = null
    }

    companion object {
        /**
         * 300 seconds, that is five minutes.
         */
        private const val INACTIVITY_DELAY_SECONDS = 5 * 60L
    }
}
