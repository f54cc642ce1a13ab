/*
 * Holds shared intent keys, preference keys, language codes and broadcast action strings. It also
 * keeps a mutable global answer list and a notch-height getter that reads a stored preference.
 * toLogin opens the login screen with a position extra and ignores any call made within 500 ms of
 * the last accepted one, using the shared first timestamp.
 */
package com.cyrelix.tcm.base

import android.app.Activity
import com.cyrelix.tcm.activity.LoginKt
import com.cyrelix.tcm.bean.TopicBean
import com.cyrelix.tcm.utils.first
import com.cyrelix.tcm.utils.findPreference
import org.jetbrains.anko.startActivity

/**
 *
 * art: 常量
 */
const val INTENT_DATA = "INTENT_DATA"
const val INTENT_PARAM1 = "INTENT_PARAM1"
const val INTENT_PARAM2 = "INTENT_PARAM2"
const val INTENT_PARAM3 = "INTENT_PARAM3"
const val INTENT_PARAM4 = "INTENT_PARAM4"
const val SCREEN_TOP_MARGIN = "SCREEN_TOP_MARGIN"
const val PRIVACY_AGREEMENT = "PrivacyAgreement"
const val MUSIC_STATUS_KEY = "MUSIC_STATUS_KEY"
const val LANGUAGE_TAG = "LANGUAGE_TAG"
val CHINESE = "Chinese"
val ENGLISH = "English"
val CANTONESE = "Cantonese"
val PORTUGUESE = "Portuguese"
val LANGUAGE = arrayOf("zh_CN","zh_TW","en_GB","pt_PT")
// 广播类型
val F4QUESTIONFINISH = "F4QUESTIONFINISH"
val F4GAMEFINISH = "F4GAMEFINISH"
val F3GAMEFINISH = "F3GAMEFINISH"
val F2GAMEFINISH = "F2GAMEFINISH"
var F4AnswerList: MutableList<TopicBean> = mutableListOf()
val SUCCESS3 = "SUCCESS3"
val FAILURE3 = "FAILURE3"
val LOGOUT4F = "LOGOUT4F"
val INTERACTIVERESULT = "INTERACTIVERESULT"
val UPDATEGUESS = "UPDATEGUESS"

/**
 * 获取刘海高度
 */
val mNotchHeight get() = findPreference(SCREEN_TOP_MARGIN, 0)

fun toLogin(activity: Activity, position: String) {
    // A call 300 ms after the last accepted one is dropped and leaves first unchanged; a call at
    // 600 ms opens login and resets first.
    if (System.currentTimeMillis() - first > 500) {
        first = System.currentTimeMillis()
        activity.startActivity<LoginKt>(INTENT_PARAM1 to position)
    }
}
