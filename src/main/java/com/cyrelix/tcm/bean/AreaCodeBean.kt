/*
 * Holds a country name, its area code and an index letter, all nullable.
 */
package com.cyrelix.tcm.bean

/**
 *
 * art: 区号实体
 */
class AreaCodeBean {
    var countryName: String? = null
    var areaCode: String? = null
    var letter: String? = null
}
