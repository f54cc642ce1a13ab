/*
 * Distinct integer tags for EventBus events: login, floor change, music control and scan
 * check-ins.
 */
package com.cyrelix.tcm.bean

/**
 *
 * art: EventBus参数类
 */
object EventParam {
    const val TAG_WX_LOGIN = 6
    const val EVENT_CHANGE_FLOOR = 7
    const val EVENT_MUSIC_RESTART = 8
    const val EVENT_MUSIC_PAUSE = 9
    const val EVENT_MUSIC_CONTINUE = 10
    const val SCAN_CHECK_IN = 11
    const val COMMON_SCAN_CHECK_IN = 12
}
