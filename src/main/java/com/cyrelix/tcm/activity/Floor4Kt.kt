/*
 * Runs a four-round compass game in which a shuffled list of four direction codes sets each
 * round's target. shake spins the compass to that target and, when the three-second spin ends,
 * opens F4DetailsKt with the code. The pause flag gates rounds so that one round runs per resume,
 * and returning from F4DetailsKt triggers onResume, which starts the next round once the tip is
 * hidden. Results come back as EventBus string tags, and mIndex counts them until the fourth one
 * closes the screen.
 */
package com.cyrelix.tcm.activity

import android.animation.ObjectAnimator
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.cyrelix.tcm.R
import com.cyrelix.tcm.base.App
import com.cyrelix.tcm.base.BaseActivity
import com.cyrelix.tcm.base.F4AnswerList
import com.cyrelix.tcm.base.F4GAMEFINISH
import com.cyrelix.tcm.base.F4QUESTIONFINISH
import com.cyrelix.tcm.base.LOGOUT4F
import com.cyrelix.tcm.databinding.ActivityF4NewBinding
import com.cyrelix.tcm.manager.ShakeManager
import com.cyrelix.tcm.utils.findPreference
import com.cyrelix.tcm.utils.first
import com.cyrelix.tcm.utils.gone
import com.cyrelix.tcm.utils.put
import com.cyrelix.tcm.utils.vClick
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Four-round direction game. Each round spins the compass to one shuffled direction, then opens
 * F4DetailsKt for it. The screen closes when the fourth answer is submitted (F4GAMEFINISH), or on
 * LOGOUT4F.
 */
class Floor4Kt : BaseActivity<ActivityF4NewBinding>() {

    /**
     * Plain holder for a problem id and a chosen answer id, both empty strings until they are
     * assigned.
     */
    class SubmitBean {
        var problems_id = ""
        var problems_answer_id = ""
    }

    /**
     * Set to true on every path in onMainThread that finishes the screen.
     */
    private var gameEnd = false
    /**
     * Target angle of the previous spin, used as the start of the next one; it is 0 before the
     * first spin.
     */
    private var lastAngle = 0f
    /**
     * Defaults to true until the tip button is pressed once, which stores false under the same
     * key.
     */
    private var showTip = findPreference("f4_show_tip", true)
    /**
     * Filled by shuffle with the four direction codes; mIndex picks the code for the current
     * round.
     */
    private var mDirectionList = ArrayList<String>()
    /**
     * Set by onPause and by shake itself, and cleared only in onResume, so a round can't start
     * again until the screen has been resumed.
     */
    private var pause = false
    /**
     * Number of rounds answered, from 0 to 4, and also the index into mDirectionList.
     */
    private var mIndex = 0
    private val handler = Handler()

    override fun inflateBinding(inflater: LayoutInflater): ActivityF4NewBinding {
        return ActivityF4NewBinding.inflate(inflater)
    }

    override fun init() {
        App.instance.addGameActivity(this@Floor4Kt)
        binding.btTip.setText(getString(R.string.str_select_a_direction))
        EventBus.getDefault().register(this)
        initShake()
        shuffle()
        binding.gt.setTip(getString(R.string.str_game4_tip)).setTipImg(R.mipmap.ic_f4_tip_elf)
        // A tip dismissed once stays hidden; onResume then starts the round.
        if (!showTip) shakeView()
        binding.baseTitle.setTitleText(getString(R.string.str_dnxbdcf))

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThread(tag: String) {
        when (tag) {
            F4QUESTIONFINISH -> {
                // Each F4QUESTIONFINISH counts one answered round. The fourth finishes the screen,
                // while earlier ones leave the next round to onResume.
                mIndex++
                if (mIndex == 4) {
                    gameEnd = true
                    finish()
                }
            }
            // Either tag ends the game at once, whatever round is in progress.
            LOGOUT4F, F4GAMEFINISH -> {
                gameEnd = true
                finish()
            }
        }
    }


    override fun onDestroy() {
        // Unregister only when destroyed. onStop also fires while F4DetailsKt covers this
        // screen, and the events posted from there must still arrive.
        EventBus.getDefault().unregister(this@Floor4Kt)
        // Drops a round still spinning, which would open F4DetailsKt after this screen went.
        handler.removeCallbacksAndMessages(null)
        ShakeManager.cancel()
        F4AnswerList.clear()
        super.onDestroy()
    }

    override fun onPause() {
        pause = true
        super.onPause()
    }

    override fun onResume() {
        pause = false
        // The tip layout is GONE once it has been dismissed, now or in an earlier session, so a
        // visible tip keeps the round waiting for its button.
        if (binding.gt.visibility == View.GONE) {
            binding.baseTitle.back.gone()
            shake()
        }
        super.onResume()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
       finish()
    }


    override fun click() {
        binding.baseTitle.back.vClick {
            onBackPressed()
        }
        // Hides the tip, starts the first round and saves the choice, so later visits go straight
        // to the rounds.
        binding.gt.btn.vClick {
            shakeView()
            binding.baseTitle.back.gone()
            shake()
            put(false, "f4_show_tip")
        }
        binding.imgCompassV2.vClick {

        }
    }

    private fun initShake() {
        ShakeManager.init(this).setListener(object : ShakeManager.OnSensorListener {
            override fun shake() {
            }
        })
    }

    /**
     * Starts one round: it claims the pause flag, spins the compass to the angle for the current
     * code, then opens F4DetailsKt when the spin ends.
     */
    private fun shake() {
        if (!pause) {//避免重复弹窗
            pause = true
        } else
            return

        // Angles per code are se 0, sw 90, nw 180 and ne 270; for example, a "nw" round after a
        // "sw" round spins from 90 to 1980.
        if (mIndex <= 3) {
            when (mDirectionList.get(mIndex)) {
                "se" -> {
                    rotation(binding.imgCompassV2, 3000, 0f)
                }
                "sw" -> {
                    rotation(binding.imgCompassV2, 3000, 90f)
                }
                "ne" -> {
                    rotation(binding.imgCompassV2, 3000, 270f)
                }
                "nw" -> {
                    rotation(binding.imgCompassV2, 3000, 180f)
                }
            }
        }
        // The 3000 ms delay matches the spin duration, so the details screen opens as the compass
        // stops; 1000 ms later the shake layout is shown again.
        handler.postDelayed({
            // ignore repeated launches within 500 ms
            if (System.currentTimeMillis() - first > 500L) {
                first = System.currentTimeMillis()
                AnkoInternals.internalStartActivity(
                    this@Floor4Kt,
                    F4DetailsKt::class.java,
                    arrayOf("direction" to mDirectionList[mIndex])
                )
            }
            handler.postDelayed({
                shakeView()
            }, 1000L)
        }, 3000)
    }

    fun rotation(view: View, duration: Long, end: Float) {
        // Spin from the last stop through five full turns (1800 = 5 × 360) to the target. For
        // example, lastAngle 90 and end 270 animates 90 → 2070, which looks like 270.
        val animator = ObjectAnimator.ofFloat(view, "rotation", lastAngle, 1800f + end)
        // Stores end rather than 1800 + end; the two differ by five whole turns, so the next spin
        // starts at the angle where this one visibly stopped.
        lastAngle = end
        animator.duration = duration
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
    }


    /**
     * 打乱测验
     */
    private fun shuffle() {
        // Appends to the existing list, and since init calls this once, the list ends up with each
        // code once.
        mDirectionList.add("se")
        mDirectionList.add("sw")
        mDirectionList.add("ne")
        mDirectionList.add("nw")
        // The order is random on each launch, so each code is the target in exactly one of the
        // four rounds.
        mDirectionList = mDirectionList.shuffled() as ArrayList<String>
    }


    /**
     * Hides the tip and shows the shake layout; onResume reads the hidden tip as the sign that
     * rounds may start.
     */
    private fun shakeView() {
        binding.gt.visibility = View.GONE
        binding.linShakeV2.visibility = View.VISIBLE
    }


}
