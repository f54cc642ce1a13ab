/*
 * Runs one direction's question in the fourth-floor game. It reads a direction from the intent,
 * requests that direction's problems from the server, and loads four answers into the F4DragView.
 * When the drag view reports an answer, that entry is appended to the shared F4AnswerList and a
 * ToastAnswer overlay shows whether it was right. The overlay's button either sends the player
 * back to pick another direction, or, once four answers are collected, submits them all and opens
 * GuessResultKt. Leaving by back always goes through a confirmation overlay before finishGame
 * runs.
 */
package com.cyrelix.tcm.activity

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cyrelix.tcm.R
import com.cyrelix.tcm.adapter.F4PackageAdapter
import com.cyrelix.tcm.base.App
import com.cyrelix.tcm.base.BaseActivity
import com.cyrelix.tcm.base.F4AnswerList
import com.cyrelix.tcm.base.F4GAMEFINISH
import com.cyrelix.tcm.base.F4QUESTIONFINISH
import com.cyrelix.tcm.base.UPDATEGUESS
import com.cyrelix.tcm.bean.TopicBean
import com.cyrelix.tcm.databinding.ActivityF4DetailsBinding
import com.cyrelix.tcm.net.ServerPost
import com.cyrelix.tcm.net.okgo.CallBack
import com.cyrelix.tcm.utils.first
import com.cyrelix.tcm.utils.gson
import com.cyrelix.tcm.utils.initCustomDialog
import com.cyrelix.tcm.utils.initGV
import com.cyrelix.tcm.utils.loadBitmapFromView
import com.cyrelix.tcm.utils.setNetUrl
import com.cyrelix.tcm.utils.td
import com.cyrelix.tcm.utils.vClick
import com.cyrelix.tcm.view.F4DragView
import com.cyrelix.tcm.view.ToastAnswer
import com.cyrelix.tcm.view.ToastView
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.internals.AnkoInternals

class F4DetailsKt : BaseActivity<ActivityF4DetailsBinding>() {

    private lateinit var mAdapter: F4PackageAdapter
    private var mDialog: AlertDialog? = null
    /**
     * Screen x and y of the package image, filled in onWindowFocusChanged; only the y value is
     * passed on.
     */
    private val mLocation = intArrayOf(0, 0)
    /**
     * Set to true when the shared list reaches four answers in the answer callback, otherwise set
     * to false.
     */
    var allAnswered = false
    var mToastAnswer: ToastAnswer? = null
    override fun inflateBinding(inflater: LayoutInflater): ActivityF4DetailsBinding {
        return ActivityF4DetailsBinding.inflate(inflater)
    }

    override fun init() {
        App.instance.addGameActivity(this)
        binding.btTip.setText(getString(R.string.str_drag_grass))
        getDataByIntent()
        initDialog()
        initFinishDialog()
    }

    override fun click() {
        binding.baseTitle.back.setOnClickListener {
            onBackPressed()
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back shows a ToastView drawn over a bitmap snapshot of the root layout. Cancel only
        // removes the overlay; the confirm button removes it and then calls finishGame.
        val view = ToastView(this)
        view.setContent(getString(R.string.str_logout_game_no_grass))
        loadBitmapFromView(binding.rlRoot)?.let { view.setBg(it) }
        view.addSelf2View()
        view.cancelClick(action = {
            view.removeSelf()
        })
        view.sureClick("狠心退出", action = {
            view.removeSelf()
            finishGame()
        })
    }

    private fun getDataByIntent() {
        // Maps the intent extra to a server code: "ne" to "1", "se" to "2", "nw" to "3", "sw" to
        // "4". For any other extra the topic image is left unchanged, but the request is still
        // sent.
        var direction = ""
        when (intent.getStringExtra("direction")) {
            "ne" -> {
                direction = "1"
                binding.imgTopic.setImageResource(R.mipmap.direction3)
            }
            "se" -> {
                direction = "2"
                binding.imgTopic.setImageResource(R.mipmap.direction1)
            }
            "nw" -> {
                direction = "3"
                binding.imgTopic.setImageResource(R.mipmap.direction2)
            }
            "sw" -> {
                direction = "4"
                binding.imgTopic.setImageResource(R.mipmap.direction4)
            }
        }
        val map = hashMapOf("problems_direction" to direction)
        getFourthProblems(map)
    }

    private fun initDialog() {
        mDialog = initCustomDialog(R.layout.dialog_package, this)
        mDialog?.apply {
            findViewById<View>(R.id.ivTitleBack).vClick {
                dismiss()
            }
            // mAdapter is lateinit and assigned only inside this apply block, so it stays
            // uninitialised if mDialog is null.
            mAdapter = F4PackageAdapter(this@F4DetailsKt)
            val recList = findViewById<RecyclerView>(R.id.rec_list)
            recList.adapter = mAdapter
            initGV(recList, 3)
        }
    }

    private fun getFourthProblems(map: HashMap<String, String>) {
        // Only the first topic of the response is used; an empty list throws at data[0].
        ServerPost.post("F4NWActivity", ServerPost.GETFOURTHPROBLEMS, map, object : CallBack<MutableList<TopicBean>>() {
            override fun success(data: MutableList<TopicBean>) {
                setData(data[0])
            }

            override fun fail(error: String) {
                td(error)
            }
        })
    }

    /**
     * Expects problems_answer_list to hold at least four entries. Indices 0 to 3 fill the coloured
     * images, then the grey images, then the drag view's four titles, in the same order.
     */
    private fun setData(topic: TopicBean?) {
        topic?.run {
            binding.tvTip.setText(problems_intro)
            setNetUrl(problems_answer_list!![0].problems_answer_img, binding.imgAnswer11)
            setNetUrl(problems_answer_list!![1].problems_answer_img, binding.imgAnswer21)
            setNetUrl(problems_answer_list!![2].problems_answer_img, binding.imgAnswer31)
            setNetUrl(problems_answer_list!![3].problems_answer_img, binding.imgAnswer41)
            setNetUrl(problems_answer_list!![0].problems_answer_img_grey, binding.imgAnswer1)
            setNetUrl(problems_answer_list!![1].problems_answer_img_grey, binding.imgAnswer2)
            setNetUrl(problems_answer_list!![2].problems_answer_img_grey, binding.imgAnswer3)
            setNetUrl(problems_answer_list!![3].problems_answer_img_grey, binding.imgAnswer4)
            binding.f4Answer.setText1(problems_answer_list!![0].problems_answer_title)
            binding.f4Answer.setText2(problems_answer_list!![1].problems_answer_title)
            binding.f4Answer.setText3(problems_answer_list!![2].problems_answer_title)
            binding.f4Answer.setText4(problems_answer_list!![3].problems_answer_title)
            binding.f4Answer.setData(problems_answer_list as ArrayList<TopicBean>)
            binding.f4Answer.setAnswerListener(object :F4DragView.AnswerListener{
                override fun answer(id: Int) {
                    // id indexes problems_answer_list. problems_id is copied onto the entry so
                    // that submit can send it later.
                    val bean = problems_answer_list!![id]
                    bean.problems_id = problems_id
                    F4AnswerList.add(bean)
                    // F4AnswerList is shared across direction screens, so its size counts answers
                    // from every direction. For example, the third answer gives size 3 and the
                    // "other direction" label; the fourth gives size 4 and the score label.
                    if (F4AnswerList.size == 4) {
                        allAnswered = true
                        mToastAnswer?.setBtn(getString(R.string.str_look_score))
                    } else {
                        allAnswered = false
                        mToastAnswer?.setBtn(getString(R.string.str_to_other_direction))
                    }
                    // The answer is right when the problem's answer id equals the chosen entry's
                    // id. The problem's integral is then copied onto that entry before
                    // setFinishData reads it.
                    if (problems_answer == bean.problems_answer_id) {//答对
                        problems_answer_list!![id].integral = problems_integral
                        setFinishData(true, problems_answer_list!![id])
                    } else {//答错
                        // On a wrong answer, the entry whose id matches the right answer is passed
                        // instead, so the overlay can show its title; first throws if no entry
                        // matches.
                        setFinishData(false, problems_answer_list!!.first { it.problems_answer_id == problems_answer })
                    }
                }
                override fun dragged(index: Int) {

                }
                override fun dragging(index: Int, idle: Boolean) {
                }
            })
        }

    }

    private fun initFinishDialog() {
        if (mToastAnswer == null) {
            mToastAnswer = ToastAnswer(this)
            // The button starts with no label; the answer callback sets its label before
            // setFinishData shows the overlay.
            mToastAnswer?.setBtn("")?.vClick {
                if (F4AnswerList.size != 4) {//未全部答题
                    EventBus.getDefault().post(F4QUESTIONFINISH)
                    finish()
                } else {//完成游戏
                    // Each collected answer becomes a SubmitBean holding string ids, and the list
                    // is serialised to JSON as the "answer" parameter.
                    val list = arrayListOf<Floor4Kt.SubmitBean>()
                    F4AnswerList.forEach {
                        val submitBean = Floor4Kt.SubmitBean()
                        submitBean.problems_id = it.problems_id.toString()
                        submitBean.problems_answer_id = it.problems_answer_id.toString()
                        list.add(submitBean)
                    }
                    submit(gson.toJson(list))
                }
            }
        }
    }


    private fun submit(answerJson: String) {
        val map = hashMapOf("answer" to answerJson)
        ServerPost.post(javaClass.simpleName, ServerPost.SUBMIT4FANSWER, map, object : CallBack<TopicBean>() {
            override fun success(data: TopicBean?) {
                // The tally is built from the local isRight and integral fields, not from the
                // response. For example, two right answers worth 10 and 5 give correctCount 2 and
                // correctIntegral 15.
                var correctCount = 0
                var correctIntegral = 0
                F4AnswerList.forEach {
                    if (it.isRight == 1) {
                        correctCount++
                        correctIntegral += it.integral
                    }
                }
                // ignore repeated starts within 500 ms
                if (System.currentTimeMillis() - first > 500L) {
                    // first is a timestamp shared through the utils import, so the 500 ms guard
                    // also covers starts made from other screens.
                    first = System.currentTimeMillis()
                    AnkoInternals.internalStartActivity(
                        this@F4DetailsKt,
                        GuessResultKt::class.java,
                        arrayOf<Pair<String, Any?>>(
                            "correctCount" to correctCount,
                            "correctIntegral" to correctIntegral,
                            "floor" to "4"
                        )
                    )
                }
                // F4GAMEFINISH is posted and this screen finishes even when the guard skipped
                // opening the results screen.
                EventBus.getDefault().post(F4GAMEFINISH)
                finish()
            }

            override fun fail(error: String) {
                td(error)
            }
        })
    }

    /**
     * Works on the last entry of F4AnswerList, which the answer callback has just appended, so it
     * must be called after that add. A wrong answer leaves isRight untouched, and UPDATEGUESS is
     * posted only on a right one.
     */
    internal fun setFinishData(correct: Boolean, bean: TopicBean) {
        mToastAnswer?.addSelf2View()
        if (correct) {
            F4AnswerList[F4AnswerList.size - 1].isRight = 1
            F4AnswerList[F4AnswerList.size - 1].integral = bean.integral
            mToastAnswer?.setTitle(getString(R.string.str_right_answer))
            mToastAnswer?.setTip(getString(R.string.str_congratulations_grass))
            EventBus.getDefault().post(UPDATEGUESS)
        } else {
            mToastAnswer?.setTitle(getString(R.string.str_error_answer))
            mToastAnswer?.setTip(getString(R.string.str_the_right_answer_is) + bean.problems_answer_title)
        }
    }

    /**
     * The package image's position is read each time the window gains focus, after layout, and its
     * y value is handed to the drag view.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            binding.imgPackage.getLocationOnScreen(mLocation)
            binding.f4Answer.setPackageY(mLocation[1])
        }
    }
}
