/*
 * Logout and account-deletion screen: each button shows a ToastView confirmation overlay whose
 * background is a bitmap captured from flRoot. Cancel removes the overlay. Confirming logout calls
 * clear and closes the screen, while confirming deletion calls accountDestroy and closes only
 * inside its callback.
 */
package com.cyrelix.tcm.activity

import android.view.LayoutInflater
import com.cyrelix.tcm.base.BaseActivity
import com.cyrelix.tcm.databinding.ActivityLogoutManagerBinding
import com.cyrelix.tcm.manager.accountDestroy
import com.cyrelix.tcm.manager.clear
import com.cyrelix.tcm.utils.loadBitmapFromView
import com.cyrelix.tcm.utils.t
import com.cyrelix.tcm.utils.vClick
import com.cyrelix.tcm.view.ToastView

/**
 * 退出登录与注销账户
 */
class LogoutManagerActivity : BaseActivity<ActivityLogoutManagerBinding>() {

    override fun inflateBinding(inflater: LayoutInflater) =
        ActivityLogoutManagerBinding.inflate(inflater)

    override fun init() {
    }

    override fun click() {
        binding.baseTitle.back.vClick {
            finish()
        }
        binding.flLogout.vClick {
            val view = ToastView(this)
            //截屏
            val bitmap = binding.flRoot.loadBitmapFromView()
            // When no bitmap is captured, setBg is skipped and the overlay gets no screenshot
            // background.
            if (bitmap != null) {
                view.setBg(bitmap)
            }
            view.setContent("是否确定要退出登录？")
            view.addSelf2View()
            view.cancelClick("取消") {
                view.removeSelf()
            }
            view.sureClick("确定") {
                clear()
                t("已退出")
                finish()
            }
        }
        binding.flDestroyAccount.vClick {
            val view = ToastView(this)
            // Here the overlay is attached before flRoot is captured, while the logout path
            // attaches it after setBg.
            view.addSelf2View()

            val bitmap = binding.flRoot.loadBitmapFromView()
            if (bitmap != null) {
                view.setBg(bitmap)
            }

            view.setContent("是否确定要注销账户，您的所有个人信息将被删除？")

            view.cancelClick("取消") {
                view.removeSelf()
            }
            view.sureClick("确定") {
                // The toast and finish run only when accountDestroy invokes this lambda, so the
                // screen stays open until then.
                accountDestroy {
                    t("已注销")
                    finish()
                }
            }
        }
    }
}
