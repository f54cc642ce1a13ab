/*
 * Shows one direction's description, image, title and a four-column grid of plants, picked by the
 * "direct" string extra. initGrid, run from init, sets up the grid and adapter and parses
 * direction/cn_direction.json from assets with Gson. It then copies the chosen entry's plants into
 * mList and gives that list to the adapter. Tapping a grid cell does nothing.
 */
package com.cyrelix.tcm.activity

import android.view.LayoutInflater
import android.view.View
import com.cyrelix.tcm.R
import com.cyrelix.tcm.adapter.PlantAdapter
import com.cyrelix.tcm.base.BaseActivity
import com.cyrelix.tcm.bean.DirectionBean
import com.cyrelix.tcm.databinding.ActivityDirectionDetailBinding
import com.cyrelix.tcm.interfaces.ViewClickListener
import com.cyrelix.tcm.utils.initGV
import com.cyrelix.tcm.utils.readAssetsText
import com.google.gson.Gson

class DirectionDetailKt : BaseActivity<ActivityDirectionDetailBinding>() {
    private lateinit var mAdapter: PlantAdapter
    /**
     * Filled only by initGrid, and left empty when the extra matches no branch.
     */
    private var mList: MutableList<DirectionBean> = mutableListOf()
    override fun inflateBinding(inflater: LayoutInflater): ActivityDirectionDetailBinding {
        return ActivityDirectionDetailBinding.inflate(inflater)
    }

    override fun init() {
        initGrid()
    }

    override fun click() {
        binding.baseTitle.back.setOnClickListener({
            finish()
        })
    }



    /***
     * 按方位加载说明、图片和植物列表
     */
    private fun initGrid() {
        binding.recGrid.initGV(4)
        mAdapter = PlantAdapter(this, object : ViewClickListener {
            override fun click(v: View, position: Int) {

            }
        })
        binding.recGrid.adapter = mAdapter
        // The asset is parsed again on each call. direct and the chosen entry's plant list must be
        // present, since both are read with !!.
        val bean = Gson().fromJson(readAssetsText("direction/cn_direction.json"), DirectionBean::class.java)
        // The extra "1" to "4" maps to direct index 0 to 3, so direct needs at least four entries.
        // For example, "3" reads index 2 and shows direction3. Any other value or a missing extra
        // skips every branch and keeps the layout's text, image and title.
        when (intent.getStringExtra("direct")) {
            "1" -> {
                binding.tvDes.text = bean.direct!![0].des
                binding.imgDirection.setBackgroundResource(R.mipmap.direction1)
                binding.baseTitle.setTitleText(getString(R.string.str_dongnan))
                for (plant in bean.direct!![0].plant!!) {
                    mList.add(plant)
                }
            }
            "2" -> {
                binding.tvDes.text = bean.direct!![1].des
                binding.imgDirection.setBackgroundResource(R.mipmap.direction2)
                binding.baseTitle.setTitleText(getString(R.string.str_xibei))
                for (plant in bean.direct!![1].plant!!) {
                    mList.add(plant)
                }
            }
            "3" -> {
                binding.tvDes.text = bean.direct!![2].des
                binding.imgDirection.setBackgroundResource(R.mipmap.direction3)
                binding.baseTitle.setTitleText(getString(R.string.str_dongbei))
                for (plant in bean.direct!![2].plant!!) {
                    mList.add(plant)
                }
            }
            "4" -> {
                binding.tvDes.text = bean.direct!![3].des
                binding.imgDirection.setBackgroundResource(R.mipmap.direction4)
                binding.baseTitle.setTitleText(getString(R.string.str_xinan))
                for (plant in bean.direct!![3].plant!!) {
                    mList.add(plant)
                }
            }
        }
        // Runs after the when, so the adapter is updated once, with the filled list or with an
        // empty one.
        mAdapter.update(mList)
    }


}
