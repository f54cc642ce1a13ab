/*
 * Listens to the accelerometer and calls a single registered listener whenever any axis exceeds a
 * fixed threshold, and offers a one-second vibration. init fetches the vibrator and registers the
 * sensor only when no sensor manager is held, while cancel unregisters it and clears both services
 * so a later init registers again. The listener set with setListener stays in place after cancel.
 */
package com.cyrelix.tcm.manager

import android.app.Service
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Vibrator

object ShakeManager : SensorEventListener {

    private var mVibrator: Vibrator? = null

    private var accSensorManager: SensorManager? = null

    private var accSensor: Sensor? = null

    private var mContext: Context? = null

    /**
     * Compared per axis in m/s²: at rest gravity puts about 9.8 on one axis, below 15, while a
     * sharp shake reading 16 on x fires shake.
     */
    private var threshold = 15f

    private var mListener: OnSensorListener? = null

    fun init(context: Context): ShakeManager {
        mContext = context
        if (mVibrator == null) {
            mVibrator = context.getSystemService(Service.VIBRATOR_SERVICE) as Vibrator
        }
        if (accSensorManager == null) {
            accSensorManager = context.getSystemService(Service.SENSOR_SERVICE) as SensorManager
            accSensorManager?.let {
                accSensor = it.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                it.registerListener(this, accSensor, SensorManager.SENSOR_DELAY_NORMAL)
            }
        }
        return this
    }

    fun vibrate() {
        // Pattern: wait 0 ms, then vibrate 1000 ms; -1 means the pattern doesn't repeat.
        mVibrator?.vibrate(longArrayOf(0, 1000), -1)
    }

    fun cancel() {
        mVibrator?.cancel()
        mVibrator = null
        if (accSensorManager != null) {
            accSensorManager?.unregisterListener(this, accSensor)
        }
        accSensorManager = null
        accSensor = null
    }

    override fun onSensorChanged(event: SensorEvent?) {
        var x = 0f
        var y = 0f
        var z = 0f

        event?.let {
            x = it.values[0]
            y = it.values[1]
            z = it.values[2]
        }

        // Each event over the threshold calls shake, so one shake can fire it several times; a
        // null event leaves all axes at 0 and fires nothing.
        if (Math.abs(x) > threshold || Math.abs(y) > threshold || Math.abs(z) > threshold) {
            mListener?.let {
                it.shake()
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    fun setListener(listener: OnSensorListener) {
        this.mListener = listener
    }

    interface OnSensorListener {
        fun shake()
    }

}
