/*
 * Shows the result of a game: the floor extra picks the sentence placed around correctCount, and
 * correctIntegral fills the score. The exit button closes this screen and posts LOGOUT4F, so game
 * screens listening for that tag close as well.
 */
package com.cyrelix.tcm.activity

import android.view.LayoutInflater
import com.cyrelix.tcm.base.BaseActivity
import com.cyrelix.tcm.base.LOGOUT4F
import com.cyrelix.tcm.databinding.ActivityGuessResultBinding
import com.cyrelix.tcm.utils.vClick
import org.greenrobot.eventbus.EventBus

class GuessResultKt : BaseActivity<ActivityGuessResultBinding>() {


    override fun inflateBinding(inflater: LayoutInflater): ActivityGuessResultBinding {
        return ActivityGuessResultBinding.inflate(inflater)
    }

    override fun init() {

        // A floor other than 2, 3 or 4, or a missing extra, leaves tvResult as the layout set it;
        // a missing count shows as 0.
        when (intent.getStringExtra("floor")) {
            "2" -> {
                binding.tvResult.text = "答对了" + intent.getIntExtra("correctCount", 0) + "道题"
            }
            "3" -> {
                binding.tvResult.text = "猜对了" + intent.getIntExtra("correctCount", 0) + "位名医"
            }
            "4" -> {
                binding.tvResult.text = "收集对了" + intent.getIntExtra("correctCount", 0) + "个草药精灵"
            }
        }

        binding.tvScore.text = "" + intent.getIntExtra("correctIntegral", 0)
    }

    override fun click() {
        binding.tvExit.vClick {
            finish()
            // Closes a game screen still registered behind (Floor4Kt already closes on F4GAMEFINISH).
            EventBus.getDefault().post(LOGOUT4F)
        }
    }

}
