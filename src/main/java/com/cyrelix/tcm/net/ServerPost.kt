/*
 * Builds every server URL in a getter that joins HOST, "api/" and the endpoint name. A changed
 * system property therefore takes effect on the next read, with no restart. post only forwards to
 * Post.post, so network calls can go through one place.
 */
package com.cyrelix.tcm.net

import com.cyrelix.tcm.net.okgo.CallBack
import com.cyrelix.tcm.net.okgo.Post

/**
 * The server's addresses. HOST and BAIDU_HOST are read from the system properties tcm.server and
 * tcm.baidu on every use (defaults: this machine), and every URL below is built from them.
 */
object ServerPost {
    val HOST: String get() = System.getProperty("tcm.server", "http://127.0.0.1:8080/")
    val BAIDU_HOST: String get() = System.getProperty("tcm.baidu", "http://127.0.0.1:8080/baidu")

    private fun api(name: String) = "${HOST}api/$name"

    val AGREEMENT_HOST get() = "${HOST}agreement/index.php"
    /**
     * Ends in '?' so a query string can be appended as it is.
     */
    val PART_DETAIL_SHARE_URL get() = "${HOST}share/detail?"

    val GETDETAIL get() = api("GETDETAIL")
    val GetTimelineList get() = api("GetTimelineList")
    val GETFLOORDETAILLIST get() = api("GETFLOORDETAILLIST")
    val getPoiList get() = api("getPoiList")
    val postDeviceScan get() = api("postDeviceScan")
    val GETLONGHISTORYCHILD get() = api("GETLONGHISTORYCHILD")
    val getMedicineList get() = api("getMedicineList")
    val GETSECONDPROBLEMS_V2 get() = api("GETSECONDPROBLEMS_V2")
    val SUBMITANSWER3 get() = api("SUBMITANSWER3")
    val GETTHIRDPROBLEMS get() = api("GETTHIRDPROBLEMS")
    val GETFOURTHPROBLEMS get() = api("GETFOURTHPROBLEMS")
    val SUBMIT4FANSWER get() = api("SUBMIT4FANSWER")
    val postWxLogin get() = api("postWxLogin")
    val postGetUsrInfo get() = api("postGetUsrInfo")
    val postAccountDestroy get() = api("postAccountDestroy")
    val uploadImage get() = api("uploadImage")
    val postFeedback get() = api("postFeedback")

    /** Same as [Post.post]: a form POST tagged with tag, plus the stored user_id. */
    fun <T> post(tag: String, url: String, params: HashMap<String, String>, callback: CallBack<T>) =
        Post.post(tag, url, params, callback)
}
