/*
 * Shows four language choices, each with a check ImageView, and lets the user pick one. init reads
 * an intent flag that decides whether the back button is visible, fills imageList, then checks the
 * entry matching the current languageType. Tapping a choice moves the check, stores the language
 * and opens SelectFloorKt, with the shared first timestamp throttling that navigation.
 */
package com.cyrelix.tcm.activity

import android.view.LayoutInflater
import android.widget.ImageView
import com.cyrelix.tcm.base.BaseActivity
import com.cyrelix.tcm.base.CANTONESE
import com.cyrelix.tcm.base.CHINESE
import com.cyrelix.tcm.base.ENGLISH
import com.cyrelix.tcm.base.PORTUGUESE
import com.cyrelix.tcm.databinding.ActivityLanguageBinding
import com.cyrelix.tcm.utils.first
import com.cyrelix.tcm.utils.gone
import com.cyrelix.tcm.utils.put
import com.cyrelix.tcm.utils.show
import com.cyrelix.tcm.utils.vClick
import org.jetbrains.anko.startActivity

class LanguageKt:BaseActivity<ActivityLanguageBinding>() {
    override fun init() {
        flag = intent.getIntExtra("INTENT_PARAM1",0)
        // A flag of 1 shows the back button; any other value hides it, including 0, the default
        // when the extra is absent.
        if (flag==1)show(binding.baseTitle.back)
        else gone(binding.baseTitle.back)
        // Must run before select, because select only changes views already held in imageList.
        prepareImage()
        // Any other languageType checks nothing.
        when (languageType) {
            CHINESE -> select(binding.ivSelectCN.id)
            CANTONESE -> select(binding.ivSelectMO.id)
            ENGLISH -> select(binding.ivSelectEN.id)
            PORTUGUESE -> select(binding.ivSelectPT.id)
            else -> {}
        }
    }

    override fun onBackPressed() {
        // Back presses go through the back button's click handler, which finishes the activity.
        binding.baseTitle.back.performClick()
    }

    private var flag = 0
    override fun click() {
        binding.baseTitle.back.vClick { finish() }
        binding.flCN.vClick {
            select(binding.ivSelectCN.id)
            setLanguage(CHINESE)
        }
        binding.flEN.vClick {
            select(binding.ivSelectEN.id)
            setLanguage(ENGLISH)
        }
        binding.flPT.vClick {
            select(binding.ivSelectPT.id)
            setLanguage(PORTUGUESE)
        }
        binding.flMO.vClick {
            select(binding.ivSelectMO.id)
            setLanguage(CANTONESE)
        }
    }
    private fun setLanguage(language:String){
        // Storing and saveLanguage run on every tap; only the navigation below is throttled.
        put(language,"LANGUAGE_TAG")
        saveLanguage()
        // Ignore repeated taps within 500 ms
        if(System.currentTimeMillis()- first > 500){
            first = System.currentTimeMillis()
            startActivity<SelectFloorKt>()
        }
    }

    private val imageList = mutableListOf<ImageView>()
    private fun select(id: Int) {
        imageList.forEach {
            // Only the view whose id matches is shown; every other one is hidden.
            if (it.id == id) show(it) else gone(it)
        }
    }

    private fun prepareImage() {
        imageList.add(binding.ivSelectCN)
        imageList.add(binding.ivSelectMO)
        imageList.add(binding.ivSelectEN)
        imageList.add(binding.ivSelectPT)
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityLanguageBinding {
        return ActivityLanguageBinding.inflate(inflater)
    }
}
