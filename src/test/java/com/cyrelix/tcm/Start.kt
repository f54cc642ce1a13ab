/*
 * Runs the app on the JVM the way its start command does and leaves a picture of the first screen
 * for a person to look at.
 */
package com.cyrelix.tcm

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer
import java.io.File
import java.time.Duration

/**
 * The app's host for the README's start command (not a test: surefire runs it only when named).
 * Robolectric plays Android: it creates App from the manifest and calls onCreate; this class starts the stand-in
 * server, launches the launcher activity the manifest names, lets the main looper run, prints which activity is
 * showing and saves a screenshot of it as target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        // The port comes from the tcm.port system property, 8080 if unset, so the address is
        // predictable, unlike the free port the tests use.
        val server = StandInServer.start(Integer.getInteger("tcm.port", 8080))
        // Both addresses are set before the first activity is built, so the screens built
        // afterwards reach this server.
        System.setProperty("tcm.server", "http://127.0.0.1:${server.port()}/")
        System.setProperty("tcm.baidu", "http://127.0.0.1:${server.port()}/baidu")
        val app = RuntimeEnvironment.getApplication()
        // !! fails the run if the manifest names no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch)
            .setup().get()
        // One second of main-looper time lets posted and delayed work due by then run before the
        // screenshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val root = activity.window.decorView
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Under NATIVE graphics mode this draw produces real pixels in the bitmap.
        root.draw(Canvas(shot))
        val file = File("target/start.png")
        // The path is relative to the working directory, and the target folder is created when
        // missing.
        file.parentFile.mkdirs()
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Showing: ${activity.javaClass.name}  (application ${app.javaClass.name}, server ${server.port()})")
        println("Screenshot: ${file.absolutePath}")
        server.stop()
    }
}
