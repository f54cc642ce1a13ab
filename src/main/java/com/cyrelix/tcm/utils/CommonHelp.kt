/*
 * Most helpers reach resources, preferences and toasts through the Application that initCommonHelp
 * stores, so that call must come first; it also initialises OkGo for the network code. State that
 * lives across calls sits in top-level properties: the shared gson, the first timestamp, and the
 * countDowns map, whose entries post themselves to the main looper until they finish or are
 * released. The bitmap helpers work as a chain: a view is copied or drawn into a bitmap, which is
 * then saved, added to the gallery with refreshGallery, or shared through sendWx.
 */
package com.cyrelix.tcm.utils

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.PixelCopy
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.github.dfqin.grantor.PermissionListener
import com.github.dfqin.grantor.PermissionsUtil
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lzy.okgo.OkGo
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// App-wide helpers. Where a helper is called both as an extension and with the receiver as first
// argument, one of the two carries a @JvmName so both fit in this one file.
// Helpers without a Context use the application kept by initCommonHelp.

private const val TAG = "tcm"

/**
 * Any helper that reads this before initCommonHelp has run throws, as an unassigned lateinit
 * property does.
 */
private lateinit var application: Application

/**
 * Must run before any other helper here and before any request, because Post and DownLoad go
 * through the OkGo instance set up here.
 */
fun initCommonHelp(app: Application) {
    application = app
    OkGo.getInstance().init(app)
}

/**
 * One Gson is reused everywhere; a Gson instance can serve many calls and threads.
 */
val gson = Gson()

/**
 * Time of the last accepted navigation, shared by every 500 ms double-tap guard.
 */
var first = 0L

// ---------------------------------------------------------------- preferences

private val prefs get() = application.getSharedPreferences("${application.packageName}_preferences", Context.MODE_PRIVATE)

/**
 * Reads key with the type of default (Boolean, Int or String).
 */
@Suppress("UNCHECKED_CAST")
fun <T> findPreference(key: String, default: T): T = with(prefs) {
    // The branch follows the runtime type of default: findPreference("k", 0) reads an Int,
    // findPreference("k", "") a String, and a null default reads a String.
    when (default) {
        is Boolean -> getBoolean(key, default)
        is Int -> getInt(key, default)
        else -> getString(key, default as String?)
    } as T
}

/**
 * Value first, key second. A null value removes the key.
 */
fun <T> put(value: T, key: String) {
    // Every type other than Boolean and Int is stored as its toString(), so a Long 5 becomes "5"
    // and must be read back with a String default. The closing apply() writes to disk in the
    // background, while the new value can be read at once.
    prefs.edit().apply {
        when (value) {
            null -> remove(key)
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            else -> putString(key, value.toString())
        }
    }.apply()
}

// ---------------------------------------------------------------- log and toasts

fun p(msg: String) {
    // All debug output shares one tag, so a single logcat filter shows it.
    Log.d(TAG, msg)
}

@JvmName("pExt")
fun String.p() = p(this)

fun t(msg: String) {
    // The application context lets any screen show a toast; the call must still come from a thread
    // with a Looper, normally the main one.
    Toast.makeText(application, msg, Toast.LENGTH_SHORT).show()
}

/**
 * Shows the error of a failed request.
 */
fun td(msg: String) {
    // Logs first so the message stays in logcat after the short toast has gone.
    p(msg)
    t(msg)
}

@JvmName("tdExt")
fun String.td() = td(this)

// ---------------------------------------------------------------- screen

fun dip2px(dp: Float): Int = (dp * application.resources.displayMetrics.density + 0.5f).toInt()

/**
 * The + 0.5f rounds to nearest before toInt() truncates: 100 px at density 3 is 33.8, giving 33.
 * dip2px works the same way the other direction: 10 dp at density 2.75 gives 28.
 */
fun Int.px2dip(): Int = (this / application.resources.displayMetrics.density + 0.5f).toInt()

/**
 * [width, height] of the screen in px.
 */
fun getScreenArray(): IntArray = application.resources.displayMetrics.let { intArrayOf(it.widthPixels, it.heightPixels) }

/**
 * The metrics are read on every access, so the values follow rotation.
 */
@get:JvmName("screenArrayValue")
val screenArray: IntArray
    get() = getScreenArray()

val getStatusBarHeight: Int
    get() {
        // Looks up the platform's own status_bar_height dimension by name. When that resource is
        // absent the id is 0 and the height is 0.
        val id = application.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) application.resources.getDimensionPixelSize(id) else 0
    }

// ---------------------------------------------------------------- views

fun View.vClick(action: () -> Unit) {
    // A view keeps only one click listener, so a second vClick on the same view replaces the
    // first.
    setOnClickListener { action() }
}

@JvmName("vClickFn")
fun vClick(view: View, action: () -> Unit) = view.vClick(action)

fun View.show() {
    visibility = View.VISIBLE
}

@JvmName("showFn")
fun show(view: View) = view.show()

fun View.gone() {
    // GONE frees the view's space in the layout, whereas hide() uses INVISIBLE, which keeps it.
    visibility = View.GONE
}

@JvmName("goneFn")
fun gone(view: View) = view.gone()

fun View.hide() {
    visibility = View.INVISIBLE
}

// ---------------------------------------------------------------- animations

/**
 * Starts anim; repeat makes it run again and again at an even pace.
 */
private fun start(
    anim: ObjectAnimator,
    duration: Long,
    repeat: Boolean = false,
    listener: Animator.AnimatorListener? = null
): ObjectAnimator = anim.apply {
    this.duration = duration
    // A repeating animation runs until the returned animator is cancelled. It moves at an even
    // pace, so rotate(0f, 360f, d, true) joins each lap without slowing at the ends. A one-time
    // animation keeps the animator's default easing.
    if (repeat) {
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
    }
    // Added before start() so the listener also receives onAnimationStart.
    listener?.let { addListener(it) }
    start()
}

fun View.alpha(startAlpha: Float, endAlpha: Float, duration: Long, listener: Animator.AnimatorListener? = null) =
    start(ObjectAnimator.ofFloat(this, View.ALPHA, startAlpha, endAlpha), duration, listener = listener)

fun alpha(view: View, startAlpha: Float, endAlpha: Float, duration: Long) =
    view.alpha(startAlpha, endAlpha, duration)

fun View.alpha021(duration: Long) = alpha(0f, 1f, duration)

/**
 * Moves along Y from `from` to `to`.
 */
fun View.bt(from: Float, to: Float, duration: Long) =
    start(ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, from, to), duration)

@JvmName("btFn")
fun bt(view: View, from: Float, to: Float, duration: Long) = view.bt(from, to, duration)

/**
 * Moves along X from `from` to `to`.
 */
fun View.lr(from: Float, to: Float, duration: Long) =
    start(ObjectAnimator.ofFloat(this, View.TRANSLATION_X, from, to), duration)

/**
 * Moves along X through values.
 */
fun View.lr(duration: Long, repeat: Boolean, vararg values: Float) =
    start(ObjectAnimator.ofFloat(this, View.TRANSLATION_X, *values), duration, repeat)

/**
 * values are keyframes: 0f, 20f, -20f, 0f shakes the view sideways and ends it back in place.
 */
@JvmName("lrFn")
fun lr(view: View, duration: Long, repeat: Boolean, vararg values: Float) = view.lr(duration, repeat, *values)

fun View.rotate(from: Float, to: Float, duration: Long, repeat: Boolean) =
    start(ObjectAnimator.ofFloat(this, View.ROTATION, from, to), duration, repeat)

@JvmName("rotateFn")
fun rotate(view: View, from: Float, to: Float, duration: Long, repeat: Boolean) =
    view.rotate(from, to, duration, repeat)

/**
 * Both axes get the same keyframes, so the view keeps its proportions while scaling around its
 * pivot, which is its centre unless changed.
 */
private fun scaleAnim(view: View, vararg values: Float) = ObjectAnimator.ofPropertyValuesHolder(
    view,
    PropertyValuesHolder.ofFloat(View.SCALE_X, *values),
    PropertyValuesHolder.ofFloat(View.SCALE_Y, *values)
)

fun View.scale(from: Float, to: Float, duration: Long) = start(scaleAnim(this, from, to), duration)

@JvmName("scaleFn")
fun scale(view: View, from: Float, to: Float, duration: Long) = view.scale(from, to, duration)

/**
 * Unlike scale(from, to), this form takes keyframes and can repeat, for example 1f, 1.1f, 1f as an
 * endless pulse.
 */
fun scale(view: View, duration: Long, repeat: Boolean, vararg values: Float) =
    start(scaleAnim(view, *values), duration, repeat)

/**
 * Moves through the X and Y values together.
 */
fun View.tran(duration: Long, repeat: Boolean, xValues: FloatArray, yValues: FloatArray) = start(
    ObjectAnimator.ofPropertyValuesHolder(
        this,
        PropertyValuesHolder.ofFloat(View.TRANSLATION_X, *xValues),
        PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, *yValues)
    ), duration, repeat
)

// ---------------------------------------------------------------- bitmaps

/**
 * Draws the view into a new bitmap; null while the view has no size.
 */
fun View.loadBitmapFromView(): Bitmap? {
    // createBitmap throws for a zero size, so a view that has not been laid out yet gets null
    // instead.
    if (width <= 0 || height <= 0) return null
    // View.draw paints the view and its children as they are now, without anything the window
    // draws over them.
    return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }
}

@JvmName("loadBitmapFromViewFn")
fun loadBitmapFromView(view: View): Bitmap? = view.loadBitmapFromView()

/**
 * Unwraps ContextWrapper layers until an Activity appears; any other context, such as the
 * Application, gives null.
 */
private fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * Copies the window pixels under the view (API 26+) and hands them to callback on the main
 * thread, null when the copy fails. Without a window the view is drawn instead.
 */
fun View.captureViewWithPixelCopy(callback: (Bitmap?) -> Unit) {
    val window = context.findActivity()?.window
    // The view is drawn instead when the API is below 26, the context has no Activity window, or
    // the view has no size. In those cases callback runs before this function returns, whereas the
    // PixelCopy path calls it later on the main thread.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && window != null && width > 0 && height > 0) {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val location = IntArray(2)
        getLocationInWindow(location)
        // PixelCopy takes a rectangle in window coordinates, so a 300 × 100 view at (40, 200)
        // copies Rect(40, 200, 340, 300).
        val rect = Rect(location[0], location[1], location[0] + width, location[1] + height)
        try {
            PixelCopy.request(window, rect, bitmap, { result ->
                callback(if (result == PixelCopy.SUCCESS) bitmap else null)
            }, Handler(Looper.getMainLooper()))
            // Returning here keeps the fallback below from calling callback a second time.
            return
        } catch (e: IllegalArgumentException) {
            // The window has no surface yet: drawn below instead.
            p("PixelCopy $e")
        }
    }
    callback(loadBitmapFromView())
}

@JvmName("captureViewWithPixelCopyFn")
fun captureViewWithPixelCopy(view: View, callback: (Bitmap?) -> Unit) = view.captureViewWithPixelCopy(callback)

/**
 * Writes a JPEG named fileName into dirPath, creating the folder; false when it could not be written.
 */
fun Bitmap.save(dirPath: String, fileName: String): Boolean {
    val dir = File(dirPath)
    // The result of mkdirs is not checked: a folder that could not be made shows up as the
    // IOException below and gives false.
    dir.mkdirs()
    return try {
        // An existing file of that name is replaced. use closes the stream even when compress
        // throws, and compress's own result becomes the return value. JPEG keeps no alpha.
        FileOutputStream(File(dir, fileName)).use { compress(Bitmap.CompressFormat.JPEG, 100, it) }
    } catch (e: IOException) {
        p("save $e")
        false
    }
}

@JvmName("saveFn")
fun save(bitmap: Bitmap, dirPath: String, fileName: String) = bitmap.save(dirPath, fileName)

/**
 * Lets the media scanner add the file to the gallery.
 */
fun refreshGallery(path: String) {
    // Registers the file with the media store so gallery apps list it. No callback is passed, so
    // completion is not reported.
    MediaScannerConnection.scanFile(application, arrayOf(path), null, null)
}

fun createQr(content: String, width: Int, height: Int): Bitmap? = try {
    // UTF-8 lets the content hold non-ASCII text, and MARGIN 1 keeps a one-module quiet zone
    // around the code.
    val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
    val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
    // The matrix can come out larger than the requested size when that size is too small for the
    // code, so the bitmap takes the matrix's own width and height.
    val w = matrix.width
    // Pixels are stored row by row: with w = 200, index 450 is column 450 % 200 = 50 of row 450 /
    // 200 = 2.
    val pixels = IntArray(w * matrix.height) { if (matrix[it % w, it / w]) Color.BLACK else Color.WHITE }
    Bitmap.createBitmap(pixels, w, matrix.height, Bitmap.Config.ARGB_8888)
} catch (e: WriterException) {
    p("createQr $e")
    null
}

/**
 * A strongly blurred, downscaled copy: an eighth of the size, three box blurs of radius 3.
 */
fun superBlur(context: Context, bitmap: Bitmap): Bitmap {
    // coerceAtLeast(1) keeps tiny sources valid: 1080 × 1920 becomes 135 × 240, and 5 × 5 becomes
    // 1 × 1.
    val w = (bitmap.width / 8).coerceAtLeast(1)
    val h = (bitmap.height / 8).coerceAtLeast(1)
    val pixels = IntArray(w * h)
    // At an eighth of the size, each radius-3 pass spans about 56 source pixels for a sixty-fourth
    // of the work.
    Bitmap.createScaledBitmap(bitmap, w, h, true).getPixels(pixels, 0, w, 0, 0, w, h)
    val tmp = IntArray(pixels.size)
    // Each round blurs rows from pixels into tmp, then columns from tmp back into pixels, so the
    // result always ends in pixels. Three box passes come close to a Gaussian blur.
    repeat(3) {
        boxBlur(pixels, tmp, w, h, 1, w, 3)
        boxBlur(tmp, pixels, h, w, w, 1, 3)
    }
    return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
}

/**
 * Averages every pixel over radius r along `lines` runs of `len` pixels, `step` apart inside a
 * run and `next` apart between runs (rows: 1, w; columns: w, 1).
 */
private fun boxBlur(src: IntArray, dst: IntArray, len: Int, lines: Int, step: Int, next: Int, r: Int) {
    for (line in 0 until lines) {
        // For rows, base is the first pixel of row line (line × w); for columns, it is pixel line
        // of the first row.
        val base = line * next
        for (i in 0 until len) {
            var a = 0
            var red = 0
            var green = 0
            var blue = 0
            for (k in -r..r) {
                // Positions outside the run are clamped to its ends, so at i = 0 with r = 3 the
                // edge pixel counts four times out of seven.
                val c = src[base + (i + k).coerceIn(0, len - 1) * step]
                // ushr keeps the alpha byte unsigned; shr would turn an opaque pixel's 255 into
                // -1.
                a += c ushr 24
                red += (c shr 16) and 0xff
                green += (c shr 8) and 0xff
                blue += c and 0xff
            }
            // A sum is at most 7 × 255, so nothing overflows, and integer division truncates: a
            // channel sum of 703 gives 100.
            val n = 2 * r + 1
            dst[base + i * step] = Color.argb(a / n, red / n, green / n, blue / n)
        }
    }
}

fun getPublicImg(name: String): Int = application.resources.let {
    // getIdentifier returns 0 for an unknown name, so a mipmap is preferred over a drawable, and 0
    // means neither exists.
    it.getIdentifier(name, "mipmap", application.packageName).takeIf { id -> id != 0 }
        ?: it.getIdentifier(name, "drawable", application.packageName)
}

/**
 * decodeResource gives null when the resource is not a decodable image, such as a vector drawable.
 */
fun localRes2Bitmap(resId: Int): Bitmap? = BitmapFactory.decodeResource(application.resources, resId)

// ---------------------------------------------------------------- lists, dialogs, images, assets

/**
 * 0 horizontal, 1 vertical.
 */
fun RecyclerView.initRV(orientation: Int) {
    layoutManager = LinearLayoutManager(context, orientation, false)
}

fun RecyclerView.initGV(spanCount: Int) {
    layoutManager = GridLayoutManager(context, spanCount)
}

@JvmName("initGVFn")
fun initGV(rv: RecyclerView, spanCount: Int) = rv.initGV(spanCount)

/**
 * The dialog is created with layoutId as its content, so its views can be looked up before
 * show().
 */
fun initCustomDialog(layoutId: Int, activity: Activity): AlertDialog = AlertDialog.Builder(activity).create().apply {
    // AlertDialog installs its own layout when it is created, so create() runs first and
    // setContentView then replaces that layout. In the reverse order the custom content would be
    // overwritten.
    create()
    setContentView(layoutId)
    // The transparent window background lets the layout's own shape show without the default
    // dialog frame.
    window?.setBackgroundDrawableResource(android.R.color.transparent)
}

private fun load(url: String, iv: ImageView) {
    // Glide.with(iv) ties the request to the lifecycle of the view's screen, and starting a new
    // load into the same ImageView cancels the earlier one.
    Glide.with(iv).load(url).into(iv)
}

/**
 * Loads a URL or a local file path into iv.
 */
fun String.setNetUrl(iv: ImageView) = load(this, iv)

@JvmName("setNetUrlFn")
fun setNetUrl(url: String, iv: ImageView) = load(url, iv)

fun String.setNetHead(iv: ImageView) = load(this, iv)

@JvmName("setNetHeadFn")
fun setNetHead(url: String, iv: ImageView) = load(url, iv)

fun getBitmapByGlide(context: Context, url: String, callback: (Bitmap) -> Unit) {
    // The bitmap arrives on the main thread. Nothing is called when the load fails, because only
    // onResourceReady forwards anything.
    Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            callback(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    })
}

/**
 * Reads the whole asset as UTF-8 text; open throws an IOException for a missing path.
 */
fun readAssetsText(path: String): String = application.assets.open(path).bufferedReader().use { it.readText() }

// ---------------------------------------------------------------- WeChat

const val SESSION = SendMessageToWX.Req.WXSceneSession
/**
 * SESSION sends to a chat and TIMELINE posts to the user's timeline; either one goes into initWx's
 * scene.
 */
const val TIMELINE = SendMessageToWX.Req.WXSceneTimeline

/**
 * Shares an image to the WeChat scene.
 */
fun initWx(context: Context, appId: String, bitmap: Bitmap, scene: Int) {
    // The shared image also serves as its own thumbnail source, scaled down in sendWx.
    sendWx(context, appId, WXMediaMessage(WXImageObject(bitmap)), bitmap, scene)
}

/**
 * Shares a web page with a thumbnail to the WeChat scene.
 */
fun initWx(
    context: Context,
    appId: String,
    webpageUrl: String,
    thumb: Bitmap,
    title: String?,
    description: String,
    scene: Int
) {
    val message = WXMediaMessage(WXWebpageObject(webpageUrl)).apply {
        this.title = title
        this.description = description
    }
    sendWx(context, appId, message, thumb, scene)
}

private fun sendWx(context: Context, appId: String, message: WXMediaMessage, thumb: Bitmap, scene: Int) {
    // WeChat limits the thumbnail to 32 KB: at most 150 px on the long side.
    val ratio = 150f / maxOf(thumb.width, thumb.height, 1)
    // The long side is scaled to exactly 150 px, up or down: 600 × 400 becomes 150 × 100, and 100
    // × 50 becomes 150 × 75. The 1 in maxOf avoids dividing by zero for an empty bitmap.
    val small = Bitmap.createScaledBitmap(
        thumb,
        (thumb.width * ratio).toInt().coerceAtLeast(1),
        (thumb.height * ratio).toInt().coerceAtLeast(1),
        true
    )
    message.thumbData = ByteArrayOutputStream().also { small.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        .toByteArray()
    val req = SendMessageToWX.Req().apply {
        // The media type followed by the current time in milliseconds, so requests sent in
        // different milliseconds get distinct transactions.
        transaction = "${message.mediaObject.type()}${System.currentTimeMillis()}"
        this.message = message
        this.scene = scene
    }
    // A fresh API object is created and registered with appId on every share, so nothing has to be
    // prepared beforehand.
    WXAPIFactory.createWXAPI(context, appId, true).apply { registerApp(appId) }.sendReq(req)
}

// ---------------------------------------------------------------- count-downs

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * Holds running count-downs by key. An entry leaves the map when it finishes or is released, so
 * countDownPause finds only live ones.
 */
private val countDowns = HashMap<String, CountDown>()

/**
 * Ticks once a second on the main looper: on1s with the seconds left (down to 0), then onFinish.
 */
private class CountDown(val key: String, var left: Long, val listener: OnCountDownListener) : Runnable {
    // The uptime at which the next tick is due; countDownPause reads it to learn how much of the
    // current second was left.
    var due = 0L

    /**
     * Milliseconds to the next tick while paused, else -1.
     */
    var pausedFor = -1L

    // postAtTime counts in uptime, so time spent in deep sleep does not count toward a tick.
    fun schedule(delay: Long) {
        due = SystemClock.uptimeMillis() + delay
        mainHandler.postAtTime(this, due)
    }

    override fun run() {
        // countDown(k, 3, l) ticks after 1, 2 and 3 s with on1s(2), on1s(1) and on1s(0), and
        // onFinish follows the 0 in the same run. A count of 0 skips on1s and finishes after 1 s.
        left--
        if (left >= 0) listener.on1s(left)
        // A tick due at 5000 that runs at 5030 posts the next one with a delay of 970, so it is
        // due at 6000.
        if (left > 0) {
            // From the tick that was due, not from now, so a late tick doesn't push the rest back.
            schedule(due + 1000 - SystemClock.uptimeMillis())
        } else {
            // Removed before onFinish, so the listener can start a new count-down under the same
            // key from onFinish.
            countDowns.remove(key)
            listener.onFinish()
        }
    }
}

/**
 * Starts a count-down of seconds under key, replacing one already running under it.
 */
fun countDown(key: String, seconds: Long, listener: OnCountDownListener) {
    // Releasing first cancels the old entry's pending tick, so its listener gets no further calls.
    releaseCountdown(key)
    countDowns[key] = CountDown(key, seconds, listener).apply { schedule(1000) }
}

/**
 * Pauses or resumes the count-down under key, keeping the time left.
 */
fun countDownPause(key: String, pause: Boolean) {
    val countDown = countDowns[key] ?: return
    // Pausing twice, or resuming a count-down that is running, does nothing; pausedFor tells which
    // state it is in.
    if (pause && countDown.pausedFor < 0) {
        mainHandler.removeCallbacks(countDown)
        // Keeps the rest of the current second: a pause 300 ms after a tick resumes with 700 ms to
        // go, and a late pause gives 0, which ticks at once on resume.
        countDown.pausedFor = (countDown.due - SystemClock.uptimeMillis()).coerceAtLeast(0)
    } else if (!pause && countDown.pausedFor >= 0) {
        countDown.schedule(countDown.pausedFor)
        countDown.pausedFor = -1
    }
}

/**
 * Drops the entry and its pending tick without calling onFinish; an unknown key is ignored.
 */
fun releaseCountdown(key: String) {
    countDowns.remove(key)?.let { mainHandler.removeCallbacks(it) }
}

// ---------------------------------------------------------------- time and text

/**
 * seconds as "mm:ss".
 */
fun mmss(seconds: Int): String = String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60)

/**
 * Goes through Int, so 125L gives "02:05". Minutes do not roll into hours: 3600 gives "60:00".
 */
fun Long.mmss(): String = mmss(toInt())

/**
 * A new SimpleDateFormat per call, since instances are not thread-safe. millis is epoch time,
 * shown in the device's time zone.
 */
fun time2String(millis: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

val currentMilliSecond: Long
    get() = System.currentTimeMillis()

/**
 * Only ASCII digits count: "", "-1", "1.5" and " 7" are all false, and a true result can still be
 * too long to fit an Int.
 */
fun isNumber(s: String): Boolean = s.isNotEmpty() && s.all { it in '0'..'9' }

// ---------------------------------------------------------------- permissions and pictures

/**
 * Asks for the camera and the pictures, then runs action once both are granted.
 */
fun Activity.permission(action: () -> Unit) {
    // From API 33, reading images needs READ_MEDIA_IMAGES, because READ_EXTERNAL_STORAGE no longer
    // grants it.
    val storage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
    else Manifest.permission.READ_EXTERNAL_STORAGE
    PermissionsUtil.requestPermission(this, object : PermissionListener {
        override fun permissionGranted(permission: Array<String>) {
            action()
        }

        // On a denial action is not run and the caller is not told.
        override fun permissionDenied(permission: Array<String>) {
        }
    }, Manifest.permission.CAMERA, storage)
}

/**
 * Takes a photo or picks up to maxSize images; result gets their absolute file paths.
 */
fun selectImg(activity: Activity, takePhoto: Boolean, maxSize: Int, result: (List<String>) -> Unit) {
    val listener = object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(list: ArrayList<LocalMedia>) {
            result(list.map { it.realPath })
        }

        // Cancelling never calls result, so callers get no empty list.
        override fun onCancel() {
        }
    }
    val selector = PictureSelector.create(activity)
    // maxSize applies only to the gallery.
    if (takePhoto) {
        selector.openCamera(SelectMimeType.ofImage()).forResult(listener)
    } else {
        selector.openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine1())
            .setMaxSelectNum(maxSize)
            .forResult(listener)
    }
}
