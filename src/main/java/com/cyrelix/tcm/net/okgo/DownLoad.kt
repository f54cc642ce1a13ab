/*
 * Wraps OkGo's FileCallback and forwards success, progress and failure to an OnDownLoadListener.
 * OkGo must already be initialised, which initCommonHelp does.
 */
package com.cyrelix.tcm.net.okgo

import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import java.io.File

/**
 * Downloads a URL into dir/fileName (an empty fileName takes the URL's last path segment). The
 * listener is called on the main thread.
 */
object DownLoad {
    fun download(dir: String, fileName: String, url: String, listener: OnDownLoadListener) {
        // A url ending in /files/a.apk with fileName "" is saved as dir/a.apk.
        OkGo.get<File>(url).execute(object : FileCallback(dir, fileName.ifEmpty { url.substringAfterLast('/') }) {
            override fun onSuccess(response: Response<File>) = listener.onFinish(response)

            override fun downloadProgress(progress: Progress) = listener.onProgress(progress)

            override fun onError(response: Response<File>) =
                listener.onError(response.exception?.message ?: response.exception.toString())
        })
    }

    interface OnDownLoadListener {
        fun onFinish(response: Response<File>)
        fun onProgress(p: Progress)
        fun onError(string: String)
    }
}
