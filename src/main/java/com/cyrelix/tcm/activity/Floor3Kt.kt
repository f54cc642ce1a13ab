/*
 * Runs a three-question game screen: three pulsing images each lead to one question, and answering
 * all of them submits the score. init loads the topics into mList. Tapping an image whose first
 * problem is unanswered flies a fading copy to the centre, then records the tapped slot in
 * mClickIndex and opens F3DetailsKt with that topic. The answer comes back as an EventBus string;
 * onEventBus marks the topic answered, swaps in its image and counts it. When the count reaches
 * mList.size, submit posts the points and opens GuessResultKt; mClickIndex must be set before any
 * answer event arrives.
 */
package com.cyrelix.tcm.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import com.cyrelix.tcm.R
import com.cyrelix.tcm.base.App
import com.cyrelix.tcm.base.BaseActivity
import com.cyrelix.tcm.base.F3GAMEFINISH
import com.cyrelix.tcm.base.FAILURE3
import com.cyrelix.tcm.base.SUCCESS3
import com.cyrelix.tcm.bean.TopicBean
import com.cyrelix.tcm.databinding.ActivityFloor3Binding
import com.cyrelix.tcm.net.ServerPost
import com.cyrelix.tcm.net.okgo.CallBack
import com.cyrelix.tcm.utils.first
import com.cyrelix.tcm.utils.findPreference
import com.cyrelix.tcm.utils.loadBitmapFromView
import com.cyrelix.tcm.utils.put
import com.cyrelix.tcm.utils.setNetHead
import com.cyrelix.tcm.utils.t
import com.cyrelix.tcm.utils.td
import com.cyrelix.tcm.utils.vClick
import com.cyrelix.tcm.view.ToastView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import java.util.HashMap

class Floor3Kt : BaseActivity<ActivityFloor3Binding>() {
    override fun init() {
        App.instance.addGameActivity(this)
        binding.baseTitle.setTitleText(getString(R.string.str_yzccc))
        binding.gt.setTip(getString(R.string.str_game3_tip)).setTipImg(R.mipmap.ic_f3_tip_elf)
        // A tip dismissed once stays hidden.
        if (!showTip) {
            binding.gt.visibility = View.GONE
            binding.llAnswer.visibility = View.VISIBLE
        }
        // Topics load even while the tip is shown, and the tip button requests them again; success
        // clears mList first, so two loads never append.
        getThirdProblems()
        EventBus.getDefault().register(this)
        // 手风琴动画
        startPulseAnimation(binding.iv1)
        startPulseAnimation(binding.iv2)
        startPulseAnimation(binding.iv3)
    }

    override fun onDestroy() {
        // Unregisters when the activity goes, however it goes. The subscriber registered in init
        // keeps receiving results while F3DetailsKt covers this screen.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
    /**
     * 点击事件
     */
    override fun click() {
        binding.baseTitle.back.vClick { onBackPressed() }
        binding.gt.btn.setOnClickListener {
            binding.gt.visibility = View.GONE
            binding.llAnswer.visibility = View.VISIBLE
            put(false, "f3_show_tip")
            getThirdProblems()
        }
        binding.iv1.vClick {
            // Requires getThirdProblems to have filled mList with at least three topics, each with
            // a non-null problems_list. A tap before that (still loading, or a failed request) does
            // nothing.
            val problems: List<TopicBean> = mList.getOrNull(0)?.problems_list ?: return@vClick
            // Only the first problem's answered flag guards a slot; once onEventBus sets it,
            // further taps go to t with the select-new-answer string instead of animating.
            if (!problems[0].answered) {
                animateToCenterAndRemove(binding.iv1) {
                    // The slot is recorded in the end callback, about a second after the tap, and
                    // onEventBus later uses it to find the answered topic.
                    mClickIndex = 0
                    // questionIndex rises once per finished tap animation, so the first topic
                    // opened gets index3L 1, the second 2.
                    questionIndex++
                    val topic: TopicBean = mList[0]
                    topic.index3L = questionIndex
                    val pair: Pair<String, TopicBean> = "problem" to topic
                    // Debounce through the shared first timestamp: taps ending at 10 000 and 10
                    // 300 ms start only one screen.
                    if (System.currentTimeMillis() - first > 500) {
                        first = System.currentTimeMillis()
                        startActivity<F3DetailsKt>(
                            pair
                        )
                    }

                }
            } else t(getString(R.string.str_toast_select_new_answer))
        }
        binding.iv2.vClick {
            // Same flow as the first image, for slot 1 and topic mList[1].
            val problems: List<TopicBean> = mList.getOrNull(1)?.problems_list ?: return@vClick
            if (!problems[0].answered) {
                animateToCenterAndRemove(binding.iv2) {
                    mClickIndex = 1
                    questionIndex++
                    val topic: TopicBean = mList[1]
                    topic.index3L = questionIndex
                    val pair: Pair<String, TopicBean> = "problem" to topic
                    if (System.currentTimeMillis() - first > 500) {
                        first = System.currentTimeMillis()
                        startActivity<F3DetailsKt>(
                            pair
                        )
                    }
                }
            } else t(getString(R.string.str_toast_select_new_answer))
        }
        binding.iv3.vClick {
            // Same flow again, for slot 2 and topic mList[2].
            val problems: List<TopicBean> = mList.getOrNull(2)?.problems_list ?: return@vClick
            if (!problems[0].answered) {
                animateToCenterAndRemove(binding.iv3) {
                    mClickIndex = 2
                    questionIndex++
                    val topic: TopicBean = mList[2]
                    topic.index3L = questionIndex
                    val pair: Pair<String, TopicBean> = "problem" to topic
                    if (System.currentTimeMillis() - first > 500) {
                        first = System.currentTimeMillis()
                        startActivity<F3DetailsKt>(
                            pair
                        )
                    }
                }
            } else t(getString(R.string.str_toast_select_new_answer))
        }
    }

    var questionIndex = 0
    /**
     * Filled only by getThirdProblems; screen slot n maps to mList[n], and its size sets how many
     * answers end the game.
     */
    val mList: ArrayList<TopicBean> = ArrayList()

    /**
     * Read when the activity object is created, defaulting to true; a value stored later is seen
     * on the next visit.
     */
    private var showTip = findPreference("f3_show_tip", true)
    var mClickIndex = -1 // 点击头像的角标
    /**
     * Counts success events; it goes to the result screen, not to the server.
     */
    private var correctCount = 0
    private var correctIntegral = 0 // 答对的题目积分
    /**
     * Set when the last answer arrives; after that, back leaves without asking.
     */
    private var gameEnd = false // 游戏是否结束
    private var answerCount = 0 // 作答题目数量

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Leaves at once when the game is over or the tip still covers the board; otherwise an
        // overlay asks first.
        if (gameEnd || binding.gt.visibility == View.VISIBLE) finish()
        else {
            val view = ToastView(this)
            view.setContent(getString(R.string.str_logout_game_no_grass))
            // A snapshot of rlRoot becomes the overlay background when one can be made.
            val bitmap = loadBitmapFromView(binding.rlRoot)
            if (bitmap != null) {
                view.setBg(bitmap)
            }
            view.addSelf2View()
            view.cancelClick {
                view.removeSelf()
            }
            // Only this confirm button reaches finishGame; cancel just drops the overlay.
            view.sureClick("狠心退出") {
                view.removeSelf()
                finishGame()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(event: String) {
        when {
            event.startsWith(SUCCESS3) -> {
                mList[mClickIndex].problems_list!![0].answered = true
                correctCount++
                correctIntegral += event.split("=")[1].toInt()
                setHead()
                answerCount++
                if (answerCount == mList.size) {
                    gameEnd = true
                    submit()
                }
            }
            event.startsWith(FAILURE3) -> {
                // A failure still uses up the slot and counts toward the end, but adds no points
                // and no correct count.
                mList[mClickIndex].problems_list!![0].answered = true
                setHead()
                answerCount++
                if (answerCount == mList.size) {
                    gameEnd = true
                    submit()
                }
            }
        }
    }

    // 这里可以用一个属性保存原始的位置，起始动画前挪回去，然后再执行动画
    fun animateToCenterAndRemove(selectedImageView: ImageView?, action: () -> Unit) {
        if (selectedImageView == null) return
        val imageLocation = IntArray(2)
        selectedImageView.getLocationOnScreen(imageLocation)
        val container = binding.animationContainer
        val containerLocation = IntArray(2)
        container.getLocationOnScreen(containerLocation)
        // Both positions are on-screen, so their difference places the copy inside the container:
        // an image at (300, 900) in a container at (0, 200) starts at (300, 700).
        val startX = imageLocation[0] - containerLocation[0]
        val startY = imageLocation[1] - containerLocation[1]
        // The copy shares the original's drawable and size; the original stays in place and keeps
        // pulsing.
        val animImageView = ImageView(selectedImageView.context)
        val lp = ViewGroup.LayoutParams(
            selectedImageView.width,
            selectedImageView.height
        )
        animImageView.layoutParams = lp
        animImageView.setImageDrawable(selectedImageView.drawable)
        animImageView.scaleType = selectedImageView.scaleType

        // 防止残影
        animImageView.clearAnimation()
        animImageView.scaleX = 1f
        animImageView.scaleY = 1f
        animImageView.rotation = 0f
        animImageView.alpha = 1f  // 确保不透明

        // Add the ImageView to the container
        container.addView(animImageView)
        animImageView.x = startX.toFloat()
        animImageView.y = startY.toFloat()
        // Calculate the center position, from the copy's layout size: it is not laid out yet
        val centerX = (container.width - lp.width) / 2f
        // For a 1080 × 1920 container and a 200 × 200 image the target is (440, 860); scaling then
        // grows the copy about its own centre.
        val centerY = (container.height - lp.height) / 2f

        // Animate to the center and remove the ImageView
        val animatorSet = ObjectAnimator.ofPropertyValuesHolder(
            animImageView,
            PropertyValuesHolder.ofFloat(View.X, centerX),
            PropertyValuesHolder.ofFloat(View.Y, centerY),
            PropertyValuesHolder.ofFloat(View.SCALE_X, 5f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 5f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 0f) // 透明退出..
        )
        // Over 1000 ms, speeding up, the copy reaches the centre at five times its size and fully
        // transparent.
        animatorSet.duration = 1000
        animatorSet.interpolator = AccelerateInterpolator()
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The copy is removed before action runs, and action runs only from here, once the
                // animation ends.
                container.removeView(animImageView)
                action.invoke()
            }
        })
        animatorSet.start()
    }

    fun startPulseAnimation(imageView: ImageView?) {
        if (imageView ==null) return
        // Scales from 1.0 to 1.1 around the view's centre over 3000 ms and back again, endlessly,
        // so one full pulse lasts 6 seconds.
        val pulseAnimation = ScaleAnimation(
            1f,
            1.1f,
            1f,
            1.1f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        pulseAnimation.duration = 3000
        pulseAnimation.repeatMode = Animation.REVERSE
        pulseAnimation.repeatCount = Animation.INFINITE
        pulseAnimation.interpolator = AccelerateDecelerateInterpolator()
        imageView.startAnimation(pulseAnimation)
    }

    /**
     * 提交结果
     */
    private fun submit() {
        // Only the points total is posted; the response data is never read.
        val map: HashMap<String, String> = hashMapOf(
            "tf_integral" to correctIntegral.toString()
        )
        ServerPost.post(
            this.javaClass.name,
            ServerPost.SUBMITANSWER3,
            map,
            object : CallBack<List<TopicBean>?>() {
                override fun success(data: List<TopicBean>?) {
                    val pair = arrayOf(
                        "correctCount" to correctCount,
                        "correctIntegral" to correctIntegral,
                        "floor" to "3"
                    )
                    // The result screen uses the same 500 ms debounce, but F3GAMEFINISH and finish
                    // happen either way.
                    if (System.currentTimeMillis() - first > 500) {
                        first = System.currentTimeMillis()
                        startActivity<GuessResultKt>(
                            *pair
                        )
                    }
                    EventBus.getDefault().post(F3GAMEFINISH)
                    finish()
                }

                override fun fail(error: String) {
                    // On failure the activity stays open with gameEnd set, so back then leaves
                    // directly.
                    td(error)
                }

            })
    }

    private fun setHead() {
        // Puts the answered topic's tf_image on the tapped slot's image; the initial -1 matches no
        // branch and changes nothing.
        when (mClickIndex) {
            0 -> {
                val url = mList[mClickIndex].problems_list!![0].tf_image
                setNetHead(url, binding.iv1)
            }
            1 -> {
                val url = mList[mClickIndex].problems_list!![0].tf_image
                setNetHead(url, binding.iv2)
            }
            2 -> {
                val url = mList[mClickIndex].problems_list!![0].tf_image
                setNetHead(url, binding.iv3)
            }
        }
    }


    private fun getThirdProblems() {
        val map: HashMap<String, String> = HashMap()
        ServerPost.post("Floor3Activity",
            ServerPost.GETTHIRDPROBLEMS, map, object : CallBack<ArrayList<TopicBean>>() {
                override fun success(data: ArrayList<TopicBean>) {
                    mList.clear()
                    mList.addAll(data)
                    mList.forEach {
                        // Requires each topic to carry a non-null, non-empty problems_list; after
                        // a load every slot starts unanswered.
                        it.problems_list!![0].answered = false
                    }
                }

                override fun fail(error: String) {
                    td(error)
                }

            })

    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityFloor3Binding {
        return ActivityFloor3Binding.inflate(inflater)
    }

}
