/*
 * A text view that fills its text from the string resource named by its tag. That resource is
 * formatted with a LANGUAGE entry chosen from the saved language preference. No tag, or a tag of
 * "empty", leaves the text untouched.
 */
package com.cyrelix.tcm.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.cyrelix.tcm.base.CANTONESE
import com.cyrelix.tcm.base.CHINESE
import com.cyrelix.tcm.base.ENGLISH
import com.cyrelix.tcm.base.LANGUAGE
import com.cyrelix.tcm.base.LANGUAGE_TAG
import com.cyrelix.tcm.base.PORTUGUESE
import com.cyrelix.tcm.utils.findPreference

class LanguageTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    /**
     * Read once at construction, so a later change of the saved language does not update an
     * existing view.
     */
    private var savedLanguage = findPreference(LANGUAGE_TAG, CHINESE)

    init {
        val tag = tag
        if (tag != null && "empty" != tag.toString()) {
            text = getStringById(tag.toString())
        }
        setIncludeFontPadding(false)
    }

    private fun getStringById(name: String): String {
        val language = when {
            savedLanguage == ENGLISH -> LANGUAGE[2]
            savedLanguage == CHINESE -> LANGUAGE[0]
            savedLanguage == CANTONESE -> LANGUAGE[1]
            savedLanguage == PORTUGUESE -> LANGUAGE[3]
            else -> ""
        }

        // Looks the name up as a string resource in the app package; an unknown name gives 0, and
        // the method then returns an empty string.
        val id = resources.getIdentifier(name, "string", "com.cyrelix.tcm")
        if (id == 0) return ""
        val result = context.resources.getString(id, language)
        return if (TextUtils.isEmpty(result)) "" else result
    }
}
