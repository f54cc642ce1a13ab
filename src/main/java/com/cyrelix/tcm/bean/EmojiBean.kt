package com.cyrelix.tcm.bean

/**
 *
 * art: 表情实体
 */
data class EmojiBean(var id: Int = 0, var selectId: Int, var largeId: Int, var select: Boolean)
