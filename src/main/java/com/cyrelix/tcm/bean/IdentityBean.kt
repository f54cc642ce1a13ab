/*
 * Serializable recognition result: Result lists the matches, each with name, score, image and
 * taxonomy fields.
 */
package com.cyrelix.tcm.bean

import java.io.Serializable

/**
 *
 * art: 识别实体
 */
class IdentityBean : Serializable {
    var Result: MutableList<IdentityBean>? = null
    var Name = ""
    var Score = ""
    var ImageUrl = ""
    var Genus = ""
    var Family = ""
    var LatinName = ""
}
