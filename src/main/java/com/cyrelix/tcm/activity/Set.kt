/*
 * Runs the settings screen: it shows the current language and music state, switches between the
 * logged-in rows (logout and score) and a login row, and routes taps to other screens. The login
 * rows are set in init only for the Chinese language, then again in onResume and after a login,
 * each time fetching the user's points into the score text. Navigation taps share the imported
 * first timestamp as a 500 ms guard against double taps. The music row flips a stored flag and
 * posts an EventBus event.
 */
package com.cyrelix.tcm.activity

import android.view.LayoutInflater

import com.cyrelix.tcm.R
import com.cyrelix.tcm.base.BaseActivity
import com.cyrelix.tcm.base.CANTONESE
import com.cyrelix.tcm.base.CHINESE
import com.cyrelix.tcm.base.ENGLISH
import com.cyrelix.tcm.base.PORTUGUESE
import com.cyrelix.tcm.bean.EventEntity
import com.cyrelix.tcm.databinding.ActivitySetBinding
import com.cyrelix.tcm.manager.getUserInfo
import com.cyrelix.tcm.manager.toLogin
import com.cyrelix.tcm.manager.userData
import com.cyrelix.tcm.utils.findPreference
import com.cyrelix.tcm.utils.first
import com.cyrelix.tcm.utils.gone
import com.cyrelix.tcm.utils.put
import com.cyrelix.tcm.utils.show
import com.cyrelix.tcm.utils.vClick

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

class SetKt : BaseActivity<ActivitySetBinding>() {
    override fun inflateBinding(inflater: LayoutInflater): ActivitySetBinding =
        ActivitySetBinding.inflate(inflater)


    override fun init() {
        // Only the CHINESE branch sets the login rows here; for the other languages they are left
        // to onResume. Any language value not matched below leaves the label empty.
        if (languageType == CHINESE) {
            binding.tvLanguage.text = getString(R.string.putonghua)
            if (com.cyrelix.tcm.manager.getUserId().isNotEmpty()) {
                getUserInfo {
                    // Written inside the getUserInfo callback, so the score is shown once userData
                    // has been filled.
                    binding.tvMyTodayScore.text = "${userData.user_integral}"
                }
                binding.llLogout.show()
                binding.llScore.show()
                binding.llToLogin.gone()
            } else {
                binding.llToLogin.show()
                binding.llLogout.gone()
                binding.llScore.gone()
            }
        } else if (languageType == CANTONESE)
            binding.tvLanguage.text = getString(R.string.cantonese)
        else if (languageType == ENGLISH)
            binding.tvLanguage.text = getString(R.string.english)
        else if (languageType == PORTUGUESE)
            binding.tvLanguage.text = getString(R.string.portuguese)
        else
            binding.tvLanguage.text = ""


        // The flag defaults to true, so music reads as open until false has been stored.
        if (findPreference("MUSIC_STATUS_KEY", true))
            binding.tvMusic.text = getString(R.string.str_open)
        else
            binding.tvMusic.text = getString(R.string.str_close)
    }

    override fun onResume() {
        super.onResume()
        // An empty user id counts as logged out.
        if (com.cyrelix.tcm.manager.getUserId().isNotEmpty()) {
            getUserInfo {
                binding.tvMyTodayScore.text = "${userData.user_integral}"
            }
            binding.llLogout.show()
            binding.llScore.show()
            binding.llToLogin.gone()
        } else {
            binding.llToLogin.show()
            binding.llLogout.gone()
            binding.llScore.gone()
        }
    }

    override fun click() {
        binding.baseTitle.back.vClick {
            finish()
        }

        binding.flScore.vClick {
            // A tap counts only when more than 500 ms have passed since the last accepted one; for
            // example, with first set 300 ms ago the tap is ignored. The navigation rows all read
            // and reset the same first value, so a quick tap on a second row is ignored too.
            if ((System.currentTimeMillis() - first) > 500) {
                first = System.currentTimeMillis()
                startActivity<IntegralResultKt>()
            }

        }

        binding.llToLogin.vClick {
            // The logged-in rows are switched in the toLogin callback, with the same steps
            // onResume takes.
            toLogin {
                getUserInfo {
                    binding.tvMyTodayScore.text = "${userData.user_integral}"
                }
                binding.llLogout.show()
                binding.llScore.show()
                binding.llToLogin.gone()
            }
        }

        binding.flLanguage.vClick {
            if ((System.currentTimeMillis() - first) > 500) {
                first = System.currentTimeMillis()
                // Passes INTENT_PARAM1 = 1 to the language screen.
                startActivity<LanguageKt>("INTENT_PARAM1" to 1)
            }
        }

        binding.flMusic.vClick {
            // The stored flag, label and event stay in step: switching off stores false and posts
            // EventEntity(9), and switching on stores true and posts EventEntity(10).
            if (findPreference("MUSIC_STATUS_KEY", true)) {
                put(false, "MUSIC_STATUS_KEY")
                binding.tvMusic.text = getString(R.string.str_close)
                EventBus.getDefault().post(EventEntity(9))
            } else {
                put(true, "MUSIC_STATUS_KEY")
                binding.tvMusic.text = getString(R.string.str_open)
                EventBus.getDefault().post(EventEntity(10))
            }

        }

        binding.flAgreement.vClick {
            if ((System.currentTimeMillis() - first) > 500) {
                first = System.currentTimeMillis()
                startActivity<ProtocolListActivity>()
            }
        }

        binding.flAbout.vClick {
            if ((System.currentTimeMillis() - first) > 500) {
                first = System.currentTimeMillis()
                startActivity<AboutKt>()
            }

        }

        binding.flLogout.vClick {
            if ((System.currentTimeMillis() - first) > 500) {
                first = System.currentTimeMillis()
                startActivity<LogoutManagerActivity>()
            }

        }

        binding.flFeedback.vClick {
            if ((System.currentTimeMillis() - first) > 500) {
                first = System.currentTimeMillis()
                startActivity<UserFeedbackKt>()
            }

        }
    }
}
