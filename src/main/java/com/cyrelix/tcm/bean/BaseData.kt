/*
 * Holds the status, error text and payload of one server answer, where T is the payload type
 * chosen per request.
 */
package com.cyrelix.tcm.bean

import java.io.Serializable

/**
 * The server's answer envelope {"status", "errorMsg", "data"} (status 0 = success), and the base of
 * the beans. Subclasses must not declare a field of the same name, or Gson refuses them.
 */
open class BaseData<T> : Serializable {
    var status: Int = 0
    var errorMsg: String? = null
    var data: T? = null
}
