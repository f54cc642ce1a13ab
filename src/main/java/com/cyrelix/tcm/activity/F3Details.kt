/*
 * A two-choice quiz screen for one TopicBean taken from the intent. init builds the result dialog
 * and the clue list, then setData shows the first clue and both answer choices. Each hint tap
 * reveals one more clue and adds that clue's points to the score. Tapping a choice fills and shows
 * the dialog. The dialog's button then posts a success event carrying the score, or a failure
 * event, over EventBus and finishes the screen.
 */
package com.cyrelix.tcm.activity

import android.view.LayoutInflater
import com.cyrelix.tcm.R
import com.cyrelix.tcm.adapter.F3QuestionAdapter
import com.cyrelix.tcm.base.App
import com.cyrelix.tcm.base.BaseActivity
import com.cyrelix.tcm.base.FAILURE3
import com.cyrelix.tcm.base.SUCCESS3
import com.cyrelix.tcm.base.UPDATEGUESS
import com.cyrelix.tcm.bean.TopicBean
import com.cyrelix.tcm.databinding.ActivityF3DetailsBinding
import com.cyrelix.tcm.utils.dip2px
import com.cyrelix.tcm.utils.initRV
import com.cyrelix.tcm.utils.loadBitmapFromView
import com.cyrelix.tcm.utils.setNetUrl
import com.cyrelix.tcm.utils.vClick
import com.cyrelix.tcm.view.GridViewSpaceItemDecoration
import com.cyrelix.tcm.view.ToastAnswer
import com.cyrelix.tcm.view.ToastView
import org.greenrobot.eventbus.EventBus

class F3DetailsKt : BaseActivity<ActivityF3DetailsBinding>() {
    private var mTopicBean: TopicBean? = null
    /**
     * The score sent with the success event. It starts at the first clue's tf_integral and grows
     * with each clue a hint reveals.
     */
    private var mIntegral: Int = 0
    /**
     * Hints left to use. setData resets this to 2 for each topic.
     */
    private var jinNangCount = 0
    private var correct = false
    private var mList: MutableList<TopicBean> = mutableListOf()
    private var mToastAnswer: ToastAnswer? = null

    override fun inflateBinding(inflater: LayoutInflater) = ActivityF3DetailsBinding.inflate(inflater)

    override fun init() {
        App.instance.addGameActivity(this)
        binding.btTip.setText(getString(R.string.str_get_tip))
        mTopicBean = intent.getSerializableExtra("problem") as TopicBean

        initFinishDialog()
        initQuestionList()
        setData()
    }

    override fun click() {
        binding.baseTitle.back.setOnClickListener { onBackPressed() }
        binding.imgUseJinnang.vClick {
            val adapter = binding.rvList.adapter as F3QuestionAdapter
            // With no hints left, the tap does nothing, so the count never goes below zero.
            if (jinNangCount == 0) return@vClick
            jinNangCount--
            binding.tvJinnangCount.text = jinNangCount.toString()
            // Reveal one more question and add its points
            adapter.update(mList.take(adapter.itemCount + 1).toMutableList())
            // After update, itemCount is the new shown count, so itemCount - 1 is the clue just
            // revealed. For example, going from 1 shown to 2 adds mList[1].tf_integral.
            mIntegral += mList[adapter.itemCount - 1].tf_integral
        }

        binding.fl1.vClick {
            submitAnswer3(0)
        }

        binding.fl2.vClick {
            submitAnswer3(1)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val toastView = ToastView(this)
        toastView.apply {
            setContent(getString(R.string.str_logout_game_no_grass))
            loadBitmapFromView(binding.rlRoot)?.let { setBg(it) }
            addSelf2View()
        }
        toastView.cancelClick {
            toastView.removeSelf()
        }
        // Only this button leaves the game through finishGame. Cancel just removes the overlay and
        // the quiz stays as it was.
        toastView.sureClick("狠心退出") {
            toastView.removeSelf()
            finishGame()
        }
    }

    private fun submitAnswer3(answer: Int) {
        mTopicBean?.let {
            // An is_true of 2 marks the tapped choice as wrong. Any other value counts as correct.
            if (it.answer_list!![answer].is_true == 2) {
                setFinishDialogData(false)
            } else {
                setFinishDialogData(true)
            }
        }
    }

    private fun initFinishDialog() {
        if (mToastAnswer == null) {
            // The button action reads correct and mIntegral when clicked, so it reports the latest
            // answer and score.
            ToastAnswer(this).also { mToastAnswer = it }.setBtn("")?.vClick {
                if (correct) {
                    EventBus.getDefault().post(UPDATEGUESS)
                    EventBus.getDefault().post("$SUCCESS3=${mIntegral}")
                } else {
                    EventBus.getDefault().post(FAILURE3)
                }
                finish()
            }
        }
    }

    /**
     * This stores the result in the field, so the dialog button reads it later.
     */
    private fun setFinishDialogData(correct: Boolean) {
        mToastAnswer?.addSelf2View()
        this.correct = correct
        // An index3L below 3 labels the button for the next question. Otherwise it leads to the
        // score.
        if (mTopicBean!!.index3L < 3) {
            mToastAnswer?.setBtn(getString(R.string.str_next_answer))
        } else {
            mToastAnswer?.setBtn(getString(R.string.str_look_score))
        }

        if (correct) {
            mToastAnswer?.setTitle(getString(R.string.str_right_answer))
            mToastAnswer?.setTip(getString(R.string.str_congratulations_grass))
        } else {
            mToastAnswer?.setTitle(getString(R.string.str_error_answer))
            // The tip names the first answer whose is_true is 1. first throws if no answer has
            // that value.
            mToastAnswer?.setTip(
                getString(R.string.str_the_right_answer_is) +
                    mTopicBean!!.answer_list!!.first { it.is_true == 1 }.answer_name
            )
        }
    }

    private fun initQuestionList() {
        val adapter = F3QuestionAdapter(this)
        binding.rvList.initRV(1)
        binding.rvList.adapter = adapter
        binding.rvList.addItemDecoration(
            GridViewSpaceItemDecoration(1, dip2px(10f), false)
        )
    }

    private fun setData() {
        mTopicBean?.let {
            jinNangCount = 2
            binding.tvJinnangCount.text = 2.toString()
            // This throws if problems_list is null or empty, so a topic needs at least one clue.
            mIntegral = it.problems_list?.first()?.tf_integral!!
            it.problems_list?.let { list ->
                mList.clear()
                mList.addAll(list)
                val adapter = binding.rvList.adapter as F3QuestionAdapter
                // Only the first clue is shown at the start. The rest stay in mList until hints
                // reveal them.
                adapter.update(list.take(1).toMutableList())
            }

            // Only answers 0 and 1 are shown, matching the indices that fl1 and fl2 submit.
            it.answer_list?.let { list ->
                binding.tv1.text = list[0].answer_name
                binding.tv2.text = list[1].answer_name
                list[0].answer_image.setNetUrl(binding.iv1)
                list[1].answer_image.setNetUrl(binding.iv2)
            }
        }
    }
}
