/*
 * Shows two agreement entries. Tapping either one starts AgreementKt with a string resource as its
 * INTENT_PARAM1 extra, and back closes the screen. Both entries share the timestamp first, so a
 * tap on either one also blocks the other for 500 ms.
 */
package com.cyrelix.tcm.activity

import android.view.LayoutInflater
import com.cyrelix.tcm.R
import com.cyrelix.tcm.base.BaseActivity
import com.cyrelix.tcm.databinding.ActivityProtocolListBinding
import com.cyrelix.tcm.utils.first
import com.cyrelix.tcm.utils.vClick
import org.jetbrains.anko.internals.AnkoInternals

class ProtocolListActivity : BaseActivity<ActivityProtocolListBinding>() {

    override fun inflateBinding(inflater: LayoutInflater) =
        ActivityProtocolListBinding.inflate(inflater)

    /**
     * Nothing to set up; all behaviour lives in click.
     */
    override fun init() {

    }

    override fun click() {
        binding.baseTitle.back.vClick { finish() }
        binding.flAgreement1.vClick {
            val pairs = arrayOf("INTENT_PARAM1" to getString(R.string.yszc))
            // ignore repeated taps within 500ms
            if (System.currentTimeMillis() - first > 500L) {
                // The timestamp is stored before the activity starts, so a repeated tap arriving
                // meanwhile is already refused.
                first = System.currentTimeMillis()
                AnkoInternals.internalStartActivity(this, AgreementKt::class.java, pairs)
            }
        }
        binding.flAgreement2.vClick {
            val pairs = arrayOf("INTENT_PARAM1" to getString(R.string.yhxy))
            // ignore repeated taps within 500ms
            if (System.currentTimeMillis() - first > 500L) {
                first = System.currentTimeMillis()
                AnkoInternals.internalStartActivity(this, AgreementKt::class.java, pairs)
            }
        }
    }
}
