/*
 * Holds the current user in userData and hands the id and integral to put, while login state is
 * judged by the id getUserId reads back through findPreference, not by userData. toLogin gates
 * actions on that id, getUserInfo refreshes the saved user from the server, and accountDestroy
 * asks the server to remove the account before clearing local data.
 */
package com.cyrelix.tcm.manager

import android.app.Activity

import com.cyrelix.tcm.activity.LoginManagerActivity
import com.cyrelix.tcm.bean.UserBean
import com.cyrelix.tcm.net.ServerPost
import com.cyrelix.tcm.net.okgo.CallBack
import com.cyrelix.tcm.net.okgo.Post
import com.cyrelix.tcm.utils.findPreference
import com.cyrelix.tcm.utils.first
import com.cyrelix.tcm.utils.put
import com.cyrelix.tcm.utils.td

import org.jetbrains.anko.startActivity

var userData = UserBean()

fun saveUser(userBean: UserBean) {
    userData = userBean
    put(userBean.user_id, "user_id")
    put(userBean.user_integral, "user_integral")
}

fun clear() {
    userData = UserBean()
    put("", "user_id")
    put(0, "user_integral")
}

fun getUserId() = findPreference("user_id", "")

fun Activity.toLogin(action: () -> Unit) {
    // Qualified: inside an Activity, a plain getUserId() would be Context's own method.
    if (com.cyrelix.tcm.manager.getUserId().isEmpty()) {
        //防止快速重复点击
        if (System.currentTimeMillis() - first > 500) {
            first = System.currentTimeMillis()
            startActivity<LoginManagerActivity>()
        }

    } else {
        action()
    }
}

fun getUserInfo(action: () -> Unit) {
    Post.post("getUsrInfo-》》》》》", ServerPost.postGetUsrInfo, HashMap(), object : CallBack<List<UserBean>>() {
        override fun success(data: List<UserBean>?) {
            data?.let {
                // An empty list or a failure leaves the saved user unchanged and never runs
                // action.
                if (!it.isEmpty()) {
                    saveUser(it.first())
                    action()
                }
            }
        }

        override fun fail(error: String) {
        }

    })
}

fun accountDestroy(action: () -> Unit) {

    if (getUserId().isEmpty()) {
        action()
        return
    }

    Post.post("accountDestroy-》》》》》", ServerPost.postAccountDestroy, HashMap(), object : CallBack<List<UserBean>>() {
        override fun success(data: List<UserBean>?) {
            // Clears on any success, whatever the list holds; on failure the error goes to td and
            // action doesn't run.
            clear()
            action()
        }

        override fun fail(error: String) {
            td(error)
        }

    })
}
