/*
 * Phone-number login screen: it formats the number as the user types, runs a 60-second countdown
 * on the get-code button, and opens the area-code picker and two agreement pages. The picker's
 * choice comes back through onActivityResult and replaces the "+86" set in setBaseData. The
 * countdown is started under key in getCode and released under the same key in onDestroy. Pressing
 * login posts the starting intent's INTENT_PARAM1 extra on the default EventBus and closes the
 * screen.
 */
package com.cyrelix.tcm.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import com.cyrelix.tcm.R
import com.cyrelix.tcm.base.BaseActivity
import com.cyrelix.tcm.databinding.ActivityLoginBinding
import com.cyrelix.tcm.utils.OnCountDownListener
import com.cyrelix.tcm.utils.countDown
import com.cyrelix.tcm.utils.first
import com.cyrelix.tcm.utils.mmss
import com.cyrelix.tcm.utils.releaseCountdown
import com.cyrelix.tcm.utils.vClick
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.internals.AnkoInternals

/**
 * 手机号登陆
 */
class LoginKt : BaseActivity<ActivityLoginBinding>() {

    /**
     * The class simple name is passed to both countDown and releaseCountdown, so both calls
     * address the same countdown.
     */
    private val key = javaClass.simpleName
    private val time = 60L //倒计时时长
    private var phoneEmpty = true //手机号输入框是否为空
    private var codeEmpty = true //验证码输入框是否为空

    override fun inflateBinding(inflater: LayoutInflater) = ActivityLoginBinding.inflate(inflater)

    override fun init() {
        textListener()
        setBaseData()
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseCountdown(key) //解绑倒计时
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // If data is null or lacks the "code" extra, the text is set to null and the field
            // shows nothing.
            binding.tvAreaCode.text = data?.getStringExtra("code")
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun click() {
        binding.tvGetCode.vClick {
            // Clicks stay off from here until onFinish restores them, so a second tap cannot start
            // another countdown.
            binding.tvGetCode.isClickable = false
            getCode()
        }
        binding.tvLogin.vClick {
            // Only the starting intent's extra is forwarded to EventBus subscribers before
            // closing; the typed number and code are not read here.
            EventBus.getDefault().post(intent.getStringExtra("INTENT_PARAM1"))
            finish()
        }
        binding.tvAreaCode.vClick {
            //500ms 内防止重复打开
            if (System.currentTimeMillis() - first > 500L) {
                // first is shared by all three launch handlers, so a tap on any of them also
                // blocks the other two for 500 ms.
                first = System.currentTimeMillis()
                AnkoInternals.internalStartActivityForResult(
                    this, SelectAreaCodeKt::class.java, REQUEST_CODE, arrayOf()
                )
            }
        }
        binding.tvAgreement2.vClick {
            if (System.currentTimeMillis() - first > 500L) {
                first = System.currentTimeMillis()
                AnkoInternals.internalStartActivity(
                    this, AgreementKt::class.java, arrayOf("INTENT_PARAM1" to getString(R.string.yhxy))
                )
            }
        }
        binding.tvAgreement4.vClick {
            if (System.currentTimeMillis() - first > 500L) {
                first = System.currentTimeMillis()
                AnkoInternals.internalStartActivity(
                    this, AgreementKt::class.java, arrayOf("INTENT_PARAM1" to getString(R.string.yszc))
                )
            }
        }
    }

    private fun textListener() {
        binding.etNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            //输入时按 3-4-4 格式插入空格
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // phoneEmpty is updated before the early return, so clearing the field still
                // records it as empty.
                phoneEmpty = s.isNullOrEmpty()
                if (s.isNullOrEmpty()) return
                val sb = StringBuilder(s.toString())
                // Only pure insertions (before == 0) are reformatted; deletions keep whatever text
                // remains. Example: typing a fourth digit gives "1234", which becomes "123 4", and
                // a ninth character in "123 45678" gives "123 4567 8".
                if (before == 0) {
                    if (sb.length == 4) {
                        sb.insert(3, " ")
                    } else if (sb.length == 9) {
                        sb.insert(8, " ")
                    } else {
                        // This handles pasted digits that contain no spaces. "13812345678" becomes
                        // "138 12345678" and then "138 1234 5678"; index 8 already counts the
                        // space added first.
                        if (!sb.toString().contains(" ") && sb.length >= 8) {
                            sb.insert(3, " ")
                            sb.insert(8, " ")
                        }
                    }
                }
                // setText fires this watcher again. The replacement reports a non-zero before
                // count and already matches sb, so this comparison stops the recursion. The cursor
                // is then moved to the end.
                if (sb.toString() != s.toString()) {
                    binding.etNumber.setText(sb.toString())
                    binding.etNumber.setSelection(sb.toString().length)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                codeEmpty = s.isNullOrEmpty()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    private fun getCode() {
        countDown(key, time, object : OnCountDownListener {
            override fun onFinish() {
                binding.tvGetCode.text = resources.getText(R.string.getcode)
                binding.tvGetCode.isClickable = true
            }

            override fun on1s(countdownTime: Long) {
                // The remaining time is narrowed to Int for mmss and shown on the button each
                // second.
                binding.tvGetCode.text = mmss(countdownTime.toInt())
            }
        })
    }

    private fun setBaseData() {
        binding.tvAreaCode.text = "+86"

        binding.tvLogin.isClickable = false
    }
}
