/*
 * One class serves both nesting levels: direct holds a prescription's remedies, and plant holds a
 * remedy's plants.
 */
package com.cyrelix.tcm.bean

/**
 *
 * art: 经方实体
 */
class DirectionBean {
    var index = ""
    var name = ""
    var des = ""
    var img = ""

    var direct: MutableList<DirectionBean>? = null // 处方中的单方
    var plant: MutableList<DirectionBean>? = null // 单方中的药用植物
}
