/*
 * Holds one mutable task record of task, prop and point fields, nesting further TaskBean instances
 * through task1–task3 and prop; only those references are nullable, and every other field starts
 * empty or zero.
 */
package com.cyrelix.tcm.bean

/**
 * Only id sits in the constructor, so the generated equals, hashCode, copy and toString use id
 * alone, and a copy keeps none of the body fields.
 */
data class TaskBean(
        var id: Int = 0
) : BaseData<Any>() {
        var task1: TaskBean? = null
        var task2: TaskBean? = null
        var task3: TaskBean? = null
        var task_id: String = ""
        var task_type: String = ""
        var task_name: String = ""
        var task_desc: String = ""
        var task_integral: String = ""
        var prop_id: String = ""
        var prop_name: String = ""
        var prop_icon: String = ""
        var task_floor: String = ""
        var task_title: String = ""
        var task_shebei_type: String = ""
        var task_has_second: String = ""
        var task_detail_id: String = ""
        var saying: String = ""
        var source: String = ""
        var task_bgimg: String = ""
        var resPath: String = ""
        var task_is_first_short: Int = 0
        var poi_id: Int = 0
        var poi_type: Int = 0
        var poi_detail_id: Int = 0
        var poi_x: Int = 0
        var poi_y: Int = 0
        var poi_name: String = ""
        var poi_desc: String = ""
        var poi_icon: String = ""
        var poi_character: String = ""
        var isfinish: Int = 0
        var integral: Int = 0
        var prop: List<TaskBean>? = null
}
