/*
 * Shows a list of topics for one floor, chosen first from the launching intent and then by five
 * floor buttons. Each choice goes through getList, which highlights the matching label, maps the
 * button's floor to the value sent to the server, and on success replaces mSimpleList and pushes
 * it to the adapter. Tapping a row opens PartDetailKt with that row's detail_id, guarded by the
 * shared first timestamp against repeated taps.
 */
package com.cyrelix.tcm.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.cyrelix.tcm.adapter.SimpleAdapter
import com.cyrelix.tcm.base.BaseActivity
import com.cyrelix.tcm.bean.TopicBean
import com.cyrelix.tcm.databinding.ActivitySimpleBinding
import com.cyrelix.tcm.interfaces.ViewClickListener
import com.cyrelix.tcm.net.ServerPost
import com.cyrelix.tcm.net.okgo.CallBack
import com.cyrelix.tcm.utils.dip2px
import com.cyrelix.tcm.utils.first
import com.cyrelix.tcm.utils.initRV
import com.cyrelix.tcm.utils.td
import com.cyrelix.tcm.utils.vClick
import com.cyrelix.tcm.view.GridViewSpaceItemDecoration
import com.cyrelix.tcm.view.LanguageTextView
import org.jetbrains.anko.internals.AnkoInternals

class SimpleKt : BaseActivity<ActivitySimpleBinding>() {
    override fun inflateBinding(inflater: LayoutInflater): ActivitySimpleBinding =
        ActivitySimpleBinding.inflate(inflater)
    /**
     * The adapter gets this same list on each update, and click positions index into it, so rows
     * and positions stay in step.
     */
    private val mSimpleList: MutableList<TopicBean> = mutableListOf()
    /**
     * Holds the five floor labels that setBtBackground walks; a label not added here is never
     * selected or cleared.
     */
    private val mTvList = mutableListOf<LanguageTextView>()
    private lateinit var mSimpleAdapter: SimpleAdapter

    override fun init() {
        mTvList.add(binding.tv4f)
        mTvList.add(binding.tv3f)
        mTvList.add(binding.tv2f)
        mTvList.add(binding.tv1f)
        mTvList.add(binding.tv1b)
        // initList runs before getList so the lateinit adapter is assigned before any success
        // callback calls update.
        initList()
        // A missing extra becomes the string "null", which getList maps to an empty floor
        // parameter.
        getList(intent.getStringExtra("INTENT_PARAM1").toString())
        // Posted so it runs after layout, when the title bar has a measured height; read earlier,
        // the height could still be 0 and the list would sit under the title.
        binding.baseTitle.post {
            // The cast only holds while llList's parent is a FrameLayout.
            val params = binding.llList.layoutParams as FrameLayout.LayoutParams
            params.topMargin = binding.baseTitle.height
            binding.llList.layoutParams = params
        }
    }

    override fun click() {
        binding.baseTitle.back.vClick { finish() }
        binding.fl1b.vClick {
            getList("-1")
            setBtBackground(binding.tv1b)
        }
        binding.fl1f.vClick {
            getList("1")
            setBtBackground(binding.tv1f)
        }
        binding.fl2f.vClick {
            getList("2")
            setBtBackground(binding.tv2f)
        }
        binding.fl3f.vClick {
            getList("3")
            setBtBackground(binding.tv3f)
        }
        binding.fl4f.vClick {
            getList("4")
            setBtBackground(binding.tv4f)
        }

    }

    private fun getList(floor: String) {
        // Translates the button floor into the value sent as "floor" and highlights its label,
        // e.g. "2" is sent as "5" and "-1" as "2"; any other input sends an empty string and
        // leaves the selection unchanged.
        val listFloor = when (floor) {
            "-1" -> {
                setBtBackground(binding.tv1b)
                "2"
            }
            "1" -> {
                setBtBackground(binding.tv1f)
                "1"
            }
            "2" -> {
                setBtBackground(binding.tv2f)
                "5"
            }
            "3" -> {
                setBtBackground(binding.tv3f)
                "4"
            }
            "4" -> {
                setBtBackground(binding.tv4f)
                "3"
            }
            else -> ""
        }
        //获取楼层信息
        ServerPost.post(this.javaClass.simpleName, ServerPost.GETFLOORDETAILLIST, hashMapOf("floor" to listFloor),
            object : CallBack<List<TopicBean>>() {
            override fun success(data: List<TopicBean>) {
                // Clear then addAll replaces the rows while keeping the one list object that the
                // adapter and the click handler share.
                mSimpleList.clear()
                mSimpleList.addAll(data)
                mSimpleAdapter.update(mSimpleList)
            }

            override fun fail(error: String) {
                error.td()
            }
        })
    }

    private fun setBtBackground(tv: LanguageTextView) {
        // Selects only the label equal to tv and clears all others, so exactly one label is
        // selected when tv is in mTvList.
        repeat(mTvList.size) {
            if (tv == mTvList[it]) {
                mTvList[it].isSelected = true
            } else {
                mTvList[it].isSelected = false
            }
        }
    }


    private fun initList() {
        binding.relList.initRV(1)
        // One column with a spacing of dip2px(18f) between items.
        binding.relList.addItemDecoration(GridViewSpaceItemDecoration(1, dip2px(12f + 6f), false))
        //初始化adapter
        mSimpleAdapter =
            SimpleAdapter(this@SimpleKt, object : ViewClickListener {
                override fun click(v: View, position: Int) {
                    // ignore repeated taps within 500 ms
                    if (System.currentTimeMillis() - first > 500L) {
                        first = System.currentTimeMillis()
                        // Passes the tapped row's detail_id as a string under INTENT_PARAM1.
                        AnkoInternals.internalStartActivity(
                            this@SimpleKt,
                            PartDetailKt::class.java,
                            arrayOf("INTENT_PARAM1" to mSimpleList[position].detail_id.toString())
                        )
                    }
                }
            })
        binding.relList.adapter = mSimpleAdapter



    }


}
