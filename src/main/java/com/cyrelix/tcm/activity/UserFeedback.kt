/*
 * Runs a feedback screen where the user enters text and an optional contact, and attaches up to
 * three images taken by camera or picked from the album once permission is granted. On submit,
 * each attached local image is uploaded in turn, its entry in picList is replaced by the returned
 * URL, and the feedback is then posted with those URLs joined by commas. picList is the state
 * shared by the adapter callbacks, upload and submit. The loading overlay appears when an upload
 * starts and is hidden when the post finishes or an upload fails.
 */
package com.cyrelix.tcm.activity

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import com.cyrelix.tcm.R
import com.cyrelix.tcm.adapter.AddPicAdapter
import com.cyrelix.tcm.base.BaseActivity
import com.cyrelix.tcm.bean.FileBean
import com.cyrelix.tcm.bean.UserBean
import com.cyrelix.tcm.databinding.ActivityUserFeedbackBinding
import com.cyrelix.tcm.interfaces.ViewClickListener
import com.cyrelix.tcm.net.ServerPost
import com.cyrelix.tcm.net.okgo.CallBack
import com.cyrelix.tcm.net.okgo.Post
import com.cyrelix.tcm.utils.gone
import com.cyrelix.tcm.utils.initRV
import com.cyrelix.tcm.utils.permission
import com.cyrelix.tcm.utils.selectImg
import com.cyrelix.tcm.utils.show
import com.cyrelix.tcm.utils.t
import com.cyrelix.tcm.utils.td
import com.cyrelix.tcm.utils.vClick
import com.cyrelix.tcm.view.SelectPicLaunch
import java.io.File

class UserFeedbackKt : BaseActivity<ActivityUserFeedbackBinding>() {
    /**
     * Holds image paths or URLs plus at most one empty entry, which the adapter shows as the add
     * tile; it starts as just that tile, and the tile stays last and is dropped once three images
     * are held.
     */
    val picList = mutableListOf("")

    private val picAdapter = AddPicAdapter(this, object : ViewClickListener {
        override fun click(v: View, position: Int) {
            when (v.id) {
                R.id.llAdd -> {
                    permission {
                        SelectPicLaunch(this@UserFeedbackKt).apply {
                            addSelf2View()
                            setOnCancelClick {
                                removeSelf()
                            }
                            setOnTakePhotoClick {
                                removeSelf()
                                selectImg(
                                    activity = this@UserFeedbackKt,
                                    takePhoto = true,
                                    maxSize = 1
                                ) {
                                    // Removing the tile before appending keeps it last, so ["a",
                                    // ""] plus ["b"] becomes ["a", "b", ""].
                                    picList.removeAll {
                                        it.isEmpty()
                                    }
                                    picList.addAll(it)
                                    if (picList.size < 3) picList.add("")
                                    (binding.rvPic.adapter as AddPicAdapter).update(picList)
                                }
                            }
                            setOnSelectAlbumClick {
                                removeSelf()
                                selectImg(
                                    activity = this@UserFeedbackKt,
                                    takePhoto = false,
                                    maxSize = 3 - picList.filter {
                                        it.isNotEmpty()
                                    }.size
                                ) {
                                    picList.removeAll {
                                        it.isEmpty()
                                    }
                                    picList.addAll(it)
                                    if (picList.size < 3) picList.add("")
                                    (binding.rvPic.adapter as AddPicAdapter).update(picList)
                                }
                            }
                        }
                    }

                }
                R.id.ivDel -> {
                    // Deletes from a copy, then refills picList in place, so the same list object
                    // is kept.
                    val list = picList.toMutableList()
                    list.removeAt(position)
                    picList.clear()
                    picList.addAll(list)
                    // Deleting from three images brings the add tile back, and the contains check
                    // stops a second tile from being added.
                    if (picList.size < 3 && !picList.contains("")) picList.add("")
                    (binding.rvPic.adapter as AddPicAdapter).update(picList)
                }
                else -> {

                }
            }
        }
    })

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityUserFeedbackBinding {
        return ActivityUserFeedbackBinding.inflate(layoutInflater)
    }

    override fun init() {
        binding.baseTitle.setTitleText(getString(R.string.str_user_feedback))
        val title = View.inflate(this, R.layout.layout_feedback_right_title, null)
        binding.baseTitle.addRightView(title)

        binding.rvPic.initRV(0)
        binding.rvPic.adapter = picAdapter
        picAdapter.update(picList)
    }

    override fun click() {
        with(binding) {
            baseTitle.back.vClick { finish() }
            // The right title view added in init dials the number in dialPhoneNumber.
            baseTitle.rightView.vClick { dialPhoneNumber() }
            flSubmit.vClick {
                if (check()) upload(0)
            }
            // Swallow clicks while the loading overlay is shown
            flLoading.vClick { }
        }
    }

    /**
     * Recurses over picList by index until the index reaches the count of non-empty entries;
     * because the tile is last, every lower index is an image. For ["a", "b", ""] the count is 2,
     * so upload(0) and upload(1) send files and upload(2) calls submit.
     */
    private fun upload(index: Int) {
        if (picList.isNotEmpty() && picList.any { it.isNotEmpty() }) {
            if (index >= picList.filter {
                    it.isNotEmpty()
                }.size) {
                submit()
            } else {
                val file = File(picList[index])
                // An entry already replaced by a URL is not an existing file, so after a failed
                // attempt a resubmit skips images that were already uploaded.
                if (file.exists()) {
                    // The overlay shown here is hidden in submit's callbacks or when an upload fails.
                    binding.flLoading.show()
                    Post.post(ServerPost.uploadImage, file, object : CallBack<List<FileBean?>>() {
                        override fun success(data: List<FileBean?>?) {
                            val size = picList.filter {
                                it.isNotEmpty()
                            }.size
                            // When the index is still below the image count, the first returned
                            // bean's url overwrites the local path so that submit sends the URL.
                            if (index < size) {
                                data?.first()
                                    ?.let { bean -> picList[index] = bean.url }
                                upload(index + 1)
                            } else submit()
                        }

                        override fun fail(error: String) {
                            // A failed upload stops here, so its local path is never sent as a
                            // URL; the screen stays open and a resubmit uploads what is left.
                            binding.flLoading.gone()
                            td(error)
                        }
                    })
                } else {
                    upload(index + 1)
                }
            }
        } else submit()
    }

    /**
     * Only the content is required; contact and images may be left empty.
     */
    private fun check(): Boolean {
        if (binding.etContent.text.toString().isEmpty()) {
            t("请输入反馈内容")
            return false
        }
        return true
    }

    private fun submit() {
        val map = HashMap<String, String>()
        map["content"] = binding.etContent.text.toString()
        val contact = binding.etContact.text.toString()
        // The mobile key is sent only when a contact was typed.
        if (contact.isNotEmpty()) map["mobile"] = contact
        // The url key is left out when there are no images; otherwise it holds a comma-joined list
        // such as "u1,u2".
        if (picList.isNotEmpty() && picList.any { it.isNotEmpty() }) {
            map["url"] = picList.filter {
                it.isNotEmpty()
            }.joinToString(",")
        }

        Post.post(javaClass.simpleName, ServerPost.postFeedback, map, object : CallBack<List<UserBean?>>() {
            override fun success(data: List<UserBean?>?) {
                binding.flLoading.gone()
                t("提交成功")
                // The screen closes 500 ms after the toast is shown.
                Handler().postDelayed({ finish() }, 500)
            }

            override fun fail(error: String) {
                binding.flLoading.gone()
                td(error)
            }
        })
    }

    /**
     * ACTION_DIAL opens the dialer with the number already filled in, but it does not place the
     * call.
     */
    private fun dialPhoneNumber(phoneNumber: String = "05550123456") {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phoneNumber")
        startActivity(intent)
    }
}
