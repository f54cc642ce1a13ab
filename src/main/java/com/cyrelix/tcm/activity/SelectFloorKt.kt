/*
 * Shows five floor tiles that spread apart on start, lets the user tap one to enlarge it and open
 * LargeFloorActivity1 for that floor, and plays background music that EventBus messages can pause,
 * resume or restart. init fills floorList and, after a delay, radiation spreads the tiles and
 * starts their floating motion. Taps are ignored until smallClick turns true, which happens once
 * that motion ends. A tap passes the tile's floorList index to clickScale and its floor number to
 * toLargeFloor, and coming back to the screen calls clickScale(-1) to restore every tile. The
 * shared first timestamp keeps launches at least 500 ms apart.
 */
package com.cyrelix.tcm.activity

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.cyrelix.tcm.R
import com.cyrelix.tcm.base.BaseActivity
import com.cyrelix.tcm.base.CHINESE
import com.cyrelix.tcm.bean.EventEntity
import com.cyrelix.tcm.databinding.ActivitySelectFloorKtBinding
import com.cyrelix.tcm.manager.MusicManager
import com.cyrelix.tcm.utils.alpha
import com.cyrelix.tcm.utils.bt
import com.cyrelix.tcm.utils.findPreference
import com.cyrelix.tcm.utils.first
import com.cyrelix.tcm.utils.loadBitmapFromView
import com.cyrelix.tcm.utils.lr
import com.cyrelix.tcm.utils.rotate
import com.cyrelix.tcm.utils.scale
import com.cyrelix.tcm.utils.screenArray
import com.cyrelix.tcm.utils.t
import com.cyrelix.tcm.utils.tran
import com.cyrelix.tcm.utils.vClick
import com.cyrelix.tcm.view.ChapterTip
import com.cyrelix.tcm.view.ToastView
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.startActivity

class SelectFloorKt : BaseActivity<ActivitySelectFloorKtBinding>() {
    // 小动画的间隔
    private val animDuration = 1000L
    /**
     * Length of the tap enlarge and fade; init waits twice this before spreading the tiles, and
     * toLargeFloor waits this long before launching.
     */
    private val animDuration2 = 500L
    /**
     * Time of the last back press that showed the exit hint; 0 means no second press is pending.
     */
    private var exitTime: Long = 0L
    /**
     * Gate for floor taps: false while tiles move, set true animDuration ms after radiation or
     * clickScale(-1) starts them.
     */
    private var smallClick:Boolean = false

    /**
     * Tiles from top to bottom; the order set in prepareView gives the indices clickScale uses, 0
     * for 4F through 4 for 1B.
     */
    private val floorList = ArrayList<RelativeLayout>()
    /**
     * The back key checks isAdd on this overlay to close it before running the exit logic.
     */
    private var chapterTip: ChapterTip?= null
    override fun inflateBinding(inflater: LayoutInflater) =
            ActivitySelectFloorKtBinding.inflate(inflater)

    override fun init() {
        // Registered here so event receives music messages; onDestroy unregisters.
        EventBus.getDefault().register(this)

        binding.baseTitle.setTitleText(getString(R.string.str_select_floor))
        binding.baseTitle.setTitleColor(R.color.c_f)
        // Only the Chinese layout gets this right icon, which opens a confirm dialog over a
        // snapshot of flRoot and calls jump on confirm.
        if (languageType == CHINESE){
            binding.baseTitle.setRightRes(R.mipmap.ic_mini_enter){
                it.vClick {
                    val toast = ToastView(this)
                    binding.flRoot.loadBitmapFromView()?.let { bitmap -> toast.setBg(bitmap) }
                    toast.addSelf2View()
                    toast.setContent("前往“示例场馆”小程序，查看更多场馆动态")
                    toast.cancelClick("取消"){
                        toast.removeSelf()
                    }
                    toast.sureClick("好的"){
                        this.jump(this)
                        toast.removeSelf()
                    }
                }
            }
        }

        chapterTip = ChapterTip(this)
        prepareView()
        // The isDestroyed check stops the spread from running on a screen closed during the delay.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isDestroyed) radiation()
        }, animDuration2 * 2)

        // 当前是否开启音乐
        if (findPreference("MUSIC_STATUS_KEY", true)) {
            // Releases any earlier track before starting this screen's music, so only one plays.
            MusicManager.releaseBgm()
            MusicManager.play(resources.openRawResourceFd(R.raw.long_history_bgm))
        }
    }

    override fun click() {
        binding.baseTitle.setBackRes(
                if (languageType == CHINESE) R.mipmap.ic_cn_set else R.mipmap.ic_set1
        ) {
            it.vClick {
                // Shared debounce with first: a press within 500 ms of the last launch is dropped.
                if (System.currentTimeMillis() - first > 500) {
                    first = System.currentTimeMillis()
                    startActivity<SetKt>()
                }
            }
        }
        // Each tile passes its floor number to toLargeFloor and its floorList index to clickScale,
        // only once smallClick allows it.
        binding.fl4f.vClick {
            if (smallClick){
                toLargeFloor(4)
                clickScale(0)
            }
        }
        binding.fl3f.vClick {
            if (smallClick){
                toLargeFloor(3)
                clickScale(1)
            }
        }
        binding.fl2f.vClick {
            if (smallClick){
                toLargeFloor(2)
                clickScale(2)
            }
        }
        binding.fl1f.vClick {
            if (smallClick){
                toLargeFloor(1)
                clickScale(3)
            }
        }
        binding.fl1b.vClick {
            if (smallClick){
                toLargeFloor(-1)
                clickScale(4)
            }
        }

        binding.flFloor.vClick {  }
    }

    override fun onResume() {
        super.onResume()

        // Paired with iconAnimHide in onStop.
        binding.baseTitle.iconAnimShow()
    }

    override fun onRestart() {
        super.onRestart()
        // On return from a floor screen, the enlarged tile is shrunk and all tiles are shown and
        // spread again.
        clickScale(-1)
    }

    override fun onStop() {
        super.onStop()
        binding.baseTitle.iconAnimHide()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()

        MusicManager.releaseBgm()
        EventBus.getDefault().unregister(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // With the tip shown, back only closes it and restores the tiles; otherwise a
                // first press shows a hint and a second within 2000 ms calls finishAll. All paths
                // return false.
                if (chapterTip!=null){
                    if (chapterTip?.isAdd == true){
                        chapterTip?.removeSelf()
                        clickScale(-1)
                        false
                    } else{
                        // Example: a press at t=0 sets exitTime and shows the hint; a press at
                        // 1500 ms is within 2000, so exitTime resets and finishAll runs; a press
                        // at 2500 ms would show the hint again.
                        if (System.currentTimeMillis() - exitTime > 2000) {
                            exitTime = System.currentTimeMillis()
                            t("再按一次退出")
                        } else {
                            exitTime = 0L
                            finishAll()
                        }
                        false
                    }
                }else{
                    if (System.currentTimeMillis() - exitTime > 2000) {
                        exitTime = System.currentTimeMillis()
                        t("再按一次退出")
                    } else {
                        exitTime = 0L
                        finishAll()
                    }
                    false
                }
            }
            else ->{
                super.onKeyDown(keyCode, event)
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {

            // Runs on every focus gain. Scales the background so its height equals the screen
            // height, keeping the aspect ratio, then scrolls to its center. Example: a 3000×1500
            // image on a 1080×1920 screen gives width 1920/1500×3000 = 3840 and scrollX
            // (3840−1080)/2 = 1380.
            val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.bg_main)
            val width = bitmap.width
            val height = bitmap.height
            val llp = binding.ivAnimBg.layoutParams as FrameLayout.LayoutParams
            llp.width = (screenArray[1] / height.toFloat() * width).toInt()
            llp.height = screenArray[1]
            binding.ivAnimBg.layoutParams = llp
            val scrollX = (llp.width - screenArray[0]) / 2
            binding.hsv.scrollX = scrollX

            // 背景 转
            binding.ivAnimBg.rotate(0f, -360f, animDuration * 30, true)
        }
    }

    @Subscribe
    fun event(bean: EventEntity) {
        // Tags other than 8, 9 and 10 are ignored; 8 and 10 check the music preference, while
        // pausing does not.
        when (bean.tag) {
            8 -> {
                // 重新播放音频
                if (findPreference("MUSIC_STATUS_KEY", true)) {
                    MusicManager.play(resources.openRawResourceFd(R.raw.long_history_bgm))
                }
            }
            9 -> {
                // 暂停音频
                MusicManager.pauseBgm()
            }
            10 -> {
                // 继续播放音频
                if (findPreference("MUSIC_STATUS_KEY", true)) {
                    MusicManager.continueBgm()
                }
            }
        }
    }
    /**
     * Opens a WeChat mini program by id and path, with the release type by default; shows a hint
     * and returns early if WeChat is not installed.
     */
    fun jump(context: Context,miniProgramId:String = "YOUR_MINI_PROGRAM_ID",path:String="",type:Int=WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE){
        val api = WXAPIFactory.createWXAPI(context,"YOUR_WECHAT_APP_ID")
        if (!api.isWXAppInstalled){
            t("请先安装微信")
            return
        }
        val req = WXLaunchMiniProgram.Req()
        req.userName = miniProgramId
        req.path = path
        req.miniprogramType = type// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * index -1 shows every tile at normal size, spreads them again and re-enables taps after
     * animDuration; any other index scales that tile from 1 to 2 while moving it from its offset
     * from screen center, and fades the others out over animDuration2.
     */
    private fun clickScale(index:Int){
        floorList.forEachIndexed { i, view ->
            if (index==-1){
                smallClick = false
                view.alpha(0f, 1f, 0L)
                // 背景上下 动画
                binding.fl4f.bt(0f, - screenArray[1] / 9*2.4f, animDuration)
                // screenArray[1] / 9 is integer division done before the float multiply: on a 1920
                // px screen 1920/9 = 213, so 3F gets −255.6, 4F −511.2, 1F and 1B the positive
                // values, and 2F none.
                binding.fl3f.bt(0f, - screenArray[1] / 9*1.2f, animDuration)
                binding.fl1f.bt(0f, screenArray[1] / 9*1.2f, animDuration)
                binding.fl1b.bt(0f, screenArray[1] / 9*2.4f, animDuration)

                Handler(mainLooper).postDelayed({
                    smallClick = true
                }, animDuration)
                view.scale(1f,1f,0)
            } else if (i==index){
                val location = IntArray(2)
                view.getLocationInWindow(location)
                // 点中才展示 icon
                view.alpha(0f, 1f, 0L)
                // Distance from the tile's center to the screen's vertical center, used as the
                // start value. Example: top at 300 and height 200 on a 1920 screen gives 300 + 100
                // − 960 = −560.
                var offsetY = location[1]+view.height/2-screenArray[1]/2
                view.bt(offsetY.toFloat(), 0f, animDuration2)
                view.scale(1f,2f,animDuration2)
            } else{
                view.alpha(1f, 0f, animDuration2)
            }
        }
    }

    private fun prepareView(){
        // Must run before any clickScale; the order matches the indices passed in click.
        floorList.add(binding.fl4f)
        floorList.add(binding.fl3f)
        floorList.add(binding.fl2f)
        floorList.add(binding.fl1f)
        floorList.add(binding.fl1b)
    }

    /**
     * Its action opens the floor screen under the same 500 ms debounce.
     */
    private fun initTip(floor:Int){
        chapterTip?.addSelf2View()
        chapterTip?.setData(floor){
            if (System.currentTimeMillis() - first > 500) {
                first = System.currentTimeMillis()
                startActivity<LargeFloorActivity1>("INTENT_PARAM1" to floor)
            }
        }
    }

    private fun toLargeFloor(floor:Int){
        // The delay lets the clickScale enlarge finish before launching; the fade transition is
        // applied even when the debounce skips the launch.
        Handler().postDelayed({
            if (System.currentTimeMillis() - first > 500) {
                first = System.currentTimeMillis()
                startActivity<LargeFloorActivity1>("INTENT_PARAM1" to floor)
            }

            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }, animDuration2)

    }

    private fun radiation(){
        // Taps stay off until the spread finishes animDuration ms later.
        smallClick = false
        // 背景上下 动画
        binding.fl4f.bt(0f, - screenArray[1] / 9*2.4f, animDuration)
        binding.fl3f.bt(0f, - screenArray[1] / 9*1.2f, animDuration)
        binding.fl1f.bt(0f, screenArray[1] / 9*1.2f, animDuration)
        binding.fl1b.bt(0f, screenArray[1] / 9*2.4f, animDuration)

        Handler(mainLooper).postDelayed({
            smallClick = true
        }, animDuration)

        // Each image runs a 10000 ms motion through its offset sequences and each title through
        // three values, with different amounts and signs per floor.
        binding.iv4f.tran(10000,true,floatArrayOf(0f,-30f,0f,30f,0f),floatArrayOf(0f,-30f,0f,30f,0f))
        binding.flTitle4f.lr(10000,true,0f,30f,0f)

        binding.iv3f.tran(10000,true,floatArrayOf(0f,25f,0f,-25f,0f),floatArrayOf(0f,25f,0f,-25f,0f))
        binding.flTitle3f.lr(10000,true,0f,-25f,0f)

        binding.iv2f.tran(10000,true,floatArrayOf(0f,-35f,0f,35f,0f),floatArrayOf(0f,-35f,0f,35f,0f))
        binding.flTitle2f.lr(10000,true,0f,35f,0f)

        binding.iv1f.tran(10000,true,floatArrayOf(0f,30f,0f,-30f,0f),floatArrayOf(0f,30f,0f,-30f,0f))
        binding.flTitle1f.lr(10000,true,0f,-30f,0f)

        binding.iv1b.tran(10000,true,floatArrayOf(0f,-25f,0f,25f,0f),floatArrayOf(0f,-25f,0f,25f,0f))
        binding.flTitle1b.lr(10000,true,0f,25f,0f)
    }
}
