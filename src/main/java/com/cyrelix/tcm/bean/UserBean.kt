/*
 * Holds a user's id and integral, plus a selection flag that defaults to false.
 */
package com.cyrelix.tcm.bean

class UserBean {
    var user_id: String = ""
    var user_integral: Int = 0
    var select = false
}
