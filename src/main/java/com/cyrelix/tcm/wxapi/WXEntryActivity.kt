/*
 * Receives callbacks from the WeChat SDK. On creation it passes the launching intent to the app's
 * shared API object, which then calls onReq or onResp on this activity. A successful login
 * response has its authorization code posted on the default EventBus as EventEntity(6, code), and
 * then the activity closes. Every other response type or error code simply closes the activity.
 */
package com.cyrelix.tcm.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.cyrelix.tcm.base.App
import com.cyrelix.tcm.bean.EventEntity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

import org.greenrobot.eventbus.EventBus

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * If getWxApi() returns null, the intent is not dispatched and neither onReq nor onResp runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 确保 App.instance 已正确初始化，并且 wxApi 已初始化
        App.instance.getWxApi()?.handleIntent(intent, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    // 处理微信请求
    override fun onReq(baseReq: BaseReq?) {
        // 可根据需求处理请求
    }

    // 处理微信响应
    override fun onResp(baseResp: BaseResp?) {
        if (baseResp == null) return

        when (baseResp.type) {
            ConstantsAPI.COMMAND_SENDAUTH -> {  // 微信登录回调
                when (baseResp.errCode) {
                    // The cast below holds because this branch is reached only for
                    // COMMAND_SENDAUTH responses.
                    BaseResp.ErrCode.ERR_OK -> {
                        // 登录成功，获取授权码
                        val code = (baseResp as SendAuth.Resp).code
                        // 通过 EventBus 发送授权码给登录界面
                        EventBus.getDefault().post(EventEntity(6, code))
                        finish()
                    }
                    else -> {
                        finish()
                    }

                }
            }
            // Share responses close the activity whatever their errCode.
            ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> {
                finish()
            }
            else -> {
                finish()
            }
        }
    }
}
