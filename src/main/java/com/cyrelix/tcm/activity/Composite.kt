/*
 * Runs a camera screen: a live preview with an optional sticker image on top, a photo capture,
 * then a share view that can be sent to WeChat or saved as a JPEG. init builds the sticker list,
 * the QR image and the view sizes, and click wires every button. mBitmap holds the last shot, and
 * mDegree tracks which way the camera was switched so the photo can be mirrored. The share and
 * download paths both capture relShoot as a bitmap through a pixel copy, not the raw photo.
 */
package com.cyrelix.tcm.activity

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.hardware.Camera
import android.os.Environment
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.cyrelix.tcm.R
import com.cyrelix.tcm.adapter.LargeElfAdapter
import com.cyrelix.tcm.base.BaseActivity
import com.cyrelix.tcm.bean.EmojiBean
import com.cyrelix.tcm.databinding.ActivityCompositeBinding
import com.cyrelix.tcm.interfaces.ViewClickListener
import com.cyrelix.tcm.utils.alpha
import com.cyrelix.tcm.utils.bt
import com.cyrelix.tcm.utils.captureViewWithPixelCopy
import com.cyrelix.tcm.utils.createQr
import com.cyrelix.tcm.utils.dip2px
import com.cyrelix.tcm.utils.initRV
import com.cyrelix.tcm.utils.initWx
import com.cyrelix.tcm.utils.loadBitmapFromView
import com.cyrelix.tcm.utils.refreshGallery
import com.cyrelix.tcm.utils.save
import com.cyrelix.tcm.utils.SESSION
import com.cyrelix.tcm.utils.screenArray
import com.cyrelix.tcm.utils.scale
import com.cyrelix.tcm.utils.t
import com.cyrelix.tcm.utils.TIMELINE
import com.cyrelix.tcm.utils.vClick
import com.cyrelix.tcm.view.CameraSurfaceView
import com.cyrelix.tcm.view.ShareWx

/**
 * 合成图
 */
class CompositeKt : BaseActivity<ActivityCompositeBinding>(){

    /**
     * Assigned in initList, which init calls; the item click callback also refers back to this
     * field.
     */
    private lateinit var largeElfAdapter: LargeElfAdapter
    /**
     * Unrotated shot from the last takePicture. It is null before any shot and after a retake, so
     * the share step copies a photo only after a real capture.
     */
    var mBitmap: Bitmap? = null
    private var shareWx: ShareWx? = null
    /**
     * Only the sign matters: degree() always rotates by 90 and adds a horizontal mirror when this
     * is -90. Flipped in flChange.
     */
    private var mDegree = 90f
    private var mName = ""
    /**
     * Whether relEmoji is visible; the ivShow icon is switched to match on each tap.
     */
    private var emjShow = true
    //大精灵
    private val largeList1 = mutableListOf(
        EmojiBean(R.mipmap.icon_emj1_1, R.mipmap.icon_emj1, R.mipmap.icon_emj1_2, true),
        EmojiBean(R.mipmap.icon_emj2_1, R.mipmap.icon_emj2, R.mipmap.icon_emj2_2, false),
        EmojiBean(R.mipmap.icon_emj3_1, R.mipmap.icon_emj3, R.mipmap.icon_emj3_2, false),
        EmojiBean(R.mipmap.icon_emj4_1, R.mipmap.icon_emj4, R.mipmap.icon_emj4_2, false),
        EmojiBean(R.mipmap.icon_emj5_1, R.mipmap.icon_emj5, R.mipmap.icon_emj5_2, false),
        EmojiBean(R.mipmap.icon_emj6_1, R.mipmap.icon_emj6, R.mipmap.icon_emj6_2, false)
    )

    override fun inflateBinding(inflater: LayoutInflater): ActivityCompositeBinding {
        return ActivityCompositeBinding.inflate(inflater)
    }

    override fun init() {
        initList()
        // Width and height are the same pixel value, so the QR bitmap is square, 56dp per side.
        binding.ivQr.setImageBitmap(createQr("植博馆", dip2px(56f), dip2px(56f)))
        setShootViewSize()
    }

    override fun click() {
        binding.flClose.vClick { finish() }
        binding.baseTitle.back.vClick { finish() }
        //拍照
        binding.imgTake.vClick {
            // Controls are hidden at once, while the photo arrives later through the OnResult
            // callback.
            binding.relBefore.visibility = View.GONE
            binding.relEmoji.visibility = View.GONE
            binding.ivChange.visibility = View.GONE
            binding.relAfter.visibility = View.VISIBLE
            binding.surface.takePicture(object : CameraSurfaceView.OnResult {
                override fun result(bitmap: Bitmap) {
                    binding.myImg.hideControlFrame()
                    mBitmap = bitmap
                    // mBitmap keeps the unrotated shot; the background gets a new rotated,
                    // possibly mirrored copy from degree().
                    binding.relTake.background = BitmapDrawable(resources, mBitmap!!.degree())
                }
            })
        }
        //重新拍照
        binding.tvReturn.vClick {
            binding.relBefore.visibility = View.VISIBLE
            binding.relAfter.visibility = View.GONE
            binding.relEmoji.visibility = View.VISIBLE
            binding.ivChange.visibility = View.VISIBLE
            // The background and mBitmap are cleared too, so a later share does not reuse the
            // discarded photo.
            binding.surface.restore()
            binding.relTake.background = null
            mBitmap = null
        }
        //分享
        binding.ivToShare.vClick {
            binding.relShare.visibility = View.VISIBLE
            // Three 1000 ms transitions start together; relShoot starts at 3000f and 1.5f and ends
            // at 0f and 1f.
            binding.relShare.alpha(0f, 1f, 1000)
            binding.relShoot.bt(3000f, 0f, 1000)
            binding.relShoot.scale(1.5f, 1f, 1000)
            binding.relTopMenu.visibility = View.GONE
            // Without a photo, ivPhoto keeps its previous image; with one, it gets a render of
            // relTake, whose background holds the rotated photo.
            if (mBitmap != null) {
                binding.ivPhoto.setImageBitmap(binding.relTake.loadBitmapFromView())
            }
        }
        //切换摄像头
        binding.flChange.vClick {
            binding.surface.changeCamera(binding.surface.holder)
            // Must flip together with the camera so degree() knows whether to mirror; a phone with one
            // camera reopens that same camera.
            if (Camera.getNumberOfCameras() > 1) mDegree = if(mDegree == 90f) -90f else 90f
        }
        //切换精灵
        binding.ivShow.vClick {
            if (emjShow) {
                binding.relEmoji.visibility = View.GONE
                binding.ivShow.setImageResource(R.mipmap.ic_show_emj)
            } else {
                binding.relEmoji.visibility = View.VISIBLE
                binding.ivShow.setImageResource(R.mipmap.ic_hide_emj)
            }
            emjShow = !emjShow
        }
        binding.tvWx.vClick { shareWxView() }
        //下载
        binding.tvDownload.vClick {
            // The name is fixed at tap time, giving Download/picture/<millis>.jpg.
            val filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/picture/"
            val fileName = System.currentTimeMillis().toString() + ".jpg"
            binding.relShoot.captureViewWithPixelCopy {
                // A null capture or a failed save ends here, so the gallery refresh and the toast
                // run only for a written file.
                it ?: return@captureViewWithPixelCopy
                if (!it.save(filePath, fileName)) return@captureViewWithPixelCopy
                refreshGallery(filePath + fileName)
                t("图片已保存")
            }
        }
    }

    private fun shareWxView(){
        // The panel and its listeners are created once. Later taps only re-add the same panel.
        if(shareWx == null){
            shareWx = ShareWx(this)
            shareWx!!.setOnShareCircleClick {
                shareWx?.removeSelf()
                // The capture runs 400 ms after the panel is removed, not at once; the two share
                // handlers differ only in TIMELINE versus SESSION.
                Handler().postDelayed({
                    binding.relShoot.captureViewWithPixelCopy { it?.let { b -> initWx(this, "YOUR_WX_APP_ID", b, TIMELINE) } }
                },400)
            }
            shareWx?.setOnShareFriendClick {
                shareWx?.removeSelf()
                Handler().postDelayed({
                    binding.relShoot.captureViewWithPixelCopy { it?.let { b -> initWx(this, "YOUR_WX_APP_ID", b, SESSION) } }
                },400)
            }
            shareWx?.setOnCancelClick { shareWx?.removeSelf() }
        }
        shareWx?.addSelf2View()
    }

    private fun setShootViewSize(){
        var layoutParams = binding.ivPhoto.layoutParams as LinearLayout.LayoutParams
        // Width is screen width minus 56dp, and height keeps a 319:425 ratio: on a 1080px screen
        // at density 3, 1080-168=912, and 912*425/319 gives 1215.
        layoutParams.width = screenArray[0] - dip2px(56f)
        layoutParams.height = (layoutParams.width * 425f / 319).toInt()
        binding.ivPhoto.layoutParams = layoutParams

        layoutParams = binding.relShoot.layoutParams as LinearLayout.LayoutParams
        // Same idea with 48dp and a 328:598 ratio: 1080-144=936, and 936*598/328 gives 1706.
        layoutParams.width = screenArray[0] - dip2px(48f)
        layoutParams.height = (layoutParams.width * 598f / 328).toInt()
        binding.relShoot.layoutParams = layoutParams

        binding.baseTitle.back.setImageResource(R.mipmap.ic_close1)
    }

    //旋转照片
    fun Bitmap.degree():Bitmap{
        val matrix = Matrix()
        if(mDegree == -90f){
            matrix.postScale(-1f, 1f)
        }
        matrix.postRotate(90f)
        return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
    }

    private fun initList() {
        //大精灵列表
        binding.recElf.initRV(0)
        largeElfAdapter = LargeElfAdapter(this, object : ViewClickListener {
            override fun click(v: View, position: Int) {
                // Single selection: the tapped item toggles and every other item is cleared, so at
                // most one stays selected after a tap.
                largeList1.forEachIndexed { index, it ->
                    if (position == index) {
                        it.select = !it.select
                        if (!it.select) {
                            // Tapping the selected item again deselects it; INVISIBLE hides the
                            // sticker but keeps its layout space.
                            binding.myImg.visibility = View.INVISIBLE
                        } else {
                            binding.myImg.visibility = View.VISIBLE
                            binding.myImg.setImageResource(largeList1[position].largeId)
                        }
                    } else {
                        it.select = false
                    }
                }
                // The whole list is passed again, so every row redraws its select state.
                largeElfAdapter.update(largeList1)
            }
        })
        binding.recElf.adapter = largeElfAdapter
        largeElfAdapter.update(largeList1)
        // Matches the first entry, which starts with select true, so its large image shows before
        // any tap.
        binding.myImg.visibility = View.VISIBLE
        binding.myImg.setImageResource(largeList1[0].largeId)
    }


}
