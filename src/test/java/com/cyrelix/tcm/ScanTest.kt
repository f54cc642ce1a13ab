/*
 * Drives the scan and photo screens under Robolectric with native graphics, a shadowed camera and
 * a local server. HostCamera takes the device camera's place: pictures come from the shared shot
 * bytes, and showQr injects preview frames by drawing a real QR code into an NV21 frame. Helpers
 * play the host's side of a session: they create and destroy surfaces, start activities from the
 * recorded intents and find overlays among the content view's children. The tests then read
 * toasts, intents, views and saved files. setUp must run first, because the CameraManager
 * singleton, the camera list and the permission would otherwise carry over between tests.
 */
package com.cyrelix.tcm

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.hardware.Camera
import android.os.Environment
import android.os.Looper
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cyrelix.tcm.activity.CompositeKt
import com.cyrelix.tcm.activity.CompositeMainKt
import com.cyrelix.tcm.activity.DirectionDetailKt
import com.cyrelix.tcm.activity.IdentityResultKt
import com.cyrelix.tcm.activity.ImgShowKt
import com.cyrelix.tcm.activity.LargeFloorActivity1
import com.cyrelix.tcm.activity.LoginManagerActivity
import com.cyrelix.tcm.activity.PartDetailKt
import com.cyrelix.tcm.activity.ShareKt
import com.cyrelix.tcm.manager.getUserInfo
import com.cyrelix.tcm.manager.userData
import com.cyrelix.tcm.net.ServerPost
import com.cyrelix.tcm.utils.put
import com.cyrelix.tcm.view.MapPointView
import com.cyrelix.tcm.view.ShareWx
import com.cyrelix.tcm.view.ToastCheckInSuccess
import com.cyrelix.tcm.view.ToastCommonInteractiveDevice
import com.cyrelix.tcm.view.ToastInteractiveDevice
import com.cyrelix.tcm.view.zxing.ScanActivity
import com.cyrelix.tcm.view.zxing.camera.CameraManager
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.QRCodeWriter
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

/** Issue 9: QR scan, device check-in, plant and sculpture photos, the sprite photo and the unreached screens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ScanTest.HostCamera::class])
class ScanTest {
    /**
     * The host's camera: a picture taken delivers [shot] as its JPEG callback's bytes; the preview callback the app
     * sets (one-shot) gets one frame; like a device's, it refuses to be set up after release.
     */
    @Implements(Camera::class)
    class HostCamera : ShadowCamera() {
        /**
         * Only the JPEG callback is fed, and it gets no camera handle; the shutter and raw
         * callbacks are ignored, so the app's picture path sees whatever bytes the test put in
         * shot.
         */
        @Implementation
        override fun takePicture(s: Camera.ShutterCallback?, r: Camera.PictureCallback?, jpeg: Camera.PictureCallback?) {
            jpeg?.onPictureTaken(shot, null)
        }

        @Implementation
        override fun setDisplayOrientation(degrees: Int) {
            // Failing after release, as a device does, makes any path that keeps using a released
            // camera throw, such as swapping between the front and back cameras.
            check(!isReleased) { "Method called after release()" }
            super.setDisplayOrientation(degrees)
        }

        @Implementation
        override fun getParameters(): Camera.Parameters {
            check(!isReleased) { "Camera is being used after Camera.release() was called" }
            return super.getParameters()
        }

        /**
         * Clearing the callback after each frame means a second showQr reaches the scanner only if
         * the app has asked for a frame again.
         */
        override fun invokePreviewCallback(data: ByteArray) {
            super.invokePreviewCallback(data)
            setOneShotPreviewCallback(null)
        }
    }

    companion object {
        /**
         * Static, so the shadow that Robolectric creates itself can read it. setUp does not reset
         * it, so each test assigns it before taking a picture.
         */
        var shot = ByteArray(0)
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server
        resetStatics()
        // CameraManager.get() keeps its camera across tests; closing it here releases one left
        // open, and runCatching absorbs any exception when there is nothing to close.
        runCatching { CameraManager.get().closeDriver() }
        // Camera 0 faces back and camera 1 faces front. The sprite test's camera switch expects id
        // 1, and photoScreensOnPhonesWithFewerCameras replaces this list.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        // Granting the camera permission up front lets the screens open the camera without asking
        // for it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // put takes the value first and the key second, as in NetworkTest. The assertions compare
        // Chinese texts, so the language preference is fixed before any screen is built.
        put("Chinese", "LANGUAGE_TAG")
        // Every media source reports a 300 ms duration and no preparation delay, so any sound the
        // screens play is ready at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) }
    }

    /** The user takes a moment before the next tap (the app ignores taps within 500 ms of a launch, by the wall clock). */
    private fun later() = Thread.sleep(510)

    private fun <T : Activity> next(cls: Class<T>): T {
        // Consumes the next recorded start, so each call moves on to the following intent; if
        // nothing was started, the test fails here.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        // Building from the recorded intent keeps its extras, and setup brings the activity to a
        // resumed, visible state.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The host creates the surface that a SurfaceView asked for. */
    private fun surfaceUp(v: SurfaceView) = Shadow.extract<ShadowSurfaceView>(v).fakeSurfaceHolder.let { h ->
        h.callbacks.toList().forEach { it.surfaceCreated(h); it.surfaceChanged(h, 0, 480, 640) }
    }

    /** The host takes the surface away: the view is hidden, or the app leaves. */
    private fun surfaceDown(v: SurfaceView) = Shadow.extract<ShadowSurfaceView>(v).fakeSurfaceHolder.let { h ->
        h.callbacks.toList().forEach { it.surfaceDestroyed(h) }
    }

    /** The camera's preview shows a QR code of [text]: one NV21 frame reaches the scanner's decode path. */
    private fun showQr(text: String) {
        later()
        val camera = CameraManager.get().getCamera()!!
        val size = camera.parameters.previewSize
        val (w, h) = size.width to size.height
        // The QR image is h by h pixels, as tall as the preview frame, and is centred horizontally
        // in the wider frame below.
        val qr = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, h, h)
        // NV21 holds w*h luminance bytes followed by w*h/2 chroma bytes. For a 640x480 preview
        // that is 307200 + 153600 = 460800 bytes, and x shifts each column by (640 - 480) / 2 =
        // 80, so the code spans columns 80 to 559. Dark modules get luminance 0 and everything
        // else gets -1 (255 unsigned); every chroma byte is -128 (128 unsigned, no colour).
        val frame = ByteArray(w * h * 3 / 2) { i ->
            val x = i % w - (w - h) / 2
            if (i >= w * h) -128 else if (x in 0 until h && qr[x, i / w]) 0 else -1
        }
        // The frame goes to the preview callback the scanner registered, and HostCamera then
        // clears that callback.
        shadowOf(camera).invokePreviewCallback(frame)
    }

    /**
     * These are the views added directly to the content frame, which is where the tests expect the
     * cards and panels to appear.
     */
    private fun Activity.overlays() = findViewById<ViewGroup>(android.R.id.content).let { c -> (0 until c.childCount).map { c.getChildAt(it) } }
    private inline fun <reified T : View> Activity.overlay() = overlays().filterIsInstance<T>().firstOrNull()
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
    /**
     * The path is relative to the working directory the tests run in.
     */
    private fun file(name: String) = File("stubs/server/files/$name").readBytes()
    private fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    private fun qrText(v: ImageView): String {
        val d = v.drawable
        // The drawable is drawn into a bitmap at its intrinsic size, so a drawable without one
        // (intrinsic size -1) cannot be read this way.
        val b = Bitmap.createBitmap(d.intrinsicWidth, d.intrinsicHeight, Bitmap.Config.ARGB_8888).also { d.setBounds(0, 0, it.width, it.height); d.draw(Canvas(it)) }
        val px = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }
        // PURE_BARCODE tells the reader that the image holds only an unrotated code, so it skips
        // the search for one.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(b.width, b.height, px))),
            mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }

    /**
     * Counts only JPEGs in Downloads/picture, meaning files whose first two bytes are FF D8, the
     * JPEG start-of-image marker, written here as the signed bytes -1 and -40.
     */
    private fun saved() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "picture")
        .listFiles().orEmpty().filter { it.readBytes().take(2) == listOf((-1).toByte(), (-40).toByte()) }

    /**
     * Builds the scanner with the given type extra and brings it to resume; the tests use type 2.
     */
    private fun scan(type: Int) = Robolectric.buildActivity(ScanActivity::class.java,
        Intent(app, ScanActivity::class.java).putExtra("type", type)).setup()

    /** The photo tabs: [tab] chosen, the camera shows, and the shutter takes [picture]. */
    private fun photo(tab: Int, picture: String) = scan(2).get().also {
        // The order matters: the tab is chosen before the surface exists, and the picture is
        // staged before the shutter. later() then lets the launch guard pass so the shutter tap
        // counts.
        it.findViewById<View>(tab).performClick()
        surfaceUp(it.binding.cameraSurface)
        shot = file(picture)
        later()
        it.binding.imgTake.performClick()
    }

    private val plants = listOf("人参", "当归", "黄芪", "枸杞", "甘草", "金银花", "菊花", "薄荷", "艾草", "蒲公英", "板蓝根", "连翘")

    /** Baidu no longer knows the token the app keeps: its answers carry an error and no result. */
    private fun <T> tokenRejected(block: () -> T): T {
        // Port 0 lets the second server take any free port, and the recognizer requests go to it
        // while block runs.
        val other = StandInServer.start(0)
        // Setting tcm.baidu to the second server's address is what reroutes the recognizer calls
        // here.
        System.setProperty("tcm.baidu", "http://127.0.0.1:${other.port()}/baidu")
        try {
            return block()
        } finally {
            System.setProperty("tcm.baidu", "http://127.0.0.1:${server.port()}/baidu")
            other.stop()
        }
    }

    /**
     * INTENT_PARAM1 carries the floor number; the tests use -1.
     */
    private fun floorMap(floor: Int) = Robolectric.buildActivity(LargeFloorActivity1::class.java,
        Intent(app, LargeFloorActivity1::class.java).putExtra("INTENT_PARAM1", floor)).setup().get()

    private fun scanFromFloor(floor: LargeFloorActivity1): ScanActivity {
        later()
        floor.binding.flScan1.performClick()
        // The preview surface is brought up right after the start so the scanner's camera opens
        // before showQr looks for it.
        return next(ScanActivity::class.java).also { surfaceUp(it.binding.previewView) }
    }

    @Test
    fun floorScanOpensExhibitOrShowsDeviceCard() {
        val floor = floorMap(-1)
        var scan = scanFromFloor(floor)
        // A plain number such as 105 is taken as an exhibit: the scanner finishes and opens
        // PartDetailKt with that text as INTENT_PARAM1.
        showQr("105")
        idleUntil { scan.isFinishing }
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(PartDetailKt::class.java.name, detail.component!!.className)
        assertEquals("105", detail.getStringExtra("INTENT_PARAM1"))

        scan = scanFromFloor(floor)
        // The right title image turns the torch on, which the flash mode check after the next
        // frame confirms.
        scan.binding.baseTitle.rightImg.performClick()
        // Text of the form 2_33 starts no new screen. Instead the scanner finishes and the device
        // card is added to the floor map behind it.
        showQr("2_33")
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, CameraManager.get().getCamera()!!.parameters.flashMode)
        idleUntil { floor.overlay<ToastCommonInteractiveDevice>() != null }
        assertTrue(scan.isFinishing)
        val card = floor.overlay<ToastCommonInteractiveDevice>()!!
        assertEquals("脉诊体验仪", text(card, R.id.tvName))
        assertEquals("10", text(card, R.id.tvScore))
    }

    /**
     * Each other text toasts the QR error and leaves the screen open; after a pause it scans again, and after a trip
     * to the plant tab, so a good code shown next is acted on.
     */
    @Test
    fun otherQrTextsToastTheQrErrorThenScanningGoesOn() {
        val scan = scan(2).get()
        surfaceUp(scan.binding.previewView)
        // Each of these is rejected: plain letters, an underscore form with a prefix other than 2,
        // one with a non-number prefix, and one with two underscores.
        for (text in listOf("abc", "3_33", "x_33", "2_3_3")) {
            ShadowToast.reset()
            showQr(text)
            idleUntil { lastToast() != null }
            // The text is used as the assertion message, so a failure names the QR text that was
            // not rejected.
            assertEquals(text, app.getString(R.string.str_qrcode_error), lastToast())
            assertFalse(scan.isFinishing)
            assertNull(shadowOf(app).nextStartedActivity)
            // Advancing the main looper by two seconds lets the pause after an error pass before
            // the next frame is shown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
        // To the plant tab and back: the preview's surface goes and comes again.
        scan.binding.tvIdentity.performClick()
        // Switching to the plant tab hides the preview, so the host destroys its surface.
        // Switching back creates it again, and the scanner must reopen its camera for showQr to
        // find one.
        surfaceDown(scan.binding.previewView)
        scan.binding.tvQr.performClick()
        surfaceUp(scan.binding.previewView)
        showQr("105")
        idleUntil { scan.isFinishing }
        assertEquals("105", shadowOf(app).nextStartedActivity.getStringExtra("INTENT_PARAM1"))
    }

    @Test
    fun deviceCheckInShowsAndAddsItsPoints() {
        val floor = floorMap(-1)
        val mc = floor.binding.mc
        // A lambda, so the map's children are searched afresh each time; the markers appear only
        // after the floor data loads.
        val marker = { (0 until mc.childCount).map { mc.getChildAt(it) }.firstOrNull { it is MapPointView && text(it, R.id.tvPartName) == "脉诊体验仪" } }
        idleUntil { marker() != null }
        marker()!!.performClick()
        val device = floor.overlay<ToastInteractiveDevice>()!!
        // Without a logged-in user, the scan button leads to LoginManagerActivity instead of the
        // scanner.
        device.findViewById<View>(R.id.llScan).performClick()
        assertEquals(LoginManagerActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // logIn returns the logged-in user, whose points are the base that the check-in is
        // measured against.
        var points = logIn("scan").user_integral
        later()
        // With a user logged in, the same button removes the device card and starts ScanActivity.
        device.findViewById<View>(R.id.llScan).performClick()
        assertNull(floor.overlay<ToastInteractiveDevice>())
        val scan = next(ScanActivity::class.java)
        surfaceUp(scan.binding.previewView)
        showQr("2_33")
        idleUntil { floor.overlay<ToastCheckInSuccess>() != null }
        assertTrue(scan.isFinishing)
        val card = floor.overlay<ToastCheckInSuccess>()!!
        assertEquals("脉诊体验仪", text(card, R.id.tvName))
        assertEquals("10", text(card, R.id.tvScore))
        val before = points
        // getUserInfo refreshes userData from the server, and the callback records the new total;
        // for example, a total of 0 before becomes 10.
        getUserInfo { points = userData.user_integral }
        idleUntil { points != before }
        assertEquals(before + 10, points)
    }

    @Test
    fun plantPhotoShowsItsFirstResultOrToasts() {
        // tv_identity is the plant tab, and herb.png is the picture the shutter returns.
        val scan = photo(R.id.tv_identity, "herb.png")
        idleUntil { scan.isFinishing }
        val result = next(IdentityResultKt::class.java)
        assertTrue(result.binding.tvName.text.toString() in plants)
        // The score text reads like 87%可能性. The regex takes the digits, and the range 50..99 rules
        // out both a zero and a full score.
        val likelihood = Regex("(\\d+)%可能性").matchEntire(result.binding.tvScore.text)!!.groupValues[1].toInt()
        assertTrue("the first result has the best score", likelihood in 50..99)
        result.binding.tvDownload.performClick()
        idleUntil { lastToast() == "图片已保存" }
        assertEquals(1, saved().size)
        // A picture that can't be written (here a file stands where its folder goes) is not said to be saved.
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "picture")
        // deleteRecursively also returns true when nothing was there, so createNewFile then puts a
        // plain file where the folder belongs.
        folder.deleteRecursively() && folder.createNewFile()
        ShadowToast.reset()
        result.binding.tvDownload.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // No toast at all: a failed write shows neither the saved message nor any other.
        assertNull(lastToast())
        // Removing the plain file leaves the path free for later saves.
        folder.delete()

        // With the token refused, the app toasts its recognition error and stays on the scanner.
        val none = tokenRejected { photo(R.id.tv_identity, "herb.png").also { idleUntil { lastToast() == "识别异常" } } }
        assertFalse(none.isFinishing)
    }

    @Test
    fun sculpturePhotoOpensItsExhibitOrToasts() {
        val scan = photo(R.id.tv_sculpture_recognition, "device.png")
        idleUntil { scan.isFinishing }
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(PartDetailKt::class.java.name, detail.component!!.className)
        // The sculpture result maps to one of these exhibit ids, which is passed on as
        // INTENT_PARAM1.
        assertTrue(detail.getStringExtra("INTENT_PARAM1") in listOf("101", "286", "301"))

        // With the token refused, the app shows the sculpture error toast and starts no detail
        // screen.
        val none = tokenRejected { photo(R.id.tv_sculpture_recognition, "device.png").also { idleUntil { lastToast() == "识别异常，未找到对应雕塑" } } }
        assertFalse(none.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun spritePhotoMakesAShareCardAndSavesIt() {
        val main = Robolectric.buildActivity(CompositeMainKt::class.java).setup().get()
        // relTake on the main screen finishes it and starts CompositeKt.
        main.binding.relTake.performClick()
        assertTrue(main.isFinishing)
        val b = next(CompositeKt::class.java).binding
        surfaceUp(b.surface)
        // The third sprite in the list puts icon_emj3_2 on myImg, and equal constantState shows
        // the same resource was used.
        b.recElf.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.img_elf).performClick()
        assertSame(app.getDrawable(R.mipmap.icon_emj3_2)!!.constantState, b.myImg.drawable.constantState)
        val sprite = b.myImg
        // left() renders the sprite and returns the first column that holds a pixel with non-zero
        // alpha.
        fun left() = Bitmap.createBitmap(sprite.width, sprite.height, Bitmap.Config.ARGB_8888).also { sprite.draw(Canvas(it)) }
            .let { bm -> (0 until bm.width).first { x -> (0 until bm.height).any { y -> bm.getPixel(x, y) ushr 24 != 0 } } }
        val before = left()
        // A drag from the centre: down at x, then move and up 60 pixels to the right, so a
        // leftmost opaque column at 12 would move to 72.
        for ((action, dx) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 60f))
            sprite.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, sprite.width / 2f + dx, sprite.height / 2f, 0))
        assertEquals(before + 60, left())
        shot = file("exhibit1.png")
        // The shutter returns exhibit1.png, which becomes relTake's background as a
        // BitmapDrawable.
        b.imgTake.performClick()
        assertTrue(b.relTake.background is BitmapDrawable)
        b.ivToShare.performClick()
        // One second of looper time lets the share panel appear with its photo and QR image filled
        // in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, b.relShare.visibility)
        assertNotNull(b.ivPhoto.drawable)
        assertEquals("植博馆", qrText(b.ivQr))
        b.tvDownload.performClick()
        idleUntil { lastToast() == "图片已保存" }
        assertEquals(1, saved().size)
        // Sharing: 取消 takes the panel away; a friend share hands the captured card to WeChat. The host has WeChat,
        // signed as the SDK checks.
        val weChat = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature(weChat.apply { isAccessible = true }.get(null) as String))
        })
        // The binding's root context is the CompositeKt activity, whose content frame holds the
        // share panel.
        val composite = b.root.context as Activity
        b.tvWx.performClick()
        composite.overlay<ShareWx>()!!.findViewById<View>(R.id.tvCancel).performClick()
        assertNull(composite.overlay<ShareWx>())
        b.tvWx.performClick()
        composite.overlay<ShareWx>()!!.findViewById<View>(R.id.tvShareFriend).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)) // the panel goes before the capture
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val toWeChat = shadowOf(app).nextStartedActivity
        assertEquals("com.tencent.mm", toWeChat.component!!.packageName)
        // Req is rebuilt from the intent's extras. A friend share uses WXSceneSession, and the
        // sent image has relShoot's size, which shows the whole card was captured.
        val req = SendMessageToWX.Req(toWeChat.extras)
        val sent = (req.message.mediaObject as WXImageObject).imageData.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(SendMessageToWX.Req.WXSceneSession to (b.relShoot.width to b.relShoot.height), req.scene to (sent.width to sent.height))

        b.tvReturn.performClick()
        // Returning removes the photo background and goes back to the live camera.
        assertNull(b.relTake.background)
        // flChange switches to the front camera, which setUp registered as id 1.
        b.flChange.performClick()
        assertEquals(1, ShadowCamera.getLastOpenedCameraId())
        surfaceDown(b.surface) // the app leaves and comes back: the chosen front camera opens again
        surfaceUp(b.surface)
        assertEquals(1, ShadowCamera.getLastOpenedCameraId())
    }

    @Test
    fun unreachedScreensOpenFromIntentsWithTheirExtras() {
        // Int values are put as Int and every other value is cast to String, so only those two
        // types may be passed.
        fun <T : Activity> open(cls: Class<T>, vararg extras: Pair<String, Any>) = Robolectric.buildActivity(cls,
            Intent(app, cls).apply { extras.forEach { (k, v) -> if (v is Int) putExtra(k, v) else putExtra(k, v as String) } }).setup().get()

        // direct is passed as a String, 2 here; an unknown value such as 9 gives an empty grid.
        val west = open(DirectionDetailKt::class.java, "direct" to "2")
        assertEquals("西北", text(west.binding.baseTitle, R.id.tv_title))
        assertTrue(west.binding.tvDes.text.startsWith("西北地区"))
        assertEquals(4, west.binding.recGrid.adapter!!.itemCount)
        val plant = west.binding.recGrid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_name)
        assertEquals("甘草", plant.text.toString())
        // Index 1 of compoundDrawables is the top drawable, the plant's picture above its name.
        assertNotNull(plant.compoundDrawables[1])
        assertEquals(0, open(DirectionDetailKt::class.java, "direct" to "9").binding.recGrid.adapter!!.itemCount)

        // from decides the tip: PlantDetailActivity hides tvTip and DirectionDetailKt shows it,
        // while des fills tvTip1.
        val share = open(ShareKt::class.java, "name" to "direction1", "from" to "PlantDetailActivity", "des" to "道地药材")
        assertEquals("道地药材", share.binding.tvTip1.text.toString())
        assertEquals(View.GONE, share.binding.tvTip.visibility)
        assertNotNull(share.binding.imgPic.drawable)
        assertEquals("https://www.gov.cn/", qrText(share.binding.imgQr))
        assertEquals(View.VISIBLE, open(ShareKt::class.java, "name" to "direction1", "from" to "DirectionDetailKt").binding.tvTip.visibility)

        // Three server file URLs joined by commas make up the imgs extra.
        val urls = listOf("herb.png", "exhibit1.png", "exhibit2.png").joinToString(",") { "${ServerPost.HOST}files/$it" }
        val pager = open(ImgShowKt::class.java, "imgs" to urls, "position" to 1).binding
        // position 1 opens the second page, and the counter is one-based: it reads 2/3 here and
        // 3/3 after moving to index 2.
        assertEquals("2/3", pager.tvCount.text.toString())
        assertEquals(1, pager.viewPager.currentItem)
        // Waits until every page the pager has created has loaded its image from the server.
        idleUntil { (0 until pager.viewPager.childCount).all { (pager.viewPager.getChildAt(it) as ImageView).drawable != null } }
        pager.viewPager.currentItem = 2
        assertEquals("3/3", pager.tvCount.text.toString())
    }

    /**
     * Phones with fewer cameras: without one, the photo tab's surface comes and goes; with one, the sprite photo's
     * switch reopens it and the next photo is taken as before.
     */
    @Test
    fun photoScreensOnPhonesWithFewerCameras() {
        // No cameras at all: the photo tab's surface is created and destroyed with nothing to
        // open, and the test passes only if neither step throws.
        ShadowCamera.clearCameraInfo()
        val scan = scan(2).get()
        scan.findViewById<View>(R.id.tv_identity).performClick()
        surfaceUp(scan.binding.cameraSurface)
        surfaceDown(scan.binding.cameraSurface)

        // Only one back camera is registered, so flChange has no other camera to switch to.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        Robolectric.buildActivity(CompositeMainKt::class.java).setup().get().binding.relTake.performClick()
        val b = next(CompositeKt::class.java).binding
        surfaceUp(b.surface)
        // A white 8x8 PNG with a red pixel at (0, 0), so a mirrored copy would put the red pixel
        // at (7, 0).
        shot = ByteArrayOutputStream().also { // a picture whose mirror image differs
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE); setPixel(0, 0, Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        b.imgTake.performClick()
        val before = (b.relTake.background as BitmapDrawable).bitmap
        b.tvReturn.performClick()
        b.flChange.performClick()
        b.imgTake.performClick()
        // sameAs compares size, config and every pixel, so a mirrored photo would fail this check.
        assertTrue("the same camera's photo, not mirrored", (b.relTake.background as BitmapDrawable).bitmap.sameAs(before))
    }
}
