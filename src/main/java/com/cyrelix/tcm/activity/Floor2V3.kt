/*
 * Runs a four-option quiz screen. Questions arrive from a server request, and each is shown with
 * its answer and three other items shuffled into options A to D. Tapping an option scores it and
 * opens a result dialog, whose button either moves mIndex to the next question or, after the last
 * one, submits the summed integral and opens the result screen. The current index and the counters
 * live in fields shared by the click handlers, the dialog and the submit callback. An intro tip
 * panel covers the questions until it is dismissed, and that choice is saved in preferences.
 */
package com.cyrelix.tcm.activity

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View

import com.cyrelix.tcm.R
import com.cyrelix.tcm.base.App
import com.cyrelix.tcm.base.BaseActivity
import com.cyrelix.tcm.base.F2GAMEFINISH
import com.cyrelix.tcm.base.UPDATEGUESS
import com.cyrelix.tcm.bean.TopicBean
import com.cyrelix.tcm.databinding.ActivityFloor2v3Binding
import com.cyrelix.tcm.net.ServerPost
import com.cyrelix.tcm.net.okgo.CallBack
import com.cyrelix.tcm.utils.findPreference
import com.cyrelix.tcm.utils.put
import com.cyrelix.tcm.utils.td
import com.cyrelix.tcm.utils.loadBitmapFromView
import com.cyrelix.tcm.utils.vClick
import com.cyrelix.tcm.utils.first
import com.cyrelix.tcm.view.LanguageTextView
import com.cyrelix.tcm.view.ToastAnswer
import com.cyrelix.tcm.view.ToastView

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.internals.AnkoInternals

class Floor2V3Kt : BaseActivity<ActivityFloor2v3Binding>() {

    /**
     * Read once when the screen is created; it defaults to true, so the tip shows until the player
     * dismisses it.
     */
    private var showTip = findPreference("f2_show_tip", true)
    /**
     * The four option views in A to D order, used by setSelect to recolour their text.
     */
    private val tvList = mutableListOf<LanguageTextView>()
    /**
     * Option texts for the current question in displayed order: index 0 is shown on tvA and index
     * 3 on tvD.
     */
    private val answerList = mutableListOf<String>()
    /**
     * Text of the correct answer for the current question, compared by value against answerList
     * entries.
     */
    private var mAnswer = ""
    private val mQuestionList = mutableListOf<TopicBean>()
    /**
     * Position of the current question in mQuestionList; it starts at 0 and only moves forward, in
     * the dialog's button handler.
     */
    private var mIndex = 0
    private var mToastAnswer: ToastAnswer? = null
    private var correctCount = 0
    private var errCount = 0
    /**
     * Sum of the integral of each question answered correctly; correct answers on questions worth
     * 10 and 20 give 30. It is sent to the server and passed to the result screen.
     */
    private var correctIntegral = 0
    /**
     * Request body for the submit call, kept as a field.
     */
    private val map = HashMap<String, String>()

    override fun init() {
        App.instance.addGameActivity(this)
        binding.gt.setTip(getString(R.string.str_game2_tip)).setTipImg(R.mipmap.ic_f2_tip_elf)
        // A tip dismissed once stays hidden.
        if (!showTip) {
            binding.gt.visibility = View.GONE
            binding.linTopic.visibility = View.VISIBLE
        }

        binding.baseTitle.setTitleText(getString(R.string.str_zyyfzdmm))

        tvList.add(binding.tvA)
        tvList.add(binding.tvB)
        tvList.add(binding.tvC)
        tvList.add(binding.tvD)

        // The question request is asynchronous, so the dialog is built here before any question
        // can be answered.
        getQuestion()
        initFinishDialog()
    }

    override fun click() {
        binding.baseTitle.back.setOnClickListener {
            onBackPressed()
        }

        binding.tvA.setOnClickListener {
            setSelect(binding.tvA)
            check(0)
        }

        binding.tvB.setOnClickListener {
            setSelect(binding.tvB)
            check(1)
        }

        binding.tvC.setOnClickListener {
            setSelect(binding.tvC)
            check(2)
        }

        binding.tvD.setOnClickListener {
            setSelect(binding.tvD)
            check(3)
        }

        binding.gt.btn.setOnClickListener {
            // Saving false means later visits skip the tip and start directly on the questions.
            put(false, "f2_show_tip")
            binding.gt.visibility = View.GONE
            binding.linTopic.visibility = View.VISIBLE
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Asks for confirmation only while a question is still pending and the tip is hidden.
        // Before the questions load the list is empty, so 0 <= -1 is false and the screen closes
        // at once.
        if (mIndex <= mQuestionList.size - 1 && binding.gt.visibility != View.VISIBLE) {
            val view = ToastView(this)
            view.setContent(getString(R.string.str_logout_game_no_grass))
            // A snapshot of the current screen becomes the dialog background when one can be
            // taken.
            val bitmap = loadBitmapFromView(binding.rlRoot)
            if (bitmap != null) {
                view.setBg(bitmap)
            }
            view.addSelf2View()
            view.cancelClick { view.removeSelf() }
            view.sureClick("狠心退出") {
                view.removeSelf()
                finishGame()
            }
        } else {
            finish()
        }
    }

    private fun getQuestion() {
        ServerPost.post(javaClass.simpleName, ServerPost.GETSECONDPROBLEMS_V2, HashMap(),
            object : CallBack<MutableList<TopicBean>>() {
                override fun fail(error: String) {
                    error.td()
                }

                override fun success(data: MutableList<TopicBean>?) {
                    data?.let {
                        mQuestionList.addAll(it)
                        // The first question shown is at mIndex, which is still 0 at this point.
                        setData(it[mIndex])
                    }
                }
            })
    }

    /**
     * 提交答案
     */
    private fun submitAnswer() {
        // The integral is read at submit time, after the last question has been scored.
        map["tf_integral"] = correctIntegral.toString()
        map["type"] = "3"
        ServerPost.post(javaClass.name, ServerPost.SUBMITANSWER3, map, object : CallBack<MutableList<TopicBean>>() {
            override fun fail(error: String) {
                error.td()
            }

            override fun success(data: MutableList<TopicBean>?) {
                // ignore repeated starts within 500 ms
                if (System.currentTimeMillis() - first > 500L) {
                    first = System.currentTimeMillis()
                    AnkoInternals.internalStartActivity(
                        this@Floor2V3Kt, GuessResultKt::class.java, arrayOf(
                            "correctCount" to correctCount,
                            "correctIntegral" to correctIntegral,
                            "floor" to "2"
                        )
                    )
                }
                // Posted, and the screen closed, on every successful submit, even when the 500 ms
                // check skipped starting the result screen.
                EventBus.getDefault().post(F2GAMEFINISH)
                finish()
            }
        })
    }

    /**
     * Builds the result dialog once. Its button either moves to the next question and clears the
     * highlighted option or, on the last question, submits; in both cases it then removes the
     * dialog.
     */
    private fun initFinishDialog() {
        if (mToastAnswer == null) {
            mToastAnswer = ToastAnswer(this)
            mToastAnswer?.setBtn("")?.vClick {
                if (mIndex < mQuestionList.size - 1) {
                    mIndex += 1
                    setData(mQuestionList[mIndex])
                    setSelect(null)
                } else {
                    submitAnswer()
                }
                mToastAnswer?.removeSelf()
            }
        }
    }

    /**
     * Shows the result dialog for the current question and updates the counters. The button reads
     * "next" while questions remain and "see score" on the last one: with five questions, indices
     * 0 to 3 get the first label and index 4 the second.
     */
    private fun setFinishDialogData(correct: Boolean) {
        if (mIndex < mQuestionList.size - 1) {
            mToastAnswer?.setBtn(getString(R.string.str_next_answer1))
        } else {
            mToastAnswer?.setBtn(getString(R.string.str_look_score))
        }

        mToastAnswer?.addSelf2View()
        if (correct) {
            correctCount += 1
            // Each question adds its own integral value, so the total depends on per-question
            // weights, not only on the count of correct answers.
            correctIntegral += mQuestionList[mIndex].integral

            mToastAnswer?.setTitle(getString(R.string.str_right_answer))
            mToastAnswer?.setTip(getString(R.string.str_congratulations_grass))
            // Only correct answers post UPDATEGUESS.
            EventBus.getDefault().post(UPDATEGUESS)
        } else {
            errCount += 1
            mToastAnswer?.setTitle(getString(R.string.str_error_answer))
            // The lookup returns the entry equal to mAnswer, which setData always places in
            // answerList, so the correct text is shown.
            mToastAnswer?.setTip(getString(R.string.str_the_right_answer_is) + answerList.first { it == mAnswer })
        }
    }

    @SuppressLint("ResourceAsColor")
    private fun check(index: Int) {
        // The index is 0 to 3 for A to D, matching the order setData writes answerList into the
        // four views. An option whose text equals the answer also counts as correct. Before the
        // question has loaded there is nothing to answer.
        if ((answerList.getOrNull(index) ?: return) == mAnswer) {
            setFinishDialogData(true)
        } else {
            setFinishDialogData(false)
        }
    }

    @SuppressLint("ResourceAsColor")
    private fun setSelect(v: LanguageTextView?) {
        when (v) {
            binding.tvA -> {
                binding.tvA.setBackgroundResource(R.mipmap.bg_f2_b1)
                binding.tvB.setBackgroundResource(R.mipmap.bg_f2_a2)
                binding.tvC.setBackgroundResource(R.mipmap.bg_f2_a3)
                binding.tvD.setBackgroundResource(R.mipmap.bg_f2_a4)
            }
            binding.tvB -> {
                binding.tvA.setBackgroundResource(R.mipmap.bg_f2_a1)
                binding.tvB.setBackgroundResource(R.mipmap.bg_f2_b2)
                binding.tvC.setBackgroundResource(R.mipmap.bg_f2_a3)
                binding.tvD.setBackgroundResource(R.mipmap.bg_f2_a4)
            }
            binding.tvC -> {
                binding.tvA.setBackgroundResource(R.mipmap.bg_f2_a1)
                binding.tvB.setBackgroundResource(R.mipmap.bg_f2_a2)
                binding.tvC.setBackgroundResource(R.mipmap.bg_f2_b3)
                binding.tvD.setBackgroundResource(R.mipmap.bg_f2_a4)
            }
            binding.tvD -> {
                binding.tvA.setBackgroundResource(R.mipmap.bg_f2_a1)
                binding.tvB.setBackgroundResource(R.mipmap.bg_f2_a2)
                binding.tvC.setBackgroundResource(R.mipmap.bg_f2_a3)
                binding.tvD.setBackgroundResource(R.mipmap.bg_f2_b4)
            }
            else -> {
                binding.tvA.setBackgroundResource(R.mipmap.bg_f2_a1)
                binding.tvB.setBackgroundResource(R.mipmap.bg_f2_a2)
                binding.tvC.setBackgroundResource(R.mipmap.bg_f2_a3)
                binding.tvD.setBackgroundResource(R.mipmap.bg_f2_a4)
            }
        }
        tvList.forEach {
            if (it == v) {
                it.setTextColor(resources.getColor(R.color.c_f))
            } else {
                it.setTextColor(resources.getColor(R.color.c_7))
            }
        }
    }

    /**
     * Loads one question: the correct answer and the three other items are shuffled together, so
     * the correct option lands on a random letter each time and check compares by text rather than
     * by position.
     */
    private fun setData(bean: TopicBean) {
        mAnswer = bean.answer.toString()

        answerList.clear()
        answerList.add(bean.answer.toString())
        answerList.add(bean.item1.toString())
        answerList.add(bean.item2.toString())
        answerList.add(bean.item3.toString())
        // Shuffling happens after mAnswer is stored, so the answer is still known once its
        // position changes.
        answerList.shuffle()
        binding.tvTopic.text = bean.title
        binding.tvA.text = "A ${answerList[0]}"
        binding.tvB.text = "B ${answerList[1]}"
        binding.tvC.text = "C ${answerList[2]}"
        binding.tvD.text = "D ${answerList[3]}"
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityFloor2v3Binding {
        return ActivityFloor2v3Binding.inflate(inflater)
    }
}
