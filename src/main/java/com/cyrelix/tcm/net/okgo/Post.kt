/*
 * Both overloads send through OkGo with a String body type and hand the answer to the given
 * CallBack. user_id is always appended after the caller's own fields. The tag lets OkGo cancel a
 * screen's pending requests together.
 */
package com.cyrelix.tcm.net.okgo

import com.cyrelix.tcm.manager.getUserId
import com.lzy.okgo.OkGo
import java.io.File

/**
 * POSTs to the server; every request carries the stored user_id (empty when logged out). The
 * answer reaches the callback on the main thread.
 */
object Post {
    fun <T> post(tag: String, url: String, params: HashMap<String, String>, callback: CallBack<T>) {
        val request = OkGo.post<String>(url).tag(tag)
        params.forEach { (key, value) -> request.params(key, value) }
        request.params("user_id", getUserId()).execute(callback)
    }

    /** Uploads one file as multipart/form-data under the field "file". */
    fun <T> post(url: String, file: File, callback: CallBack<T>) {
        OkGo.post<String>(url).params("file", file).params("user_id", getUserId()).execute(callback)
    }
}
