/*
 * Runs one camera screen with three tabs: QR scanning, plant recognition and sculpture
 * recognition. QR scanning uses the CameraManager and CaptureActivityHandler on previewView, and
 * handleDecode receives the decoded results. The two recognition tabs take a photo on
 * cameraSurface, rotate it, encode it as Base64 JPEG and send it to BaiduPlantRecognizer or
 * BaiduEasyDLDetector. A recognized result opens IdentityResultKt or PartDetailKt, or, for some QR
 * codes, is posted on EventBus, and then the screen finishes. The QR camera is opened from
 * onResume or surfaceCreated and released from onPause or surfaceDestroyed, and the decode handler
 * is quit before the driver closes.
 */
package com.cyrelix.tcm.view.zxing

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.hardware.Camera
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.util.Base64
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View

import com.cyrelix.tcm.R
import com.cyrelix.tcm.activity.IdentityResultKt
import com.cyrelix.tcm.activity.PartDetailKt
import com.cyrelix.tcm.base.BaseActivity
import com.cyrelix.tcm.base.INTENT_DATA
import com.cyrelix.tcm.base.INTENT_PARAM1
import com.cyrelix.tcm.bean.EventEntity
import com.cyrelix.tcm.databinding.ActivityCaptureBinding
import com.cyrelix.tcm.utils.BaiduPlantRecognizer
import com.cyrelix.tcm.utils.first
import com.cyrelix.tcm.utils.hide
import com.cyrelix.tcm.utils.isNumber
import com.cyrelix.tcm.utils.p
import com.cyrelix.tcm.utils.show
import com.cyrelix.tcm.utils.t
import com.cyrelix.tcm.utils.vClick
import com.cyrelix.tcm.view.CameraSurfaceView
import com.cyrelix.tcm.view.zxing.camera.CameraManager
import com.cyrelix.tcm.view.zxing.decoding.CaptureActivityHandler
import com.cyrelix.tcm.view.zxing.decoding.InactivityTimer
import com.cyrelix.tcm.view.zxing.view.ViewfinderView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Vector

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.internals.AnkoInternals

import unnamed.BaiduEasyDLDetector

/**
 * 统一扫描界面
 */
class ScanActivity : BaseActivity<ActivityCaptureBinding>(), SurfaceHolder.Callback {

    /**
     * Decode handler built in initCamera only while it is null, and quit and cleared in onPause
     * and surfaceDestroyed.
     */
    private var handler: CaptureActivityHandler? = null

    /**
     * True while previewView's surface exists, which lets onResume open the camera directly
     * instead of waiting for surfaceCreated.
     */
    private var hasSurface: Boolean = false

    private var decodeFormats: Vector<BarcodeFormat>? = null

    private var characterSet: String? = null

    private var inactivityTimer: InactivityTimer? = null

    /**
     * Set in onResume only when the ringer is in normal mode; it gates both creating and starting
     * the beep player.
     */
    private var playBeep: Boolean = false

    private var vibrate: Boolean = false

    private var mediaPlayer: MediaPlayer? = null

    /**
     * Camera taken from CameraManager after openDriver succeeds, used for the QR torch and preview
     * restart; it is null when no QR camera is open.
     */
    private var mCamera: Camera? = null

    /**
     * Launch mode read from the "type" extra; 2 and 3 start on the QR tab and also choose the
     * EventBus code in handleDecode.
     */
    private var type = 0

    /**
     * Wanted torch state, kept across tab switches and applied to whichever camera the current tab
     * uses.
     */
    private var flashlight = false


    enum class SCANTYPE{
        SR,//识雕塑
        QR,//二维码
        IDENTITY//识植物
    }

    /**
     * Current tab; it chooses the flash path, the recognizer used for a photo, and whether
     * handleDecode acts. It stays null until init calls changeBg.
     */
    private var mType : SCANTYPE? = null



    /**
     * Tab taps only switch the tab through changeBg; the shutter tap captures a photo and sends it
     * to the recognizer for the current mType.
     */
    private val mListener = View.OnClickListener {
        when(it.id){
            R.id.tv_qr ->{
                //二维码
                changeBg(R.id.tv_qr)
            }
            R.id.tv_identity->{
                //识别植物
                changeBg(R.id.tv_identity)
            }
            R.id.tv_sculpture_recognition->{
                //识雕塑
                changeBg(R.id.tv_sculpture_recognition)
            }
            R.id.img_take->{
                //拍照
                binding.cameraSurface.takePicture(object : CameraSurfaceView.OnResult{
                    override fun result(bm: Bitmap) {
                        var matrix = Matrix()
                        // Rotating by 90 degrees swaps width and height, so a 1920x1080 capture
                        // becomes 1080x1920 before it is encoded.
                        matrix.postRotate(90f)
                        val bitmap = Bitmap.createBitmap(bm, 0, 0, bm.width, bm.height, matrix, false)
                        val imageBase64 = bitmapToBase64(bitmap)
                        // A photo taken while mType is QR matches neither branch, so it is neither
                        // sent nor recycled here.
                        if(mType == SCANTYPE.IDENTITY){
                            //识植物
                            BaiduPlantRecognizer.instance.recognizeImageAsync(imageBase64, { response ->
                                response.result?.forEach{
                                    p( "植物识别名称：${it.name}，可信度：${it.score}")
                                }
                                // Only the first result opens IdentityResultKt; the others are
                                // only passed to p.
                                if(response.result?.isNotEmpty() == true){
                                    val params = arrayOf(INTENT_DATA to response.result!!.first())
                                    // The activity starts only when more than 500 ms have passed
                                    // since the time stored in first, so two quick results open
                                    // one screen; finish runs either way.
                                    if (System.currentTimeMillis() - first > 500L) {
                                        first = System.currentTimeMillis()
                                        AnkoInternals.internalStartActivity(this@ScanActivity, IdentityResultKt::class.java, params)
                                    }
                                    finish()
                                } else {
                                    runOnUiThread{ t("识别异常") }
                                }
                                // Recycling also calls restore on cameraSurface, so both the
                                // success path and the error path hand the preview back.
                                recycleBitmap(bm, bitmap)
                            }, { errorMsg ->
                                p("识别异常${errorMsg}")
                                recycleBitmap(bm, bitmap)
                            })
                        }else if(mType == SCANTYPE.SR){
                            //识雕塑
                            BaiduEasyDLDetector.instance.detectImageAsync(imageBase64, { response ->
                                response.results?.forEach{
                                    p( "雕塑名称：${it.name}，可信度：${it.score}")
                                }
                                if(response.results?.isNotEmpty() == true){
                                    // A blank or missing first name returns at once through
                                    // recycleBitmap, so the bitmaps are still freed.
                                    val name = response.results?.firstOrNull()?.name?.trim()
                                        ?: return@detectImageAsync recycleBitmap(bm, bitmap)
                                    if(name.contains("_")){
                                        // With limit 2 only the first underscore splits, so
                                        // "12_a_b" gives ["12", "a_b"], and "12" is passed on as
                                        // INTENT_PARAM1 when isNumber accepts it.
                                        val nameArray = name.split("_", limit = 2)
                                        if(nameArray.isNotEmpty() && isNumber(nameArray[0])){
                                            val params = arrayOf(INTENT_PARAM1 to nameArray[0])
                                            if (System.currentTimeMillis() - first > 500L) {
                                                first = System.currentTimeMillis()
                                                AnkoInternals.internalStartActivity(this@ScanActivity, PartDetailKt::class.java, params)
                                            }
                                            finish()
                                        }
                                    }
                                } else {
                                    runOnUiThread{ t("识别异常，未找到对应雕塑") }
                                }
                                // This runs after a match and after a name that does not fit the
                                // pattern, so the bitmaps are freed on every success callback.
                                recycleBitmap(bm, bitmap)
                            }, { errorMsg ->
                                p("识别异常${errorMsg}")
                                recycleBitmap(bm, bitmap)
                            })
                        }
                    }
                })
            }
        }
    }

    /**
     * Compresses to JPEG at the given quality (80 by default), and NO_WRAP keeps the Base64 text
     * on a single line.
     */
    fun bitmapToBase64(bitmap: Bitmap, quality: Int = 80): String {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP)
    }

    /**
     * Null entries are skipped; restore runs once, after all the bitmaps are recycled.
     */
    fun recycleBitmap(vararg bitmaps: Bitmap?) {
        bitmaps.forEach { it?.recycle() }
        binding.cameraSurface.restore()
    }


    override fun init() {
        //启用图标返回
        binding.baseTitle.back.vClick {
            //返回
            finish()
        }
        binding.baseTitle.rightImg.show()
        binding.baseTitle.rightImg.setImageResource(R.mipmap.ic_flashlight2)
        //初始化
        CameraManager.init(this)
        // The surface state is reset before any callback is registered, so the first onResume
        // registers the callback instead of opening the camera.
        hasSurface = false
        inactivityTimer = InactivityTimer(this)

        // The flag is flipped first and then applied by the method that matches the current tab.
        binding.baseTitle.rightImg.vClick {
            flashlight = !flashlight
            if(mType == SCANTYPE.QR){
                qrFlash()
            }else{
                identityFlash()
            }

        }

        binding.tvQr.setOnClickListener(mListener)
        binding.tvIdentity.setOnClickListener(mListener)
        binding.imgTake.setOnClickListener(mListener)
        binding.tvSculptureRecognition.setOnClickListener(mListener)
        type = intent.getIntExtra("type", 0)
        // isInit is true here, so no flash call runs before any camera is ready; types 2 and 3
        // open the QR tab and any other value opens the plant tab.
        changeBg(if(type == 2 || type == 3) R.id.tv_qr else R.id.tv_identity, true)
    }

    /**
     * Sets the QR camera's flash to torch or off according to flashlight, and switches the title
     * icon to match.
     */
    private fun qrFlash(){
        // Parameters are read, changed and written back. With no open camera params is null and only
        // the icon changes.
        val params = mCamera?.parameters
        if(flashlight){
            binding.baseTitle.rightImg.setImageResource(R.mipmap.ic_flashlight1)
            params?.apply {
                flashMode = Camera.Parameters.FLASH_MODE_TORCH
            }
        }else{
            params?.apply {
                flashMode = Camera.Parameters.FLASH_MODE_OFF
            }
            binding.baseTitle.rightImg.setImageResource(R.mipmap.ic_flashlight2)
        }
        mCamera?.parameters = params
    }

    /**
     * Only the icon changes at once; the light on cameraSurface is set through post, so it runs
     * after the pending work of the view.
     */
    private fun identityFlash(){
        if(flashlight){
            binding.baseTitle.rightImg.setImageResource(R.mipmap.ic_flashlight1)
        }else{
            binding.baseTitle.rightImg.setImageResource(R.mipmap.ic_flashlight2)
        }
        binding.cameraSurface.post {
            binding.cameraSurface.isLightEnable(flashlight)
        }
    }

    /**
     * Any id other than tv_qr or tv_identity selects the sculpture tab. Each branch picks the
     * visible camera view and sets mType, and when isInit is false it applies the current
     * flashlight to that tab's camera.
     */
    private fun changeBg(tabId : Int, isInit: Boolean = false){
        if(tabId == R.id.tv_qr){
            binding.tvIdentity.setBackgroundResource(R.drawable.scan_tab2)
            binding.tvQr.background = null
            binding.tvSculptureRecognition.setBackgroundResource(R.drawable.scan_tab3)
            mType = SCANTYPE.QR
            binding.imgTake.visibility = View.GONE
            // cameraSurface is hidden and previewView shown, so the QR tab decodes from the
            // CameraManager camera; the other tabs do the reverse.
            binding.cameraSurface.visibility = View.GONE
            binding.llIdentity.hide()
            binding.llSR.hide()
            binding.previewView.show()
            binding.viewfinderView.show()
            binding.tvIdentityTip.text  = getString(R.string.str_scan_part_code)
            if(!isInit){
                qrFlash()
            }
        }else if(tabId == R.id.tv_identity){
            binding.tvQr.setBackgroundResource(R.drawable.scan_tab1)
            binding.tvIdentity.background = null
            binding.tvSculptureRecognition.setBackgroundResource(R.drawable.scan_tab3)
            mType = SCANTYPE.IDENTITY
            binding.imgTake.visibility = View.VISIBLE
            binding.cameraSurface.visibility = View.VISIBLE
            binding.llIdentity.show()
            binding.llSR.hide()
            binding.previewView.hide()
            binding.viewfinderView.hide()
            binding.tvIdentityTip.text  = getString(R.string.str_take_photo_tip)
            if(!isInit) {
                identityFlash()
            }
        }else{
            binding.tvSculptureRecognition.background = null
            binding.tvIdentity.setBackgroundResource(R.drawable.scan_tab2)
            binding.tvQr.setBackgroundResource(R.drawable.scan_tab1)
            mType = SCANTYPE.SR
            binding.imgTake.visibility = View.VISIBLE
            binding.cameraSurface.visibility = View.VISIBLE
            binding.llSR.show()
            binding.llIdentity.hide()
            binding.previewView.hide()
            binding.viewfinderView.hide()
            binding.tvIdentityTip.text  = getString(R.string.str_take_photo_tip)
            if(!isInit) {
                identityFlash()
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater) = ActivityCaptureBinding.inflate(inflater)

    override fun click() {
    }


    /**
     * When the surface already exists the camera opens at once; otherwise surfaceCreated opens it
     * once the callback is registered.
     */
    override fun onResume() {
        super.onResume()
        val surfaceHolder = binding.previewView.holder
        if (hasSurface) {
            initCamera(surfaceHolder)
        } else {
            surfaceHolder.addCallback(this)
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        }

        // Both are reset to null before a new CaptureActivityHandler can be built from them in
        // initCamera.
        decodeFormats = null
        characterSet = null

        playBeep = true
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Silent and vibrate ringer modes turn off the beep for this resume.
        if (audioManager.ringerMode != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false
        }
        initBeepSound()
        vibrate = true

    }

    /**
     * The decode handler is quit before the driver closes, so decoding stops before the camera is
     * released.
     */
    override fun onPause() {
        super.onPause()
        if (handler != null) {
            handler!!.quitSynchronously()
            handler = null
        }

        CameraManager.get().closeDriver()
    }


    /**
     * inactivityTimer is created in init, so it exists here; the beep player is stopped and
     * released and the field cleared.
     */
    override fun onDestroy() {
        inactivityTimer!!.shutdown()
        if (mediaPlayer != null) {
            mediaPlayer!!.stop()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
        super.onDestroy()
    }


    /**
     * Acts only on the QR tab. "2_<x>" with exactly two parts beeps, posts x with code 11 (type 3)
     * or 12 (type 2), then finishes. Plain text that passes isNumber opens PartDetailKt. Anything
     * else shows str_qrcode_error.
     */
    fun handleDecode(result: Result, barcode: Bitmap) {
        inactivityTimer!!.onActivity()
        val text = result.text
        if (!text.isNullOrEmpty()) {
            p("扫描结果 $text")
            if(mType == SCANTYPE.QR){
                if(text.contains("_")){
                    val parts = text.split("_")
                    // Text such as "2_a_b" splits into three parts and is rejected here.
                    if(parts.size == 2){
                        if(isNumber(parts[0])){
                            if(parts[0] == "2"){
                                playBeepSoundAndVibrate()
                                // For types other than 2 or 3, a valid "2_" code still beeps and
                                // finishes but posts nothing.
                                if(type == 3){
                                    EventBus.getDefault().post(EventEntity(11, parts[1]))
                                }else if(type == 2) {
                                    EventBus.getDefault().post(EventEntity(12, parts[1]))
                                }
                                finish()
                            }else{
                                t(getString(R.string.str_qrcode_error))
                            }
                        }else{
                            t(getString(R.string.str_qrcode_error))
                        }
                    }else{
                        t(getString(R.string.str_qrcode_error))
                    }
                }else if(isNumber(text)){
                    val params = arrayOf(INTENT_PARAM1 to text)
                    // Same 500 ms check on first as for photo results; the beep and finish happen
                    // even when the start is skipped.
                    if (System.currentTimeMillis() - first > 500L) {
                        first = System.currentTimeMillis()
                        AnkoInternals.internalStartActivity(this, PartDetailKt::class.java, params)
                    }
                    playBeepSoundAndVibrate()
                    finish()
                }else{
                    t(getString(R.string.str_qrcode_error))
                }
            }

        }
    }


    /**
     * If openDriver throws an IOException or RuntimeException, the method returns before any
     * handler is built, so no decoding starts.
     */
    private fun initCamera(surfaceHolder: SurfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder)
            mCamera = CameraManager.get().getCamera()
        } catch (ioe: IOException) {
            return
        } catch (e: RuntimeException) {
            return
        }

        if (handler == null) {
            handler = CaptureActivityHandler(this, decodeFormats, characterSet)
        }
    }

    /**
     * Restarts the preview on a size or format change, and does nothing while no QR camera is
     * open.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        mCamera?.startPreview()
    }

    /**
     * The check keeps a repeated callback from opening the camera a second time.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        if (!hasSurface) {
            hasSurface = true
            initCamera(holder)
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Clearing hasSurface makes onResume register the callback again instead of opening the
        // camera on a missing surface. As in onPause, the decode handler goes first, so that
        // initCamera builds a new one for the next surface (a return to the QR tab).
        hasSurface = false
        handler?.quitSynchronously()
        handler = null
        CameraManager.get().closeDriver()
        mCamera = null
    }

    /**
     * Returns the decode handler, which is null while no QR camera is open.
     */
    fun getHandler(): Handler? {
        return handler
    }

    fun drawViewfinder() {
        binding.viewfinderView.drawViewfinder()

    }

    fun getViewFinderView(): ViewfinderView = binding.viewfinderView

    /**
     * The player is built once and reused across resumes, and only when playBeep is true.
     */
    private fun initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            // Makes the hardware volume keys adjust the music stream, the stream the beep plays
            // on.
            volumeControlStream = AudioManager.STREAM_MUSIC
            mediaPlayer = MediaPlayer()
            mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaPlayer!!.setOnCompletionListener(beepListener)

            // The raw resource is read through a descriptor with its offset and length, and the
            // descriptor is closed after the data source is set.
            val file = resources.openRawResourceFd(R.raw.beep)
            try {
                mediaPlayer!!.setDataSource(file.fileDescriptor, file.startOffset, file.length)
                file.close()
                mediaPlayer!!.setVolume(BEEP_VOLUME, BEEP_VOLUME)
                mediaPlayer!!.prepare()
            } catch (e: IOException) {
                // On an IOException the field is cleared, so playBeepSoundAndVibrate skips the
                // beep.
                mediaPlayer = null
            }

        }
    }

    /**
     * Only plays the prepared beep; it does not touch the vibrate flag.
     */
    private fun playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer!!.start()
        }
    }

    /**
     * Rewinding after each playback lets the next start play the beep from its beginning.
     */
    private val beepListener = MediaPlayer.OnCompletionListener { mediaPlayer -> mediaPlayer.seekTo(0) }

    /**
     * Maps each set module to black and each clear one to white, in a row-major pixel array.
     */
    private fun bitMatrix2Bitmap(matrix: BitMatrix): Bitmap {
        val w = matrix.width
        val h = matrix.height
        val rawData = IntArray(w * h)
        for (i in 0 until w) {
            for (j in 0 until h) {
                val color = if (matrix.get(i, j)) Color.BLACK else Color.WHITE
                // i is the column and j the row, so with w = 500 the module (3, 2) lands at index
                // 3 + 2 * 500 = 1003.
                rawData[i + j * w] = color
            }
        }
        // RGB_565 is enough for pure black and white and uses two bytes per pixel.
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
        bitmap.setPixels(rawData, 0, w, 0, 0, w, h)
        return bitmap
    }

    /**
     * Encodes content as a 500x500 QR matrix; a WriterException falls through to return null.
     */
    private fun generateQRCode(content: String): Bitmap? {
        try {
            val qrCodeWriter = QRCodeWriter()
            val matrix: BitMatrix = qrCodeWriter.encode(
                content, BarcodeFormat.QR_CODE,
                500, 500)
            return bitMatrix2Bitmap(matrix)
        } catch (e: WriterException) {
        }
        return null
    }

    companion object {
        /**
         * Left and right volume for the beep, on a 0 to 1 scale.
         */
        private val BEEP_VOLUME = 0.05f
        private val VIBRATE_DURATION = 200L
    }
}
