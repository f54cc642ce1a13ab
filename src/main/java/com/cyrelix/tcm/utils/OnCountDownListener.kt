/*
 * Callbacks for a countdown: one on finishing, one receiving a countdown time.
 */
package com.cyrelix.tcm.utils

interface OnCountDownListener {
    fun onFinish()
    fun on1s(countdownTime: Long)
}
