/*
 * Timeline entry that nests more entries through res and group; equality checks only name and
 * index.
 */
package com.cyrelix.tcm.bean

data class TimeLineBean(var name: String, var index: String) {
    var title: String = ""
    var detail: String = ""
    var references: String = ""
    var res: List<TimeLineBean>? = null
    var group: List<TimeLineBean>? = null
}
