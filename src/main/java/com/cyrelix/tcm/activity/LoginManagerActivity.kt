/*
 * WeChat login screen: the WeChat button sends an authorization request with scope snsapi_userinfo
 * through the WeChat SDK, and the resulting code arrives later as an EventBus event. The activity
 * registers with EventBus in init and unregisters in onDestroy, so events reach it only between
 * those two calls. An event with tag 6 passes its obj1 to login, which posts the code to the
 * server and saves the returned user.
 */
package com.cyrelix.tcm.activity

import android.app.Activity
import android.view.LayoutInflater
import com.cyrelix.tcm.base.BaseActivity
import com.cyrelix.tcm.bean.EventEntity
import com.cyrelix.tcm.bean.UserBean
import com.cyrelix.tcm.databinding.ActivityLoginManagerBinding
import com.cyrelix.tcm.manager.saveUser
import com.cyrelix.tcm.net.ServerPost
import com.cyrelix.tcm.net.okgo.CallBack
import com.cyrelix.tcm.net.okgo.Post
import com.cyrelix.tcm.utils.td
import com.cyrelix.tcm.utils.vClick
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 登录选择页
 */
class LoginManagerActivity : BaseActivity<ActivityLoginManagerBinding>() {

    override fun inflateBinding(inflater: LayoutInflater) =
        ActivityLoginManagerBinding.inflate(inflater)

    override fun init() {
        EventBus.getDefault().register(this)

    }

    override fun click() {
        binding.baseTitle.back.vClick {
            finish()
        }
        binding.flWeChatLogin.vClick {
            startWx(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // It unregisters only while registered, which matches the registration made in init.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe
    fun event(event: EventEntity) {
        // Other tags are ignored. For tag 6, obj1 is converted to a string and used as the
        // authorization code.
        if (event.tag == 6) {
            login(event.obj1.toString())
        }
    }

    //启动微信登录
    fun startWx(activity: Activity) {
        val wxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false)
        wxapi.registerApp("YOUR_WECHAT_APP_ID")
        val sendAuth = SendAuth.Req()
        sendAuth.scope = "snsapi_userinfo"
        sendAuth.state = "none"
        wxapi.sendReq(sendAuth)
    }

    private fun login(code: String) {
        // The code is sent with login_type and device_type both set to "1", and the reply is
        // parsed as a list of UserBean.
        Post.post(
            toString(),
            ServerPost.postWxLogin,
            hashMapOf(
                "login_type" to "1",
                "code" to code,
                "device_type" to "1",
            ),
            object : CallBack<List<UserBean>>() {
                override fun success(data: List<UserBean>?) {
                    // A null or empty list leaves the page open. Only the first user is saved.
                    // fail shows the error and also keeps the page open.
                    if (!data.isNullOrEmpty()) {
                        saveUser(data.first())
                        finish()
                    }
                }

                override fun fail(error: String) {
                    td(error)
                }
            })
    }
}
