/*
 * Drives the app's network layer under Robolectric: requests go through Post.post with a callback
 * that appends each result to outcomes, and helpers pump OkGo's dispatcher and the main looper
 * until a result or a counter changes. The tests check how server statuses map to success or fail,
 * what the user calls do with and without a saved user, and when the two recognizer clients fetch
 * a new token. reset runs before each test, so no user or static state carries over.
 */
package com.cyrelix.tcm

import android.os.Looper
import com.cyrelix.tcm.bean.UserBean
import com.cyrelix.tcm.manager.accountDestroy
import com.cyrelix.tcm.manager.getUserId
import com.cyrelix.tcm.manager.getUserInfo
import com.cyrelix.tcm.manager.saveUser
import com.cyrelix.tcm.manager.userData
import com.cyrelix.tcm.net.ServerPost
import com.cyrelix.tcm.net.okgo.CallBack
import com.cyrelix.tcm.net.okgo.Post
import com.cyrelix.tcm.utils.BaiduPlantRecognizer
import com.cyrelix.tcm.utils.findPreference
import com.cyrelix.tcm.utils.put
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.BaiduEasyDLDetector

@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    /** What the callbacks got: the data, or "fail <error>". */
    private val outcomes = mutableListOf<Any?>()

    @Before
    fun reset() {
        // server is evaluated before anything else, so it exists before statics are reset or any
        // request is sent.
        server
        resetStatics()
        // A blank UserBean means no one is logged in at the start of each test, which the first
        // steps of userInfoAndAccountDestroy rely on.
        userData = UserBean()
    }

    private fun users() = object : CallBack<List<UserBean>>() {
        override fun success(data: List<UserBean>?) { outcomes += data }
        override fun fail(error: String) { outcomes += "fail $error" }
    }

    private fun post(url: String, vararg params: Pair<String, String>): Any? {
        Post.post("NetworkTest", url, hashMapOf(*params), users())
        // Blocks until a callback fires, then takes that first outcome out, so the list is empty
        // again for the next call and for the empty check in callBackOutcomes.
        idleUntil { outcomes.isNotEmpty() }
        return outcomes.removeAt(0)
    }

    /** Waits until no request is in flight and the main looper has delivered what came back. */
    private fun settle() {
        idleUntil { OkGo.getInstance().okHttpClient.dispatcher().runningCallsCount() == 0 }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun callBackOutcomes() {
        // status 0: success with the typed data
        val user = (post(ServerPost.postWxLogin, "code" to "net-callback") as List<*>).single() as UserBean
        assertTrue(user.user_id.isNotEmpty())
        // another status: fail with the errorMsg
        assertEquals("fail 楼层不存在：9", post(ServerPost.getPoiList, "floor" to "9"))
        // an HTTP error: fail
        assertTrue((post(ServerPost.HOST + "missing") as String).startsWith("fail 接口请求报错"))
        // status 1002 (which the stand-in never sends): no callback at all
        users().onSuccess(Response("""{"status":1002,"errorMsg":"x","data":[]}""", null))
        assertTrue(outcomes.isEmpty())
    }

    @Test
    fun userInfoAndAccountDestroy() {
        var actions = 0
        // no user: accountDestroy acts at once without a request; getUserInfo is refused and calls nothing
        accountDestroy { actions++ }
        assertEquals(1, actions)
        getUserInfo { actions++ }
        // settle lets any request getUserInfo might have sent finish, so the unchanged count shows
        // that nothing ran, not that nothing has run yet.
        settle()
        assertEquals(1, actions)
        assertEquals("", getUserId())

        saveUser((post(ServerPost.postWxLogin, "code" to "net-user") as List<*>).single() as UserBean)
        val id = getUserId()
        assertTrue(post(ServerPost.SUBMITANSWER3, "tf_integral" to "30") is List<*>)
        getUserInfo { actions++ }
        idleUntil { actions == 2 }
        assertEquals(30, userData.user_integral)
        assertEquals(30, findPreference<Int>("user_integral", 0))
        assertEquals(id, getUserId())

        accountDestroy { actions++ }
        idleUntil { actions == 3 }
        assertEquals("", getUserId())
        // findPreference would return the default -1 for a missing key, so 0 shows that
        // accountDestroy wrote a zero rather than removing the key.
        assertEquals(0, findPreference<Int>("user_integral", -1))
        // Putting the old id back in preferences makes the next request ask for the destroyed
        // user, which the server refuses.
        put(id, "user_id")
        assertEquals("fail 用户不存在，请重新登录", post(ServerPost.postGetUsrInfo))
    }

    /** Both Baidu clients keep their token until 300 s before expires_in, then fetch a new one. */
    @Test
    fun baiduTokenReusedUntilShortlyBeforeExpiry() {
        val expiresIn = 2592000L // what the stand-in's token endpoint answers
        val clients = listOf(BaiduPlantRecognizer.instance to { BaiduPlantRecognizer.instance.getAccessTokenSync() },
            BaiduEasyDLDetector.instance to { BaiduEasyDLDetector.instance.getAccessTokenSync() })
        for ((client, token) in clients) {
            // The private expiry field is reached by reflection, and setting it to 0 makes the
            // first call fetch a token.
            val expiry = client.javaClass.getDeclaredField("tokenExpireTime").apply { isAccessible = true }
            expiry.setLong(client, 0L)
            val before = System.currentTimeMillis()
            val first = token()
            assertEquals(first, token())
            // For example, 2592000 s gives (2592000 - 300) * 1000 = 2591700000 ms, and the stored
            // expiry must lie that far after some moment between before and now.
            val keepMs = (expiresIn - 300) * 1000
            assertTrue(expiry.getLong(client) in before + keepMs..System.currentTimeMillis() + keepMs)
            // An expiry time of now counts as passed, so the next call must fetch a different
            // token.
            expiry.setLong(client, System.currentTimeMillis())
            assertNotEquals(first, token())
        }
    }
}
