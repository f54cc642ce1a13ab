/*
 * Modern-use entry whose modern list nests entries of the same shape.
 */
package com.cyrelix.tcm.bean

/**
 *
 * art: 现代应用实体
 */
class ModernBean {
    var modern: MutableList<ModernBean>? = null
    var title = ""
    var des = ""
    var img = ""
    var detail_id = ""
    var detail_img = ""
    var detail_name = ""
}
