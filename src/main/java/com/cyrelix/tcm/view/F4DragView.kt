/*
 * Hosts four draggable answer cards that the player can drop into a target area at the right edge,
 * and reports each drag, drop and return to a listener. onLayout records every card's resting
 * position, and ViewDragHelper moves a card while the finger is down. When the finger lifts,
 * MyDragCallBack either shrinks the card and later reports the answer, or slides it home. mCanDrop
 * allows one drop: once a card is accepted, no card slides home any more. The drop test uses
 * mPackageY, which the host supplies with setPackageY, and mImgY, which is refreshed on every
 * move.
 */
package com.cyrelix.tcm.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.customview.widget.ViewDragHelper
import com.cyrelix.tcm.R
import com.cyrelix.tcm.bean.TopicBean
import com.cyrelix.tcm.utils.initCustomDialog
import com.cyrelix.tcm.utils.scale

class F4DragView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private var item1: FrameLayout? = null
    private var item2: FrameLayout? = null
    private var item3: FrameLayout? = null
    private var item4: FrameLayout? = null
    private var answer1: ImageView? = null
    private var answer2: ImageView? = null
    private var answer3: ImageView? = null
    private var answer4: ImageView? = null
    private var tv1: LanguageTextView? = null
    private var tv2: LanguageTextView? = null
    private var tv3: LanguageTextView? = null
    private var tv4: LanguageTextView? = null
    /**
     * True until a card is accepted; onViewReleased sets it to false and nothing here sets it
     * back.
     */
    private var mCanDrop = true
    /**
     * Resting left/top of item1..item4 as x,y pairs, indexed 2*i and 2*i+1, filled by onLayout and
     * used as settle targets.
     */
    private val mXY = arrayOfNulls<Int>(8)
    /**
     * Reused buffer for getLocationOnScreen so that every move event does not allocate a new
     * array.
     */
    private val mLocation = intArrayOf(0, 0)
    private val mList = ArrayList<TopicBean>()
    private var mAnswerListener: AnswerListener? = null
    /**
     * Compared with mImgY, which is a screen coordinate, so the value passed in must be measured
     * on screen as well.
     */
    private var mPackageY = 0  // 起始位置 为0 止答区左上角 y值
    /**
     * Screen y of the centre of the card most recently moved; the release test reads it.
     */
    private var mImgY = 0
    private var mReplaceListener: ReplaceListener? = null

    fun setReplaceListener(replaceListener: ReplaceListener) {
        mReplaceListener = replaceListener
    }

    interface ReplaceListener {
        fun replace(index_old: Int, index_new: Int)
    }

    fun setPackageY(packageY: Int) {
        mPackageY = packageY
    }

    /**
     * Sensitivity 1.0f is the helper's default touch-slop scale; the callback is an inner class,
     * so it can read the cards and listeners directly.
     */
    private val dragHelper: ViewDragHelper =
        ViewDragHelper.create(this, 1.0f, MyDragCallBack()) //初始化ViewDragHelper类


    override fun onFinishInflate() {
        super.onFinishInflate()
        // All four items must exist in the inflated children, because onLayout dereferences them
        // with !! on the first layout pass.
        item1 = findViewById(R.id.item_1)
        item2 = findViewById(R.id.item_2)
        item3 = findViewById(R.id.item_3)
        item4 = findViewById(R.id.item_4)
        answer1 = findViewById(R.id.img_answer1_1)
        answer2 = findViewById(R.id.img_answer2_1)
        answer3 = findViewById(R.id.img_answer3_1)
        answer4 = findViewById(R.id.img_answer4_1)
        tv1 = findViewById(R.id.tv_1)
        tv2 = findViewById(R.id.tv_2)
        tv3 = findViewById(R.id.tv_3)
        tv4 = findViewById(R.id.tv_4)
    }

    fun setText1(text: String?) {
        tv1?.setText(text)
    }

    fun setText2(text: String?) {
        tv2?.setText(text)
    }

    fun setText3(text: String?) {
        tv3?.setText(text)
    }

    fun setText4(text: String?) {
        tv4?.setText(text)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        //将触摸事件传递给ViewDragHelper，此操作必不可少
        dragHelper.processTouchEvent(event!!)
        // Returning true keeps this layout receiving the rest of the gesture, so the helper sees
        // the moves and the release.
        return true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        //由ViewDragHelper判断是否拦截触摸事件
        return dragHelper.shouldInterceptTouchEvent(ev!!)
    }


    override fun computeScroll() {
        super.computeScroll()
        // 如果返回true，动画还需要继续
        if (dragHelper.continueSettling(true)) {
            // Each frame re-posts a draw, which calls computeScroll again until the settle
            // animation finishes.
            postInvalidate()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Positions are relative to this layout and are recorded on every layout pass, so a card
        // always settles back to its latest resting place.
        mXY[0] = item1!!.left
        mXY[1] = item1!!.top
        mXY[2] = item2!!.left
        mXY[3] = item2!!.top
        mXY[4] = item3!!.left
        mXY[5] = item3!!.top
        mXY[6] = item4!!.left
        mXY[7] = item4!!.top
    }


    inner class MyDragCallBack : ViewDragHelper.Callback() {
        private val animDuration = 500L


        /**
         * Only the four cards can be captured; any other child touched starts no drag.
         */
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            //返回true，表示该View可以被拖动
            return (child === item1) || (child === item2) || (child === item3) || (child === item4)
        }

        /**
         * Index of the card last moved, set in onViewPositionChanged; it is sent again with
         * idle=true once the drag state settles.
         */
        var index: Int = 0;
        private var idle = false;
        // 当触摸的对象状态发生改变的时候，回调该方法，状态有三种(静止，拖动，setting-自动滚到指定位置)
        override fun onViewDragStateChanged(state: Int) {
            super.onViewDragStateChanged(state)
            idle = (state == ViewDragHelper.STATE_IDLE)
            if (idle) {
                // Reports only the transition to idle; the dragging and settling states are
                // reported through onViewPositionChanged instead.
                mAnswerListener?.dragging(index, idle)
            }
        }

        private var mZ = 0f // 用于设置view 到界面的距离，控制 拖动 view 显示在 其他 view 的上面

        override fun onViewPositionChanged(
            changedView: View,
            left: Int,
            top: Int,
            dx: Int,
            dy: Int
        ) {//当位置改变的时候调用
            // mZ only grows, so the card moved most recently always has the highest z and draws
            // above the others.
            changedView.z = mZ++
            changedView.getLocationOnScreen(mLocation)
            // For example, a card whose screen top is 900 and whose height is 200 gives mImgY =
            // 900 + 100 = 1000.
            mImgY = mLocation[1] + changedView.height / 2
            // Maps the moved card to its 0..3 position, which matches its index in mList and mXY.
            when (changedView) {
                item1 -> {
                    index = 0
                    mAnswerListener?.dragging(index, false)
                }
                item2 -> {
                    index = 1
                    mAnswerListener?.dragging(index, false)
                }
                item3 -> {
                    index = 2
                    mAnswerListener?.dragging(index, false)
                }
                item4 -> {
                    index = 3
                    mAnswerListener?.dragging(index, false)
                }
                else -> index = 0
            }

        }

        /**
         *
         * @param releasedChild
         * @param xvel         (from pixels per second along the X axis)
         * @param yvel          (from pixels per second along the Y axis)
         */
        // 手指释放view的时候
        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            super.onViewReleased(releasedChild, xvel, yvel)
            var x = 0
            var y = 0

            // This local shadows the callback's index field, so a release does not change what the
            // idle report sends.
            var index = 0
            when (releasedChild) {
                item1 -> {
                    x = mXY[0]!!
                    y = mXY[1]!!
                    // A drop needs the card's right edge at or past this layout's width and its
                    // centre at or below mPackageY; with width 1080, right 1085, mImgY 1000 and
                    // mPackageY 950, the card is accepted.
                    if (item1!!.right >= width && mImgY >= mPackageY && mCanDrop) {
                        scale(item1!!, 1.0f, 0.0f, animDuration)
                        // setData must already have supplied at least four beans, or this indexing
                        // throws.
                        mAnswerBean = mList[0]
                        mAnswerView = item1!!
                        // The answer is delayed by animDuration so that the listener hears it only
                        // after the 500 ms shrink has run.
                        postDelayed({ mAnswerListener?.answer(0) }, animDuration)
                        // Cleared after the card is accepted, so the check below skips settling
                        // and the shrunk card stays where it was dropped.
                        mCanDrop = false
                    }
                    index = 0
                }
                item2 -> {
                    x = mXY[2]!!
                    y = mXY[3]!!
                    if (item2!!.right >= width && mImgY >= mPackageY && mCanDrop) {
                        scale(item2!!, 1.0f, 0.0f, animDuration)
                        mAnswerBean = mList[1]
                        mAnswerView = item2!!
                        postDelayed({ mAnswerListener?.answer(1) }, animDuration)
                        mCanDrop = false
                    }
                    index = 1
                }
                item3 -> {
                    x = mXY[4]!!
                    y = mXY[5]!!
                    if (item3!!.right >= width && mImgY >= mPackageY && mCanDrop) {
                        scale(item3!!, 1.0f, 0.0f, animDuration)
                        mAnswerBean = mList[2]
                        mAnswerView = item3!!
                        postDelayed({ mAnswerListener?.answer(2) }, animDuration)
                        mCanDrop = false
                    }
                    index = 2
                }
                item4 -> {
                    x = mXY[6]!!
                    y = mXY[7]!!
                    if (item4!!.right >= width && mImgY >= mPackageY && mCanDrop) {
                        scale(item4!!, 1.0f, 0.0f, animDuration)
                        mAnswerBean = mList[3]
                        mAnswerView = item4!!
                        postDelayed({ mAnswerListener?.answer(3) }, animDuration)
                        mCanDrop = false
                    }
                    index = 3
                }
            }
            if (mCanDrop) {
                //手指释放的时候回到原来的位置
                dragHelper.settleCapturedViewAt(x, y)
                postInvalidate()
                mAnswerListener?.dragged(index)
            }

        }

        /**
         * ViewDragHelper.Callback's default clamps return 0, so these overrides are what let the
         * cards follow the finger; no bounds are applied.
         */
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            return left
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            return top
        }
    }


    /**
     * dragging fires while a card moves (idle=false) and when the helper goes idle (idle=true);
     * dragged fires when a card is sent home; answer fires after an accepted drop.
     */
    interface AnswerListener {
        fun answer(index: Int)
        fun dragging(index: Int, idle: Boolean)
        fun dragged(index: Int)
    }

    interface DetermineListener {
        fun determine()
    }

    private var mDialog: AlertDialog? = null

    init {
        // The cast means this view must be inflated with an Activity context, or construction
        // throws.
        mDialog = initCustomDialog(R.layout.dialog_change_answer, context as Activity)
    }

    /**
     * Reads mAnswerBean, which is lateinit, so it may only run after a drop has set it. Confirm
     * dismisses the dialog first and then calls the DetermineListener.
     */
    private fun setDialogData(bean: TopicBean, determine: DetermineListener) {
        mDialog?.apply {
            findViewById<LanguageTextView>(R.id.tv_content).apply {
                text =
                    "是否将背箩中的${mAnswerBean.problems_answer_title}换成${bean.problems_answer_title}"
            }
            findViewById<LanguageTextView>(R.id.tv_cancel).setOnClickListener {
                this.dismiss()
            }
            findViewById<LanguageTextView>(R.id.tv_determine).setOnClickListener {
                this.dismiss()
                determine.determine()
            }
            show()
        }
    }

    fun setData(list: ArrayList<TopicBean>) {
        // The list is copied into mList, so later changes to the caller's list do not affect what
        // a drop reports.
        mList.clear()
        mList.addAll(list)
    }

    fun setAnswerListener(listener: AnswerListener) {
        mAnswerListener = listener
    }

    private lateinit var mAnswerBean: TopicBean
    private var mAnswerView: FrameLayout? = null
}
