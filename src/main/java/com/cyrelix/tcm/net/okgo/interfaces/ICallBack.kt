/*
 * Generic callback contract reporting either an error message or typed data.
 */
package com.cyrelix.tcm.net.okgo.interfaces

interface ICallBack<T> {
    fun fail(error: String)
    fun success(data: T)
}
