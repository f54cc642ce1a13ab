/*
 * Plain timeline record of id, title and content; instances compare by identity.
 */
package com.cyrelix.tcm.bean

class TimeLineBean2 {
    var timeline_id: Int = 0//id
    var timeline_title: String = ""//名称
    var timeline_content: String = ""
}
